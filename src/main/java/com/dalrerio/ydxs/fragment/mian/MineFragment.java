/*
 * Shows the signed-in user's profile and sends taps to the change screens or to logout. loadData
 * requests the user detail by the stored user name. Its callback fills the head image and the text
 * rows, and keeps the mobile and the email in fields. onClick reads those fields when it launches
 * a change screen, and a received UserChangeEvent runs loadData again so the rows show the new
 * values.
 */
package com.dalrerio.ydxs.fragment.mian;

import android.view.View;
import android.widget.TextView;

import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.events.CloseEvent;
import com.dalrerio.library.fragment.base.BaseFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.user.ChangeEmailActivity;
import com.dalrerio.ydxs.activity.user.ChangeMobileActivity;
import com.dalrerio.ydxs.commons.UserHelper;
import com.dalrerio.ydxs.entity.UserBean;
import com.dalrerio.ydxs.event.UserChangeEvent;
import com.dalrerio.ydxs.widget.HeadView;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的: the signed-in user's head, name, department and post, with rows to change the mobile and
 * the email and to log out.
 */
public class MineFragment extends BaseFragment {
    private HeadView hvHead;
    private TextView tvName, tvOrg, tvPost, tvMobile, tvEmail;
    /**
     * Set only in the load callback. They stay null until the first successful response, and a tap
     * before then passes that null on.
     */
    private String mMobile, mEmail;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        hvHead = view.findViewById(R.id.hv_head);
        tvName = view.findViewById(R.id.tv_name);
        tvOrg = view.findViewById(R.id.tv_org);
        tvPost = view.findViewById(R.id.tv_post);
        tvMobile = view.findViewById(R.id.tv_mobile);
        tvEmail = view.findViewById(R.id.tv_email);
        tvMobile.setOnClickListener(this);
        tvEmail.setOnClickListener(this);
        view.findViewById(R.id.tv_logout).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // The server looks the user up by the name UserHelper gives for the current activity; only
        // onSuccess is overridden here.
        HttpParams params = new HttpParams();
        params.put("userName", UserHelper.getUserName(getActivity()));
        HttpUtils.getInstance().get(getActivity(), HttpContent.GetDetailUserInoByUserName, params, new JsonCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean user) {
                mMobile = user.getMobile();
                mEmail = user.getEmail();
                hvHead.setImageUrl(user.getHead());
                tvName.setText(user.getChnName());
                // Each label keeps its prefix, and the value after it goes through
                // StringUtils.emptyOrDefault with an empty-string default.
                tvOrg.setText("部门：" + StringUtils.emptyOrDefault(user.getOrgName(), ""));
                tvPost.setText("岗位：" + StringUtils.emptyOrDefault(user.getPostName(), ""));
                tvMobile.setText("手机：" + StringUtils.emptyOrDefault(mMobile, ""));
                tvEmail.setText("邮箱：" + StringUtils.emptyOrDefault(mEmail, ""));
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_mobile) {
            // Passes the value from the last load as the "mobile" extra; the email row does the
            // same under "email".
            ActivityUtils.launchActivity(getActivity(), ChangeMobileActivity.class, "mobile", mMobile);
        } else if (v.getId() == R.id.tv_email) {
            ActivityUtils.launchActivity(getActivity(), ChangeEmailActivity.class, "email", mEmail);
        } else if (v.getId() == R.id.tv_logout) {
            // MainActivity.onEvent(CloseEvent) goes back to LoginActivity.
            EventBus.getDefault().post(new CloseEvent());
        }
    }

    /**
     * A changed mobile or email reloads the page.
     */
    @Subscribe
    public void onEvent(UserChangeEvent event) {
        // The event's key and value are not read; any change fetches the whole user detail again.
        loadData();
    }
}
