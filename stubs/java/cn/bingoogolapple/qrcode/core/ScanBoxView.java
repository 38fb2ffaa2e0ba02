// Stands in for the QR view's scan box (plain stand-in): a framed square with a tip line, no live scanning.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ScanBoxView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tipText = "将二维码放入框内，即可自动扫描";

    public ScanBoxView(Context context) {
        super(context);
    }

    /**
     * Ignores its argument in this stub, while the library uses it to limit decoding to the scan
     * box area.
     */
    public void setOnlyDecodeScanBoxArea(boolean only) {
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText == null ? "" : tipText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density, side = Math.min(getWidth(), getHeight()) * 0.65f;
        float l = (getWidth() - side) / 2, t = (getHeight() - side) / 2;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * d);
        canvas.drawRect(l, t, l + side, t + side, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(14 * d);
        paint.setTextAlign(Paint.Align.CENTER);
        float y = t + side + 24 * d;
        for (String line : tipText.split("\n")) {
            canvas.drawText(line, getWidth() / 2f, y, paint);
            y += 20 * d;
        }
    }
}
