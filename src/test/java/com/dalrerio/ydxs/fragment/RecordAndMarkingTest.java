/*
 * Checks two manager list fragments hosted in a BaseFragmentActivity: training records and exam
 * marking tasks. Rows are located by their visible text, and each test asserts what is shown,
 * which activity a click starts, and which id it passes. The deletion flow confirms a
 * MessageDialog and then checks that the delete request reached the server. A separate test stubs
 * two pages of records to prove that a TrainRecordEvent reloads the list from page 0, replacing
 * the rows rather than adding to them.
 */
package com.dalrerio.ydxs.fragment;

import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.get;
import static com.github.tomakehurst.wiremock.client.WireMock.getRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.okJson;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.training.TrainingPlanSimpleDetailViewActivity;
import com.dalrerio.ydxs.activity.training.TrainingRecordAddActivity;
import com.dalrerio.ydxs.activity.training.exam.ExamMarkingTaskDetailActivity;
import com.dalrerio.ydxs.event.TrainRecordEvent;
import com.dalrerio.ydxs.fragment.exam.ExamMarkingTaskListFragment;
import com.dalrerio.ydxs.fragment.training.TrainingRecordListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.util.ArrayList;

public class RecordAndMarkingTest extends AppTest {

    // J19
    @Test
    public void trainingRecords() {
        // The fragment is hosted with type "MyManage" and username "manager" by the local host
        // overload.
        BaseFragmentActivity a = host(TrainingRecordListFragment.class, "MyManage");
        View list = a.findViewById(R.id.fl_container);
        // Both rows come from the server reply, so the test waits until both titles can be found.
        waitFor(() -> row(list, "班组安全交底") != null && row(list, "消防器材使用培训") != null);
        View first = row(list, "班组安全交底");
        // The product equals 1 only when each text occurs exactly once in the row: a missing text
        // gives 0, a repeated one gives 2.
        assertEquals(1, count(first, "员工：张三") * count(first, "培训时间：2024-03-05"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_button).getVisibility());
        // Edit and a plain row click both carry record 701, but they open different activities.
        click(first.findViewById(R.id.ib_edit));
        assertEquals(701, waitStarted(a, TrainingRecordAddActivity.class).getIntExtra("id", 0));
        click(first);
        assertEquals(701, waitStarted(a, TrainingPlanSimpleDetailViewActivity.class).getIntExtra("id", 0));

        click(row(list, "消防器材使用培训").findViewById(R.id.ib_delete));
        // Deletion goes through a confirmation dialog, and only the confirm button sends the
        // request.
        click(waitDialog(a, MessageDialog.class).getView().findViewById(R.id.btn_dialog_confirm));
        // The row disappears once the delete completes; the server log then shows the request with
        // id 702.
        waitFor(() -> row(list, "消防器材使用培训") == null);
        server.verify(getRequestedFor(urlPathEqualTo("/TrainPlanSimpleDelete")).withQueryParam("id", equalTo("702")));
    }

    @Test
    public void recordEventReloadsFromTheFirstPage() {
        StringBuilder rows = new StringBuilder();
        // Builds twelve rows with IDs 900 to 911. Page 0 reports TotalCount 13 and HasNextPage
        // true, so one more row is expected from page 1.
        for (int i = 0; i < 12; i++) rows.append(i == 0 ? "" : ",").append("{\"ID\":").append(900 + i).append(",\"PlanName\":\"记录").append(i).append("\"}");
        // atPriority(1) makes these stubs win over lower-priority default mappings for the same
        // path.
        server.stubFor(get(urlPathEqualTo("/TrainPlanSimpleGetPageData")).withQueryParam("page", equalTo("0")).atPriority(1).willReturn(okJson(
                "{\"success\":true,\"errorType\":0,\"errorText\":\"\",\"data\":{\"Data\":[" + rows + "],\"PageIndex\":0,\"TotalCount\":13,\"HasNextPage\":true}}")));
        server.stubFor(get(urlPathEqualTo("/TrainPlanSimpleGetPageData")).withQueryParam("page", equalTo("1")).atPriority(1).willReturn(okJson(
                "{\"success\":true,\"errorType\":0,\"errorText\":\"\",\"data\":{\"Data\":[{\"ID\":999,\"PlanName\":\"第二页\"}],\"PageIndex\":1,\"TotalCount\":13,\"HasNextPage\":false}}")));
        BaseFragmentActivity a = host(TrainingRecordListFragment.class, "MyManage");
        RecyclerView rv = list(a.findViewById(R.id.fl_container));
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        // The list is measured and laid out at a fixed size, and then scrolled far past the end so
        // that it asks for the next page.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 600);
        rv.scrollBy(0, 100000);
        // 13 items means page 1 was appended to page 0.
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
        EventBus.getDefault().post(new TrainRecordEvent());
        // At least three requests are expected: page 0, page 1, and the reload triggered by the
        // event.
        waitFor(() -> server.findAll(getRequestedFor(urlPathEqualTo("/TrainPlanSimpleGetPageData"))).size() >= 3);
        // Going back to 12 shows that the reload replaced the list with page 0 instead of
        // appending it.
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
    }

    // J20
    @Test
    public void markingTasks() {
        // Hosted with type "Marking"; one row belongs to an already marked paper and one to an
        // open paper.
        BaseFragmentActivity a = host(ExamMarkingTaskListFragment.class, "Marking");
        View list = a.findViewById(R.id.fl_container);
        waitFor(() -> row(list, "张三") != null && row(list, "李四") != null);
        View marked = row(list, "张三");
        // A marked paper hides its operation bar and shows score, result and submit time instead.
        assertEquals(View.GONE, marked.findViewById(R.id.ll_op).getVisibility());
        assertEquals(1, count(marked, "得分：86") * count(marked, "通　过") * count(marked, "交卷时间：2024-03-08 09:40"));
        View open = row(list, "李四");
        assertEquals(View.VISIBLE, open.findViewById(R.id.ll_op).getVisibility());
        // An open paper shows the operation bar but no result, and clicking it passes paper id
        // 802.
        assertEquals(View.GONE, open.findViewById(R.id.tv_result).getVisibility());
        click(open);
        assertEquals(802, waitStarted(a, ExamMarkingTaskDetailActivity.class).getIntExtra("id", 0));
    }

    /**
     * Wraps the type and a fixed username "manager" into the arguments bundle handed to the
     * AppTest host helper.
     */
    private static BaseFragmentActivity host(Class<? extends Fragment> fragment, String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("username", "manager");
        return host(fragment, args);
    }

    /**
     * Counts the views under root whose text matches, using FIND_VIEWS_WITH_TEXT; the caller
     * multiplies the counts to demand exactly one of each.
     */
    private static int count(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.size();
    }
}
