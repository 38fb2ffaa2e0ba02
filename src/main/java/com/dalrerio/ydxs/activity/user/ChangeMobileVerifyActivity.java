/*
 * Serves two flows chosen by the boolean "isRegister" extra: changing the signed-in user's mobile
 * number, or logging in with a mobile number and an SMS code. The verify-code button's send hook
 * validates the number and requests an SMS. Submit validates the number and the code, then posts
 * both with a company type from resources to either the change-mobile or the mobile-login
 * endpoint. A change ends by posting a UserChangeEvent keyed "mobile"; a login stores the returned
 * user through UserHelper and routes onward; an ErrorTypeException on login hands the number and
 * code to registration.
 */
package com.dalrerio.ydxs.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.ValidateUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.networks.exception.ErrorTypeException;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.MainActivity;
import com.dalrerio.ydxs.activity.qrcode.activity.ScanQrCodeInfoActivity;
import com.dalrerio.ydxs.commons.JPushUtils;
import com.dalrerio.ydxs.commons.UserHelper;
import com.dalrerio.ydxs.entity.UserBean;
import com.dalrerio.ydxs.event.UserChangeEvent;
import com.dalrerio.ydxs.widget.VerifyCodeButton;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

public class ChangeMobileVerifyActivity extends BaseActivity {
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.vcb_verifycode)
    VerifyCodeButton vcbVerifyCode;

    /**
     * Set once in initView. false, which is also the value when the extra is absent, means
     * change-mobile mode; true means login mode.
     */
    private boolean isRegister;

    @Override
    protected void initView(View view) {
        super.initView(view);
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        getTitleBar().setTitle(isRegister ? "手机登录" : "修改手机");
        // The result goes back to VerifyCodeButton: true once the SMS request has been posted,
        // false when the number is invalid and nothing was sent.
        vcbVerifyCode.setOnSendVerifyCodeListener(new VerifyCodeButton.OnSendVerifyCodeListener() {
            @Override
            public boolean onSend() {
                String mobile = etMobile.getText().toString().trim();
                if (validateMobile(mobile)) {
                    // Focus moves to the code field as soon as the number is accepted, before any
                    // response arrives.
                    etVerificationCode.requestFocus();
                    HttpParams params = new HttpParams();
                    params.put("mobile", mobile);
                    HttpUtils.getInstance().post(getActivity(), HttpContent.PostPublicSENDSMS, params, new JsonCallback<Object>() {
                        @Override
                        public void onSuccess(Object o) {
                            MessageUtils.showCusToast(getActivity(), "发送成功");
                        }
                    });
                    // true is returned right after posting, not after the server replies, so a
                    // failed SMS request still returns true here.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shows its own toast on failure, so callers only need to return on false.
     */
    private boolean validateMobile(String mobile) {
        if (!ValidateUtils.isMobile(mobile)) {
            MessageUtils.showCusToast(getActivity(), "请输入有效的手机号");
            return false;
        }
        return true;
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        final String mobile = etMobile.getText().toString().trim();
        if (validateMobile(mobile)) {
            // Unlike the number, the code is sent without trimming.
            final String verifyCode = etVerificationCode.getText().toString();
            if (StringUtils.isBlank(verifyCode)) {
                MessageUtils.showCusToast(getActivity(), "请输入验证码");
                return;
            }
            HttpParams params = new HttpParams();
            params.put("mobile", mobile);
            params.put("verifyCode", verifyCode);
            // The company type comes from a string resource, not from user input.
            params.put("CompanyType", getResources().getString(R.string.company_type));
            // Change mode uses the shared HttpUtils instance; login mode builds a new instance
            // with a loading title and calls postLoading.
            if (!isRegister) {
                HttpUtils.getInstance().post(this, HttpContent.PostUserUserChangeMobile, params, new JsonCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        UserChangeEvent event = new UserChangeEvent();
                        event.setKey("mobile");
                        // mobile is the trimmed number; ChangeMobileActivity shows it once it
                        // receives this event.
                        event.setValue(mobile);
                        EventBus.getDefault().post(event);
                        finish();
                        MessageUtils.showCusToast(getActivity(), "手机修改成功");
                    }
                });
            } else {
                new HttpUtils().withPostTitle("登录中").postLoading(this, HttpContent.PostPublicMobileLoginVerify, params, new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean userBean) {
                        // The first string argument is passed empty and the entered mobile fills
                        // the second; every other argument is copied from the response.
                        UserHelper.record(getActivity(), "", mobile, userBean.getUserName(), userBean.getChnName(), userBean.getPassword(), userBean.getHead(),
                                userBean.getUserKind(), userBean.getCompanySysType(), userBean.getMenuValue(), userBean.getCompanyType(), userBean.getCompanyCode(),
                                userBean.isExistJG(), userBean.isTempUser(), userBean.getDeptCode(), userBean.getIDCard(), userBean.isOpenRes());
                        JPushUtils.login(getActivity(), userBean.getUserName());

                        // Routing: temporary users go to the QR screen with type "IsTempUser";
                        // other users with a non-blank company code go to MainActivity; the rest
                        // go to the QR screen with type "IsCompany".
                        if (userBean.isTempUser()) {
                            ActivityUtils.launchActivity(getActivity(), ScanQrCodeInfoActivity.class, "type", "IsTempUser");
                        } else {
                            if (!StringUtils.isNullOrWhiteSpace(userBean.getCompanyCode())) {
                                ActivityUtils.launchActivity(getActivity(), MainActivity.class);
                            } else {
                                ActivityUtils.launchActivity(getActivity(), ScanQrCodeInfoActivity.class, "type", "IsCompany");
                            }
                        }
                        // Runs after every branch, so this screen leaves the back stack whichever
                        // screen opens.
                        finish();
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        // The default error handling runs first, and only then is the exception
                        // type checked.
                        super.onError(response);
                        // Only an ErrorTypeException leads to registration; any other error leaves
                        // the user on this screen.
                        if (response.getException() instanceof ErrorTypeException) {
                            Bundle bundle = new Bundle();
                            bundle.putString("mobile", mobile);
                            // The number and code already entered here are forwarded to
                            // UserRegisterActivity under the same keys used in the request.
                            bundle.putString("verifyCode", verifyCode);
                            ActivityUtils.launchActivity(getActivity(), UserRegisterActivity.class, bundle);
                            finish();
                        }
                    }
                });
            }
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_change_mobile_verify;
    }
}
