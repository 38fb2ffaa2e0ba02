/*
 * A compound widget that inflates an icon and a label into itself and fills them from XML
 * attributes once, at construction. Callers can then swap the icon, text and colour through
 * setters. init looks up the child views once and keeps them in fields that every setter uses, so
 * it must run before any setter. setSingleLine returns the widget so calls can be chained.
 */
package com.dalrerio.ydxs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.ydxs.R;

public class ImageButton extends LinearLayout {

    protected LinearLayout mRootView;
    protected ImageView mIvImage;
    protected TextView mTvText;

    /**
     * The only constructor takes an AttributeSet, so the widget is built from layout XML or with
     * explicit attributes.
     */
    public ImageButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_image_button, this);
        mRootView = ((LinearLayout) findViewById(R.id.root_view));
        mIvImage = ((ImageView) findViewById(R.id.iv_image));
        mTvText = ((TextView) findViewById(R.id.tv_text));
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImageButton, 0, 0);
        int iconResId = typedArray.getResourceId(R.styleable.ImageButton_ib_icon, 0);
        String text = typedArray.getString(R.styleable.ImageButton_ib_text);
        // The size is read as a plain integer, default 14, and TextView.setTextSize reads it as
        // sp.
        int textSize = typedArray.getInteger(R.styleable.ImageButton_ib_textSize, 14);
        int textColor = typedArray.getResourceId(R.styleable.ImageButton_ib_textColor, 0);
        mIvImage.setImageResource(iconResId);
        mTvText.setText(text);
        mTvText.setTextSize(textSize);
        // The attribute holds a colour resource id; 0 means it was not set, so the label keeps the
        // colour from its layout.
        if (textColor > 0) mTvText.setTextColor(getResources().getColor(textColor));
        typedArray.recycle();
    }

    public void setText(String text) {
        mTvText.setText(StringUtils.emptyOrDefault(text, ""));
    }

    public void setTextColor(@ColorInt int color) {
        mTvText.setTextColor(color);
    }

    public void setText(SpannableString ss) {
        mTvText.setText(ss);
    }

    public void setIcon(int resId) {
        mIvImage.setImageResource(resId);
    }

    /**
     * 设置是否单行显示
     *
     * @param singleLine
     */
    public ImageButton setSingleLine(boolean singleLine) {
        // Wraps the root to its content in both directions and clears the ellipsis, so a long
        // single-line label is cut off rather than ending in dots.
        mRootView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTvText.setSingleLine(singleLine);
        mTvText.setEllipsize(null);
        return this;
    }
}
