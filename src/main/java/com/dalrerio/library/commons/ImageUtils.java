package com.dalrerio.library.commons;

import android.app.Activity;
import android.content.Context;

import com.dalrerio.library.events.ImageChooseEvent;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择: the picker is started for result 9600 on the activity; BaseActivity turns the result
 * into an ImageChooseEvent carrying the tag set here.
 */
public class ImageUtils {
    private static final int REQUEST_CODE_CHOOSE = 9600;

    public static List<File> transImageToFile(List<ImageItem> images) {
        List<File> files = new ArrayList<>();
        if (images != null) {
            for (ImageItem item : images) {
                files.add(new File(item.path));
            }
        }
        return files;
    }

    public static List<File> transImageToFile(Context context, List<ImageItem> images) {
        return transImageToFile(images);
    }

    /**
     * 拍照: no camera here, so one picture is taken from the picker
     */
    public static void imageTakePicture(Context context, String tag, boolean takeEdit) {
        imageSingleChoose(context, tag);
    }

    public static void imageSingleChoose(Context context, String tag) {
        choose(context, false, 1, tag);
    }

    public static void imageMultiChoose(Context context, int limit, String tag) {
        choose(context, true, limit, tag);
    }

    private static void choose(Context context, boolean multi, int limit, String tag) {
        ImagePicker.getInstance().setMultiMode(multi);
        ImagePicker.getInstance().setSelectLimit(limit);
        ImageChooseEvent.setTag(tag);
        ActivityUtils.launchActivityForResult((Activity) context, ImageGridActivity.class, REQUEST_CODE_CHOOSE);
    }
}
