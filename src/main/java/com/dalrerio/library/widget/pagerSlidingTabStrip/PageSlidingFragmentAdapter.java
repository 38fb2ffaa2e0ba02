/*
 * Keeps an ordered list of tab infos that drives both the pager's pages and the strip's tab views.
 * addTab appends an info and a matching text tab, so page i and tab i share one index. The
 * constructor links the strip and sets this adapter on the pager. Fragments are created by class
 * name with the info's arguments each time the pager asks for a position.
 */
package com.dalrerio.library.widget.pagerSlidingTabStrip;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.widget.TextView;

import com.dalrerio.library.commons.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment pages for a ViewPager, one per PagerSlidingInfo, with a matching tab on the strip.
 * Creating it links the strip and the pager.
 */
public class PageSlidingFragmentAdapter extends FragmentPagerAdapter {
    private final List<PagerSlidingInfo> mInfos = new ArrayList<>();
    private final PagerSlidingTabStrip mTabs;
    private final ViewPager mPager;

    public PageSlidingFragmentAdapter(FragmentManager fm, PagerSlidingTabStrip tabs, ViewPager pager) {
        super(fm);
        mTabs = tabs;
        mPager = pager;
        tabs.setViewPager(pager);
        pager.setAdapter(this);
    }

    public void addTab(PagerSlidingInfo info) {
        mInfos.add(info);
        TextView tab = new TextView(mPager.getContext());
        tab.setText(info.title);
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(15);
        int padding = DisplayUtil.dip2px(mPager.getContext(), 12);
        tab.setPadding(padding, 0, padding, 0);
        tab.setMinHeight(DisplayUtil.dip2px(mPager.getContext(), 44));
        mTabs.addTab(tab);
    }

    @Override
    public Fragment getItem(int position) {
        PagerSlidingInfo info = mInfos.get(position);
        // Instantiation by class name needs a public no-argument constructor on the fragment
        // class; the arguments bundle is attached to the new fragment.
        return Fragment.instantiate(mPager.getContext(), info.clss.getName(), info.args);
    }

    @Override
    public int getCount() {
        return mInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mInfos.get(position).title;
    }

    /**
     * The pager's current item, which is also the index of the selected tab.
     */
    public int getCurrentPostion() {
        return mPager.getCurrentItem();
    }
}
