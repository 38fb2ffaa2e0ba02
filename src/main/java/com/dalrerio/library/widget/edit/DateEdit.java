/*
 * Date field built on LabelEdit. Tapping the text opens TimeUtil's date picker, seeded with the
 * current text, and the chosen date is written back either as a date alone or with hours and
 * minutes. setFormatType selects that format and should be called before setValue, because a value
 * is formatted when it is set and not reformatted later. With setAfterCurrentDate(true), dates
 * before the current date are rejected with a toast. Only picker choices reach the
 * OnValueChangedListener.
 */
package com.dalrerio.library.widget.edit;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;

import java.text.ParseException;
import java.util.Date;

/**
 * Description    : 日期控件</br>
 */
public class DateEdit extends LabelEdit {
    private OnValueChangedListener mListener;
    /**
     * Both flags are read only when the picker or setValue runs. Their initializers run after
     * init, which only installs a click listener, so they are in place before either is read.
     */
    private boolean afterCurrentDate = false;
    private boolean isNeedHM = false;

    public DateEdit(Context context) {
        super(context);
    }

    public DateEdit(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void init(View parentView) {
        super.init(parentView);
        setSelectable(false);
        mTvEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeUtil.dateChoose(getActivity().getSupportFragmentManager(), getValue(), isNeedHM, new TimeUtil.OnDateChooseListener() {
                    @Override
                    public void onDateChoose(Date date) {
                        try {
                            // The current time goes through TimeUtil.dateFormat and
                            // parseDateFormat before the comparison, so the cutoff is the current
                            // date in that format, not the exact moment. A ParseException is only
                            // logged and leaves the text unchanged.
                            if (date.before(TimeUtil.parseDateFormat(TimeUtil.dateFormat(new Date()))) && afterCurrentDate) {
                                MessageUtils.showCusToast(getContext(), "请选择当前日期之后的有效日期");
                            } else {
                                String value;
                                if (isNeedHM) value = TimeUtil.dateMinuteFormat(date);
                                else value = TimeUtil.dateFormat(date);
                                mTvEdit.setText(value);
                                if (mListener != null)
                                    mListener.onChanged(value);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public DateEdit setAfterCurrentDate(boolean afterCurrentDate) {
        this.afterCurrentDate = afterCurrentDate;
        return this;
    }

    public DateEdit setFormatType(String sign) {
        // Only the exact pattern "yyyy-MM-dd HH:mm" turns on hours and minutes; any other string,
        // or null, gives date only.
        isNeedHM = StringUtils.isEqual(sign, "yyyy-MM-dd HH:mm");
        return this;
    }

    @Override
    public LabelEdit setValue(String val) {
        if (isNeedHM) {
            // The value is only shown here; the OnValueChangedListener is not called.
            mTvEdit.setText(TimeUtil.dateMinuteFormat(val));
        } else {
            mTvEdit.setText(TimeUtil.dateFormat(val));
        }
        return this;
    }

    public DateEdit setValue(Date val) {
        if (isNeedHM) {
            mTvEdit.setText(TimeUtil.dateMinuteFormat(val));
        } else {
            mTvEdit.setText(TimeUtil.dateFormat(val));
        }
        return this;
    }

    @Override
    public String getValue() {
        // The trimmed label text, which is also what the picker is seeded with.
        return mTvEdit.getText().toString().trim();
    }

    public DateEdit addTextChangedListener(TextWatcher listener) {
        // Unlike the OnValueChangedListener, a TextWatcher sees every text change, including the
        // ones made by setValue.
        mTvEdit.addTextChangedListener(listener);
        return this;
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        mListener = listener;
    }
}
