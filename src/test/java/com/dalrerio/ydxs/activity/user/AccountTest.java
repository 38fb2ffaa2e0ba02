/*
 * Covers the account screens: changing the email, changing the mobile number with an SMS code, and
 * mobile login that leads either into the app or to registration. Malformed input is refused with
 * a toast before any request, which the posts helper checks by counting the POST requests the
 * WireMock server recorded for a path. A successful change is seen through its toast and the
 * screen finishing. An email change is also seen through a UserChangeEvent, which Got collects on
 * the default EventBus and which is unregistered after each test because that bus outlives the
 * test.
 */
package com.dalrerio.ydxs.activity.user;

import static com.github.tomakehurst.wiremock.client.WireMock.okJson;
import static com.github.tomakehurst.wiremock.client.WireMock.post;
import static com.github.tomakehurst.wiremock.client.WireMock.postRequestedFor;
import static com.github.tomakehurst.wiremock.client.WireMock.urlPathEqualTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.LoginActivity;
import com.dalrerio.ydxs.activity.MainActivity;
import com.dalrerio.ydxs.event.UserChangeEvent;
import com.dalrerio.ydxs.widget.VerifyCodeButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class AccountTest extends AppTest {
    /**
     * Records every UserChangeEvent posted while registered, in arrival order.
     */
    public static class Got {
        final List<UserChangeEvent> changes = new ArrayList<>();

        @Subscribe
        public void on(UserChangeEvent e) {
            changes.add(e);
        }
    }

    private final Got got = new Got();

    @After
    public void unregister() {
        // Tests that never registered skip the unregister.
        if (EventBus.getDefault().isRegistered(got)) EventBus.getDefault().unregister(got);
    }

    private static int posts(String path) {
        // Counts the recorded POST requests to the path, whatever their bodies.
        return server.findAll(postRequestedFor(urlPathEqualTo(path))).size();
    }

    // J21
    @Test
    public void changeEmail() {
        EventBus.getDefault().register(got);
        ChangeEmailActivity a = start(ChangeEmailActivity.class, new Intent().putExtra("email", "old@example.com"));
        assertEquals("old@example.com", text(a, R.id.et_email));
        // "old@example" is refused locally: the toast appears and no change request is posted.
        type(a, R.id.et_email, "old@example");
        click(a.findViewById(R.id.btn_submit));
        waitToast("请输入正确的邮箱地址");
        assertEquals(0, posts("/PostUserUserChangeEmail"));
        type(a, R.id.et_email, "new@example.com");
        click(a.findViewById(R.id.btn_submit));
        waitToast("邮箱修改成功");
        // The event carries the changed field's key and its new value.
        assertEquals("email", got.changes.get(0).getKey());
        assertEquals("new@example.com", got.changes.get(0).getValue());
        assertTrue(a.isFinishing());
    }

    // J22
    @Test
    public void changeMobile() {
        ChangeMobileActivity m = start(ChangeMobileActivity.class, new Intent().putExtra("mobile", "13800000000"));
        assertEquals("13800000000", text(m, R.id.tv_mobile));
        click(m.findViewById(R.id.btn_modify));
        ChangeMobileVerifyActivity v = start(ChangeMobileVerifyActivity.class, waitStarted(m, ChangeMobileVerifyActivity.class));
        assertEquals("修改手机", text(v, R.id.tv_titlebar_title));
        VerifyCodeButton send = v.findViewById(R.id.vcb_verifycode);
        // A seven-digit number is refused before sending, and the send button stays enabled.
        type(v, R.id.et_mobile, "1390000");
        click(send);
        waitToast("请输入有效的手机号");
        assertTrue(send.isEnabled());
        type(v, R.id.et_mobile, "13900000000");
        click(send);
        // Once a code is sent the button is disabled and counts down per second of main-looper
        // time, 60 then 59.
        waitToast("发送成功");
        assertEquals(1, posts("/PostPublicSENDSMS"));
        assertFalse(send.isEnabled());
        assertEquals("60秒后重发", send.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒后重发", send.getText().toString());
        type(v, R.id.et_verification_code, "1234");
        click(v.findViewById(R.id.btn_submit));
        waitToast("手机修改成功");
        // The first screen now shows the new number, and the verify screen closes.
        assertEquals("13900000000", text(m, R.id.tv_mobile));
        assertTrue(v.isFinishing());
    }

    // J23
    @Test
    public void mobileLoginOrRegister() {
        // A login screen is started first so that registration has one to fill with the new
        // number.
        LoginActivity login = start(LoginActivity.class, null);
        // With isRegister true the verify screen acts as mobile login and titles itself
        // accordingly.
        ChangeMobileVerifyActivity known = start(ChangeMobileVerifyActivity.class, new Intent().putExtra("isRegister", true));
        assertEquals("手机登录", text(known, R.id.tv_titlebar_title));
        type(known, R.id.et_mobile, "13800000000");
        type(known, R.id.et_verification_code, "1234");
        click(known.findViewById(R.id.btn_submit));
        // A number the server knows signs straight in to MainActivity.
        waitStarted(known, MainActivity.class);

        ChangeMobileVerifyActivity unknown = start(ChangeMobileVerifyActivity.class, new Intent().putExtra("isRegister", true));
        type(unknown, R.id.et_mobile, "13900000000");
        type(unknown, R.id.et_verification_code, "1234");
        click(unknown.findViewById(R.id.btn_submit));
        // An unknown number goes to registration, carrying the mobile and the code already
        // entered.
        Intent next = waitStarted(unknown, UserRegisterActivity.class);
        assertEquals("13900000000", next.getStringExtra("mobile"));
        assertEquals("1234", next.getStringExtra("verifyCode"));

        UserRegisterActivity reg = start(UserRegisterActivity.class, next);
        type(reg, R.id.et_name, "新用户");
        type(reg, R.id.et_job_no, "A002");
        type(reg, R.id.et_password, "123456");
        type(reg, R.id.et_confirm_password, "123456");
        click(reg.findViewById(R.id.btn_submit));
        waitToast("注册成功，请登录");
        // After registering, the login screen's user name holds the registered mobile.
        assertEquals("13900000000", text(login, R.id.et_username));
        assertTrue(reg.isFinishing());
    }

    @Test
    public void registerFormChecksEachFieldInOrder() {
        UserRegisterActivity reg = start(UserRegisterActivity.class,
                new Intent().putExtra("mobile", "13900000000").putExtra("verifyCode", "1234"));
        // Each step fills name, password and confirmation and names the toast expected; the first
        // empty or mismatched field is reported, and a blank confirmation counts as missing.
        String[][] steps = {{"", "", "", "请输入姓名"}, {"新用户", "", "", "请输入密码"},
                {"新用户", "123456", " ", "请输入确认密码"}, {"新用户", "123456", "654321", "两次密码不同，请重新输入"}};
        for (String[] s : steps) {
            type(reg, R.id.et_name, s[0]);
            type(reg, R.id.et_password, s[1]);
            type(reg, R.id.et_confirm_password, s[2]);
            click(reg.findViewById(R.id.btn_submit));
            assertEquals(s[3], ShadowToast.getTextOfLatestToast());
        }
        // No step reached the server.
        assertEquals(0, posts("/PostPublicRegister"));
    }

    @Test
    public void mobileLoginRegistersOnlyOnErrorType10() {
        ChangeMobileVerifyActivity v = start(ChangeMobileVerifyActivity.class, new Intent().putExtra("isRegister", true));
        // The trailing space does not stop the flow; the missing code is what gets reported.
        type(v, R.id.et_mobile, "13800000000 ");
        click(v.findViewById(R.id.btn_submit));
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        // A failed reply with errorType 0 shows its error text, and the screen must neither start
        // another screen nor close.
        server.stubFor(post(urlPathEqualTo("/PostPublicMobileLoginVerify")).atPriority(0)
                .willReturn(okJson("{\"success\":false,\"errorType\":0,\"errorText\":\"验证码错误\",\"data\":null}")));
        type(v, R.id.et_verification_code, "0000");
        click(v.findViewById(R.id.btn_submit));
        waitToast("验证码错误");
        assertNull(shadowOf(v).getNextStartedActivity());
        assertFalse(v.isFinishing());

        // Back on the default mappings, the same entries sign in.
        server.resetToDefaultMappings();
        click(v.findViewById(R.id.btn_submit));
        waitStarted(v, MainActivity.class);
    }
}
