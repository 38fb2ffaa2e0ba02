/*
 * Checks the certificate review log screen for one holder code, which is passed in as the UCCode
 * extra. A manager can add, edit and delete review records through dialogs, and each action sends
 * its request and reloads the list. An admin sees the same records but neither the per-row tools
 * nor the add button. Rows are found by their text, and the local find helper locates buttons by
 * their exact shown label.
 */
package com.dalrerio.ydxs.activity.training;

import static com.github.tomakehurst.wiremock.client.WireMock.containing;
import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.getRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.postRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.dialog.MixViewDialog;
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;

import org.junit.Test;

import java.util.ArrayList;

public class ReviewRecordTest extends AppTest {

    // J18
    @Test
    public void managerAddsEditsAndDeletesReviews() {
        login("manager");
        TrainingReviewLogActivity a = start(TrainingReviewLogActivity.class, new Intent().putExtra("UCCode", "UC1"));
        View list = a.findViewById(R.id.fl_container);
        // Each row is later found by its date alone, so the two dates must stay distinct.
        waitFor(() -> row(list, "最近复审日期：2023-03-01") != null && row(list, "最近复审日期：2020-03-01") != null);
        // For a manager the row's edit and delete tools are visible.
        assertEquals(View.VISIBLE, row(list, "2023-03-01").findViewById(R.id.ll_tool).getVisibility());

        click(find(a.getWindow().getDecorView(), "新增记录"));
        MixViewDialog add = waitDialog(a, MixViewDialog.class);
        LinearLayout fields = add.getView().findViewById(R.id.ll_dialog_content);
        // The add dialog prefills a review date and a next review date three years later:
        // 2024-03-01, then 2027-03-01.
        assertEquals("2024-03-01", ((DateEdit) fields.getChildAt(0)).getValue());
        assertEquals("2027-03-01", ((DateEdit) fields.getChildAt(1)).getValue());
        click(add.getView().findViewById(R.id.btn_dialog_confirm));
        // A second page request means the list was reloaded after the save; the verify then checks
        // that the form body carried the holder code and both dates.
        waitFor(() -> server.findAll(getRequestedFor(urlPathEqualTo("/GetTrainGetReviewPageData"))).size() >= 2);
        server.verify(postRequestedFor(urlPathEqualTo("/PostTrainCertUserEditCheckEntity"))
                .withRequestBody(containing("UCCode=UC1")).withRequestBody(containing("ReviewDate=2024-03-01")).withRequestBody(containing("NextReviewDate=2027-03-01")));

        // The reload rebuilds the rows, so the row is looked up afresh before its edit button is
        // tapped.
        waitFor(() -> row(list, "2023-03-01") != null);
        click(row(list, "2023-03-01").findViewById(R.id.ib_edit));
        MixViewDialog edit = waitDialog(a, MixViewDialog.class);
        ((DateEdit) ((LinearLayout) edit.getView().findViewById(R.id.ll_dialog_content)).getChildAt(0)).setValue("2025-05-05");
        click(edit.getView().findViewById(R.id.btn_dialog_confirm));
        waitToast("修改成功");
        server.verify(postRequestedFor(urlPathEqualTo("/PostTrainCertUserEditCheckEntity")).withRequestBody(containing("ID=601")));
        // The refreshed list must show the new date in the row's recent-review line.
        waitFor(() -> row(list, "最近复审日期：2025-05-05") != null);

        // Deleting first asks for confirmation in a message dialog; the delete itself is a GET
        // carrying the record id, 602, as the id parameter.
        click(row(list, "2020-03-01").findViewById(R.id.ib_delete));
        click(waitDialog(a, MessageDialog.class).getView().findViewById(R.id.btn_dialog_confirm));
        waitToast("删除成功");
        server.verify(getRequestedFor(urlPathEqualTo("/GetTrainCertUserDeleteCheckEntity")).withQueryParam("id", equalTo("602")));
        waitFor(() -> row(list, "2020-03-01") == null);
    }

    @Test
    public void onlyCredentialManagersGetTheTools() {
        login("admin");
        TrainingReviewLogActivity a = start(TrainingReviewLogActivity.class, new Intent().putExtra("UCCode", "UC1"));
        View list = a.findViewById(R.id.fl_container);
        waitFor(() -> row(list, "2023-03-01") != null);
        // An admin sees the same record with its tools gone.
        assertEquals(View.GONE, row(list, "2023-03-01").findViewById(R.id.ll_tool).getVisibility());
        assertNull(find(a.getWindow().getDecorView(), "新增记录"));
    }

    /** The shown view with exactly this text, or null. */
    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches contained text regardless of case, so the loop keeps only a
        // shown view whose whole text equals the label; every match is cast to TextView.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (v.isShown() && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        // Null means the label is absent or hidden, which the admin test relies on.
        return null;
    }
}
