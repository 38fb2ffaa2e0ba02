/*
 * Lets a user replace a default password, skip the change for now, or ask the server to stop
 * prompting, then routes onward. It shows the stored name and account from UserHelper. Submit
 * checks that both password fields are filled and equal, posts them, and saves the new password
 * locally on success. Each of the three paths ends in openActivity, which picks the QR company
 * screen when no company code is stored and MainActivity otherwise, then closes this screen.
 */
package com.dalrerio.ydxs.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.MainActivity;
import com.dalrerio.ydxs.activity.qrcode.activity.ScanQrCodeInfoActivity;
import com.dalrerio.ydxs.commons.UserHelper;
import com.lzy.okgo.model.HttpParams;

public class ChangeOriginPasswordActivity extends BaseActivity {
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_login_name)
    TextView tvLoginName;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_no_notice)
    Button btnNoNotice;

    @Override
    protected void initView(View view) {
        super.initView(view);
        getTitleBar().setTitle("修改默认密码");
        tvUserName.setText(UserHelper.getChnName(getActivity()));
        tvLoginName.setText(UserHelper.getAccount(getActivity()));
    }

    /**
     * One handler serves all three buttons, telling them apart by view id.
     */
    @OnClick({R.id.btn_submit, R.id.btn_next, R.id.btn_no_notice})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_submit) {
            // Passwords are not trimmed, so leading or trailing spaces become part of the
            // password.
            final String newPassword = etNewPassword.getText().toString();
            if (StringUtils.isBlank(newPassword)) {
                MessageUtils.showCusToast(getActivity(), "请输入新密码");
                return;
            }
            final String confirmPassword = etConfirmPassword.getText().toString();
            if (StringUtils.isBlank(confirmPassword)) {
                MessageUtils.showCusToast(getActivity(), "请再次输入新密码");
                return;
            }
            // Equality is checked only after both fields are non-blank; for example, "abc1" and
            // "abc2" stop here with a toast and no request.
            if (!StringUtils.isEqual(newPassword, confirmPassword)) {
                MessageUtils.showCusToast(getActivity(), "两次密码输入不一致");
                return;
            }
            HttpParams params = new HttpParams();
            params.put("NewPassword", newPassword);
            // ConfirmPassword is sent along with NewPassword even though the two already match
            // locally.
            params.put("ConfirmPassword", confirmPassword);
            HttpUtils.getInstance().post(this, HttpContent.PostUserUserInitPassoword, params, new JsonCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    // The stored password changes only after the server accepts the new one, so
                    // UserHelper never holds a password the server rejected.
                    UserHelper.setPassword(getActivity(), newPassword);
                    MessageUtils.showCusToast(getActivity(), "初始密码修改成功");
                    openActivity();
                }
            });
        } else if (view.getId() == R.id.btn_next) {
            // Skip goes straight to routing without contacting the server.
            openActivity();
        } else if (view.getId() == R.id.btn_no_notice) {
            MessageUtils.showConfirm(getSupportFragmentManager(), "确定不再提示吗？", new MessageDialog.OnChooseMessageListener() {
                @Override
                public boolean onChoose(int choice) {
                    // Only choice 1 sends the request; true is returned for every choice.
                    if (choice == 1) {
                        // The request carries no parameters.
                        HttpParams params = new HttpParams();
                        // Routing waits for the server's success; on failure the user stays on
                        // this screen.
                        new HttpUtils().withPostTitle("加载中").postLoading(getActivity(), HttpContent.PostUserUserNoInitPassoword, params, new JsonCallback<Object>() {
                            @Override
                            public void onSuccess(Object o) {
                                openActivity();
                            }
                        });
                    }
                    return true;
                }
            });
        }
    }

    /**
     * A null or whitespace-only company code from UserHelper sends the user to the QR screen with
     * type "IsCompany"; any other code goes to MainActivity.
     */
    private void openActivity() {
        if (StringUtils.isNullOrWhiteSpace(UserHelper.getCompanyCode(getActivity()))) {
            ActivityUtils.launchActivity(getActivity(), ScanQrCodeInfoActivity.class, "type", "IsCompany");
        } else {
            // MainActivity is started with a plain Intent, while the QR branch uses ActivityUtils
            // with an extra.
            startActivity(new Intent(getActivity(), MainActivity.class));
        }
        // Runs on both branches, so this screen does not stay under the next one.
        finish();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_change_origin_password;
    }
}
