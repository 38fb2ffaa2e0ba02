/*
 * A RecyclerView that shows a ';'-separated string of image URLs as a grid with a fixed number of
 * columns. The constructor reads the side margins and column count from XML and derives each
 * cell's height from the display width. init then installs a GridLayoutManager, a right-hand
 * spacing decoration and an adapter, all reading the shared mData array. setImages replaces mData,
 * sets visibility and refreshes the adapter. Tapping a cell opens ImagePreviewActivity with every
 * URL and the tapped index.
 */
package com.dalrerio.ydxs.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalrerio.library.activity.common.ImagePreviewActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.UrlUtils;
import com.dalrerio.library.widget.GlideImageView;
import com.dalrerio.ydxs.R;

import java.util.ArrayList;

public class ImageGridView extends RecyclerView {

    private int mMaxImgCnt = 4;
    private int mColumnCnt = 4;
    /**
     * Gap in pixels added to the right of each cell and also subtracted from mItemWidth.
     */
    private int mSpace;
    private String[] mData;
    private Adapter<ImageGridViewHolder> mAdapter;
    private int mItemWidth;

    public ImageGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ImageGridView, 0, 0);
        float leftSpace = typedArray.getDimension(R.styleable.ImageGridView_igv_leftSpace, 0);
        float rightSpace = typedArray.getDimension(R.styleable.ImageGridView_igv_rightSpace, 0);
        mColumnCnt = typedArray.getInteger(R.styleable.ImageGridView_igv_columnCount, 4);
        typedArray.recycle();
        mSpace = DisplayUtil.dip2px(context, 2);
        // Example: a 1080 px display with 30 px margins on each side, 4 columns and a 6 px gap
        // gives (1080 − 60) / 4 − 6 = 249 px. The column count comes from XML and is used as a
        // divisor, so it must not be 0.
        mItemWidth = DisplayUtil.getDisplayWidth(context) - (int) leftSpace - (int) rightSpace;
        mItemWidth = mItemWidth / mColumnCnt - mSpace;
        init(context);
    }

    private void init(final Context context) {
        setLayoutManager(new GridLayoutManager(context, mColumnCnt));
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                // Only the right side is offset, so every cell, the last column included, ends
                // with an mSpace gap.
                outRect.right = mSpace;
            }
        });
        mAdapter = new Adapter<ImageGridViewHolder>() {

            @Override
            public ImageGridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(context).inflate(R.layout.item_image_grid, null);
                ImageGridViewHolder holder = new ImageGridViewHolder(v);
                ButterKnife.bind(holder, v);
                return holder;
            }

            @Override
            public void onBindViewHolder(ImageGridViewHolder holder, final int position) {
                // position indexes mData directly; getItemCount keeps it within the array length.
                String imgUrl = mData[position];
                holder.givImage.setCenterCrop(true);
                holder.givImage.setImageUrl(imgUrl);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list is built at click time from the current mData, each entry
                        // passed through UrlUtils.combineUrl before parsing; index is the position
                        // captured when this cell was bound.
                        ArrayList<Uri> imgUrls = new ArrayList<>();
                        for (String s : mData) {
                            imgUrls.add(Uri.parse(UrlUtils.combineUrl(s)));
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", imgUrls);
                        bundle.putInt("index", position);
                        ActivityUtils.launchActivity(getContext(), ImagePreviewActivity.class, bundle);
                    }
                });
                // The cast requires the image's parent in item_image_grid to be a LinearLayout.
                // The image's params, with height set to mItemWidth, are then applied to the whole
                // cell.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.givImage.getLayoutParams();
                lp.height = mItemWidth;
                holder.itemView.setLayoutParams(lp);
            }

            @Override
            public int getItemCount() {
                return mData == null ? 0 : mData.length;
            }
        };
        setAdapter(mAdapter);
    }

    /**
     * 设置九宫格数据
     *
     * @param images
     */
    public void setImages(String images) {
        // Null or an empty string hides the grid (an empty string would split into one empty
        // entry, a blank cell).
        if (images != null && images.length() > 0)
            mData = images.split(";");
        else
            mData = null;
        // A string of separators only, such as ";", splits into an empty array because
        // String.split drops trailing empty entries, so this check hides the grid too.
        if (mData == null || mData.length == 0)
            setVisibility(GONE);
        else
            setVisibility(VISIBLE);
        // Runs even when the grid is hidden, so the adapter's count follows the new mData.
        mAdapter.notifyDataSetChanged();
    }

    public class ImageGridViewHolder extends ViewHolder {

        @BindView(R.id.giv_image)
        GlideImageView givImage;

        public ImageGridViewHolder(View itemView) {
            super(itemView);
        }
    }
}
