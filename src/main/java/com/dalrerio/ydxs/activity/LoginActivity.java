package com.dalrerio.ydxs.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.dalrerio.library.networks.exception.ErrorTypeException;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.common.CommonArticleDetailActivity;
import com.dalrerio.ydxs.activity.qrcode.activity.ScanQrCodeInfoActivity;
import com.dalrerio.ydxs.activity.user.ChangeOriginPasswordActivity;
import com.dalrerio.ydxs.activity.user.ForgetPasswordMobileActivity;
import com.dalrerio.ydxs.commons.JPushUtils;
import com.dalrerio.ydxs.commons.RMCUtils;
import com.dalrerio.ydxs.commons.UpdateManager;
import com.dalrerio.ydxs.commons.UserHelper;
import com.dalrerio.ydxs.entity.UserBean;
import com.dalrerio.ydxs.event.CloseActivityEvent;
import com.dalrerio.ydxs.event.RegisterFinishEvent;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_the_password)
    TextView tvForgetThePassword;
    @BindView(R.id.tv_contact_us)
    TextView tvContactUs;
    private UpdateManager mManager;

    private boolean mIsExitInLower;

    private String userName;

    @Subscribe
    public void onEvent(CloseActivityEvent closeActivityEvent) {
        finish();
    }

    @Subscribe
    public void onEvent(RegisterFinishEvent event) {
        String code = event.getAccountCode();
        etUsername.setText(code);
    }

    @Override
    protected int getStatusbarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected boolean isFitsSystemWindow() {
        return false;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        super.hideTitle();

        btnLogin.setEnabled(false);
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int
                    after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int
                    count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String username = etUsername.getText().toString().trim();
                String password = etPassword.getText().toString().trim();
                btnLogin.setEnabled(!StringUtils.isNullOrWhiteSpace(username) && !StringUtils.isNullOrWhiteSpace(password));
            }
        };
        etUsername.addTextChangedListener(watcher);
        etPassword.addTextChangedListener(watcher);

        mIsExitInLower = getIntent().getBooleanExtra("IsExitInLower",false);

        String mobile = UserHelper.getMobile(getActivity());
        UserHelper.getHead(getActivity());

        if (mIsExitInLower) {
            userName = UserHelper.getOriginAccount(getActivity());
            UserHelper.setAccount(getActivity(),userName);
            UserHelper.setOriginAccount(getActivity(),"");
            UserHelper.setOriginPassword(getActivity(),"");
        }else{
            userName = UserHelper.getAccount(getActivity());
        }
        if (!StringUtils.isNullOrWhiteSpace(userName)) {
            etUsername.setText(userName);
            etUsername.setSelection(userName.length());
        } else if (!StringUtils.isNullOrWhiteSpace(mobile)) {
            etUsername.setText(mobile);
            etUsername.setSelection(mobile.length());
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_forget_the_password, R.id.tv_contact_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                initLogin();
                break;
            case R.id.tv_forget_the_password:
                startActivity(new Intent(this, ForgetPasswordMobileActivity.class));
                break;
            case R.id.tv_contact_us:
                Bundle bundle = new Bundle();
                bundle.putString("code","lxwm");
                ActivityUtils.launchActivity(getActivity(),CommonArticleDetailActivity.class,bundle);
                break;
        }
    }

    private void initLogin() {
        final String username = etUsername.getText().toString().trim();
        final String password = etPassword.getText().toString().trim();
        if (StringUtils.isNullOrWhiteSpace(username)) {
            MessageUtils.showCusToast(getActivity(), "请输入账号");
            return;
        }
        if (StringUtils.isNullOrWhiteSpace(password)) {
            MessageUtils.showCusToast(getActivity(), "请输入密码");
            return;
        }
        HttpParams httpParams = new HttpParams();
        httpParams.put("AccountCode", username);
        httpParams.put("Password", password);
        new HttpUtils().withTimeOut(5)
                .withPostTitle("登录中")
                .postLoading(getActivity(), HttpContent.LOGIN, httpParams, new JsonCallback<UserBean>() {

                    @Override
                    public void onSuccess(UserBean body) {
                        UserHelper.record(getActivity(), username, body.getMobile(), body.getUserName(), body.getChnName(), password, body.getHead(), body.getUserKind(), body.getCompanySysType(), body.getMenuValue(), body.getCompanyType(), body.getCompanyCode(), body.isExistJG(), body.isTempUser(), body.getDeptCode(), body.getIDCard(), body.isOpenRes());

                        JPushUtils.login(getActivity(), body.getUserName());
                        if (body.isTempUser()) {
                            //临时用户
                            ActivityUtils.launchActivity(getActivity(), ScanQrCodeInfoActivity.class, "type", "IsTempUser");
                        } else if (body.isNeedChangePassword()) {
                            //修改默认用户
                            startActivity(new Intent(getActivity(), ChangeOriginPasswordActivity.class));
                        } else {
                            //正常用户
                            if (StringUtils.isNullOrWhiteSpace(body.getCompanyCode())) {
                                ActivityUtils.launchActivity(getActivity(), ScanQrCodeInfoActivity.class, "type", "IsCompany");
                            }else{
                                startActivity(new Intent(getActivity(), MainActivity.class));
                            }
                        }
                        finish();
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        if (response.getException() instanceof ErrorTypeException) {
                            ErrorTypeException exception = (ErrorTypeException) response.getException();
                            if (exception.getErrorType() == 11) {
                                String versionIdentity = getResources().getString(R.string.version_type);
                                if (versionIdentity.equals("JG") || versionIdentity.equals("QY")) {
                                    if (StringUtils.isEqual("JG", getResources().getString(R.string.company_type))) {
                                        if (RMCUtils.checkAppInstalled(getActivity(), "com.dalrerio.rmc.qy")) {
                                            showNoticeDialog("您的账号是企业版用户，当前版本为监管版，是否立即打开企业版？", "com.dalrerio.rmc.qy", "com.dalrerio.rmc.activity.StartActivity");
                                        } else {
                                            showDownloadDialog("您的账号是企业版用户，当前版本为监管版，请下载企业版云帆安管进行登录");
                                        }
                                    } else if (StringUtils.isEqual("QY", getResources().getString(R.string.company_type))) {
                                        if (RMCUtils.checkAppInstalled(getActivity(), "com.dalrerio.rmc")) {
                                            showNoticeDialog("您的账号是监管版用户，当前版本为企业版，是否立即打开监管版？", "com.dalrerio.rmc", "com.dalrerio.rmc.activity.StartActivity");
                                        } else {
                                            showDownloadDialog("您的账号是监管版用户，当前版本为企业版，请下载监管版云帆安管进行登录");
                                        }
                                    }
                                } else {
                                    MessageUtils.showCusToast(getActivity(), exception.getMessage());
                                }
                                return;
                            }
                        }
                        super.onError(response);
                    }
                });
    }

    private void startThead() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Looper.prepare();
                mManager = new UpdateManager(getActivity(), 0);
                if (StringUtils.isEqual("JG", getResources().getString(R.string.company_type))) {
                    mManager.getServerVersionAndDownload("QY");
                } else {
                    mManager.getServerVersionAndDownload("JG");
                }
                // UpdateManager hands its work to the UI thread and leaves nothing here: the looper ends.
                Looper.myLooper().quit();
                Looper.loop();
            }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == UpdateManager.REQUEST_STORAGE) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                mManager.continueDownloadSet();
            }
        }
    }

    public void showDownloadDialog(String content) {
        MessageUtils.showConfirm(getSupportFragmentManager(), "提示", content, "立即下载", "取消", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(int which) {
                if (which == 1) {
                    startThead();
                }
                return true;
            }
        });
    }

    public void showNoticeDialog(String content, final String packageName, final String className) {
        MessageUtils.showConfirm(getSupportFragmentManager(), "提示", content, "立即打开", "取消", new MessageDialog.OnChooseMessageListener() {
            @Override
            public boolean onChoose(int which) {
                if (which == 1) {
                    openApplication(packageName, className);
                }
                return true;
            }
        });
    }

    public void openApplication(String packageName, String className) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName comp = new ComponentName(packageName, className);
            intent.setComponent(comp);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
