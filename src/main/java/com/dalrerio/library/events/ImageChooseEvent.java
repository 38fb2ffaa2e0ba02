/*
 * Event carrying images picked through the image picker, a reset flag and the request code of the
 * pick. Tag is static, so it is one value shared by the whole class rather than carried by each
 * event, and setting it affects every later getTag call.
 */
package com.dalrerio.library.events;

import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * 图片选中事件
 */
public class ImageChooseEvent {
    private ArrayList<ImageItem> Images;
    private boolean IsReset;
    private static String Tag;
    private int RequestCode;

    public static void setTag(String tag) {
        Tag = tag;
    }

    public ArrayList<ImageItem> getImages() {
        return Images;
    }

    public void setImages(ArrayList<ImageItem> images) {
        Images = images;
    }

    public boolean isReset() {
        return IsReset;
    }

    public void setReset(boolean reset) {
        IsReset = reset;
    }

    /**
     *  获取设置的tag
     */
    public static String getTag() {
        return Tag;
    }

    public int getRequestCode() {
        return RequestCode;
    }

    public void setRequestCode(int requestCode) {
        RequestCode = requestCode;
    }
}
