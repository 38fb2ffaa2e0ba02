/*
 * Wraps an image picker view as a form field. Value, display value and every setting are forwarded
 * to the inner ImageChooseView, so both getters return the same string that view reports.
 */
package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dalrerio.library.R;
import com.dalrerio.library.widget.ImageChooseView;

public class ImageChooseEdit extends BaseEdit {

    ImageChooseView mIcvChoose;

    private boolean mTopMode;

    public ImageChooseEdit(Context context) {
        super(context);
    }

    public ImageChooseEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(View view) {
        super.init(view);
        mIcvChoose = (ImageChooseView) view.findViewById(R.id.icv_image_choose);
        showBottomBorder();
    }

    @Override
    public BaseEdit setTopTitle(String topTitle) {
        mTopMode = true;
        return super.setTopTitle(topTitle);
    }

    public void clean() {

        mIcvChoose.clean();
    }

    public ImageChooseEdit setPhotoAndEditAble(boolean edit) {

        mIcvChoose.setPhotoAndEditAble(edit);
        return this;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.widget_edit_imagechoose;
    }

    @Override
    public String getDisplayValue() {
        return mIcvChoose.getValue();
    }

    @Override
    public String getValue() {
        return mIcvChoose.getValue();
    }

    /**
     * Returns ImageChooseEdit rather than BaseEdit, so chained calls can continue with the picker
     * setters.
     */
    @Override
    public ImageChooseEdit setValue(String value) {
        mIcvChoose.setValue(value);
        return this;
    }

    public ImageChooseEdit setMaxImgCnt(int maxImgCnt) {
        mIcvChoose.setMaxImgCnt(maxImgCnt);
        return this;
    }

    public ImageChooseEdit setImgSize(int imgSize) {
        mIcvChoose.setImgSize(imgSize);
        return this;
    }

    /**
     * With a String argument this overload is chosen over View.setTag(Object), so it tags the
     * inner picker, not this field.
     */
    public ImageChooseEdit setTag(String tag) {
        mIcvChoose.setTag(tag);
        return this;
    }

    public ImageChooseEdit setOnUploadListener(ImageChooseView.OnUploadListener l) {
        mIcvChoose.setOnUploadListener(l);
        return this;
    }

    public ImageChooseEdit setOnItemDeletedListener(ImageChooseView.OnItemDeletedListener l) {
        mIcvChoose.setOnItemDeletedListener(l);
        return this;
    }
}
