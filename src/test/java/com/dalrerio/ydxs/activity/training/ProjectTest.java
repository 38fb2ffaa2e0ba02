/*
 * Drives the training project screens under Robolectric against a WireMock server and checks what
 * they show, which requests they send and which screen each tap opens. Each test optionally signs
 * in and starts an activity. It then waits on the main looper until the server's reply has filled
 * the views, and only then asserts. A screen reached by a tap is launched with the intent its
 * predecessor fired, so the chain follows the app's own navigation. Stubs added at priority 1 are
 * matched ahead of lower-priority mappings for the same path.
 */
package com.dalrerio.ydxs.activity.training;

import static com.github.tomakehurst.wiremock.client.WireMock.containing;
import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.get;
import static com.github.tomakehurst.wiremock.client.WireMock.getRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.okJson;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.activity.common.ImagePreviewActivity;
import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.MainActivity;
import com.dalrerio.ydxs.activity.training.exam.ExamStartActivity;
import com.dalrerio.ydxs.fragment.training.TrainingCompanyProjectFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProjectTest extends AppTest {

    // J16
    @Test
    public void myStudyProject() {
        login("admin");
        // MainActivity needs the sign-in first, and the wait covers the my-project entry not yet
        // being in the view tree.
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> main.findViewById(R.id.ll_my_project) != null);
        click(main.findViewById(R.id.ll_my_project));
        // waitStarted hands back the intent MainActivity fired, and start launches the detail
        // screen with it, so the detail receives the same extras the app passed.
        TrainingProjectDetailActivity a = start(TrainingProjectDetailActivity.class, waitStarted(main, TrainingProjectDetailActivity.class));
        // Waiting for the info block to turn visible keeps the text checks below from racing the
        // statistics reply.
        waitFor(() -> a.llProjectInfo.getVisibility() == View.VISIBLE);
        assertEquals("2024年度全员安全培训", text(a, R.id.tv_project_title));
        assertEquals("60.00", text(a, R.id.tv_total_class_hour));
        assertEquals("24.00", text(a, R.id.tv_study_total_class_hour));
        // The rate agrees with the hours above: 24.00 / 60.00 = 0.40, printed as 40.00%, and short
        // of completion the reach state is the not-reached text.
        assertEquals("40.00%", text(a, R.id.tv_rate));
        assertEquals("未达标", text(a, R.id.tv_reach_state));
        assertEquals(View.VISIBLE, a.llProjectExam.getVisibility());
        assertEquals("年度安全考试", text(a, R.id.tv_exam_title));
        // Both exam buttons are enabled with this reply; the next test contrasts a reply whose
        // flags disable starting.
        assertTrue(a.btnStartExam.isEnabled() && a.btnExamHistory.isEnabled());
        click(a.btnStartExam);
        // The exam screen receives the exam's id, 501, as the int extra "id"; 0 is only the
        // fallback when the extra is absent.
        assertEquals(501, waitStarted(a, ExamStartActivity.class).getIntExtra("id", 0));
        assertEquals(View.VISIBLE, a.btnViewCert.getVisibility());
        click(a.btnViewCert);
        assertNotNull(waitStarted(a, ImagePreviewActivity.class));
        // The detail's first fragment is taken as the course list and must eventually show the
        // course row.
        Fragment all = a.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> row(all.getView(), "安全生产法解读") != null);
    }

    @Test
    public void examButtonsFollowTheServerFlags() {
        // Replaces the statistics reply with an exam whose start flag is false, history flag true
        // and pass flag false.
        server.stubFor(get(urlPathEqualTo("/ProjectGetUserStatistics")).atPriority(1).willReturn(okJson("{\"success\":true,\"errorType\":0,\"errorText\":\"\",\"data\":"
                + "{\"ID\":201,\"ProjectName\":\"P\",\"Exam\":{\"ID\":501,\"PaperCode\":\"EP1\",\"IsAllowExam\":false,\"IsAllowExamHistory\":true,\"IsExamPass\":false}}}")));
        TrainingProjectDetailActivity a = start(TrainingProjectDetailActivity.class, null);
        waitFor(() -> a.llProjectExam.getVisibility() == View.VISIBLE);
        // Each flag drives its own control: IsAllowExam the start button, IsAllowExamHistory the
        // history button, and with IsExamPass false the certificate button is gone.
        assertFalse(a.btnStartExam.isEnabled());
        assertTrue(a.btnExamHistory.isEnabled());
        assertEquals(View.GONE, a.btnViewCert.getVisibility());
    }

    // J17
    @Test
    public void companyProjectsToPlan() {
        login("admin");
        // Only list requests whose conditions parameter contains the keyword get this one-project
        // page; other list requests fall through to the mapping that returns both projects.
        server.stubFor(get(urlPathEqualTo("/ProjectProjectGetComprojectByUserName")).withQueryParam("conditions", containing("特种")).atPriority(1)
                .willReturn(okJson("{\"success\":true,\"errorType\":0,\"errorText\":\"\",\"data\":{\"Data\":[{\"ProjectCode\":\"CP2\",\"ProjectName\":\"特种作业复训项目\","
                        + "\"EndDate\":\"2024-10-31 00:00:00\",\"CurrentProgress\":100,\"ReachState\":\"已达标\"}],\"PageIndex\":0,\"TotalCount\":1,\"HasNextPage\":false}}")));
        TrainingCompanyProjectListActivity list = start(TrainingCompanyProjectListActivity.class, null);
        View content = list.findViewById(R.id.fl_container);
        waitFor(() -> row(content, "新员工入职培训项目") != null && row(content, "特种作业复训项目") != null);
        // The search entry sits in a view tagged "search" in the window's decor; tapping it opens
        // a popup window, which Robolectric records as the latest one.
        click(list.getWindow().getDecorView().findViewWithTag("search").findViewById(R.id.layout_search));
        LinearLayout pop = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.getChildAt(0)).setText("特种");
        click(pop.getChildAt(1));
        // The unmatched project disappearing shows the list was reloaded from the filtered reply
        // rather than appended to.
        waitFor(() -> row(content, "新员工入职培训项目") == null);
        View project = row(content, "特种作业复训项目");
        // CurrentProgress 100 from the reply is shown as "100%" in the row's score field.
        assertEquals("100%", ((TextView) project.findViewById(R.id.tv_max_score)).getText().toString());
        click(project);

        TrainingCompanyProjectDetailActivity detail = start(TrainingCompanyProjectDetailActivity.class, waitStarted(list, TrainingCompanyProjectDetailActivity.class));
        waitFor(() -> detail.llProjectInfo.getVisibility() == View.VISIBLE && row(detail.findViewById(R.id.vp_pager), "一月入职计划") != null);
        assertEquals("2024年度全员安全培训", text(detail, R.id.tv_project_title));
        // The plan list is requested with the tapped row's code, CP2, so the code travels from the
        // list to the detail and into the plan request.
        server.verify(getRequestedFor(urlPathEqualTo("/TrainPlanGetUserComprojectPlanList")).withQueryParam("projectCode", equalTo("CP2")));
        click(row(detail.findViewById(R.id.vp_pager), "一月入职计划"));

        TrainingComprjPlanDetailActivity plan = start(TrainingComprjPlanDetailActivity.class, waitStarted(detail, TrainingComprjPlanDetailActivity.class));
        waitFor(() -> plan.llProjectInfo.getVisibility() == View.VISIBLE && row(plan.findViewById(R.id.vp_pager), "安全操作规程") != null);
        // The plan screen prefixes the plan name with its label.
        assertEquals("计划名称: 一月入职计划", text(plan, R.id.tv_project_title2));
        assertEquals(View.VISIBLE, plan.llProjectExam.getVisibility());
    }

    @Test
    public void planListOfAProject() {
        // The fragment is hosted alone, with its type and project code passed as arguments the way
        // a parent screen would pass them.
        signIn(0, true);
        Bundle args = new Bundle();
        args.putString("type", "List");
        args.putString("projectCode", "CP1");
        View root = host(TrainingCompanyProjectFragment.class, args).getWindow().getDecorView();
        // laidOut forces a layout so the recycler creates its rows; project CP1 has two plans, and
        // one of them shows 60%.
        waitFor(() -> laidOut(list(root)).getChildCount() == 2);
        assertNotNull(row(root, "60%"));
    }
}
