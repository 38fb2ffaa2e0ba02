package com.dalrerio.ydxs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.dalrerio.ydxs.AppTest;
import com.dalrerio.ydxs.R;

import org.junit.Test;

public class LoginActivityTest extends AppTest {
    // J1
    @Test
    public void logsInAndOpensMain() {
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_username)).setText("admin");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        click(login.findViewById(R.id.btn_login));
        assertNotNull(waitStarted(login, MainActivity.class));
    }
}
