/*
 * Shows a signature dialog with a drawing pad and clear, cancel and confirm buttons. Each
 * showDialog call builds a fresh Dialog and SignView, so strokes never carry over between calls.
 * Confirm renders the pad's path into a PNG, Base64-encodes it and passes the string to the
 * listener; cancel closes with no callback. The listener is read only at confirm, so it may be set
 * before or after showDialog.
 */
package com.dalrerio.ydxs.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.dalrerio.ydxs.R;

import java.io.ByteArrayOutputStream;

/**
 * A signature dialog: a finger draws on the pad, and on confirm the drawing goes to the listener
 * as a Base64 PNG.
 */
public class SignEdit {
    private final Context mContext;
    private OnSignListener mOnSignListener;

    public SignEdit(Context context) {
        mContext = context;
    }

    public void showDialog() {
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.widget_sign_edit);
        final SignView signView = new SignView(mContext);
        // The pad is added in code to the layout's fl_sign frame and fills it.
        FrameLayout flSign = (FrameLayout) dialog.findViewById(R.id.fl_sign);
        flSign.addView(signView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.findViewById(R.id.btn_sign_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signView.clear();
            }
        });
        dialog.findViewById(R.id.btn_sign_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_sign_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Encoded before dismiss, while the pad still has its laid-out size.
                String result = signView.toBase64();
                dialog.dismiss();
                if (mOnSignListener != null) {
                    mOnSignListener.onCallBack(result);
                }
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // Set after show: full width, with the height following the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnSignListener(OnSignListener listener) {
        mOnSignListener = listener;
    }

    public interface OnSignListener {
        void onCallBack(String result);
    }

    /**
     * The pad: keeps the strokes as one path.
     */
    static class SignView extends View {
        private final Path mPath = new Path();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SignView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            mPaint.setStrokeJoin(Paint.Join.ROUND);
            // 4 dp in pixels, so 12 px at density 3.
            mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each touch-down starts a new sub-path, so separate strokes are not joined by
                    // a line.
                    mPath.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    mPath.lineTo(event.getX(), event.getY());
                    break;
                default:
                    // Other actions, such as cancel, are not consumed and cause no redraw.
                    return false;
            }
            invalidate();
            // Consuming ACTION_DOWN is what lets the view receive the move and up events that
            // follow.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // super draws the white background, and the strokes go on top of it.
            super.onDraw(canvas);
            canvas.drawPath(mPath, mPaint);
        }

        void clear() {
            // Empties the path; the next touch-down starts over.
            mPath.reset();
            invalidate();
        }

        String toBase64() {
            // At least 1 by 1, since createBitmap rejects zero sizes on a pad not yet laid out.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            // Only the path is drawn, not the white background, so the PNG holds black strokes on
            // transparent pixels. An untouched pad still yields a blank image, not an empty
            // string.
            new Canvas(bitmap).drawPath(mPath, mPaint);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The pixels are freed once the PNG bytes are in the stream.
            bitmap.recycle();
            // NO_WRAP keeps the result on one line with no line breaks.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        }
    }
}
