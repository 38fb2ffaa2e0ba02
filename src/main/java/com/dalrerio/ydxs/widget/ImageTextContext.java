/*
 * A compound widget with an icon, a title line and a content line, filled once from XML at
 * construction and changed later through setters. It reads the same ImageButton attribute set as
 * the icon button, plus ib_context for the content line. The two setText overloads target
 * different views: the String one writes the content line and the SpannableString one writes the
 * title. setTextColor changes only the title.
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

public class ImageTextContext extends LinearLayout {

    protected LinearLayout mRootView;
    protected ImageView mIvImage;
    protected TextView mTvText;
    protected TextView mTvContext;

    public ImageTextContext(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_image_text_context, this);
        mRootView = ((LinearLayout) findViewById(R.id.root_view));
        mIvImage = ((ImageView) findViewById(R.id.iv_image));
        mTvText = ((TextView) findViewById(R.id.tv_text));
        mTvContext = ((TextView) findViewById(R.id.tv_context));
        // Attributes come from the ImageButton styleable, so layouts use the ib_ prefix for this
        // widget as well.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImageButton, 0, 0);
        int iconResId = typedArray.getResourceId(R.styleable.ImageButton_ib_icon, 0);
        String text = typedArray.getString(R.styleable.ImageButton_ib_text);
        String context = typedArray.getString(R.styleable.ImageButton_ib_context);
        // Integer size, default 14, applied only to the title; TextView.setTextSize reads it as
        // sp.
        int textSize = typedArray.getInteger(R.styleable.ImageButton_ib_textSize, 14);
        int textColor = typedArray.getResourceId(R.styleable.ImageButton_ib_textColor, 0);
        mIvImage.setImageResource(iconResId);
        mTvText.setText(text);
        mTvText.setTextSize(textSize);
        mTvContext.setText(context);
        // A set colour resource (non-zero id) is applied to both lines, unlike setTextColor, which
        // colours only the title.
        if (textColor > 0) {
            mTvText.setTextColor(getResources().getColor(textColor));
            mTvContext.setTextColor(getResources().getColor(textColor));
        }
        typedArray.recycle();
    }

    public void setText(String text) {
        mTvContext.setText(StringUtils.emptyOrDefault(text, ""));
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
    public ImageTextContext setSingleLine(boolean singleLine) {
        // Only the title line is made single-line and un-ellipsized; the content line keeps the
        // settings from its layout.
        mRootView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTvText.setSingleLine(singleLine);
        mTvText.setEllipsize(null);
        return this;
    }
}
