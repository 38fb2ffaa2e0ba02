package com.dalrerio.library.widget.pagerSlidingTabStrip;

import android.os.Bundle;

/**
 * One tab of a PageSlidingFragmentAdapter: its title, a tag naming it, and the fragment class
 * with its arguments.
 */
public class PagerSlidingInfo {
    public String title;
    public String tag;
    public Class<?> clss;
    public Bundle args;

    public PagerSlidingInfo(String title, String tag, Class<?> clss, Bundle args) {
        this.title = title;
        this.tag = tag;
        this.clss = clss;
        this.args = args;
    }

    public PagerSlidingInfo(String title, String tag, Class<?> clss, String argKey, String argValue) {
        this(title, tag, clss, new Bundle());
        args.putString(argKey, argValue);
    }
}
