/*
 * Displays a local image file with Glide inside the base screen and answers through an EventBus
 * ImageNoEditEvent rather than through an activity result.
 */
package com.dalrerio.library.activity.edit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.IAction;
import com.dalrerio.library.events.ImageNoEditEvent;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 图片编辑: shows the photo of extra "extra_image_path". It edits nothing: "完成" hands the photo
 * back unchanged as ImageNoEditEvent(path, path); leaving hands back none, ImageNoEditEvent(path, null).
 */
public class PhotoEditorActivity extends BaseActivity {
    /**
     * Set in initView, after initTitle has installed the button; the button reads it only when
     * tapped, so it is set by then.
     */
    private String mPath;

    @Override
    protected void initTitle() {
        super.initTitle();
        setTitle("编辑图片");
        getTitleBar().setRightText("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ImageNoEditEvent(mPath, mPath));
                // finish() is called directly, not through onBack, so only the "done" event is
                // posted.
                finish();
            }
        });
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPath = getIntent().getStringExtra("extra_image_path");
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ((ViewGroup) view).addView(imageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A null path leaves the image blank, and both events then carry null.
        if (mPath != null) {
            Glide.with(this).load(new File(mPath)).into(imageView);
        }
    }

    @Override
    protected void onBack(IAction callback) {
        // Both the title arrow and the system back key come here, and the event is posted before
        // super lets the screen finish.
        EventBus.getDefault().post(new ImageNoEditEvent(mPath, null));
        super.onBack(callback);
    }
}
