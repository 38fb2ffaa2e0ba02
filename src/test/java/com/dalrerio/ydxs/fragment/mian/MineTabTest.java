/*
 * Drives the 我的 tab of MainActivity after signIn(0, true). It first checks the page's texts in
 * order and that a request for /files/img/head.png reached the WireMock server. It then checks
 * that the phone and email rows start their change screens with the shown value as the extra, and
 * that logging out starts LoginActivity.
 */
package com.dalrerio.ydxs.fragment.mian;

import static com.github.tomakehurst.wiremock.client.WireMock.getRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.LoginActivity;
import com.dalrerio.ydxs.activity.MainActivity;
import com.dalrerio.ydxs.activity.user.ChangeEmailActivity;
import com.dalrerio.ydxs.activity.user.ChangeMobileActivity;

import org.junit.Test;

public class MineTabTest extends AppTest {

    // J9
    @Test
    public void showsMyPageOpensMyRowsAndLogsOut() {
        signIn(0, true);
        MainActivity main = start(MainActivity.class, null);
        MainTabs.openTab(main, "我的");
        View mine = main.getSupportFragmentManager().findFragmentByTag("我的").getView();
        TextView name = mine.findViewById(R.id.tv_name);
        // The list check below runs only after the name appears, so it does not see a page that is
        // still being filled.
        waitFor(() -> "管理员".contentEquals(name.getText()));
        assertEquals("[管理员, 部门：安全部, 岗位：安全员, 手机：13800000000, 邮箱：admin@example.com, 退出登录]", MainTabs.texts(mine).toString());
        // This checks only that the picture was requested from the mock server, not what the view
        // shows.
        waitFor(() -> !server.findAll(getRequestedFor(urlPathEqualTo("/files/img/head.png"))).isEmpty());

        click(mine.findViewById(R.id.tv_mobile));
        assertEquals("13800000000", waitStarted(main, ChangeMobileActivity.class).getStringExtra("mobile"));
        click(mine.findViewById(R.id.tv_email));
        assertEquals("admin@example.com", waitStarted(main, ChangeEmailActivity.class).getStringExtra("email"));
        click(mine.findViewById(R.id.tv_logout));
        waitStarted(main, LoginActivity.class);
        // Logging out must both start LoginActivity and finish MainActivity.
        assertTrue(main.isFinishing());
    }
}
