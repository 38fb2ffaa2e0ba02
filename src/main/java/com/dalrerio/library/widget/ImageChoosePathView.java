/*
 * Shows up to mMaxImgCnt local image paths in a four-column RecyclerView grid, with an add cell
 * after them while the list is not full. Tapping the add cell opens the picker for the remaining
 * count under request code 9600. Tapping an image opens ImagePreviewActivity under 9601 with every
 * path. Picked images come back as an ImageChooseEvent on the EventBus, which the view receives
 * only while attached and accepts only when the event's stored tag equals its own. The adapter,
 * the delete buttons, the event handler and the ';'-joined value all read and change the single
 * list mData.
 */
package com.dalrerio.library.widget;

import android.app.Activity;
import android.content.Context;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dalrerio.library.R;
import com.dalrerio.library.activity.common.ImagePreviewActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.ImageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.UrlUtils;
import com.dalrerio.library.events.ImageChooseEvent;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImageChoosePathView extends RecyclerView {
    /**
     * Static, so setUploadUrl sets one value shared by every instance of this view.
     */
    private static String mUploadUrl;
    /**
     * Image paths in display order; adapter positions below mData.size() map to these entries, and
     * the one position past the end is the add cell.
     */
    private ArrayList<String> mData;
    private OnUploadListener mOnUploadListener;
    private OnItemDeletedListener mOnItemDeletedListener;
    /**
     * Upper bound on stored images; the add cell disappears once it is reached, and the picker's
     * select limit is whatever remains below it.
     */
    private int mMaxImgCnt = 3;
    private int mColumnCnt = 4;
    /**
     * Right-hand gap in pixels that the item decoration gives every cell, 10dp.
     */
    private int mSpace;
    private int mItemWidth;
    private Adapter<SelectedPicViewHolder> mAdapter;

    public ImageChoosePathView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // The add-cell click stores this tag in ImageChooseEvent before launching the picker, and
        // onEvent accepts only events whose stored tag equals it.
        setTag("ImageChooseView");
        // The decoration added in init reads mSpace each time offsets are computed during layout,
        // so assigning it after init still takes effect.
        mSpace = DisplayUtil.dip2px(context, 10);
        // Cell height: the screen width less 20dp, split over the columns, less one gap. On a
        // 1080px screen at 3x density that is (1080 - 60) / 4 - 30 = 225 pixels.
        mItemWidth = (DisplayUtil.getDisplayWidth(context) - DisplayUtil.dip2px(context, 20)) / mColumnCnt -mSpace;

    }

    /**
     * 设置上传URL
     *
     * @param url
     */
    public static void setUploadUrl(String url) {
        mUploadUrl = url;
    }

    private void init(final Context context) {
        mData = new ArrayList<>();
        // The field initializer has already set mColumnCnt to 4, because initializers run before
        // the constructor body.
        setLayoutManager(new GridLayoutManager(context, mColumnCnt));

        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.right = mSpace;
            }
        });
        mAdapter = new Adapter<SelectedPicViewHolder>() {
            @Override
            public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(context).inflate(R.layout.widget_item_image_choose, null);
                final SelectedPicViewHolder holder = new SelectedPicViewHolder(view);
                holder.ivImg = (ImageView) view.findViewById(R.id.iv_img);
                holder.ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
                return holder;
            }

            @Override
            public void onBindViewHolder(final SelectedPicViewHolder holder, final int position) {
                // Positions past the stored paths are the add cell: placeholder icon, no delete
                // button.
                if (position >= mData.size()) {
                    holder.ivImg.setImageDrawable(getResources().getDrawable(R.drawable.upload_picture));
                    holder.ivDelete.setVisibility(GONE);
                } else {
                    String imagePath = mData.get(position);
                    ImagePicker.getInstance().getImageLoader().displayImage((Activity) getContext(), imagePath, holder.ivImg, 0, 0);
                    holder.ivDelete.setVisibility(VISIBLE);
                    holder.ivDelete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the one captured at this bind; the notifyDataSetChanged
                            // below rebinds every cell, so each delete button gets its new index
                            // after a removal.
                            String path = mData.get(position);
                            mData.remove(position);
                            if (mOnItemDeletedListener != null)
                                mOnItemDeletedListener.onDelete(path);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String tag = (String) getTag();
                        // Same split as in binding: the add cell launches the picker and any other
                        // cell the preview.
                        if (position >= mData.size()) {
                            // 多选模式设置
                            ImagePicker.getInstance().setMultiMode(true);
                            // 剩余数量
                            ImagePicker.getInstance().setSelectLimit(mMaxImgCnt - mData.size());
                            // 存储TAG
                            ImageChooseEvent.setTag(tag);
                            // 9600 marks a picker result; onEvent accepts only this code and 9601.
                            ActivityUtils.launchActivityForResult((Activity) getContext(), ImageGridActivity.class, 9600);
                        } else {
                            // The preview receives every stored path passed through
                            // UrlUtils.combineUrl, with index pointing at the tapped one.
                            ArrayList<Uri> uris = new ArrayList<>();
                            for (String path : mData) {
                                uris.add(Uri.parse(UrlUtils.combineUrl(path)));
                            }
                            Bundle bundle = new Bundle();
                            bundle.putInt("index", position);
                            bundle.putSerializable("data", uris);
                            ActivityUtils.launchActivityForResult((Activity) getContext(), ImagePreviewActivity.class, 9601, bundle);
                        }
                    }
                });
                // The cast needs the image's parent in widget_item_image_choose to be a
                // RelativeLayout. The same params object, with its height set to mItemWidth, is
                // then applied to the whole cell.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.ivImg.getLayoutParams();
                layoutParams.height = mItemWidth;
                holder.itemView.setLayoutParams(layoutParams);

            }

            @Override
            public int getItemCount() {
                // Stored paths plus one add cell unless full. With mMaxImgCnt 3, two paths give 3
                // cells and three paths also give 3.
                return (mData != null ? mData.size() : 0) + (mData != null && (mData.size() >= mMaxImgCnt) ? 0 : 1);
            }
        };
        setAdapter(mAdapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attachment, so a detached view stops receiving events; this
        // override and onDetachedFromWindow must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 选择图片回调函数
     *
     * @param event
     */
    @Subscribe
    public void onEvent(ImageChooseEvent event) {
        // The tag check keeps a result from reaching another registered view of the same type.
        int requestCode = event.getRequestCode();
        if ((requestCode == 9601 || requestCode == 9600)
                && StringUtils.isEqual(ImageChooseEvent.getTag(), (String) getTag())) {
            // A reset event replaces the list instead of appending to it.
            if (event.isReset()) {
                mData.clear();
            }
            // The picked images are turned into files and their local paths are stored. Nothing is
            // sent to a server here, and onUploaded receives the full ';'-joined value.
            List<File> files = ImageUtils.transImageToFile(event.getImages());
            for (File file : files) {
                mData.add(file.getPath());
            }
            mAdapter.notifyDataSetChanged();
            if (mOnUploadListener!=null){
                mOnUploadListener.onUploaded(getValue());
            }
        }

    }


    /**
     * 设置路径
     *
     * @param value
     */
    public void setValue(String value) {
        // Splits on ';', the separator getValue joins with; a null or blank value leaves the list
        // empty. String.split drops trailing empty entries, so "a;b;" gives two paths.
        mData.clear();
        if (!StringUtils.isNullOrWhiteSpace(value)) {
            for (String imgPath : value.split(";")) {
                mData.add(imgPath);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    public String getValue() {
        return StringUtils.join(";", mData);
    }


    public void clear() {
        if (mData != null)
            mData.clear();
        mAdapter.notifyDataSetChanged();
    }

    public void setOnUploadListener(OnUploadListener listener) {
        this.mOnUploadListener = listener;
    }


    public void setOnItemDeletedListener(OnItemDeletedListener listener) {
        this.mOnItemDeletedListener = listener;
    }

    public interface OnUploadListener {

        void onUpload(List<ImageItem> imgs);

        /**
         * Called after each accepted ImageChooseEvent with the ';'-joined paths.
         */
        void onUploaded(String path);

    }

    public interface OnItemDeletedListener {
        /**
         * Receives the removed path after it has left the list and before the grid refreshes.
         */
        void onDelete(String path);
    }

    /**
     * Holds the thumbnail and delete button found in widget_item_image_choose, filled in by
     * onCreateViewHolder.
     */
    public class SelectedPicViewHolder extends ViewHolder {
        ImageView ivImg;
        ImageView ivDelete;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
        }

    }
}
