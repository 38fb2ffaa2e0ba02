/*
 * Styles itself as a small white-text count label and positions itself inside a FrameLayout parent
 * by rewriting its own layout params whenever position or margins change.
 */
package com.dalrerio.library.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dalrerio.library.R;

/**
 * Small count badge. Position 1..5 = top-left, top-right, bottom-left, bottom-right, centre; it
 * is applied as gravity when the badge sits in a FrameLayout.
 */
public class BadgeView extends TextView {
    /**
     * 2 is top-right; the default branch also sends any unknown value there.
     */
    private int mPosition = 2;
    private int mMarginH;
    private int mMarginV;

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.widget_badge_bg);
        setGravity(Gravity.CENTER);
        setTextSize(10);
        setTextColor(Color.WHITE);
        // 4 dp in pixels, e.g. 8 at density 2; the int cast truncates fractions.
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
    }

    public void setBadgePosition(int position) {
        mPosition = position;
        applyPosition();
    }

    public void setBadgeMargin(int horizontal, int vertical) {
        mMarginH = horizontal;
        mMarginV = vertical;
        applyPosition();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    private void applyPosition() {
        ViewGroup.LayoutParams p = getLayoutParams();
        // Without FrameLayout params, e.g. before the badge is attached, the values are only
        // stored and take effect on a later setter call.
        if (!(p instanceof FrameLayout.LayoutParams)) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) p;
        switch (mPosition) {
            case 1: lp.gravity = Gravity.LEFT | Gravity.TOP; break;
            case 3: lp.gravity = Gravity.LEFT | Gravity.BOTTOM; break;
            case 4: lp.gravity = Gravity.RIGHT | Gravity.BOTTOM; break;
            case 5: lp.gravity = Gravity.CENTER; break;
            default: lp.gravity = Gravity.RIGHT | Gravity.TOP;
        }
        // The horizontal margin goes on both sides and the vertical one on top and bottom.
        lp.setMargins(mMarginH, mMarginV, mMarginH, mMarginV);
        setLayoutParams(lp);
    }
}
