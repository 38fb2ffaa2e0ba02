/*
 * Shows a list of image Uris as swipeable pages added into the base content view, loading each
 * with Glide when its page is created. Page selection keeps the title in step, and the start page
 * comes from the "index" extra, falling back to the first page when it is out of range.
 */
package com.dalrerio.library.activity.common;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dalrerio.library.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览: extras "data" (ArrayList<Uri>), "index" (start page), "isEdit" (unused here). Pages
 * through the images; the title shows the position, e.g. 2/3.
 */
public class ImagePreviewActivity extends BaseActivity {
    /**
     * Starting with an empty list means a missing or mistyped "data" extra gives zero pages and a
     * blank title instead of a null failure.
     */
    private List<Uri> mUris = new ArrayList<>();
    private ViewPager mVpImages;

    @Override
    protected void initView(View view) {
        super.initView(view);
        Bundle extras = getIntent().getExtras();
        // The instanceof check guards against a missing extra; the element type is not checked.
        if (extras != null && extras.get("data") instanceof List) {
            mUris = (List<Uri>) extras.get("data");
        }
        mVpImages = new ViewPager(this);
        // The pager gets a unique id, which ViewPager uses to save and restore its state.
        mVpImages.setId(View.generateViewId());
        ((ViewGroup) view).addView(mVpImages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mVpImages.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUris.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so identity is the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The view fills the page, and FIT_CENTER keeps the whole image visible.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                Glide.with(ImagePreviewActivity.this).load(mUris.get(position)).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // This removes a page view once the pager drops it, since the pager keeps only
                // pages near the current one.
                container.removeView((View) object);
            }
        });
        mVpImages.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        int index = extras != null ? extras.getInt("index", 0) : 0;
        // For example, with 3 images, an index of 5 or -1 becomes 0; with no images, any index
        // becomes 0.
        if (index < 0 || index >= mUris.size()) index = 0;
        mVpImages.setCurrentItem(index, false);
        // This call is needed because selecting the page the pager already shows, such as page 0
        // at start, does not fire onPageSelected.
        showPosition(index);
    }

    private void showPosition(int position) {
        // With no images the title is blank; otherwise it is the 1-based position over the count.
        setTitle(mUris.isEmpty() ? "" : (position + 1) + "/" + mUris.size());
    }
}
