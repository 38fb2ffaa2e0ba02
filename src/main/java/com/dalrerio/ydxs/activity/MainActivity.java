package com.dalrerio.ydxs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.ExitManager;
import com.dalrerio.library.events.CloseEvent;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.ydxs.util.ActivityManagerUtils;
import com.dalrerio.library.widget.BadgeView;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.publics.CommonPDFActivity;
import com.dalrerio.ydxs.activity.qrcode.activity.CameraActivity;
import com.dalrerio.ydxs.event.ReadNoticeEvent;
import com.dalrerio.ydxs.event.ReceveNoticeEvent;
import com.dalrerio.ydxs.event.UpdateNoticeCntEvent;
import com.dalrerio.ydxs.event.UpdateNoticeEvent;
import com.dalrerio.ydxs.fragment.mian.CommonMessageFragment;
import com.dalrerio.ydxs.fragment.mian.HomeMainsFragment;
import com.dalrerio.ydxs.fragment.mian.MineFragment;
import com.dalrerio.ydxs.widget.NoDetachFramentTabHost;
import com.lzy.okgo.model.HttpParams;

import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity{
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    protected
    @BindView(R.id.fth_host)
    NoDetachFramentTabHost mFthHost;

    private ExitManager mExitManager;

    private View mRightText;

    private View mLeftImg;

    private BadgeView mBvCount;

    private int mUnreadCount;
    private int mDangerUnreadCnt; // 隐患整改消息数
    private int mTrainUnreadCnt; // 培训通知消息数

    @Override
    protected int getViewLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mTbTitle.setVisibility(View.VISIBLE);
        mLeftImg = getTitleBar().setLeftImg(R.drawable.icon_scan,this);
        mRightText = getTitleBar().setRightText("帮助手册",this);

        mExitManager = new ExitManager(getActivity());
        mFthHost.setup(this,getSupportFragmentManager(),R.id.fragment);
        mFthHost.getTabWidget().setDividerDrawable(null);
        for (TabType type : TabType.values()) {
            View itemView = getTabItemView(type);
            TabHost.TabSpec spec = mFthHost.newTabSpec(type.title).setIndicator(itemView);
            Bundle bundle = new Bundle();
            bundle.putString("title",type.title);
            mFthHost.addTab(spec,type.fragment,bundle);
        }
        mFthHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String s) {
                if ("首页".equals(s)) {
                    getTitleBar().setTitle(MainActivity.this.getResources().getString(R.string.app_name),true);
                    getTitleBar().setTitleVisible(true);
                    getTitleBar().setLeftImgVisibility(true);
                    getTitleBar().setRightImgVisibility(true);
                    getTitleBar().setRightTextVisibility(true);
                    getTitleBar().setSearchBarVisible(false);

                    mTbTitle.setVisibility(View.VISIBLE);
                } else {
                    getTitleBar().setTitle(s,true);
                    getTitleBar().setTitleVisible(true);
                    getTitleBar().setLeftImgVisibility(false);
                    getTitleBar().setRightImgVisibility(false);
                    getTitleBar().setRightTextVisibility(false);
                    getTitleBar().setSearchBarVisible(false);

                    mTbTitle.setVisibility(View.VISIBLE);
                }
            }
        });
        getUnreadCnt();
    }

    private View getTabItemView(TabType type) {
        View itemView = getLayoutInflater().inflate(R.layout.activity_main_tabhost_item,null);
        BadgeView bvCount = (BadgeView) itemView.findViewById(R.id.bv_cnt);
        ImageView iv = (ImageView) itemView.findViewById(R.id.iv_image);
        TextView tv = (TextView) itemView.findViewById(R.id.tv_text);
        iv.setImageResource(type.logo);
        tv.setText(type.title);
        bvCount.setBadgePosition(2);
        if ("消息".equals(type.title)) {
            mBvCount = bvCount;
        }
        bvCount.hide();
        return itemView;
    }

    public enum TabType {
        HOME("首页",R.drawable.icon_nav_home, HomeMainsFragment.class),
        EQUIPMENT("消息",R.drawable.icon_nav_message,CommonMessageFragment.class),
        MINE("我的",R.drawable.icon_nav_my,MineFragment.class);

        public String title;
        public int logo;
        public Class<?> fragment;
        public String type;
        TabType(String title, int logo, Class<?> fragment) {
            this.title = title;
            this.logo = logo;
            this.fragment = fragment;
        }

        TabType(String title, String type, int logo, Class<?> fragment) {
            this.title = title;
            this.type = type;
            this.logo = logo;
            this.fragment = fragment;
        }
    }

    @Override
    public void onEvent(CloseEvent closeEvent) {
        super.onEvent(closeEvent);
        ActivityUtils.launchActivity(getActivity(), LoginActivity.class);
        ActivityManagerUtils.getInstance().finishAllActivityOnlyOne(LoginActivity.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_leftImg) {
            startActivity(new Intent(this, CameraActivity.class));
        }else if (v.getId() == R.id.tv_right_text) {
            HttpParams params = new HttpParams();
            HttpUtils.getInstance().get(getActivity(), HttpContent.GetHelpFilePath, params, new JsonCallback<String>() {
                @Override
                public void onSuccess(String fileUrl) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title","帮助手册");
                    bundle.putString("url",fileUrl);
                    ActivityUtils.launchActivity(MainActivity.this.getActivity(), CommonPDFActivity.class,bundle);
                }
            });
        }
    }

    @Override
    protected void initTitle() {
        getTitleBar().setTitle(getResources().getString(R.string.app_name),true);

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mExitManager.checkExit(keyCode)) {
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    @Subscribe
    public void onEvent(ReceveNoticeEvent event) {
        mUnreadCount++;
        updateBvCnt(mUnreadCount);
    }

    @Subscribe
    public void onEvent(UpdateNoticeCntEvent event) {
        updateBvCnt(event.getCnt());
    }

    @Subscribe
    public void onEvent(UpdateNoticeEvent event) {
        mUnreadCount++;
        updateBvCnt(mUnreadCount);
    }

    @Subscribe
    public void onEvent(ReadNoticeEvent event) {
        if (mUnreadCount > 0) {
            mUnreadCount --;
        }
        updateBvCnt(mUnreadCount);
    }

    public void getUnreadCnt() {
        HttpParams params = new HttpParams();
        HttpUtils.getInstance().get(getActivity(), HttpContent.CommonMessageGetUnreadCnt, params, new JsonCallback<Integer>() {

            @Override
            public void onSuccess(Integer integer) {
                updateBvCnt(integer);
            }
        });
    }

    private void updateBvCnt(int cnt) {
        mUnreadCount = cnt;
        mBvCount.setText(String.valueOf(cnt));
        if (cnt > 0) {
            mBvCount.show();
        }else {
            mBvCount.hide();
        }
    }
}
