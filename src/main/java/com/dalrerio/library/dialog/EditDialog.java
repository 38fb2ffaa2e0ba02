/*
 * Replaces the message text with an input field prefilled from mMessage, using the MessageDialog
 * hooks: showsMessage hides the message, initContent adds the field, setupInput lets subclasses
 * change its mode, and onChoose routes confirm to the edit listener.
 */
package com.dalrerio.library.dialog;

import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.DisplayUtil;

/**
 * Dialog with a single-line input prefilled with the message. Confirm hands the text to the
 * listener; returning true closes the dialog.
 */
public class EditDialog extends MessageDialog {
    private OnEditListener mOnEditListener;
    protected EditText mEtInput;

    @Override
    protected boolean showsMessage() {
        return false;
    }

    @Override
    protected void initContent(LinearLayout content) {
        mEtInput = new EditText(getActivity());
        mEtInput.setText(mMessage);
        mEtInput.setBackgroundColor(getResources().getColor(R.color.widget_memo_bg));
        // 8 dp of padding, converted to pixels for the current screen.
        int padding = DisplayUtil.dip2px(getActivity(), 8);
        mEtInput.setPadding(padding, padding, padding, padding);
        mEtInput.setGravity(Gravity.TOP | Gravity.LEFT);
        // Subclasses override setupInput to change the input mode; it runs after the shared
        // styling, so their settings win.
        setupInput(mEtInput);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int margin = DisplayUtil.dip2px(getActivity(), 15);
        lp.setMargins(margin, 0, margin, 0);
        content.addView(mEtInput, lp);
    }

    protected void setupInput(EditText input) {
        input.setSingleLine(true);
    }

    @Override
    protected boolean onChoose(int which) {
        // Only confirm asks the listener; false keeps the dialog open, while cancel, save or no
        // listener always close it.
        if (which == 1 && mOnEditListener != null)
            return mOnEditListener.onEdit(mEtInput.getText().toString());
        return true;
    }

    public void setOnEditListener(OnEditListener listener) {
        mOnEditListener = listener;
    }

    public interface OnEditListener {
        boolean onEdit(String text);
    }
}
