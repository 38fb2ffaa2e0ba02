/*
 * Tests the home tab of MainActivity after signing in with different user kinds. The first test
 * waits for the dashboard (study progress, banner, notices and a grid of resource directories) and
 * checks the texts and images shown. It then clicks the banner, a notice, grid tiles and each
 * shortcut in a table, checking the started activity and its extras. The second test stubs a user
 * with no open resources and no study project, and checks that the layout and targets change to
 * match.
 */
package com.dalrerio.ydxs.fragment.mian;

import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.getRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.okJson;
import static com.github.tomakehurst.wiremock.client.WireMock.post;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.MainActivity;
import com.dalrerio.ydxs.activity.common.CommonArticleDetailActivity;
import com.dalrerio.ydxs.activity.common.CommonInfoDetailActivity;
import com.dalrerio.ydxs.activity.training.TrainResEmptyActivity;
import com.dalrerio.ydxs.activity.training.TrainingCompanyProjectListActivity;
import com.dalrerio.ydxs.activity.training.TrainingMyCollectListActivity;
import com.dalrerio.ydxs.activity.training.TrainingMyExamineListActivity;
import com.dalrerio.ydxs.activity.training.TrainingMyHistoryListActivity;
import com.dalrerio.ydxs.activity.training.TrainingProjectDetailActivity;
import com.dalrerio.ydxs.activity.training.TrainingResCenterListActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class HomeTabTest extends AppTest {

    // J7
    @Test
    public void homeShowsTheDashboardAndOpensItsShortcuts() {
        // User kind 0 with open resources enabled is the setup where the progress line and the
        // third image shortcut are shown.
        MainActivity main = openMain(0, true);
        // The home fragment is found by its tab tag, and the checks go through its homeHolder
        // views.
        HomeMainsFragment home = (HomeMainsFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
        HomeMainsFragment.HomeHolder h = home.homeHolder;
        // Progress, grid container and notice marquee fill in from separate replies, so all three
        // are awaited together.
        waitFor(() -> h.tvProgress.getVisibility() == View.VISIBLE && h.layoutMains.getChildCount() == 1
                && h.mvNotice.getChildCount() == 2);
        assertEquals("您已累计学习2门课程，共累计学习35.5分钟", h.tvProgress.getText().toString());
        assertTrue(MainTabs.texts(h.banner).contains("安全月活动"));
        assertEquals(2, MainTabs.views(h.banner, ImageView.class).size());
        assertEquals("[本月安全培训通知, 消防演练安排]", MainTabs.texts(h.mvNotice).toString());
        assertEquals(View.GONE, h.limageMy.getVisibility());
        assertEquals(View.VISIBLE, h.limageMy3.getVisibility());

        // A banner click opens its link and also reports the item as read with id 11.
        click(MainTabs.views(h.banner, ImageView.class).get(0));
        assertEquals("/files/page.html", waitStarted(main, CommonInfoDetailActivity.class).getStringExtra("LinkUrl"));
        server.verify(getRequestedFor(urlPathEqualTo("/HomeInfoListRead")).withQueryParam("id", equalTo("11")));
        click(h.mvNotice.getChildAt(1));
        assertEquals(14, waitStarted(main, CommonInfoDetailActivity.class).getIntExtra("id", 0));

        ListAdapter grid = ((GridView) h.layoutMains.findViewById(R.id.base_grid_view)).getAdapter();
        List<String> dirs = new ArrayList<>();
        // getView with a null convertView builds each tile afresh, so its texts can be collected
        // without the grid being laid out.
        for (int i = 0; i < grid.getCount(); i++) dirs.addAll(MainTabs.texts(grid.getView(i, null, null)));
        assertEquals("[安全法规, 操作规程, 职业健康]", dirs.toString());
        click(grid.getView(0, null, null));
        assertEquals("D01", waitStarted(main, TrainingResCenterListActivity.class).getStringExtra("DCode"));
        // The third directory tile opens the empty-resource screen instead of the resource list.
        click(grid.getView(2, null, null));
        waitStarted(main, TrainResEmptyActivity.class);

        // Each row holds the view id, the activity expected to start, and an optional extra key
        // and value; a null key means only the launch is checked.
        Object[][] shortcuts = {
                {R.id.ll_my_study, TrainingMyHistoryListActivity.class, null, null},
                {R.id.ll_my_history, TrainingMyHistoryListActivity.class, null, null},
                {R.id.ll_my_collect, TrainingMyCollectListActivity.class, null, null},
                {R.id.ll_my_project, TrainingProjectDetailActivity.class, null, null},
                {R.id.ll_company_project, TrainingCompanyProjectListActivity.class, null, null},
                {R.id.ll_company_iq, TrainingMyExamineListActivity.class, "type", "考试中心"},
                {R.id.iv_func, CommonArticleDetailActivity.class, "code", "fyzt"},
                {R.id.image_my2, TrainingResCenterListActivity.class, "DName", "平台课程库"},
                {R.id.image_my3, TrainingResCenterListActivity.class, "resDirType", "Company"}};
        for (Object[] s : shortcuts) {
            click(h.itemView.findViewById((Integer) s[0]));
            Intent next = waitStarted(main, (Class<?>) s[1]);
            // Only rows with an extra key also compare that string extra.
            if (s[2] != null) assertEquals(s[3], next.getStringExtra((String) s[2]));
        }
    }

    @Test
    public void userWithoutOpenResourcesSeesOneCourseTileAndAManagerNoStudyLine() {
        // The project check replies with an empty ProjectCode and a message, which makes the
        // project shortcut open the empty screen with that message.
        server.stubFor(post(urlPathEqualTo("/ProjectProjectCheckIsAllowStudyProject")).atPriority(1).willReturn(
                okJson("{\"success\":true,\"errorType\":0,\"errorText\":\"\",\"data\":{\"ProjectCode\":\"\",\"Showmsg\":\"暂无学习项目\"}}")));
        // User kind 1 without open resources shows only the first image shortcut and no progress
        // line.
        MainActivity main = openMain(1, false);
        HomeMainsFragment.HomeHolder h = ((HomeMainsFragment) main.getSupportFragmentManager().findFragmentByTag("首页")).homeHolder;
        waitFor(() -> h.layoutMains.getChildCount() == 1 && h.mvNotice.getChildCount() == 2);
        assertEquals(View.VISIBLE, h.limageMy.getVisibility());
        assertEquals(View.GONE, h.limageMy2.getVisibility());
        assertEquals(View.GONE, h.limageMy3.getVisibility());
        assertEquals(View.GONE, h.tvProgress.getVisibility());
        // verify(0) proves that the study statistics are never requested for this user.
        server.verify(0, getRequestedFor(urlPathEqualTo("/GetTrainResStatisticsUserStudyData")));

        click(h.limageMy);
        assertEquals("课程中心", waitStarted(main, TrainingResCenterListActivity.class).getStringExtra("DName"));
        click(h.llMyProject);
        assertEquals("暂无学习项目", waitStarted(main, TrainResEmptyActivity.class).getStringExtra("showmsg"));
    }

    /**
     * Signs in first so that MainActivity finds the user when it starts with no intent.
     */
    private static MainActivity openMain(int userKind, boolean openRes) {
        signIn(userKind, openRes);
        return start(MainActivity.class, null);
    }
}
