package com.dalrerio.library.dialog;

import android.text.InputType;
import android.widget.EditText;

/**
 * EditDialog with a multi-line input (at least four lines).
 */
public class MemoDialog extends EditDialog {

    @Override
    protected void setupInput(EditText input) {
        input.setSingleLine(false);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setMinLines(4);
    }
}
