/*
 * Button that, on click, asks the listener to send a code. Only when onSend returns true does it
 * disable itself and count down 60 seconds in its label. At the end of the countdown, or when the
 * button is detached from its window, it restores the label captured at construction and enables
 * itself again.
 */
package com.dalrerio.ydxs.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * A "get code" button. A tap asks the listener to send the code; only a true answer starts the
 * countdown, during which the button is disabled and shows the seconds left.
 */
public class VerifyCodeButton extends AppCompatButton {
    private static final int SECONDS = 60;

    private OnSendVerifyCodeListener mListener;
    private CountDownTimer mTimer;
    private CharSequence mText;

    public VerifyCodeButton(Context context) {
        super(context);
        init();
    }

    public VerifyCodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (TextUtils.isEmpty(getText())) setText("获取验证码");
        // Captured once, so reset restores this text even if the caller changes the label later.
        mText = getText();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (mListener != null && mListener.onSend()) {
                    startCountDown();
                }
            }
        });
    }

    public void setOnSendVerifyCodeListener(OnSendVerifyCodeListener listener) {
        mListener = listener;
    }

    private void startCountDown() {
        setEnabled(false);
        setText(String.format("%d秒后重发", SECONDS));
        mTimer = new CountDownTimer(SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59400 ms left gives (59400+999)/1000 = 60 and 1 ms left still
                // shows 1; the label never reads 0 before onFinish.
                setText(String.format("%d秒后重发", (millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    private void reset() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        setText(mText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a running timer so its ticks no longer set text on a detached view, and restores
        // the label.
        if (mTimer != null) reset();
    }

    public interface OnSendVerifyCodeListener {
        boolean onSend();
    }
}
