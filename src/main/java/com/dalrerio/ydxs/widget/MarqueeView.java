/*
 * Cycles one-line TextViews inside a ViewAnimator on a timer. startWithList rebuilds the children
 * and, when there is more than one, sets slide-up animations and posts mFlip. mFlip calls showNext
 * and posts itself again every INTERVAL ms. Attach and detach restart and stop that loop, and each
 * child's click reports its list index to the listener.
 */
package com.dalrerio.ydxs.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.dalrerio.ydxs.R;

import java.util.List;

/**
 * A one-line notice board: shows the given texts in turn, each scrolling up into place, and
 * reports a tap with the index of the text shown.
 */
public class MarqueeView extends ViewAnimator {
    /**
     * Milliseconds between flips. DURATION is the length of each slide, so a text stays still for
     * about 2.5 s of each 3 s.
     */
    private static final int INTERVAL = 3000;
    private static final int DURATION = 500;

    private OnItemClickListener mOnItemClickListener;
    private final Runnable mFlip = new Runnable() {
        @Override
        public void run() {
            showNext();
            // Posting itself again keeps the loop going until removeCallbacks; showNext wraps from
            // the last child back to the first.
            postDelayed(this, INTERVAL);
        }
    };

    public MarqueeView(Context context) {
        super(context);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startWithList(List<String> texts) {
        // A pending flip is cancelled first so repeated calls never run two loops at once.
        removeCallbacks(mFlip);
        removeAllViews();
        if (texts == null) return;
        for (int i = 0; i < texts.size(); i++) {
            addView(createItem(texts.get(i), i));
        }
        // A single text, or none, stays still, with no animation and no timer.
        if (texts.size() > 1) {
            // The new text slides in from one own height below to its place, and the old one
            // slides up by its height.
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
            postDelayed(mFlip, INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mFlip);
        // Restarts only when there is something to flip. Any flip posted by startWithList is
        // cleared first, so only one is queued.
        if (getChildCount() > 1) postDelayed(mFlip, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the loop so it does not keep posting itself while the view is off the window.
        removeCallbacks(mFlip);
        super.onDetachedFromWindow();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private TextView createItem(String text, final int position) {
        final TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(getResources().getColor(R.color.blank));
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // position is the index in the list given to startWithList, fixed when the
                    // view was made.
                    mOnItemClickListener.onItemClick(position, tv);
                }
            }
        });
        return tv;
    }

    private Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(DURATION);
        return animation;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
