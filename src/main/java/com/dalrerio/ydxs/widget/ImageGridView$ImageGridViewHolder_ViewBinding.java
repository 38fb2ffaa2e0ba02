/*
 * Binds the grid cell's image view into its holder and clears it again. The constructor finds
 * R.id.giv_image in the cell view and stores it in givImage; unbind nulls both the target and that
 * field.
 */
package com.dalrerio.ydxs.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalrerio.library.widget.GlideImageView;
import com.dalrerio.ydxs.R;

public class ImageGridView$ImageGridViewHolder_ViewBinding implements Unbinder {
    private ImageGridView.ImageGridViewHolder target;

    @UiThread
    public ImageGridView$ImageGridViewHolder_ViewBinding(ImageGridView.ImageGridViewHolder target, View source) {
        this.target = target;
        target.givImage = Utils.findRequiredViewAsType(source, R.id.giv_image, "field 'givImage'", GlideImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageGridView.ImageGridViewHolder target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.givImage = null;
    }
}
