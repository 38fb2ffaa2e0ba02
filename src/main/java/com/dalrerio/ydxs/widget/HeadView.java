/*
 * A round profile-image view: whichever of the three constructors builds it, the GlideImageView is
 * given the default header drawable and switched to round display, so every instance starts with
 * the same placeholder and shape.
 */
package com.dalrerio.ydxs.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dalrerio.library.widget.GlideImageView;
import com.dalrerio.ydxs.R;

public class HeadView extends GlideImageView {

    public HeadView(Context context) {
        super(context);
        setDefaultImage(R.drawable.common_default_header);
        setRound();
    }

    public HeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setDefaultImage(R.drawable.common_default_header);
        setRound();
    }

    public HeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDefaultImage(R.drawable.common_default_header);
        setRound();
    }
}
