/*
 * Compound view that stacks an inflated icon over a label and centres them horizontally. Callers
 * set the label text and the image URL, and the URL goes straight to the GlideImageView.
 */
package com.dalrerio.ydxs.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.widget.GlideImageView;
import com.dalrerio.ydxs.R;

/**
 * An icon above its label, as one grid cell of the home directories.
 */
public class BadgerLayoutView extends LinearLayout {
    private GlideImageView mGivIcon;
    private TextView mTvText;

    public BadgerLayoutView(Context context) {
        super(context);
        init(context);
    }

    public BadgerLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors end here. Inflating with attachToRoot true makes the layout's views
     * children of this LinearLayout, so the two lookups find them.
     */
    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.widget_badger_layout_view, this, true);
        mGivIcon = (GlideImageView) findViewById(R.id.giv_badger_icon);
        mTvText = (TextView) findViewById(R.id.tv_badger_text);
    }

    public void setText(String text) {
        // A null text shows as an empty label.
        mTvText.setText(text == null ? "" : text);
    }

    public void setImageUrl(String url) {
        mGivIcon.setImageUrl(url);
    }
}
