/*
 * Builds a tabbed pager from a layout holding a tab strip and a ViewPager. It styles the strip and
 * fills a fragment adapter with one tab for each entry that getPagerInfoList returns.
 */
package com.dalrerio.library.fragment.base;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.dalrerio.library.R;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PageSlidingFragmentAdapter;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingTabStrip;

import java.util.List;

/**
 * 基本可以包含所有多页ViewPager的页面
 */

public class BasePagerFragment extends BaseFragment {

    protected PagerSlidingTabStrip mPstsTabs;
    protected ViewPager mVpPager;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_pager;
    }

    @Override
    protected void initView(View view) {
        this.mPstsTabs = view.findViewById(R.id.psts_tabs);
        this.mVpPager = view.findViewById(R.id.vp_pager);

        //Tab栏布局
        mPstsTabs.setAllowWidthFull(true); //Tab是否占满宽
        //tab选中下划线
        mPstsTabs.setSlidingBlockDrawable(getResources().getDrawable(R.drawable.widget_pagerslidingtabstrip_item_block));

        // The child fragment manager ties the page fragments to this fragment rather than to its
        // activity.
        PageSlidingFragmentAdapter adapter = new PageSlidingFragmentAdapter(getChildFragmentManager(), mPstsTabs, mVpPager);
        List<PagerSlidingInfo> pageInfoList = getPagerInfoList();

        for (PagerSlidingInfo pageInfo : pageInfoList) {
            adapter.addTab(pageInfo);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Subclasses override this to supply the tabs. initView loops over the result, so it must be a
     * non-null list; an empty list gives no tabs.
     */
    protected List<PagerSlidingInfo> getPagerInfoList(){
        return null;
    }
}
