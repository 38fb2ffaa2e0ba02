/*
 * Tab host that keeps each tab's fragment alive and hides the others instead. addTab records a Tab
 * with a blank placeholder content. showTab walks every Tab in one transaction: it adds the chosen
 * fragment the first time, shows it on later visits and hides the rest. setup must run before any
 * tab is shown, and tab changes switch fragments only while the host is attached;
 * onAttachedToWindow catches up on the current tab.
 */
package com.dalrerio.ydxs.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A FragmentTabHost whose tab change hides the old tab's fragment and shows the new one instead of
 * detaching it, so every tab keeps its view and state.
 */
public class NoDetachFramentTabHost extends FragmentTabHost {
    /**
     * Tabs in the order added; each caches its fragment once it is created or found.
     */
    private final List<Tab> mTabs = new ArrayList<>();
    private Context mContext;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private OnTabChangeListener mOnTabChangeListener;
    /**
     * True between attach and detach; onTabChanged calls showTab only while it is set.
     */
    private boolean mAttached;

    public NoDetachFramentTabHost(Context context) {
        super(context);
    }

    public NoDetachFramentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        // showTab uses the manager and container id kept here; before setup, showTab does nothing.
        super.setup(context, manager, containerId);
        mContext = context;
        mFragmentManager = manager;
        mContainerId = containerId;
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        // The listener is kept here and not passed up; onTabChanged below calls it after switching
        // fragments.
        mOnTabChangeListener = l;
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        tabSpec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                // A bare placeholder view, since the real content is the fragment placed in the
                // container.
                return new View(mContext);
            }
        });
        mTabs.add(new Tab(tabSpec.getTag(), clss, args));
        // TabHost's one-argument addTab, so the base class keeps no tab records of its own and
        // this class alone manages the fragments.
        addTab(tabSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAttached = true;
        if (showTab(getCurrentTabTag())) {
            // Runs the commit at once so the current tab's fragment exists as soon as the host is
            // on the window.
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mAttached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (mAttached) {
            showTab(tabId);
        }
        // The listener hears of every change, whether or not the host is attached.
        if (mOnTabChangeListener != null) {
            mOnTabChangeListener.onTabChanged(tabId);
        }
    }

    /**
     * Shows the fragment of the tab with this tag, adding it the first time, and hides the others.
     */
    private boolean showTab(String tag) {
        // Returns false when setup has not run or no tab is current, so the caller skips running
        // pending transactions.
        if (mFragmentManager == null || tag == null) return false;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (Tab tab : mTabs) {
            if (tab.fragment == null) {
                // Picks up a fragment already in the manager under this tag, such as one restored
                // after recreation, so a second copy is not added.
                tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
            }
            if (tag.equals(tab.tag)) {
                if (tab.fragment == null) {
                    tab.fragment = Fragment.instantiate(mContext, tab.clss.getName(), tab.args);
                    // Added under the tab tag, the same tag the lookup above searches for.
                    ft.add(mContainerId, tab.fragment, tab.tag);
                } else {
                    // A detached fragment has no view, so it is attached before it is shown.
                    if (tab.fragment.isDetached()) ft.attach(tab.fragment);
                    ft.show(tab.fragment);
                }
            } else if (tab.fragment != null) {
                // Hidden, not detached, so its view and state stay. With tabs A and B, going from
                // A to B and back only toggles visibility.
                ft.hide(tab.fragment);
            }
        }
        ft.commit();
        // All the hides and the show go out in one commit, so the switch applies as a single step.
        return true;
    }

    private static final class Tab {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        /**
         * Null until showTab finds or creates it.
         */
        Fragment fragment;

        Tab(String tag, Class<?> clss, Bundle args) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
        }
    }
}
