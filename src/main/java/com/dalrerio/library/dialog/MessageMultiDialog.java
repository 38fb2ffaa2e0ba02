package com.dalrerio.library.dialog;

import android.text.SpannableString;

/**
 * Message box whose message is styled text. A null confirm or cancel text hides that button.
 */
public class MessageMultiDialog extends MessageDialog {

    public void setMessage(SpannableString message) {
        mMessage = message;
    }

    @Override
    protected String buttonText(String text, String defaultText) {
        return text;
    }
}
