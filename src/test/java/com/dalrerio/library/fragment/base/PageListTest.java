/*
 * Tests of the paging rules shared by the list screens, run on the message tab of MainActivity and
 * the plan list of ScanQrCodeInfoActivity. checkPaging drives one list through a fixed sequence:
 * the first page, a failed request for the next page and its retry, the end of the data, and a
 * pull-to-refresh. It checks row counts and, through WireMock request counts, which page numbers
 * were asked. A third test checks that a list passed as the "data" argument is shown.
 */
package com.dalrerio.library.fragment.base;

import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.get;
import static com.github.tomakehurst.wiremock.client.WireMock.getRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.okJson;
import static com.github.tomakehurst.wiremock.client.WireMock.serverError;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TabHost;

import com.dalrerio.library.activity.BaseFragmentActivity;
import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.MainActivity;
import com.dalrerio.ydxs.activity.qrcode.activity.ScanQrCodeInfoActivity;
import com.dalrerio.ydxs.commons.UserHelper;
import com.dalrerio.ydxs.entity.TrainingResBean;
import com.dalrerio.ydxs.fragment.training.TrainingResListFragment;
import com.github.tomakehurst.wiremock.stubbing.Scenario;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;

/** Paging rules of BasePageListFragment / BasePageListActivity, through the message tab, the plan list and the course list. */
@Config(qualifiers = "w320dp-h320dp")
public class PageListTest extends AppTest {

    @Test
    public void messageTabPagesUntilNoNextPageAndRefreshesFromPageZero() {
        UserHelper.record(RuntimeEnvironment.getApplication(), "admin", "13800000000", "admin", "管理员", "123456",
                "", 0, "RA", 3, "QY", "C1", false, false, "01", "", true);
        MainActivity main = start(MainActivity.class, null);
        ((TabHost) main.findViewById(R.id.fth_host)).setCurrentTab(1);
        // The message fragment is found by its tag only after the tab switch has added it.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("消息") != null);
        PullLoadMoreRecyclerView list = main.getSupportFragmentManager()
                .findFragmentByTag("消息").getView().findViewById(R.id.plmrv);
        checkPaging(list, "/CommonMessageGetPageData");
    }

    @Test
    public void planListPagesUntilNoNextPageAndRefreshesFromPageZero() {
        // Page 0 gives IDs 1 and 2 with a next page, and page 1 gives IDs 3 and 4 without one,
        // matching the counts of 2 and then 4 that checkPaging expects.
        server.stubFor(get(urlPathEqualTo("/GetTrainPlanPageData")).atPriority(1).withQueryParam("page", equalTo("0"))
                .willReturn(okJson(plans(1, 2, true))));
        server.stubFor(get(urlPathEqualTo("/GetTrainPlanPageData")).atPriority(1).withQueryParam("page", equalTo("1"))
                .willReturn(okJson(plans(3, 4, false))));
        Activity scan = start(ScanQrCodeInfoActivity.class, null);
        checkPaging(scan.findViewById(R.id.plmrv), "/GetTrainPlanPageData");
    }

    @Test
    public void listGivenAsDataArgumentIsShown() {
        TrainingResBean res = new TrainingResBean();
        res.setResName("安全生产法解读");
        res.setAttExt(".mp4");
        Bundle args = new Bundle();
        args.putBoolean("search", true);
        // The rows come from this argument, so no list request is stubbed.
        args.putSerializable("data", new ArrayList<>(Collections.singletonList(res)));
        BaseFragmentActivity host = host(TrainingResListFragment.class, args);
        waitFor(() -> row(host.findViewById(R.id.fl_container), "安全生产法解读") != null);
    }

    /**
     * page 0: 2 rows (HasNextPage); scrolling to the end asks page 1, which fails once and is asked again (2 more rows, no
     * next page); no page 2; pull asks page 0 again.
     */
    private static void checkPaging(PullLoadMoreRecyclerView list, String url) {
        // A scenario stub: the first page-1 request gets a 500 and moves the state to "failed
        // once", after which this stub no longer matches and the retry falls through to the
        // ordinary page-1 answer. Among stubs of equal priority, WireMock uses the one added last,
        // so this stub wins while its state still matches.
        server.stubFor(get(urlPathEqualTo(url)).atPriority(1).withQueryParam("page", equalTo("1")).inScenario("page 1")
                .whenScenarioStateIs(Scenario.STARTED).willReturn(serverError()).willSetStateTo("failed once"));
        RecyclerView rv = list.getRecyclerView();
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        scrollToEnd(rv);
        // The 500 is reported as this toast, and the list keeps its 2 rows.
        waitToast("无法访问服务器(500)");
        // Scrolls back up so the following scroll is a fresh movement to the end that can ask for
        // page 1 again.
        rv.scrollBy(0, -2000);
        scrollToEnd(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        // Exactly two page-1 requests: the failed one and the retry.
        server.verify(2, getRequestedFor(urlPathEqualTo(url)).withQueryParam("page", equalTo("1")));
        scrollToEnd(rv);
        waitFor(() -> rv.getAdapter().getItemCount() == 4);
        // With HasNextPage false, reaching the end again asks for no further page.
        server.verify(0, getRequestedFor(urlPathEqualTo(url)).withQueryParam("page", equalTo("2")));
        list.refresh();
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Two page-0 requests (the first load and the refresh), and the count back at 2 shows the
        // refresh replaced the rows rather than appending to them.
        server.verify(2, getRequestedFor(urlPathEqualTo(url)).withQueryParam("page", equalTo("0")));
    }

    private static void scrollToEnd(RecyclerView rv) {
        // Waits until rows are laid out, since an empty list has nothing to scroll.
        waitFor(() -> rv.getChildCount() > 0);
        rv.scrollBy(0, 2000);
    }

    private static String plans(int first, int second, boolean hasNext) {
        // Builds one answer with two plan rows; plans(3, 4, false) gives IDs 3 and 4 named "计划3"
        // and "计划4" with HasNextPage false, while PageIndex and TotalCount stay fixed at 0 and 4.
        String row = "{\"ID\":%d,\"PlanName\":\"计划%d\",\"CurrentProgress\":0.5,\"PublishChnName\":\"管理员\",\"Introduce\":\"\",\"JoinTime\":\"2024-03-01 09:00:00\"}";
        return "{\"success\":true,\"errorType\":0,\"errorText\":\"\",\"data\":{\"Data\":[" + String.format(row, first, first)
                + "," + String.format(row, second, second) + "],\"PageIndex\":0,\"TotalCount\":4,\"HasNextPage\":" + hasNext + "}}";
    }
}
