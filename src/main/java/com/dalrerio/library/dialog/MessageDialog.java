/*
 * Builds a message box from fields filled before show: onCreateView sets title and message, lets
 * subclasses add views through initContent, then wires the cancel, save and confirm buttons.
 * Subclasses shape it through four hooks: showsMessage, initContent, buttonText and onChoose.
 * Every button click goes through onChoose, which decides whether the dialog closes.
 */
package com.dalrerio.library.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrerio.library.R;

/**
 * Message box with a title, a message and up to three buttons. The listener gets which = 1 for
 * confirm, 0 for cancel and 2 for the third ("save") button; returning true closes the box.
 * Setters may be called before show; they are applied when the view is created.
 */
public class MessageDialog extends DialogFragment {
    protected String mTitle;
    protected CharSequence mMessage;
    protected String mConfirmText;
    protected String mCancelText;
    protected String mSaveText;
    private boolean mHideCancel;
    private OnChooseMessageListener mListener;
    private TextView mBtnCancel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout carries its own title view, so the window title is removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * 0.85), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message, container, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        tvTitle.setText(mTitle);
        // An empty or null title collapses its view instead of leaving a blank gap.
        tvTitle.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
        tvMessage.setText(mMessage);
        // Hidden when empty or when a subclass turns it off through showsMessage.
        tvMessage.setVisibility(TextUtils.isEmpty(mMessage) || !showsMessage() ? View.GONE : View.VISIBLE);
        initContent((LinearLayout) view.findViewById(R.id.ll_dialog_content));
        // The cancel button is kept so hideCancel can still hide it after the view exists; passing
        // null through initButton hides it at creation.
        mBtnCancel = initButton(view, R.id.btn_dialog_cancel, mHideCancel ? null : buttonText(mCancelText, "取消"), 0);
        // Save has no default text, so it stays hidden unless setSaveText was called.
        initButton(view, R.id.btn_dialog_save, mSaveText, 2);
        initButton(view, R.id.btn_dialog_confirm, buttonText(mConfirmText, "确定"), 1);
        return view;
    }

    /** Text of a button; null hides it. Here a null confirm/cancel text means the default text. */
    protected String buttonText(String text, String defaultText) {
        return text == null ? defaultText : text;
    }

    protected boolean showsMessage() {
        return true;
    }

    /** Adds dialog-specific views below the message. */
    protected void initContent(LinearLayout content) {
    }

    /**
     * Sets the text, hides the button on null text and routes its click through onChoose with the
     * given which; dismissAllowingStateLoss avoids the exception plain dismiss throws after the
     * state is saved.
     */
    private TextView initButton(View view, int id, String text, final int which) {
        TextView button = (TextView) view.findViewById(id);
        button.setText(text);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onChoose(which)) dismissAllowingStateLoss();
            }
        });
        return button;
    }

    /** Handles a button; true closes the dialog. */
    protected boolean onChoose(int which) {
        // With no listener every button closes the dialog.
        return mListener == null || mListener.onChoose(which);
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setConfirmText(String confirmText) {
        mConfirmText = confirmText;
    }

    public void setCancelText(String cancelText) {
        mCancelText = cancelText;
    }

    public void setSaveText(String saveText) {
        mSaveText = saveText;
    }

    public void hideCancel() {
        mHideCancel = true;
        // Unlike the other setters, this also updates a view that already exists.
        if (mBtnCancel != null) mBtnCancel.setVisibility(View.GONE);
    }

    public void setOnChooseMessageListener(OnChooseMessageListener listener) {
        mListener = listener;
    }

    public interface OnChooseMessageListener {
        boolean onChoose(int which);
    }
}
