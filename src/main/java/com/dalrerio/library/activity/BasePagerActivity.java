/*
 * Builds a tabbed screen: a sliding tab strip over a ViewPager, both given to one
 * PageSlidingFragmentAdapter whose tabs come from getPagerInfoList, which subclasses override. An
 * optional filter area beside the tab bar is shown by setFilterView, which narrows the strip to
 * leave room for it. Search and filter popups broadcast their keywords or screen string to every
 * BaseFragment the fragment manager holds. Tab badges are found by the tag "badge" plus the tab
 * position and show a count capped at 99+.
 */
package com.dalrerio.library.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.fragment.base.BaseFragment;
import com.dalrerio.library.widget.BadgeView;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PageSlidingFragmentAdapter;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingTabStrip;

import java.util.List;

public class BasePagerActivity extends BaseActivity {
    protected PagerSlidingTabStrip mPstsTabs;
    protected ViewPager mVpPager;
    protected PageSlidingFragmentAdapter mAdapter;
    protected TextView tvFilter;
    protected ImageView ivFilter;
    protected LinearLayout llFilter;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_pager;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPstsTabs = (PagerSlidingTabStrip) findViewById(R.id.psts_tabs);
        mVpPager = (ViewPager) findViewById(R.id.vp_pager);
        tvFilter=(TextView) findViewById(R.id.tv_filter);
        ivFilter=(ImageView) findViewById(R.id.iv_filter);
        llFilter=(LinearLayout) findViewById(R.id.ll_filter);

        mPstsTabs.setAllowWidthFull(true);
        mPstsTabs.setSlidingBlockDrawable(getResources().getDrawable(R.drawable.widget_pagerslidingtabstrip_item_block));
        // refreshTabs adds to this adapter, so it must be created first.
        mAdapter = new PageSlidingFragmentAdapter(getSupportFragmentManager(), mPstsTabs, mVpPager);
        refreshTabs(getPagerInfoList());

        if (getIntent() != null) {
            // curr_page picks the starting tab; an absent extra gives -1, and any value outside 0
            // to count-1 is ignored, so with 3 tabs curr_page 3 leaves the default tab.
            int currentPage = getIntent().getIntExtra("curr_page", -1);
            if (currentPage >= 0 && mAdapter.getCount() > currentPage) {
                mVpPager.setCurrentItem(currentPage);
            }
        }

    }

    protected void showSearchInput() {
        showSearchInput(new OnSearchListener() {
            @Override
            public void onSearch(String keywords) {
                // Keywords reach every fragment the manager holds that extends BaseFragment, not
                // only the visible tab.
                FragmentManager manager = getSupportFragmentManager();
                List<Fragment> fragments = manager.getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).search(keywords);
                    }
                }
            }
        });
    }

    protected void showSearchPopupWindow() {
        showSearchPopupWindow(new OnSearchPopWindowListener() {
            @Override
            public void onPopSearch(String keywords, String screen) {
                // Only the screen string is broadcast to the BaseFragments; the popup's keywords
                // are not used.
                FragmentManager manager = getSupportFragmentManager();
                List<Fragment> fragments = manager.getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).screen(screen);
                    }
                }
            }
        });
    }

    @Override
    protected void showSearchPopupWindow(View.OnClickListener listener) {
        showSearchPopupWindow(listener, new OnSearchPopWindowListener() {
            @Override
            public void onPopSearch(String keywords, String screen) {
                FragmentManager manager = getSupportFragmentManager();
                List<Fragment> fragments = manager.getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).screen(screen);
                    }
                }
            }
        });
    }





    /**
     * Same broadcast as the other popup forms, with a filter listener passed to the base popup.
     */
    protected void showSearchPopupWindow(OnFilterListener onFilterListener) {
        showSearchPopupWindow(onFilterListener, new OnSearchPopWindowListener() {
            @Override
            public void onPopSearch(String keywords, String screen) {
                FragmentManager manager = getSupportFragmentManager();
                List<Fragment> fragments = manager.getFragments();
                for (Fragment fragment : fragments) {
                    if (fragment instanceof BaseFragment) {
                        ((BaseFragment) fragment).screen(screen);
                    }
                }
            }
        });
    }

    protected void refreshTabs(List<PagerSlidingInfo> pageInfos) {
        // Null adds nothing; otherwise each tab goes to addTab in list order and the adapter is
        // notified once at the end.
        if (pageInfos != null) {
            for (PagerSlidingInfo item : pageInfos) {
                mAdapter.addTab(item);
            }
            mAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Default has no tabs; getFragmentPositionByTag calls this again, so positions match only if
     * it returns the tabs in the same order each time.
     */
    protected List<PagerSlidingInfo> getPagerInfoList() {
        return null;
    }

    protected TextView setFilterView(String filter, Drawable icon){
        tvFilter.setText(filter);
        ivFilter.setImageDrawable(icon);
        // Clicks on the filter area go to this activity's own onClick.
        llFilter.setOnClickListener(this);
        showFilterView(true);
        return tvFilter;
    }

    protected void showFilterView(boolean state){
        if(state) {
            llFilter.setVisibility(View.VISIBLE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                    (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The 70dp right margin keeps the tab strip clear of the shown filter area; hiding the
            // filter restores zero margins.
            layoutParams.setMargins(0, 0, DisplayUtil.dip2px(getActivity(), 70), 0);
            mPstsTabs.setLayoutParams(layoutParams);
        }
        else {
            llFilter.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                    (FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            mPstsTabs.setLayoutParams(layoutParams);
        }

    }

    public int getFragmentPositionByTag(String tag) {
        List<PagerSlidingInfo> infos = getPagerInfoList();
        // Gives the index of the first tab whose tag equals the argument; an unknown tag gives 0,
        // the first tab.
        for (int i = 0; i < infos.size(); i++) {
            if (StringUtils.isEqual(tag, infos.get(i).tag))
                return i;
        }
        return 0;
    }

    public int getCurrentPostion() {
        return mAdapter.getCurrentPostion();
    }

    protected Fragment getCurrentFragment() {
        FragmentManager manager = getSupportFragmentManager();
        List<Fragment> fragments = manager.getFragments();
        // The pager's index is used directly on the manager's fragment list, so the result is the
        // shown page only when that list holds one fragment per tab in tab order.
        return fragments.get(mVpPager.getCurrentItem());
    }

    /**
     * 设置Tab徽标
     *
     * @param position  tab位置
     * @param messageCn 消息条数
     */

    public void refreshTabs(int position, int messageCn) {
        // The badge is searched by tag in the whole view tree, e.g. "badge2" for the third tab; if
        // none is found nothing changes.
        BadgeView tabTips = (BadgeView) mPstsTabs.getRootView().findViewWithTag("badge" + position);
        if (tabTips != null) {
            setBadgerCnt(tabTips, messageCn);
        }
    }


    public void setBadgerCnt(BadgeView badge, int cnt) {
        // Counts over 99 show "99+", so 150 shows 99+ and 7 shows 7; a count of zero or below
        // hides the badge.
        badge.setText(String.valueOf(cnt > 99 ? "99+" : cnt));
        badge.setBadgePosition(2);
        badge.setBadgeMargin(0, 0);
        badge.setTextColor(Color.WHITE);
        if (cnt > 0)
            badge.show();
        else
            badge.hide();
    }


}
