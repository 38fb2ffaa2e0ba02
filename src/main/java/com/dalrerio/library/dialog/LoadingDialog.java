/*
 * Shows a message while work runs; the message and the cancel-on-touch-outside flag are stored in
 * fields so they can be set before the dialog exists and are applied when it is built.
 */
package com.dalrerio.library.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrerio.library.R;

/**
 * Spinner with a message, shown while a request runs.
 */
public class LoadingDialog extends DialogFragment {
    private String mMessage;
    /**
     * True by default, so a touch outside closes the dialog unless callers turn it off.
     */
    private boolean mCancelOnTouchOutSide = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Applies a flag set before show, since the setter then had no dialog to update.
        dialog.setCanceledOnTouchOutside(mCancelOnTouchOutSide);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_loading, container, false);
        ((TextView) view.findViewById(R.id.tv_loading_message)).setText(mMessage);
        return view;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setCancelOnTouchOutSide(boolean cancel) {
        mCancelOnTouchOutSide = cancel;
        // Also updates a dialog that is already showing.
        if (getDialog() != null) getDialog().setCanceledOnTouchOutside(cancel);
    }
}
