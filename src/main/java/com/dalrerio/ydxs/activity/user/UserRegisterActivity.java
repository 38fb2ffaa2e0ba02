/*
 * Collects a name, a job number and a repeated password for a new account; the mobile number and
 * verify code arrive as intent extras. The submit handler checks the inputs and posts them to the
 * register endpoint. On success it stores the returned user locally and logs in for push messages.
 * It then opens the QR info screen for temporary users, or posts a RegisterFinishEvent carrying
 * the mobile number, and closes.
 */
package com.dalrerio.ydxs.activity.user;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.qrcode.activity.ScanQrCodeInfoActivity;
import com.dalrerio.ydxs.commons.JPushUtils;
import com.dalrerio.ydxs.commons.UserHelper;
import com.dalrerio.ydxs.entity.UserBean;
import com.dalrerio.ydxs.event.RegisterFinishEvent;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册成为新用户
 */
public class UserRegisterActivity extends BaseActivity {

	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.tv_pwd)
	TextView tvPwd;
	@BindView(R.id.tv_confirm_pwd)
	TextView tvConfirmPwd;
	@BindView(R.id.et_name)
	EditText etName;
	@BindView(R.id.et_job_no)
	EditText etJobNo;
	@BindView(R.id.et_password)
	EditText etPassword;
	@BindView(R.id.et_confirm_password)
	EditText etConfirmPassword;
	private String mobile;
	private String verifyCode;

	@Override
	protected int getViewLayout() {
		return R.layout.activity_register_user;
	}

	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		getTitleBar().setTitle("填写注册信息");
		// Each label gets a red asterisk that marks a required field.
		tvName.setText(getMustInput("姓名"));
		tvPwd.setText(getMustInput("密码"));
		tvConfirmPwd.setText(getMustInput("确认密码"));
		// mobile and verifyCode stay null when the extras are missing, and are sent that way.
		if (getIntent() != null) {
			mobile = getIntent().getStringExtra("mobile");
			verifyCode = getIntent().getStringExtra("verifyCode");
		}

	}

	@OnClick(R.id.btn_submit)
	public void onViewClicked() {
		final String name = etName.getText().toString();
		final String jobNo = etJobNo.getText().toString();
		final String password = etPassword.getText().toString();
		String confirmPassword = etConfirmPassword.getText().toString();
		// Checks run in order and stop at the first failure with a toast: name, password,
		// confirmation, then whether the two passwords match. The job number is the only field
		// allowed to be empty.
		if (StringUtils.isNullOrWhiteSpace(name)) {
			MessageUtils.showCusToast(getActivity(), "请输入姓名");
			return;
		}
		if (StringUtils.isNullOrWhiteSpace(password)) {
			MessageUtils.showCusToast(getActivity(), "请输入密码");
			return;
		}
		if (StringUtils.isNullOrWhiteSpace(confirmPassword)) {
			MessageUtils.showCusToast(getActivity(), "请输入确认密码");
			return;
		}
		if (!StringUtils.isEqual(password, confirmPassword)) {
			MessageUtils.showCusToast(getActivity(), "两次密码不同，请重新输入");
			return;
		}
		HttpParams params = new HttpParams();
		params.put("Mobile", mobile);
		params.put("VerifyCode", verifyCode);
		params.put("ChnName", name);
		params.put("WorkCode", jobNo);
		params.put("Password", password);
		params.put("ConfirmPassword", confirmPassword);
		new HttpUtils().withPostTitle("注册中...").postLoading(this, HttpContent.PostPublicRegister, params, new JsonCallback<UserBean>() {
			@Override
			public void onSuccess(UserBean userBean) {
				// The record starts with an empty string and uses the mobile number from the
				// intent rather than one from the reply; every other value comes from the returned
				// user.
				UserHelper.record(getActivity(), "", mobile, userBean.getUserName(), userBean.getChnName(), userBean.getPassword(), userBean.getHead(), userBean.getUserKind(), userBean.getCompanySysType(), userBean.getMenuValue(), userBean.getCompanyType(), userBean.getCompanyCode(), userBean.isExistJG(), userBean.isTempUser(), userBean.getDeptCode(), userBean.getIDCard(),userBean.isOpenRes());
				JPushUtils.login(getActivity(), userBean.getUserName());
				MessageUtils.showCusToast(getActivity(), "注册成功，请登录");
				// Temporary users go on to the QR info screen with type IsTempUser; other users
				// post the mobile number as the account code. In both cases this activity closes.
				if (userBean.isTempUser()) {
					ActivityUtils.launchActivity(getActivity(), ScanQrCodeInfoActivity.class, "type", "IsTempUser");
				} else {
					RegisterFinishEvent registerFinishEvent = new RegisterFinishEvent();
					registerFinishEvent.setAccountCode(mobile);
					EventBus.getDefault().post(registerFinishEvent);
				}
				finish();
			}
		});

	}

	/**
	 * Appends an asterisk and colors only that last character red. For 姓名 the text becomes 姓名* and
	 * the span covers index 2 to 3. Exclusive bounds keep text inserted at either edge from taking
	 * the color.
	 */
	private SpannableString getMustInput(String text) {
		SpannableString spannableString = new SpannableString(text + "*");
		ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
		spannableString.setSpan(span, text.length(), text.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}
}
