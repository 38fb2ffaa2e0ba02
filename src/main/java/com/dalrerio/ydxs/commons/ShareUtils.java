/*
 * Shows a list dialog whose rows are NAMES; the tapped index picks a platform from MEDIAS, so the
 * first three names must stay in the same order as MEDIAS. The last row never reaches UMeng and
 * only calls the listener.
 */
package com.dalrerio.ydxs.commons;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * Shows the share choices for a web link: the social networks go to UMeng, 短信 to the caller.
 */
public class ShareUtils {

    public interface OnSmsShareListener {
        void onSmsShare();
    }

    private static final String[] NAMES = {"微信", "朋友圈", "QQ", "短信"};
    private static final SHARE_MEDIA[] MEDIAS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ};

    public static void share(final Activity activity, final String title, final String desc, final String url,
                             final OnSmsShareListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Index 3 is the SMS row; with a null listener the tap just closes the
                        // dialog.
                        if (which == NAMES.length - 1) {
                            if (listener != null) listener.onSmsShare();
                            return;
                        }
                        UMWeb web = new UMWeb(url);
                        web.setTitle(title);
                        web.setDescription(desc);
                        // which is 0..2 here, so MEDIAS[which] stays in range; e.g. tapping QQ
                        // (index 2) shares to SHARE_MEDIA.QQ.
                        new ShareAction(activity).setPlatform(MEDIAS[which]).withMedia(web).share();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
