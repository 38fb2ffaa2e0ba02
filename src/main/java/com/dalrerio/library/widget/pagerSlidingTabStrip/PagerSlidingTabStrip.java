/*
 * Lays tab views out in one horizontal row inside a scroll view and keeps that row in step with a
 * ViewPager. Page callbacks store the current position and scroll fraction, and dispatchDraw reads
 * them to draw the block under the tabs, sliding between neighbours as the pager moves. Selecting
 * a page recolours the tabs and scrolls the chosen one toward the centre. Each tab's click selects
 * the page with that tab's index, so tabs must be added in page order.
 */
package com.dalrerio.library.widget.pagerSlidingTabStrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.R;

/**
 * Row of tabs for a ViewPager: a tap selects the page, the selected tab's text is highlighted and
 * the sliding block is drawn under it.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout mTabsLayout;
    private ViewPager mViewPager;
    private Drawable mSlidingBlock;
    private boolean mAllowWidthFull;
    private int mPosition;
    private float mOffset;

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabsLayout = new LinearLayout(context);
        mTabsLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** true: tabs share the whole width when they fit. */
    public void setAllowWidthFull(boolean allowWidthFull) {
        mAllowWidthFull = allowWidthFull;
        setFillViewport(allowWidthFull);
        // Reapplies the layout params to tabs already added, so the setting also reaches tabs
        // created before it.
        for (int i = 0; i < mTabsLayout.getChildCount(); i++) applyTabParams(mTabsLayout.getChildAt(i));
    }

    public void setSlidingBlockDrawable(Drawable drawable) {
        mSlidingBlock = drawable;
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left page during a drag and offset is the fraction toward the
                // next page, from 0 up to 1.
                mPosition = position;
                mOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                mOffset = 0;
                updateSelected();
                View tab = mTabsLayout.getChildAt(position);
                // Centres the tab: with a width of 400 and a tab at 500 that is 100 wide, this
                // scrolls to 500 - 150 = 350; the max(0, ...) keeps tabs near the start from
                // producing a negative scroll.
                if (tab != null) smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
            }
        });
    }

    public void addTab(View tab) {
        // The child count is read before the view is added, so the first tab's index is 0.
        final int index = mTabsLayout.getChildCount();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mViewPager != null) mViewPager.setCurrentItem(index);
            }
        });
        applyTabParams(tab);
        mTabsLayout.addView(tab);
        updateSelected();
    }

    private void applyTabParams(View tab) {
        // With full width on, every tab gets weight 1 and zero width, so the tabs share the width
        // equally.
        tab.setLayoutParams(mAllowWidthFull
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void updateSelected() {
        // Without a pager, tab 0 is marked as selected.
        int current = mViewPager == null ? 0 : mViewPager.getCurrentItem();
        for (int i = 0; i < mTabsLayout.getChildCount(); i++) {
            View tab = mTabsLayout.getChildAt(i);
            tab.setSelected(i == current);
            if (tab instanceof TextView)
                ((TextView) tab).setTextColor(getResources().getColor(i == current ? R.color.colorAccent : R.color.widget_tab_text));
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = mTabsLayout.getChildAt(mPosition);
        if (mSlidingBlock == null || tab == null) return;
        float left = tab.getLeft(), right = tab.getRight();
        View next = mTabsLayout.getChildAt(mPosition + 1);
        if (next != null && mOffset > 0) {
            // Interpolates between the two tabs: tab 0 at 0..100, tab 1 at 100..250 and an offset
            // of 0.5 give a block from 50 to 175.
            left += (next.getLeft() - left) * mOffset;
            right += (next.getRight() - right) * mOffset;
        }
        // Drawables with no intrinsic height, such as a plain colour, fall back to a bar 4 px high
        // along the bottom edge.
        int h = mSlidingBlock.getIntrinsicHeight() > 0 ? mSlidingBlock.getIntrinsicHeight() : 4;
        mSlidingBlock.setBounds((int) left, getHeight() - h, (int) right, getHeight());
        mSlidingBlock.draw(canvas);
    }
}
