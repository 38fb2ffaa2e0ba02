/*
 * Covers the login screen and where it sends each account served by the recorded server responses:
 * admin reaches MainActivity, newbie the initial password change, temp and nocompany the scan
 * screen, and other gets a dialog about a different edition. Each flow waits for the intent the
 * current screen starts and, through next(), builds the target activity from that same intent, so
 * extras pass along as in the app. Server-side effects are checked with WireMock verify on the
 * requests the screens sent.
 */
package com.dalrerio.ydxs.activity;

import static com.github.tomakehurst.wiremock.client.WireMock.equalTo;
import static com.github.tomakehurst.wiremock.client.WireMock.getRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.postRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.qrcode.activity.CameraActivity;
import com.dalrerio.ydxs.activity.qrcode.activity.ScanQrCodeInfoActivity;
import com.dalrerio.ydxs.activity.user.ChangeOriginPasswordActivity;
import com.dalrerio.ydxs.commons.UserHelper;

import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

public class LoginActivityTest extends AppTest {
    // J1
    @Test
    public void logsInAndOpensMain() {
        LoginActivity login = start(LoginActivity.class, null);
        View button = login.findViewById(R.id.btn_login);
        type(login, R.id.et_username, "admin");
        // The button enables only when both fields hold text; a single space counts as text for
        // enabling, yet the click still shows the missing-account toast, so the account is trimmed
        // before that check.
        assertFalse(button.isEnabled());
        type(login, R.id.et_password, "123456");
        assertTrue(button.isEnabled());
        type(login, R.id.et_username, " ");
        assertFalse(button.isEnabled());
        click(button);
        waitToast("请输入账号");
        type(login, R.id.et_username, "admin");
        click(button);
        // next() rebuilds MainActivity from the intent LoginActivity started, so the title comes
        // from a screen started the way the app starts it.
        MainActivity main = next(login, MainActivity.class);
        assertEquals("安全培训", text(main, R.id.tv_titlebar_title));
        List<View> tabs = new ArrayList<>(), badges = new ArrayList<>();
        find(main.findViewById(R.id.fth_host), R.id.tv_text, tabs);
        find(main.findViewById(R.id.fth_host), R.id.bv_cnt, badges);
        // Index 1 is the second badge in tree order, matching the second of the three tab labels
        // asserted below.
        View badge = badges.get(1);
        // The unread count arrives after the server answers, so this polls before reading the
        // value 3.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", text(badge, R.id.bv_cnt));
        String labels = "";
        for (View tab : tabs) labels += ((TextView) tab).getText();
        assertEquals("首页消息我的", labels);
    }

    // J2
    @Test
    public void showsWhyLoginFailed() {
        // A wrong password surfaces the server's message as a toast.
        login("admin", "654321");
        waitToast("密码错误");
        LoginActivity login = login("other", "123456");
        MessageDialog dialog = waitDialog(login, MessageDialog.class);
        // The other account belongs to a different edition, so a MessageDialog offers that edition
        // instead of logging in.
        assertEquals("您的账号是监管版用户，当前版本为企业版，请下载监管版云帆安管进行登录", text(dialog.getView(), R.id.tv_dialog_message));
        click(dialog.getView().findViewById(R.id.btn_dialog_confirm));
        // Confirming requests a permission, and the verify below shows it also asked
        // /GetPublicVersion with type JG for the download.
        waitFor(() -> shadowOf(login).getLastRequestedPermission() != null);
        server.verify(getRequestedFor(urlPathEqualTo("/GetPublicVersion")).withQueryParam("type", equalTo("JG")));
        // The permission is answered with a denial, and the install intent below shows the
        // download still proceeds.
        login.onRequestPermissionsResult(98, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(login).getNextStartedActivity(); // the permission request
        Intent install = waitNextStarted(login);
        // The install intent carries the APK MIME type and a path ending in the file name
        // JG_1.0.1.apk.
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("JG_1.0.1.apk"));

        PackageInfo other = new PackageInfo();
        other.packageName = "com.dalrerio.rmc";
        // Once the other edition's package is installed, confirming the same dialog launches that
        // package's start activity instead of downloading.
        shadowOf(login.getPackageManager()).installPackage(other);
        LoginActivity again = login("other", "123456");
        click(waitDialog(again, MessageDialog.class).getView().findViewById(R.id.btn_dialog_confirm));
        assertEquals("com.dalrerio.rmc.activity.StartActivity", shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    // J3
    @Test
    public void changesDefaultPasswordOrSkips() {
        // newbie is routed to the initial password change screen, which shows the display name and
        // the login name.
        ChangeOriginPasswordActivity change = next(login("newbie", "123456"), ChangeOriginPasswordActivity.class);
        assertEquals("新员工", text(change, R.id.tv_user_name));
        assertEquals("newbie", text(change, R.id.tv_login_name));
        type(change, R.id.et_new_password, "abc123");
        type(change, R.id.et_confirm_password, "abc124");
        click(change.findViewById(R.id.btn_submit));
        // A confirmation that differs from the new password is rejected with its own toast.
        waitToast("两次密码输入不一致");
        type(change, R.id.et_confirm_password, "abc123");
        click(change.findViewById(R.id.btn_submit));
        waitToast("初始密码修改成功");
        next(change, MainActivity.class);
        // Both values are posted as form parameters and must be equal.
        server.verify(postRequestedFor(urlPathEqualTo("/PostUserUserInitPassoword"))
                .withFormParam("NewPassword", equalTo("abc123")).withFormParam("ConfirmPassword", equalTo("abc123")));

        ChangeOriginPasswordActivity later = start(ChangeOriginPasswordActivity.class, null);
        // Skipping with btn_next leads to MainActivity while the newbie session is active.
        click(later.findViewById(R.id.btn_next));
        next(later, MainActivity.class);

        ChangeOriginPasswordActivity never = start(ChangeOriginPasswordActivity.class, null);
        click(never.findViewById(R.id.btn_no_notice));
        // The never-remind path asks for confirmation in a MessageDialog, then records the choice
        // with a POST to /PostUserUserNoInitPassoword.
        click(waitDialog(never, MessageDialog.class).getView().findViewById(R.id.btn_dialog_confirm));
        next(never, MainActivity.class);
        server.verify(postRequestedFor(urlPathEqualTo("/PostUserUserNoInitPassoword")));
    }

    // J4
    @Test
    public void tempOrCompanyLessUserScans() {
        ScanQrCodeInfoActivity scan = next(login("temp", "123456"), ScanQrCodeInfoActivity.class);
        assertEquals("扫一扫，进入下一步", text(scan, R.id.tv_titlebar_title));
        RecyclerView list = ((PullLoadMoreRecyclerView) scan.findViewById(R.id.plmrv)).getRecyclerView();
        // Waits for at least two items from the server before laying out, because rows exist only
        // after a layout pass.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        laidOut(list);
        View first = list.getChildAt(0), second = list.getChildAt(1);
        // Each row joins name and progress with a space; the second item has no description and
        // shows placeholder text instead.
        assertEquals("新员工三级教育 40%", text(first, R.id.tv_name) + " " + text(first, R.id.tv_progress));
        assertEquals("消防安全培训 100%", text(second, R.id.tv_name) + " " + text(second, R.id.tv_progress));
        assertEquals("暂无描述", text(second, R.id.tv_introduce));
        click(scan.findViewById(R.id.tv_scan));
        // The scan button starts CameraActivity with type IsTempUser.
        assertEquals("IsTempUser", waitStarted(scan, CameraActivity.class).getStringExtra("type"));

        ScanQrCodeInfoActivity company = next(login("nocompany", "123456"), ScanQrCodeInfoActivity.class);
        // nocompany reaches the same screen under a different title.
        assertEquals("验证公司", text(company, R.id.tv_titlebar_title));
    }

    @Test
    public void keepsTheUserAfterLogin() {
        next(login("admin", "123456"), MainActivity.class);
        // After a successful login the account and company code are stored, and a fresh
        // LoginActivity prefills the account field.
        assertEquals("admin", UserHelper.getUserName(RuntimeEnvironment.getApplication()));
        assertEquals("C1", UserHelper.getCompanyCode(RuntimeEnvironment.getApplication()));
        assertEquals("admin", ((EditText) start(LoginActivity.class, null).findViewById(R.id.et_username)).getText().toString());
    }

    @Test
    public void changeOriginPasswordRules() {
        // Signing in as nocompany sets the session the password screen then uses, so its skip
        // button goes to the scan screen with type IsCompany instead of to MainActivity.
        next(login("nocompany", "123456"), ScanQrCodeInfoActivity.class);
        ChangeOriginPasswordActivity change = start(ChangeOriginPasswordActivity.class, null);
        // An empty new password and then an empty confirmation are each rejected with their own
        // toast.
        click(change.findViewById(R.id.btn_submit));
        waitToast("请输入新密码");
        type(change, R.id.et_new_password, "abc123");
        click(change.findViewById(R.id.btn_submit));
        waitToast("请再次输入新密码");
        click(change.findViewById(R.id.btn_next));
        assertEquals("IsCompany", waitStarted(change, ScanQrCodeInfoActivity.class).getStringExtra("type"));
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        // Waits for the intent started from the given activity and starts cls with it, so the new
        // activity receives the extras the app passed.
        return start(cls, waitStarted(from, cls));
    }

    private static void find(View view, int id, List<View> out) {
        // Collects depth-first in tree order including the view itself, and that order decides
        // which badge index 1 picks.
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), id, out);
    }
}
