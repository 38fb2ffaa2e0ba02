/*
 * Drives the staff lookup screen end to end against the WireMock server. It records a user, opens
 * the staff activity for the code "zhangsan", then follows the card into the profile detail and
 * into the three-level training detail. Along the way it checks the shown texts and the extras
 * each click passes on. Each screen fills in from a server reply, so every check first polls with
 * waitFor until the expected rows or requests appear.
 */
package com.dalrerio.ydxs.activity.user;

import static com.github.tomakehurst.wiremock.client.WireMock.getRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dalrerio.library.widget.edit.LabelEdit;
import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.training.exam.ExamPaperResultActivity;
import com.dalrerio.ydxs.commons.UserHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs on the AppTest base, whose start, waitStarted, laidOut, text and click helpers each step
 * here relies on.
 */
public class UserStaffTest extends AppTest {
    // J26
    @Test
    public void lookUpEmployee() {
        // The user record is written before the activity is started, so it is already stored when
        // the activity is created.
        UserHelper.record(RuntimeEnvironment.getApplication(), "admin", "13800000000", "admin", "管理员", "123456", "",
                0, "RA", 3, "QY", "C1", false, false, "01", "", true);
        // The code carried in the Data JSON comes back later as the userName extra on the
        // three-level detail intent.
        UserStaffActivity a = start(UserStaffActivity.class, new Intent().putExtra("CodeType", "User").putExtra("Data", "{\"Code\":\"zhangsan\"}"));
        View list = a.findViewById(R.id.plmrv);
        // The card list is filled only after the reply arrives, so the test polls until exactly
        // one child is laid out.
        waitFor(() -> laidOut(list).getChildCount() == 1);
        View card = laidOut(list).getChildAt(0);
        assertEquals("员工信息", AppTest.text(a, R.id.tv_titlebar_title));
        assertEquals("张三 A级 生产部 操作工", text(card, R.id.tv_user_name) + " " + text(card, R.id.tv_grade) + " "
                + text(card, R.id.tv_org) + " " + text(card, R.id.tv_post));
        // Waiting for the head image request ties the following checks to a card whose binding has
        // reached its image load.
        waitFor(() -> !server.findAll(getRequestedFor(urlPathEqualTo("/files/img/head.png"))).isEmpty());
        LabelEdit three = card.findViewById(R.id.le_three_train);
        assertEquals(View.VISIBLE, three.getVisibility());
        assertEquals("三级安全培训", three.getTitle());

        click(card.findViewById(R.id.ll_userinfo));
        // click only records the intent the card would start; start launches it so the detail
        // screen can be inspected.
        UserInfoDetailActivity info = start(UserInfoDetailActivity.class, waitStarted(a, UserInfoDetailActivity.class));
        View rows = info.findViewById(R.id.plmrv);
        // Six rows are awaited but the loop starts at 1, so row 0 is skipped and the five
        // key/value rows are joined, each followed by a space.
        waitFor(() -> laidOut(rows).getChildCount() == 6);
        StringBuilder profile = new StringBuilder();
        for (int i = 1; i < 6; i++) {
            View r = laidOut(rows).getChildAt(i);
            profile.append(text(r, R.id.tv_key)).append(':').append(text(r, R.id.tv_value)).append(' ');
        }
        assertEquals("姓名:张三 部门:生产部 岗位:操作工 手机:13700000000 邮箱:zhangsan@example.com ", profile.toString());

        click(three);
        Intent next = waitStarted(a, UserThreeLevelDetailActivity.class);
        assertEquals("zhangsan", next.getStringExtra("userName"));
        UserThreeLevelDetailActivity t = start(UserThreeLevelDetailActivity.class, next);
        // The three-level detail fills in after its own request, so the name label is polled
        // before the other fields are read.
        waitFor(() -> "姓名：张三".equals(text(t.getWindow().getDecorView(), R.id.tv_name)));
        View root = t.getWindow().getDecorView();
        assertEquals("最终结果：通过", text(root, R.id.tv_result));
        assertEquals("已参加 通过 90分(查看考卷) 合格 24", text(root, R.id.tv_factory) + " " + text(root, R.id.le_factory_result) + " "
                + text(root, R.id.le_factory_exam_score) + " " + text(root, R.id.le_factory_practice_grade) + " "
                + text(root, R.id.le_factory_total_period));
        // laidOut forces a layout so both level rows exist; child 1 is the team level, child 0 the
        // other one.
        ViewGroup levels = laidOut(root.findViewById(R.id.mlv_class));
        assertEquals(2, levels.getChildCount());
        View team = levels.getChildAt(1);
        assertEquals("班组级 已参加 实践 通过 合格 24", text(team, R.id.tv_level_type) + " " + text(team, R.id.tv_level_status) + " "
                + text(team, R.id.le_class_type) + " " + text(team, R.id.le_class_result) + " "
                + text(team, R.id.le_class_practice_grade) + " " + text(team, R.id.le_class_period));
        // Each exam score opens the paper result with its own id: 801 for the factory level, 802
        // for the first class level.
        click(root.findViewById(R.id.le_factory_exam_score));
        assertEquals(801, waitStarted(t, ExamPaperResultActivity.class).getIntExtra("id", 0));
        click(levels.getChildAt(0).findViewById(R.id.le_class_score));
        assertEquals(802, waitStarted(t, ExamPaperResultActivity.class).getIntExtra("id", 0));
    }
}
