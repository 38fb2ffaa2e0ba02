/*
 * Static helpers that build, configure and show the library's toasts and dialogs in one call each.
 * Each dialog helper creates a new dialog, sets its title, content, button labels and listener,
 * shows it through the given FragmentManager with an empty tag, and returns it to the caller. The
 * shorter showConfirm overloads fill in a default title or cancel label and delegate to the
 * five-text version. The loading indicator works differently: a single LoadingDialog kept in a
 * static field is shared by showLoading and dismissLoading, so those two calls are meant to be
 * paired.
 */
package com.dalrerio.library.commons;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.view.Gravity;
import android.widget.Toast;

import com.dalrerio.library.dialog.EditDialog;
import com.dalrerio.library.dialog.LoadingDialog;
import com.dalrerio.library.dialog.MemoDialog;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.dialog.MessageMultiDialog;
import com.dalrerio.library.dialog.MixViewDialog;
import com.dalrerio.library.entities.MixBaseBean;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MessageUtils {
    /**
     * Set by a successful showLoading and cleared by dismissLoading or by any failure in either
     * method. Because it is static, one loading dialog is tracked across the whole process.
     */
    private static LoadingDialog loadingDialog;

    /**
     * 显示一个默认是短的土司提示
     *
     * @param context
     * @param text
     */
    public static void showCusToast(Context context, String text) {
        // Centred on screen instead of at the default toast position.
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * 显示一个提示信息
     *
     * @param content   提示信息内容
     * @param totalTime 提示信息显示总时间（ms）
     */
    public static void showCusToast(Context context, String content, int totalTime) {
        // The same toast is shown again every 3000 ms by one timer, and a second timer cancels
        // both after totalTime ms. For totalTime 7000 it is shown at 0, 3000 and 6000 ms and
        // cancelled at 7000 ms.
        final Toast toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                toast.show();
            }
        }, 0, 3000);
        // Cancelling timer here is the only thing that stops the repeated show calls; without it
        // they continue every 3000 ms.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                toast.cancel();
                timer.cancel();
            }
        }, totalTime);
    }

    /**
     * 显示一个消息框，只有一个确定按钮
     *
     * @param fragmentManager
     * @param message         提示内容
     * @param listener        回调函数
     */
    public static MessageDialog showMessage(FragmentManager fragmentManager, String message, MessageDialog.OnChooseMessageListener listener) {
        // Reuses the two-button path with a fixed title and a null confirm label, then calls
        // hideCancel on the dialog that has already been shown.
        MessageDialog dialog = showConfirm(fragmentManager, "提示", message, null, listener);
        dialog.hideCancel();
        return dialog;
    }

    /**
     * 显示一个消息框，包含确定和取消按钮
     *
     * @param fragmentManager
     * @param message         提示内容
     * @param listener        回调函数
     */
    public static MessageDialog showConfirm(FragmentManager fragmentManager, String message, MessageDialog.OnChooseMessageListener listener) {
        // Supplies a fixed question title and a null confirm label; the default cancel label is
        // added by the next overload.
        return showConfirm(fragmentManager, "询问", message, null, listener);
    }

    /**
     * 显示一个消息框，包含确定和取消按钮
     *
     * @param fragmentManager
     * @param title           标题
     * @param message         提示内容
     * @param confirmText     确定按钮显示的文字
     * @param listener        回调函数
     */
    public static MessageDialog showConfirm(FragmentManager fragmentManager, String title, String message, String confirmText, MessageDialog.OnChooseMessageListener listener) {
        return showConfirm(fragmentManager, title, message, confirmText, "取消", listener);
    }

    /**
     * 显示一个消息框，包含确定和取消按钮
     *
     * @param fragmentManager
     * @param title           标题
     * @param message         提示内容
     * @param confirmText     确定按钮显示的文字
     * @param cancelText      取消按钮显示的文字
     * @param listener        回调函数
     */
    public static MessageDialog showConfirm(FragmentManager fragmentManager, String title, String message, String confirmText, String cancelText, MessageDialog.OnChooseMessageListener listener) {
        // No defaults are applied at this level, so any null labels reach the dialog unchanged.
        MessageDialog dialog = new MessageDialog();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setConfirmText(confirmText);
        dialog.setCancelText(cancelText);
        dialog.setOnChooseMessageListener(listener);
        dialog.show(fragmentManager, "");
        return dialog;
    }

    /**
     * 显示一个消息框，包含确定和取消按钮
     *
     * @param fragmentManager
     * @param title           标题
     * @param message         提示内容
     * @param confirmText     确定按钮显示的文字
     * @param cancelText      取消按钮显示的文字
     * @param listener        回调函数
     */
    public static MessageDialog showConfirm(FragmentManager fragmentManager, String title, String message, String confirmText, String cancelText, String saveText, MessageDialog.OnChooseMessageListener listener) {
        // Same steps as the previous overload, plus a save label; every label, including null, is
        // passed through as given.
        MessageDialog dialog = new MessageDialog();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setConfirmText(confirmText);
        dialog.setCancelText(cancelText);
        dialog.setSaveText(saveText);
        dialog.setOnChooseMessageListener(listener);
        dialog.show(fragmentManager, "");
        return dialog;
    }

    /**
     * 显示消息框
     *
     * @param fragmentManager
     * @param title           标题
     * @param message         消息内容
     * @param confirmText     确定按钮文字，null为不显示
     * @param cancelText      取消按钮文字，null为不显示
     * @param listener        回调函数
     */
    public static MessageMultiDialog showConfirmDialog(FragmentManager fragmentManager, String title, SpannableString message, String confirmText, String cancelText, MessageMultiDialog.OnChooseMessageListener listener) {
        // Takes a SpannableString so the message can carry styling spans. According to the
        // parameter docs, a null confirm or cancel label hides that button.
        MessageMultiDialog dialog = new MessageMultiDialog();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setConfirmText(confirmText);
        dialog.setCancelText(cancelText);
        dialog.setOnChooseMessageListener(listener);
        dialog.show(fragmentManager, "");
        return dialog;
    }


    /**
     * 显示加载动画
     *
     * @param context
     */
    public static void showLoading(Context context) {
        showLoading(context, "加载中...");
    }

    /**
     * 显示加载动画
     *
     * @param context
     */
    public static void showLoading(Context context, String message) {
        try {
            // A dialog is created only when none is tracked, so a call made while one is showing
            // is ignored and its message is dropped. setCancelable(false) blocks back-press
            // dismissal, which leaves dismissLoading as the way to close it.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog();
                loadingDialog.setMessage(message);
                loadingDialog.setCancelable(false);
                loadingDialog.setCancelOnTouchOutSide(false);
                // context must be a FragmentActivity; any other Context throws ClassCastException
                // here, and the catch below handles it.
                loadingDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "");
            }
        } catch (Exception ex) {
            // Clearing the field after a failure lets the next call try again instead of assuming
            // a dialog is on screen.
            loadingDialog = null;
        }
    }

    /**
     * 隐藏加载动画
     */
    public static void dismissLoading() {
        try {
            // Does nothing when no dialog is tracked, so calls without a matching showLoading have
            // no effect.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception ex) {
            // Even if dismiss throws, the reference is dropped so that later showLoading calls are
            // not blocked.
            loadingDialog = null;
        }
    }


    /**
     * 显示一个编辑框
     *
     * @param fragmentManager
     * @param title           标题
     * @param message         默认文字
     * @param listener        回调函数
     */
    public static EditDialog showEditDialog(FragmentManager fragmentManager, String title, String message, EditDialog.OnEditListener listener) {
        // message is the text placed in the editor at start. The confirm label is passed as null
        // and the cancel label as a fixed value.
        EditDialog dialog = new EditDialog();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setConfirmText(null);
        dialog.setCancelText("取消");
        dialog.setOnEditListener(listener);
        dialog.show(fragmentManager, "");
        return dialog;
    }

    /**
     * 显示一个多行注释输入框
     *
     * @param fragmentManager
     * @param title           标题
     * @param message         默认文字
     * @param listener        回调函数
     */
    public static MemoDialog showMemoDialog(FragmentManager fragmentManager, String title, String message, MemoDialog.OnEditListener listener) {
        // Same setup as showEditDialog, using MemoDialog and its own listener type.
        MemoDialog dialog = new MemoDialog();
        dialog.setTitle(title);
        dialog.setMessage(message);
        dialog.setConfirmText(null);
        dialog.setCancelText("取消");
        dialog.setOnEditListener(listener);
        dialog.show(fragmentManager, "");
        return dialog;
    }

    /**
     * 显示一个混合视图输入框
     *
     * @param fragmentManager
     * @param title           标题
     * @param values          默认内容
     * @param mustInput       是否必填
     * @param listener        回调函数
     */
    public static MixViewDialog showMixViewDialog(FragmentManager fragmentManager, String title, List<MixBaseBean> values, boolean mustInput, MixViewDialog.OnMixViewListener listener) {
        // values is the list the dialog shows, and mustInput is passed on for the dialog to apply.
        MixViewDialog dialog = new MixViewDialog();
        dialog.setTitle(title);
        dialog.setValue(values);
        dialog.setConfirmText(null);
        dialog.setCancelText("取消");
        dialog.setMustInput(mustInput);
        dialog.setOnMixViewListener(listener);
        dialog.show(fragmentManager, "");
        return dialog;
    }

    /**
     * 消息框选择回调
     */
    public interface OnChooseMessageListener {
        boolean onChoose(int which);
    }

}
