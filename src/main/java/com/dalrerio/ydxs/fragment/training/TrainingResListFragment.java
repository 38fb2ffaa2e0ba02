/*
 * Shows a paged list of training resources, with the cover, name, duration and format, study
 * progress, finish state and collected mark. Fragment arguments choose the endpoint and the
 * filters. Rows are bound through a PageListSupport given to the base class. Tapping a row first
 * asks the server a yes/no question for the resource's dCode, then opens the resource either
 * directly or after a confirmation dialog. In search mode no request is made until screening
 * conditions are set. StudyEvent and TrainResCollectEvent from the event bus update the matching
 * rows in place.
 */
package com.dalrerio.ydxs.fragment.training;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.GlideImageView;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.training.ResCenterHelper;
import com.dalrerio.ydxs.entity.TrainingResBean;
import com.dalrerio.ydxs.event.StudyEvent;
import com.dalrerio.ydxs.event.TrainResCollectEvent;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

/**
 * 培训资源列表
 */

public class TrainingResListFragment extends BasePageListFragment<TrainingResBean, TrainingResListFragment.MyViewHolder> {
    /**
     * When true, loadData sends nothing until mScreens holds non-blank text.
     */
    private boolean mSearch;
    /**
     * Sent as dCode with each page request. refreshByDCode replaces it and reloads the list.
     */
    private String mDCode;
    private String resDirType;
    private String mType;
    /**
     * "project" selects the project resource endpoint. Any other value uses the general resource
     * endpoint.
     */
    private String mSource;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.giv_cover)
        public GlideImageView mGivCover;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_synopsis)
        public TextView tvSynopsis;
        @BindView(R.id.tv_attext)
        public TextView tvAttExt;
        @BindView(R.id.tv_progress)
        public TextView tvProgress;
        @BindView(R.id.pb_progress)
        public ProgressBar pbProgress;
        @BindView(R.id.tv_tasktype)
        public TextView tvTaskType;
        @BindView(R.id.tv_hours)
        public TextView tvHours;
        @BindView(R.id.iv_collect)
        public ImageView ivCollect;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // Requires an arguments Bundle. A missing "search" key reads as false, so the list loads
        // normally.
        mType = getArguments().getString("type");
        mSource = getArguments().getString("source");
        mSearch = getArguments().getBoolean("search");
        mDCode = getArguments().getString("DCode");
        resDirType = getArguments().getString("resDirType");
        setSupport(new PageListSupport<TrainingResBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<PageBean<TrainingResBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                if (StringUtils.isEqual(mSource, "project"))
                    return HttpContent.ProjectGetUserProjectResPageData;
                else
                    return HttpContent.GetTranResPageData;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final TrainingResBean bean, int position) {

                int radius = DisplayUtil.dip2px(getActivity(), 5f);
                // The extension is compared with its leading dot, so only the exact value ".cou"
                // gets the course placeholder.
                if (StringUtils.isEqual(".cou", bean.getAttExt()))
                    holder.mGivCover.setDefaultImage(R.drawable.icon_cou_default);
                else
                    holder.mGivCover.setDefaultImage(R.drawable.common_defaultpicture);
                // The placeholder and radius are set before the URL, on every bind, because the
                // holder may be recycled from another row.
                holder.mGivCover.setRadius(radius);
                holder.mGivCover.setImageUrl(bean.getCover());
                holder.tvName.setText(bean.getResName());
                // The duration is shown with one decimal, and the format is the extension without
                // dots in upper case. For example, 12.5 and ".mp4" give "时长：12.5分钟 格式：MP4".
                holder.tvAttExt.setText(String.format("时长：%.1f分钟 格式：%s", bean.getStandardStudyHours(), StringUtils.replace(bean.getAttExt(), ".", "").toUpperCase()));
                // The text keeps two decimals while the bar gets the value cast to an int. For
                // example, 37.56 shows "37.56%" and fills the bar to 37.
                holder.tvProgress.setText(String.format("%.2f%%", bean.getCurrentProgress()));
                holder.pbProgress.setProgress((int) bean.getCurrentProgress());

                holder.tvSynopsis.setText("简介：" + (StringUtils.isEmpty(bean.getIntroduce()) ? "暂无简介" : bean.getIntroduce()));
                // The hours view is always hidden in this list.
                holder.tvHours.setVisibility(View.GONE);

                // Both branches set the icon so a recycled holder never keeps the collected state
                // of an earlier row.
                if (bean.isCollected()) {
                    holder.ivCollect.setImageDrawable(getResources().getDrawable(R.drawable.icon_collect_on));
                } else {
                    holder.ivCollect.setImageDrawable(getResources().getDrawable(R.drawable.icon_collect_off));
                }

                // Only finish states "0", "1" and "2" set the label and background. Any other
                // value leaves whatever the recycled holder showed before.
                if (StringUtils.isEqual("0", bean.getFinishState())) {
                    holder.tvTaskType.setText("未学习");
                    holder.tvTaskType.setBackground(getResources().getDrawable(R.drawable.activity_danger_checktask_tasktype_notstart_bg));
                }
                if (StringUtils.isEqual("1", bean.getFinishState())) {
                    holder.tvTaskType.setText("学习中");
                    holder.tvTaskType.setBackground(getResources().getDrawable(R.drawable.activity_danger_checktask_tasktype_end_bg));
                }
                if (StringUtils.isEqual("2", bean.getFinishState())) {
                    holder.tvTaskType.setText("已完成");
                    holder.tvTaskType.setBackground(getResources().getDrawable(R.drawable.activity_danger_checktask_tasktype_normal_bg));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openResource(bean);
                    }
                });

            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                // All five filter values are put in every page request, whatever the mode.
                params.put("keywords", mKeywords);
                params.put("conditions", mScreens);
                params.put("dCode", mDCode);
                params.put("dataType", mType);
                params.put("resDirType", resDirType);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_traning_res;
            }
        });
    }

    /**
     * Queries TrainResIsFanYi with the resource's own dCode and the list's resDirType. A true
     * answer opens the resource at once. A false answer first shows a notice dialog and opens the
     * resource only if choice 1 is picked.
     */
    private void openResource(final TrainingResBean bean) {
        HttpParams params = new HttpParams();
        params.put("dCode", bean.getDCode());
        params.put("resDirType", resDirType);
        HttpUtils.getInstance().get(getActivity(), HttpContent.TrainResIsFanYi, params, new JsonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean isFanYi) {
                if (isFanYi) {
                    ResCenterHelper.openKnowledge(getBaseActivity(),bean.getID(), bean.getType(),  bean.getLinkUrl());
                } else {
                    MessageUtils.showConfirm(getFragmentManager(), "信息", "友情提示：本课程的学习时间 不计入 苏州“防疫”项目制培训课时。", "知道了", "不看了", new MessageDialog.OnChooseMessageListener() {
                        @Override
                        public boolean onChoose(int which) {
                            if (which == 1) {
                                ResCenterHelper.openKnowledge(getBaseActivity(),bean.getID(), bean.getType(),  bean.getLinkUrl());
                            }
                            return true;
                        }
                    });

                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Because of the !mSearch term, this test is the same as "search mode and blank screens".
        // In that case the pull-load state is completed without a request. For example, in search
        // mode with mScreens "" nothing is fetched, while with non-blank conditions the base load
        // runs.
        if (mSearch && (!mSearch || StringUtils.isNullOrWhiteSpace(mScreens))) {
            plmrv.setPullLoadMoreCompleted();
        } else {
            super.loadData();
        }
    }

    /**
     * Replaces the directory code and reloads, so the next requests filter by the new dCode.
     */
    public void refreshByDCode(String code) {
        this.mDCode = code;
        refreshLoadData();
    }

    /**
     * Empties the rows and the screening conditions. In search mode, later loads are then skipped
     * until new conditions are set.
     */
    public void clearData() {
        getData().clear();
        mScreens = "";
        notifyChanged();
    }

    @Subscribe
    public void onEvent(StudyEvent event) {
        if (event != null) {
            for (TrainingResBean bean : getData()) {
                // Every row with the event's ID is updated, and the list is redrawn once for each
                // match.
                if (bean.getID() == event.getID()) {
                    bean.setCurrentProgress(event.getCurrentProgress());
                    // Only a progress of exactly 100.00 counts as finished ("2"). For example,
                    // 99.99 sets "1", which means in progress.
                    bean.setFinishState(event.getCurrentProgress() == 100.00 ? "2" : "1");
                    notifyChanged();
                }
            }
        }
    }

    @Subscribe
    public void onEvent(TrainResCollectEvent event) {
        if (event != null) {
            for (TrainingResBean bean : getData()) {
                if (bean.getID() == event.getID()) {
                    // The collected flag is copied from the event, and the next bind switches the
                    // icon to match.
                    bean.setCollected(event.isCollect());
                    notifyChanged();
                }
            }
        }
    }
}
