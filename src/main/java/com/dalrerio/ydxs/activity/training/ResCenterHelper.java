package com.dalrerio.ydxs.activity.training;

import android.os.Bundle;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.publics.WebActivity;

/**
 * Opens a course from a course row and gives the icon of a file type.
 */
public class ResCenterHelper {

    /**
     * A course with a link opens the link in WebActivity. Any other course opens its detail
     * screen, whose 继续学习 opens the PDF (type "1") or the video (type "2").
     */
    public static void openKnowledge(BaseActivity activity, int id, String type, String linkUrl) {
        if (!StringUtils.isNullOrWhiteSpace(linkUrl)) {
            Bundle bundle = new Bundle();
            bundle.putString("url", linkUrl);
            ActivityUtils.launchActivity(activity, WebActivity.class, bundle);
        } else {
            ActivityUtils.launchActivity(activity, TrainingResDetailActivity.class, "id", id);
        }
    }

    /**
     * The drawable for a file extension such as ".pdf", ".mp4", ".avi" or ".cou".
     */
    public static int getExtResource(String attExt) {
        String ext = attExt == null ? "" : attExt.toLowerCase();
        if (".pdf".equals(ext)) {
            return R.drawable.icon_ext_pdf;
        } else if (".mp4".equals(ext) || ".avi".equals(ext)) {
            return R.drawable.icon_ext_video;
        } else if (".cou".equals(ext)) {
            return R.drawable.icon_ext_cou;
        }
        return R.drawable.icon_ext_other;
    }
}
