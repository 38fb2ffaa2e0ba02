/*
 * Draws a run of text inside a Spanned as a rounded badge with its own background and text
 * colours. getSize reserves the run's measured width plus 16 dp. draw fills a rounded rectangle 6
 * dp wider than the text, then draws the text at 13 dp, 7 dp in from the left and 1 dp up, and
 * finally restores the shared paint. All dp offsets go through DisplayUtil.dip2px with the stored
 * Context, which also supplies the display metrics for the text size.
 */
package com.dalrerio.library.commons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

/**
 * 带颜色背景的文字设置
 */
public class RoundBackgroundColorSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;
    private Context context;

    public RoundBackgroundColorSpan(Context context, int bgColor, int textColor) {
        super();
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.context = context;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The reserved width is 10 dp more than the drawn background, and that slack appears as a
        // gap before the following text. The width is measured with the line's own paint size, not
        // with the 13 dp used in draw.
        return (int) paint.measureText(text, start, end) + DisplayUtil.dip2px(context, 16);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // The paint is shared with the rest of the line, so its color and text size are saved
        // here and restored at the end.
        int color = paint.getColor();
        float textSize = paint.getTextSize();
        paint.setColor(bgColor);
        // Spans from the run's top to 2 dp below its bottom, with 4 dp corner radii.
        canvas.drawRoundRect(new RectF(x, top, (int) paint.measureText(text, start, end) + DisplayUtil.dip2px(context, 6) + x, bottom + DisplayUtil.dip2px(context, 2)), DisplayUtil.dip2px(context, 4), DisplayUtil.dip2px(context, 4), paint);
        paint.setColor(textColor);
        // A fixed 13 dp size, independent of the surrounding text's size.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, context.getResources().getDisplayMetrics()));
        canvas.drawText(text, start, end, x + DisplayUtil.dip2px(context, 7), y - DisplayUtil.dip2px(context, 1), paint);
        paint.setColor(color);
        paint.setTextSize(textSize);
    }
}
