/*
 * Lets the user edit an email address pre-filled from the launching intent's "email" extra, checks
 * its format, and posts it to the change-email endpoint. On success it broadcasts a
 * UserChangeEvent keyed "email" on the default EventBus so subscribers can refresh their copy,
 * then closes the screen.
 */
package com.dalrerio.ydxs.activity.user;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.ValidateUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.event.UserChangeEvent;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

public class ChangeEmailActivity extends BaseActivity {
    @BindView(R.id.et_email)
    protected EditText etEmail;

    @Override
    protected void initView(View view) {
        super.initView(view);
        getTitleBar().setTitle("修改邮箱");
        // A missing extra gives null here, which the field shows as empty text.
        String email = getIntent().getStringExtra("email");
        etEmail.setText(email);
    }

    @Override
    @OnClick(R.id.btn_submit)
    public void onClick(View view) {
        super.onClick(view);
        // Trimmed so surrounding spaces neither fail validation nor reach the server; final
        // because the success callback reads it later.
        final String email = etEmail.getText().toString().trim();
        // An invalid address stops here with a toast, and no request is sent.
        if (!ValidateUtils.isEmail(email)) {
            MessageUtils.showCusToast(getActivity(), "请输入正确的邮箱地址");
            return;
        }
        HttpParams params = new HttpParams();
        params.put("Email", email);
        HttpUtils.getInstance().post(getActivity(), HttpContent.PostUserUserChangeEmail, params, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // The key "email" tells subscribers which field changed; the value is the same
                // trimmed text that was sent.
                UserChangeEvent event = new UserChangeEvent();
                event.setKey("email");
                event.setValue(email);
                EventBus.getDefault().post(event);
                finish();
                MessageUtils.showCusToast(getActivity(), "邮箱修改成功");
            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_change_email;
    }
}
