/*
 * Keeps the latest percent and speed in fields and draws them through showProgress, so
 * updateProgress may be called before the view exists or after it is gone. The view references
 * live only between onCreateView and onDestroyView.
 */
package com.dalrerio.library.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrerio.library.R;

/**
 * Download progress: title, percent bar and speed, with a cancel button. Cancelling (button or
 * back key) calls the OnCancelListener.
 */
public class DownloadDialog extends DialogFragment {
    private String mTitle;
    private int mPercent;
    private long mSpeed;
    private OnCancelListener mOnCancelListener;
    private ProgressBar mPbProgress;
    private TextView mTvProgress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout supplies its own title view, so the window title is removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, once the window exists, to widen the dialog to 85% of the screen width;
        // a 1080-pixel screen gives 918.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_download, container, false);
        ((TextView) view.findViewById(R.id.tv_download_title)).setText(mTitle);
        mPbProgress = (ProgressBar) view.findViewById(R.id.pb_download);
        mTvProgress = (TextView) view.findViewById(R.id.tv_download_progress);
        view.findViewById(R.id.btn_download_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button dismisses rather than cancels, so onCancel below is not also reached
                // and the listener runs once.
                dismissAllowingStateLoss();
                if (mOnCancelListener != null) mOnCancelListener.onCancel();
            }
        });
        // Draws values that arrived before the view was created.
        showProgress();
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // The back key cancels the dialog and lands here.
        if (mOnCancelListener != null) mOnCancelListener.onCancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so later updates only store values instead of touching a destroyed view.
        mPbProgress = null;
        mTvProgress = null;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /** @param percent 0..100, @param speed bytes per second */
    public void updateProgress(int percent, long speed) {
        mPercent = percent;
        mSpeed = speed;
        showProgress();
    }

    private void showProgress() {
        if (mPbProgress == null) return;
        mPbProgress.setProgress(mPercent);
        // Speed is divided by 1024 with integer division, so 50 percent at 1536 bytes per second
        // shows '50%  1KB/s'.
        mTvProgress.setText(mPercent + "%  " + (mSpeed / 1024) + "KB/s");
    }

    public void setOnCancelListener(OnCancelListener listener) {
        mOnCancelListener = listener;
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
