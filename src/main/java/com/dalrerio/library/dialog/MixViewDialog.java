/*
 * Builds one edit widget per bean in initContent and keeps them in mEdits in the same order as
 * mValues, so index i pairs a widget with its bean. On confirm, onChoose checks required fields,
 * copies widget values into the caller's beans and then asks the listener whether to close.
 */
package com.dalrerio.library.dialog;

import android.widget.LinearLayout;

import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.MixBaseBean;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.library.widget.edit.DateEdit;
import com.dalrerio.library.widget.edit.MemoEdit;
import com.dalrerio.library.widget.edit.TextEdit;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog with one edit widget per MixBaseBean, chosen by its type ("DateEdit", "MemoEdit",
 * otherwise a TextEdit). Confirm writes the edited values back into the beans and hands them to
 * the listener; with mustInput every value must be filled in first.
 */
public class MixViewDialog extends MessageDialog {
    private List<MixBaseBean> mValues;
    private boolean mMustInput;
    private OnMixViewListener mOnMixViewListener;
    private final List<BaseEdit> mEdits = new ArrayList<>();

    @Override
    protected void initContent(LinearLayout content) {
        // initContent runs on each view creation, so old widgets are dropped to keep the indices
        // aligned.
        mEdits.clear();
        if (mValues == null) return;
        for (MixBaseBean bean : mValues) {
            BaseEdit edit;
            // Type is compared as an exact string; any other type gets a TextEdit.
            if (StringUtils.isEqual("DateEdit", bean.getType())) edit = new DateEdit(getActivity());
            else if (StringUtils.isEqual("MemoEdit", bean.getType())) edit = new MemoEdit(getActivity());
            else edit = new TextEdit(getActivity());
            edit.setTitle(bean.getTitle());
            if (mMustInput) edit.mustInput();
            edit.setValue(bean.getValue());
            mEdits.add(edit);
            content.addView(edit, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    protected boolean onChoose(int which) {
        // Cancel, save and a dialog with no beans close without touching the beans.
        if (which != 1 || mValues == null) return true;
        for (int i = 0; i < mEdits.size(); i++) {
            // The first empty field in list order is named in a toast and keeps the dialog open,
            // before any bean is changed.
            if (mMustInput && StringUtils.isNullOrWhiteSpace(mEdits.get(i).getValue())) {
                MessageUtils.showCusToast(getActivity(), "请填写" + mValues.get(i).getTitle());
                return false;
            }
        }
        // Beans are updated even if the listener then returns false and keeps the dialog open.
        for (int i = 0; i < mEdits.size(); i++) mValues.get(i).setValue(mEdits.get(i).getValue());
        return mOnMixViewListener == null || mOnMixViewListener.onMixValue(mValues);
    }

    public void setValue(List<MixBaseBean> values) {
        mValues = values;
    }

    public void setMustInput(boolean mustInput) {
        mMustInput = mustInput;
    }

    public void setOnMixViewListener(OnMixViewListener listener) {
        mOnMixViewListener = listener;
    }

    public interface OnMixViewListener {
        boolean onMixValue(List<MixBaseBean> data);
    }
}
