/*
 * Tests the message tab of MainActivity: paging, opening a message, searching, and how marking a
 * message read updates its row and the tab badge. openMessages signs in, waits for the badge to
 * show 3 unread, switches to the tab, and waits for the first page of two messages. rows() lays
 * the list out and reads each row's title and read state. The second test makes the read request
 * fail first, to check that the row and badge stay unchanged, and then lets it succeed.
 */
package com.dalrerio.ydxs.fragment.mian;

import static com.github.tomakehurst.wiremock.client.WireMock.containing;
import static com.github.tomakehurst.wiremock.client.WireMock.get;
import static com.github.tomakehurst.wiremock.client.WireMock.getRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.okJson;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.MainActivity;
import com.dalrerio.ydxs.activity.publics.TextActivity;
import com.github.tomakehurst.wiremock.stubbing.StubMapping;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class MessageTabTest extends AppTest {
    /**
     * Set by openMessages and used by every later step of both tests.
     */
    private MainActivity main;
    private TextView badge;
    private RecyclerView rv;

    // J8
    @Test
    public void listsPagesOpensAMessageAndSearches() {
        openMessages();
        // A short list height lets the scroll reach the end and load the second page, taking the
        // count from 2 to 4.
        layout(150);
        rv.scrollBy(0, 2000);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        assertEquals("[安全培训通知 未读, 考试提醒 未读, 证书复审提醒 已读, 系统维护通知 已读]", rows().toString());

        // Opening an unread message starts TextActivity with its title and content, and marks it
        // read: the badge drops from 3 to 2.
        click(rv.getChildAt(0));
        Intent text = waitStarted(main, TextActivity.class);
        assertEquals("安全培训通知", text.getStringExtra("title"));
        assertEquals("请于本周五前完成安全生产法课程的学习。", text.getStringExtra("content"));
        waitFor(() -> "2".equals(badge.getText().toString()));
        assertEquals("安全培训通知 已读", rows().get(0));

        // The search bar is found through its view tag inside the message fragment.
        View searchBar = main.getSupportFragmentManager().findFragmentByTag("消息").getView().findViewWithTag("search");
        click(searchBar.findViewById(R.id.layout_search));
        // The search opens in a popup window, reached through the application shadow's latest
        // popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        MainTabs.views(popup, EditText.class).get(0).setText("培训");
        // Clicks the TextView whose text is "搜索" to submit the entered keyword.
        for (TextView tv : MainTabs.views(popup, TextView.class)) if ("搜索".contentEquals(tv.getText())) click(tv);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("[安全培训通知 未读]", rows().toString());
        // The keyword is sent inside the JSON conditions query parameter.
        server.verify(getRequestedFor(urlPathEqualTo("/CommonMessageGetPageData")).withQueryParam("conditions", containing("\"Value\":\"培训\"")));
    }

    @Test
    public void aFailedReadKeepsTheMessageUnreadAndAReadOneSendsNothing() {
        // A priority-1 stub makes the read request report failure; its errorText is shown as a
        // toast.
        StubMapping failing = server.stubFor(get(urlPathEqualTo("/GetCommonMessageReadMessage")).atPriority(1)
                .willReturn(okJson("{\"success\":false,\"errorType\":0,\"errorText\":\"标记失败\",\"data\":null}")));
        openMessages();
        click(rv.getChildAt(0));
        waitStarted(main, TextActivity.class);
        waitToast("标记失败");
        assertEquals("安全培训通知 未读", rows().get(0));
        // After the failure, the row stays unread and the badge stays at 3.
        assertEquals("3", badge.getText().toString());

        // With the failing stub removed, the next click gets the default reply and the message is
        // marked read.
        server.removeStub(failing);
        click(rv.getChildAt(0));
        waitStarted(main, TextActivity.class);
        waitFor(() -> "2".equals(badge.getText().toString()));
        assertEquals("安全培训通知 已读", rows().get(0));
        // Opening an already read message sends no request, so the total stays at 2 and the badge
        // at 2.
        click(rv.getChildAt(0));
        waitStarted(main, TextActivity.class);
        server.verify(2, getRequestedFor(urlPathEqualTo("/GetCommonMessageReadMessage")));
        assertEquals("2", badge.getText().toString());
    }

    private void openMessages() {
        signIn(0, true);
        main = start(MainActivity.class, null);
        badge = MainTabs.badge(main);
        // The badge count is awaited before switching tabs, so the unread total is known up front.
        waitFor(() -> "3".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);
        MainTabs.openTab(main, "消息");
        View list = main.getSupportFragmentManager().findFragmentByTag("消息").getView();
        rv = ((PullLoadMoreRecyclerView) list.findViewById(R.id.plmrv)).getRecyclerView();
        // The first page holds two messages, and the list is then laid out tall enough to show
        // them.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        layout(1920);
    }

    /**
     * Measures and lays out the list at a fixed 1080 width and the given height, so that children
     * are attached without a real window.
     */
    private void layout(int height) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, height);
    }

    private List<String> rows() {
        // A tall layout keeps all loaded rows attached, so every row is read from getChildAt.
        layout(1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_title)).getText() + " " + ((TextView) row.findViewById(R.id.tv_read)).getText());
        }
        return rows;
    }
}
