/*
 * A read-only field that shows a semicolon-separated list of image URLs as a row of thumbnails and
 * opens a full preview when one is tapped. setValue stores the raw string and rebuilds the
 * thumbnails. Each tap launches ImagePreviewActivity with every URL and the tapped index. The
 * context must be an Activity, since the tap handler casts it for the launch.
 */
package com.dalrerio.library.widget.edit;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrerio.library.R;
import com.dalrerio.library.activity.common.ImagePreviewActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.UrlUtils;
import com.dalrerio.library.widget.GlideImageView;

import java.util.ArrayList;

public class ImagePreviewEdit extends BaseEdit {

    private String mValue;

    LinearLayout mLlContainer;

    private boolean mTopMode;

    public ImagePreviewEdit(Context context) {
        super(context);
    }

    public ImagePreviewEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        this.mLlContainer = (LinearLayout) view.findViewById(R.id.ll_container);
        showBottomBorder();
    }

    @Override
    public BaseEdit setTopTitle(String topTitle) {
        mTopMode = true;
        return super.setTopTitle(topTitle);
    }

    /**
     * Switches the container to vertical, which affects thumbnails already shown as well as later
     * ones.
     */
    public void setVertical() {
        this.mLlContainer.setOrientation(LinearLayout.VERTICAL);
    }
    
    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_imagepreview;
    }

    @Override
    public String getDisplayValue() {
        return mValue;
    }

    @Override
    public String getValue() {
        return mValue;
    }

    @Override
    public ImagePreviewEdit setValue(String value) {
        mValue = value;
        createImageView(value);
        return this;
    }

    private void createImageView(String value) {
        // Removes the previous thumbnails first, so a blank or null value leaves the container
        // empty.
        mLlContainer.removeAllViews();
        if (StringUtils.isNullOrWhiteSpace(value)) {
            return;
        }

        // String.split drops trailing empty parts, so "a.jpg;b.jpg;" yields two thumbnails.
        String[] array = value.split(";");
        int width = DisplayUtil.dip2px(getActivity(), 50.0F);
        int height = width;
        // One 50dp square params object with a 10dp right margin is shared by every thumbnail.
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(width, height);
        int margin = DisplayUtil.dip2px(getActivity(), 10.0F);
        params.setMargins(0, 0, margin, 0);
        for (int i = 0; i < array.length; i++) {
            String url = array[i];
            GlideImageView iv = (GlideImageView) getLayoutInflater().inflate(R.layout.widget_edit_imagepreview_item, null);
            iv.setImageUrl(url);
            final int index = i;
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL list is rebuilt on each tap from all entries, each passed through
                    // UrlUtils.combineUrl. A tap on the second of two thumbnails sends both URLs
                    // with index 1.
                    ArrayList<Uri> data = new ArrayList<>();
                    for (String url : array) {
                        data.add(Uri.parse(UrlUtils.combineUrl(url)));
                    }

                    Bundle bundle = new Bundle();
                    bundle.putInt("index", index);
                    bundle.putSerializable("data", data);
                    bundle.putBoolean("isEdit", false);
                    // Request code 9601 identifies this launch when the result comes back to the
                    // hosting activity.
                    ActivityUtils.launchActivityForResult((Activity) getContext(), ImagePreviewActivity.class, 9601, bundle);
                }
            });
            mLlContainer.addView(iv, params);
        }
    }

    public ImagePreviewEdit setBgColor(int color) {
        // Colors both the inner inflated view and this container, so the whole field shows one
        // background.
        mView.setBackgroundColor(color);
        setBackgroundColor(color);
        return this;
    }
}
