/*
 * Shows the mobile number passed in the "mobile" extra and opens ChangeMobileVerifyActivity when
 * modify is tapped. When a UserChangeEvent keyed "mobile" arrives, such as the one the verify
 * screen posts after a successful change, it updates the shown number.
 */
package com.dalrerio.ydxs.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.event.UserChangeEvent;

import org.greenrobot.eventbus.Subscribe;

public class ChangeMobileActivity extends BaseActivity {
    @BindView(R.id.tv_mobile)
    TextView tvMobile;

    @Override
    protected void initView(View view) {
        super.initView(view);
        getTitleBar().setTitle("我的手机");
        String mobile = getIntent().getStringExtra("mobile");
        tvMobile.setText(mobile);
    }

    @OnClick(R.id.btn_modify)
    public void onViewClicked() {
        ActivityUtils.launchActivity(getActivity(), ChangeMobileVerifyActivity.class);
    }

    @Subscribe
    public void onEvent(UserChangeEvent event) {
        if (StringUtils.isEqual(event.getKey(), "mobile")) {
            tvMobile.setText(event.getValue());
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_change_mobile;
    }
}
