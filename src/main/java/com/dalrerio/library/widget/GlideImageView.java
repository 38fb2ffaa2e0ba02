/*
 * Loads an image address into this view through Glide, with an optional fallback resource and
 * optional shaping. The setters only store options, except that setDefaultImage also shows the
 * fallback when nothing is drawn yet. The stored options take effect at the next setImageUrl call,
 * so set them before it. setImageUrl either cancels loading for a blank address and shows the
 * fallback or nothing, or builds one request whose bitmap passes through CenterCrop and then
 * Corner.
 */
package com.dalrerio.library.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ImageView that loads a (server-relative or absolute) url with Glide, with an optional default
 * image, centre crop, round (circle) or rounded-corner shape.
 */
public class GlideImageView extends ImageView {
    private int mDefaultImage;
    private boolean mRound;
    private int mRadius;
    private boolean mCenterCrop;

    public GlideImageView(Context context) {
        super(context);
    }

    public GlideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDefaultImage(int resId) {
        mDefaultImage = resId;
        // The fallback is shown at once only while the view is empty, so it never replaces an
        // image that has already loaded.
        if (getDrawable() == null) setImageResource(resId);
    }

    /**
     * Nothing clears this flag, and a circle takes precedence over any radius (see the -1 passed
     * to Corner below).
     */
    public void setRound() {
        mRound = true;
    }

    public void setRadius(int px) {
        mRadius = px;
    }

    public void setCenterCrop(boolean centerCrop) {
        mCenterCrop = centerCrop;
    }

    public void setImageUrl(String url) {
        if (StringUtils.isNullOrWhiteSpace(url)) {
            // Clearing cancels any pending request for this view, so an earlier load cannot finish
            // later and overwrite the fallback shown next.
            Glide.clear(this);
            if (mDefaultImage != 0) setImageResource(mDefaultImage);
            else setImageDrawable(null);
            return;
        }
        DrawableRequestBuilder<String> builder = Glide.with(getContext()).load(UrlUtils.combineUrl(url));
        if (mDefaultImage != 0) builder = builder.placeholder(mDefaultImage).error(mDefaultImage);
        List<Transformation<Bitmap>> list = new ArrayList<>();
        // Both shapes force a centre crop first, so Corner receives a bitmap already cropped to
        // the target size; for example, a 200x100 target gives Corner a 200x100 bitmap.
        if (mCenterCrop || mRound || mRadius > 0) list.add(new CenterCrop(getContext()));
        // -1 tells Corner to draw a circle; with setRound called and a radius of 10, the result is
        // still a circle.
        if (mRound || mRadius > 0) list.add(new Corner(getContext(), mRound ? -1 : mRadius));
        if (!list.isEmpty()) builder = builder.bitmapTransform(list.toArray(new Transformation[0])).dontAnimate();
        builder.into(this);
    }

    /** Clips to a circle (radius < 0) or to rounded corners of the given radius. */
    private static class Corner extends BitmapTransformation {
        private final int mRadius;

        Corner(Context context, int radius) {
            super(context);
            mRadius = radius;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap src, int outWidth, int outHeight) {
            int w = src.getWidth(), h = src.getHeight(), size = Math.min(w, h);
            // A circle uses the shorter side for both output sizes, while rounded corners keep the
            // source size; a 300x200 source gives 200x200 for a circle and 300x200 for corners.
            int ow = mRadius < 0 ? size : w, oh = mRadius < 0 ? size : h;
            Bitmap out = pool.get(ow, oh, Bitmap.Config.ARGB_8888);
            // The pool may have no bitmap of this size, so a new one is made in that case.
            if (out == null) out = Bitmap.createBitmap(ow, oh, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            if (mRadius < 0) {
                android.graphics.Matrix m = new android.graphics.Matrix();
                // Shifts the shader so that the centred square of the source lands at 0,0; for
                // 300x200 with size 200 the shift is -50,0, cutting 50 px from each side.
                m.setTranslate(-(w - size) / 2f, -(h - size) / 2f);
                shader.setLocalMatrix(m);
            }
            paint.setShader(shader);
            // Half the square's side turns the rounded rectangle into a full circle; a side of 200
            // gives a radius of 100.
            float r = mRadius < 0 ? size / 2f : mRadius;
            new Canvas(out).drawRoundRect(new RectF(0, 0, ow, oh), r, r, paint);
            return out;
        }

        @Override
        public String getId() {
            // The id includes the radius, so results for different radii are cached apart, and
            // every circle shares the id that ends in -1.
            return "GlideImageView.Corner" + mRadius;
        }
    }
}
