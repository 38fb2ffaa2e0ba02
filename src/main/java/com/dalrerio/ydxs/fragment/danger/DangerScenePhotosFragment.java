/*
 * Shows the site photos stored for one check task, named by the ctCode argument, and lets the user
 * caption, move up, delete and add photos before saving the whole list. The list comes once from
 * getPhotosUrl with ctCode attached, and paging and pull-refresh are turned off, so every later
 * change is made to the local list in place. Images chosen elsewhere arrive as an
 * ImageChooseEvent, are uploaded, and are appended as new rows. Each edit ends in notifyChanged,
 * which also hides the save bar when nothing is left. The save button posts every row and, on
 * success, returns result code 200 with a summary text and finishes the activity.
 */
package com.dalrerio.ydxs.fragment.danger;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.activity.common.ImagePreviewActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.ImageUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.UrlUtils;
import com.dalrerio.library.events.ImageChooseEvent;
import com.dalrerio.library.fragment.base.BaseListFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.GlideImageView;
import com.dalrerio.library.widget.edit.BaseEdit;
import com.dalrerio.library.widget.edit.MemoEdit;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.library.entities.AttachmentBean;
import com.dalrerio.ydxs.entity.ScenePhotosBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 安全检查-线下检查-新增检查结果-检查情况-填写现场照片
 */
public class DangerScenePhotosFragment extends BaseListFragment<ScenePhotosBean, DangerScenePhotosFragment.MyViewHolder> {
    /**
     * Bar holding the save button; notifyChanged shows it only while the list has at least one
     * photo.
     */
    @BindView(R.id.ll_btn)
    LinearLayout mLinearLayout;
    /**
     * Check task code taken from the "ctCode" argument; it is sent with both the load and the save
     * request.
     */
    private String mCtCode;

    @Override
    protected void initView(View parentView) {
        super.initView(parentView);
        // Arguments must be set before the view is built, because getArguments() returns null
        // otherwise and this line throws.
        mCtCode = getArguments().getString("ctCode");
        setSupport(new PageListSupport<ScenePhotosBean, MyViewHolder>() {

            @Override
            public Type getDataType() {
                // The anonymous TypeToken keeps the generic type, so Gson can parse the response
                // into a List<ScenePhotosBean>.
                return new TypeToken<List<ScenePhotosBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return getPhotosUrl();
            }

            @Override
            public void onBindViewHolder(final MyViewHolder holder, final ScenePhotosBean bean, final int position) {
                // Only rows with a non-blank url get an image and a preview click. The preview
                // uses the url expanded by UrlUtils.combineUrl, while the thumbnail gets the raw
                // url.
                if (!StringUtils.isNullOrWhiteSpace(bean.getUrl())) {
                    final ArrayList<Uri> uris = new ArrayList<>();
                    uris.add(Uri.parse(UrlUtils.combineUrl(bean.getUrl())));
                    holder.givAttachs.setImageUrl(bean.getUrl());
                    holder.givAttachs.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", uris);
                            ActivityUtils.launchActivity(getActivity(), ImagePreviewActivity.class, bundle);
                        }
                    });
                }
                holder.meRemarks.setHint("请输入图片说明").setValue(bean.getRemarks()).hideBottomBorder();
                // Caption edits are written straight into the bean, so publishData sends them
                // without reading any views.
                holder.meRemarks.setOnValueChangedListener(new BaseEdit.OnValueChangedListener() {
                    @Override
                    public void onChanged(String value) {
                        bean.setRemarks(value);
                    }
                });
                holder.mIvSort.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the one captured when this row was bound.
                        sortData(position, bean);
                    }
                });
                holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the bound bean from the shared list (the first element equal to
                        // it), then redraws.
                        getData().remove(bean);
                        notifyChanged();
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams httpParams) {
                super.addExtraParams(httpParams);
                // Adds ctCode to the load request after the base class has put its own parameters.
                httpParams.put("ctCode", mCtCode);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_danger_scene_photo;
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Both directions are turned off after the base load starts, so the user can neither pull
        // to reload nor load further pages.
        plmrv.setPushRefreshEnable(false);
        plmrv.setPullRefreshEnable(false);
    }

    /**
     * Moves a row one place up. With [A,B,C] and position 2, add(1,C) gives [A,C,B,C], then
     * remove(3) leaves [A,C,B]. Position 0 changes nothing.
     */
    private void sortData(int position, ScenePhotosBean bean) {
        if (position > 0) {
            getData().add(position - 1, bean);
            getData().remove(position + 1);
            notifyChanged();
        }
    }

    @Override
    public void notifyChanged() {
        if (getData().size() == 0) {
            mLinearLayout.setVisibility(View.GONE);
        } else {
            mLinearLayout.setVisibility(View.VISIBLE);
        }
        // The bar's visibility is set first, then the base class redraws the list.
        super.notifyChanged();
    }

    @OnClick(R.id.btn_save)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only btn_save is handled here; other ids reach super.onClick alone.
        switch (v.getId()) {
            case R.id.btn_save:
                publishData();
                break;
        }
    }

    @Subscribe
    public void onEvent(ImageChooseEvent event) {
        // The tag is read from ImageChooseEvent itself, not from this event object, and only the
        // "scene" tag is handled.
        if (StringUtils.isEqual(ImageChooseEvent.getTag(), "scene")) {
            List<File> images = ImageUtils.transImageToFile(getActivity(), event.getImages());
            // Chosen images are converted to files and uploaded. Each returned attachment's file
            // path becomes a new row at the end of the list.
            HttpUtils.getInstance().postLoading(getActivity(), HttpContent.UploadFiles, null, images,
                    new JsonCallback<List<AttachmentBean>>() {
                        @Override
                        public void onSuccess(List<AttachmentBean> list) {
                            for (AttachmentBean bean : list) {
                                getData().add(new ScenePhotosBean(bean.getFilePath()));
                            }
                            notifyChanged();
                        }
                    });
        }
    }

    private void publishData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("ctCode", mCtCode);
        // Rows are sent as indexed fields. Two photos give [0].Url, [0].Remarks, [1].Url and
        // [1].Remarks next to ctCode, and an empty list sends ctCode alone.
        for (int i = 0; i < getData().size(); i++) {
            ScenePhotosBean bean = getData().get(i);
            httpParams.put("[" + i + "].Url", bean.getUrl());
            httpParams.put("[" + i + "].Remarks", bean.getRemarks());
        }

        HttpUtils.getInstance().postLoading(getContext(), getSavePhotosUrl(), httpParams, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                MessageUtils.showCusToast(getActivity(), "上传成功");

                Intent intent = new Intent();
                // The summary reports the row count at save time, for example 3 photos yield the
                // "已上传3张…" text, and an empty list yields the not-uploaded text.
                intent.putExtra("data", getData().size() == 0 ? "未上传检查现场照片" : "已上传" + getData().size() + "张检查现场照片");
                getActivity().setResult(200, intent);
                getActivity().finish();
            }
        });
    }

    /**
     * Load and save endpoints are read through these public methods, so a subclass can point the
     * same screen at other endpoints.
     */
    public String getPhotosUrl() {
        return HttpContent.DangerCheckTaskGetPhotos;
    }

    public String getSavePhotosUrl() {
        return HttpContent.DangerCheckTaskPostSavePhotos;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_list_btn;
    }

    /**
     * Row holder whose four fields are filled by
     * DangerScenePhotosFragment$MyViewHolder_ViewBinding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.giv_attachs)
        GlideImageView givAttachs;
        @BindView(R.id.me_remarks)
        MemoEdit meRemarks;
        @BindView(R.id.iv_sort)
        ImageView mIvSort;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;


        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
