/*
 * Shows a flow of image thumbnails with an add cell while fewer than mMaxImgCnt are stored;
 * createView rebuilds them from mData after every change. Tapping the add cell takes a photo and a
 * long press opens multi-selection, both tagged with this view's tag. Results come back as an
 * ImageChooseEvent, and the chosen files are posted to mUploadUrl so that mData holds the server
 * file paths returned. With photo-and-edit on, a single new image goes first to
 * PhotoEditorActivity, and editPath remembers it until an ImageEditEvent or ImageNoEditEvent with
 * that tag ends the flow.
 */
package com.dalrerio.library.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalrerio.library.R;
import com.dalrerio.library.activity.common.ImagePreviewActivity;
import com.dalrerio.library.activity.edit.PhotoEditorActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.ImageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.UrlUtils;
import com.dalrerio.library.entities.AttachmentBean;
import com.dalrerio.library.events.ImageChooseEvent;
import com.dalrerio.library.events.ImageEditEvent;
import com.dalrerio.library.events.ImageNoEditEvent;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置上传地址的方法   setUploadUrl
 * <p>
 * setTakeEdit  拍照后需要编辑  默认 false
 * <p>
 * photoAndEditAble   拍照和编辑
 */
public class ImageChooseView extends FlowLayout {
    /**
     * Static, so setUploadUrl sets one endpoint for every instance; both upload paths post to it.
     */
    private static String mUploadUrl;
    /**
     * Server paths from uploads or raw paths from setValue and the editor; each goes through
     * UrlUtils.combineUrl before display or preview.
     */
    private ArrayList<String> mData;
    private OnUploadListener mOnUploadListener;
    private OnItemDeletedListener mOnItemDeletedListener;
    private LayoutInflater mLayoutInflater;
    /**
     * Checked only when createView runs, so setMaxImgCnt shows on the next rebuild.
     */
    private int mMaxImgCnt = 3;
    private int defaultIcon;// 展示图标
    /**
     * Passed to ImageUtils.imageTakePicture when the add cell is tapped.
     */
    private boolean mIsTakeEdit;// 拍照后编辑
    private boolean photoAndEdit = false;// 拍照和编辑
    /**
     * Path of the single image sent to the editor. It is non-null while an edit started by onEvent
     * is pending, and it is compared with the tag of the edit events.
     */
    private String editPath = null;// 拍照编辑未保存取消标志位

    public ImageChooseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ImageChooseView, 0, 0);
        // The add-cell icon comes from the default_icon attribute, falling back to upload_picture
        // when unset.
        defaultIcon = typedArray.getResourceId(R.styleable.ImageChooseView_default_icon, R.drawable.upload_picture);
        typedArray.recycle();
        mLayoutInflater = LayoutInflater.from(context);
        // onEvent accepts an ImageChooseEvent only when its stored tag equals this one; the
        // add-cell handlers pass this tag to the camera and picker helpers.
        setTag("ImageChooseView");

        // Both sizes must be set before init, because init builds the first views through
        // createItemView, which reads them.
        mSpace = DisplayUtil.dip2px(context, 8);
        mItemWidth = DisplayUtil.dip2px(getContext(), 75);
        init(context);
    }

    private int mSpace;
    private int mItemWidth;

    /**
     * 设置拍照和编辑
     *
     * @param isOpenPhotoAndEdit
     */
    public void setPhotoAndEditAble(boolean isOpenPhotoAndEdit) {
        photoAndEdit = isOpenPhotoAndEdit;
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
        createView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 清空列表数据
     */
    public void clean() {
        // Same effect as clear(): the list is emptied and the views rebuilt, leaving just the add
        // cell when mMaxImgCnt is above zero.
        mData.clear();
        createView();
    }

    /**
     * 绘制布局
     */
    private void createView() {
        // Rebuilds every child from scratch. createItemView adds each view as it is made, so
        // thumbnails appear in mData order with the add cell last.
        removeAllViews();
        for (final String item : mData) {
            final SelectedPicViewHolder holder = createItemView();
            String imagePath = UrlUtils.combineUrl(item);
            ImagePicker.getInstance().getImageLoader().displayImage((Activity) getContext(), imagePath, holder.ivImg, 0, 0);
            holder.ivDelete.setVisibility(VISIBLE);
            holder.ivDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by value through indexOf, so with duplicate paths the first copy
                    // goes. Capturing the item rather than a position keeps the listener valid
                    // after earlier removals.
                    mData.remove(mData.indexOf(item));
                    if (mOnItemDeletedListener != null)
                        mOnItemDeletedListener.onDelete(item);
                    createView();
                }
            });
            holder.ivImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<Uri> uris = new ArrayList<>();
                    for (String path : mData) {
                        uris.add(Uri.parse(UrlUtils.combineUrl(path)));
                    }
                    Bundle bundle = new Bundle();
                    // The index is looked up at click time, so it stays right after other images
                    // are removed; with duplicates it points at the first copy.
                    bundle.putInt("index", mData.indexOf(item));
                    bundle.putSerializable("data", uris);
                    bundle.putBoolean("isEdit", true);
                    ActivityUtils.launchActivityForResult((Activity) getContext(), ImagePreviewActivity.class, 9601, bundle);
                }
            });

        }
        // With the default limit 3, two stored paths give two thumbnails plus the add cell, and
        // three give no add cell.
        if (mData.size()  < mMaxImgCnt) {
            final SelectedPicViewHolder holder = createItemView();
            holder.ivImg.setImageDrawable(getResources().getDrawable(defaultIcon));
            holder.ivDelete.setVisibility(GONE);
            holder.ivImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    String tag = (String) getTag();
                    // A tap takes a photo; mIsTakeEdit is handed to the helper to say whether
                    // editing follows capture.
                    ImageUtils.imageTakePicture(getContext(), tag, mIsTakeEdit);

                }
            });
            holder.ivImg.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    String tag = (String) getTag();
                    // A long press opens multi-selection limited to the free slots, e.g. 3 - 1 = 2
                    // with one stored image.
                    ImageUtils.imageMultiChoose(getContext(), mMaxImgCnt - mData.size(), tag);

                    return true;
                }
            });
        }
    }

    /**
     * 选择器 视图
     *
     * @return SelectedPicViewHolder
     */
    public SelectedPicViewHolder createItemView() {
        // Inflated without a parent, then added to this layout at once as a mItemWidth square with
        // an mSpace right margin and a 5px bottom margin.
        View view = mLayoutInflater.inflate(R.layout.widget_item_image_choose, null);
        SelectedPicViewHolder holder = new SelectedPicViewHolder(view);
        holder.ivImg = (ImageView) view.findViewById(R.id.iv_img);
        holder.ivDelete = (ImageView) view.findViewById(R.id.iv_delete);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mItemWidth, mItemWidth);
        layoutParams.setMargins(0, 0, mSpace, 5);
        addView(view, layoutParams);

        return holder;
    }


    /**
     * 上传图片回调函数
     *
     * @param event
     */
    @Subscribe
    public void onEvent(ImageChooseEvent event) {
        int requestCode = event.getRequestCode();
        if ((requestCode == 9601 || requestCode == 9600)
                && StringUtils.isEqual(ImageChooseEvent.getTag(), (String) getTag())) {
            // A reset clears the list even when the image then goes to the editor.
            if (event.isReset()) {
                mData.clear();
            }
            // 拍照和编辑页面
            if (photoAndEdit && event.getImages() != null && event.getImages().size() == 1) {
                // 单图先编辑
                ArrayList<Uri> uris = new ArrayList<Uri>();
                // Reached only for exactly one image with photo-and-edit on. Its path doubles as
                // the tag the edit events must carry, and returning here defers any upload until
                // such an event arrives.
                editPath = event.getImages().get(0).path; // 编辑标志
                uris.add(Uri.parse(UrlUtils.combineUrl(editPath)));
                Bundle bundle = new Bundle();
                bundle.putString("extra_image_path", editPath);
                // Launched without a request code; the outcome arrives as an ImageEditEvent or
                // ImageNoEditEvent.
                ActivityUtils.launchActivity(getContext(), PhotoEditorActivity.class, bundle);
                return;
            }

            // 普通图片
            List<File> files = ImageUtils.transImageToFile(getContext(), event.getImages());
            // Posts the files to mUploadUrl; mData changes only when onSuccess runs.
            HttpUtils.getInstance().postLoading(getContext(), mUploadUrl, null, files, new JsonCallback<List<AttachmentBean>>() {
                @Override
                public void onSuccess(List<AttachmentBean> attachments) {
                    // An empty result adds nothing and skips both the rebuild and the listener.
                    if (attachments.size() > 0) {
                        for (AttachmentBean attachment : attachments) {
                            mData.add(attachment.getFilePath());
                        }
                        createView();
                        if (mOnUploadListener != null)
                            mOnUploadListener.onUploaded(getValue());
                    }
                }
            });
        }
    }

    /**
     * 不编辑 拍照照片，上传服务器
     *
     * @param event
     */
    @Subscribe
    public void onEvent(ImageNoEditEvent event) {
        // Handles a photo left unedited: the event's tag must equal the pending editPath, and
        // editPath is cleared first so a repeated event is ignored.
        if (photoAndEdit && editPath != null && event.getPath() != null && editPath.equals(event.getTag())) {
            editPath = null;
            List<ImageItem> images = new ArrayList<ImageItem>();
            ImageItem item = new ImageItem();
            // The returned path is wrapped as one ImageItem so the same file conversion and upload
            // as in onEvent(ImageChooseEvent) apply.
            item.path = event.getPath();
            images.add(item);
            List<File> files = ImageUtils.transImageToFile(getContext(), images);
            HttpUtils.getInstance().postLoading(getContext(), mUploadUrl, null, files, new JsonCallback<List<AttachmentBean>>() {
                @Override
                public void onSuccess(List<AttachmentBean> attachments) {
                    if (attachments.size() > 0) {
                        for (AttachmentBean attachment : attachments) {
                            mData.add(attachment.getFilePath());
                        }
                        createView();
                        if (mOnUploadListener != null)
                            mOnUploadListener.onUploaded(getValue());
                    }
                }
            });

        }
    }

    /**
     * 编辑后的照片，更新列表
     *
     * @param event
     */
    @Subscribe
    public void onEvent(ImageEditEvent event) {
        // A pending new photo: the edited path is stored as is, without an upload, and the pending
        // state ends.
        if (editPath != null && event.getPath() != null && editPath.equals(event.getTag())) {
            mData.add(event.getPath());
            createView();
            editPath = null;// 恢复TAG
            if (mOnUploadListener != null)
                mOnUploadListener.onUploaded(getValue());
            return;
        }

        // Any other edit event also ends a pending edit before it is treated as an edit of a
        // stored image.
        editPath = null;// 恢复TAG

        // Replaces the first stored path that contains the event's tag, e.g. tag "a.jpg" matches
        // "/upload/a.jpg". When none match, the list is unchanged, but the views are still rebuilt
        // and the listener still called.
        for (int i = 0; i < mData.size(); i++) { // 编辑修改
            if (mData.get(i).contains(event.getTag())) {
                mData.set(i, event.getPath());// 替换为编辑后的路径
                break;
            }
        }
        createView();
        if (mOnUploadListener != null)
            mOnUploadListener.onUploaded(getValue());
    }

    /**
     * 设置路径
     *
     * @param value
     */
    public void setValue(String value) {
        // Splits on ';', the separator getValue joins with; a null or blank value leaves only the
        // add cell. String.split drops trailing empty entries, so "a;b;" gives two paths.
        mData.clear();
        if (!StringUtils.isNullOrWhiteSpace(value)) {
            for (String imgPath : value.split(";")) {
                mData.add(imgPath);
            }
        }
        createView();
    }

    public String getValue() {
        return StringUtils.join(";", mData);
    }

    /**
     * Returns this so calls can be chained.
     */
    public ImageChooseView setTakeEdit(boolean takeEdit) {
        this.mIsTakeEdit = takeEdit;
        return this;
    }

    public void clear() {
        if (mData != null)
            mData.clear();

        createView();
    }

    public void setMaxImgCnt(int maxImgCnt) {
        this.mMaxImgCnt = maxImgCnt;
    }

    public void setImgSize(int size) {
        // Only views built by later createView calls use the new size.
        this.mItemWidth = size;

    }

    public void setOnUploadListener(OnUploadListener listener) {
        this.mOnUploadListener = listener;
    }


    public void setOnItemDeletedListener(OnItemDeletedListener listener) {
        this.mOnItemDeletedListener = listener;
    }

    public interface OnUploadListener {

        void onUpload(List<ImageItem> imgs);

        void onUploaded(String path);

    }

    public interface OnItemDeletedListener {
        void onDelete(String path);
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        ImageView ivDelete;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
        }
    }
}
