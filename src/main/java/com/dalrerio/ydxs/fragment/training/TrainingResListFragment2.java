/*
 * Shows a paged list of training resources for one plan, with cover, duration, progress, finish
 * state and a collected flag on each row. initView reads the fragment arguments and installs a
 * PageListSupport that supplies the response type, endpoint, row layout, row binding and request
 * parameters; the base list fragment drives loading and calls these hooks. In search mode,
 * loadData skips the request until screening conditions exist. Two EventBus handlers patch the
 * progress or collected flag of rows already loaded and redraw the list when a StudyEvent or
 * TrainResCollectEvent arrives.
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
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.widget.GlideImageView;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.training.ResCenterHelper;
import com.dalrerio.ydxs.commons.UserHelper;
import com.dalrerio.ydxs.entity.TrainingResBean;
import com.dalrerio.ydxs.event.StudyEvent;
import com.dalrerio.ydxs.event.TrainResCollectEvent;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

public class TrainingResListFragment2 extends BasePageListFragment<TrainingResBean, TrainingResListFragment2.MyViewHolder> {
    /**
     * True when the fragment was opened for searching; loadData then waits for non-blank screening
     * conditions before it requests anything.
     */
    private boolean mSearch;
    /**
     * Sent as the dataType parameter of each page request.
     */
    private String mType;
    private String mSource;
    private String mDCode;
    private String resDirType;
    /**
     * Sent as the planCode parameter of each page request.
     */
    private String planCode;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // getArguments() must be non-null here. A missing key leaves its field null (false for
        // search), and a null type or planCode is passed to HttpParams.put as it is.
        mType = getArguments().getString("type");
        mSource = getArguments().getString("source");
        mSearch = getArguments().getBoolean("search");
        mDCode = getArguments().getString("DCode");
        resDirType = getArguments().getString("resDirType");
        planCode = getArguments().getString("planCode");
        setSupport(new PageListSupport<TrainingResBean, MyViewHolder>() {

            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the generic argument, so the base class
                // can parse each response as PageBean<TrainingResBean>.
                return new TypeToken<PageBean<TrainingResBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.TrainPlanGetUserProjectPlanResPageData;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_traning_res;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final TrainingResBean bean, int position) {
                // Corner radius of the cover: 5 dp converted to pixels, for example 10 px on a
                // screen with density 2.
                int px = DisplayUtil.dip2px(getActivity(), 5);
                // Only resources whose extension equals ".cou" get their own placeholder; every
                // other extension uses the common default picture.
                if (StringUtils.isEqual(".cou", bean.getAttExt())) {
                    holder.mGivCover.setDefaultImage(R.drawable.icon_cou_default);
                } else {
                    holder.mGivCover.setDefaultImage(R.drawable.common_defaultpicture);
                }
                holder.mGivCover.setRadius(px);
                holder.mGivCover.setImageUrl(bean.getCover());
                holder.tvName.setText(bean.getResName());
                // Duration is shown with one decimal, and the extension is upper-cased with its
                // dots removed. For example, 12.34 and ".mp4" become "12.3" and "MP4".
                holder.tvAttExt.setText(String.format("时长：%.1f分钟 格式：%s",
                        bean.getStandardStudyHours(),
                        StringUtils.replace(bean.getAttExt(), ".", "").toUpperCase()));
                // The text keeps two decimals while the bar gets the value cast to int. For
                // example, 45.678 shows "45.68%" and sets the bar to 45.
                holder.tvProgress.setText(String.format("%.2f%%", bean.getCurrentProgress()));
                holder.pbProgress.setProgress((int) bean.getCurrentProgress());
                holder.tvSynopsis.setText("简介：" + (StringUtils.isEmpty(bean.getIntroduce()) ? "暂无简介" : bean.getIntroduce()));
                // The hours view is hidden on every row of this list.
                holder.tvHours.setVisibility(View.GONE);
                if (bean.isCollected()) {
                    holder.ivCollect.setImageDrawable(getResources().getDrawable(R.drawable.icon_collect_on));
                } else {
                    holder.ivCollect.setImageDrawable(getResources().getDrawable(R.drawable.icon_collect_off));
                }
                // The finish states "0", "1" and "2" each set a label and background. Any other
                // value leaves the label and background as the view's previous binding set them.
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
                // A new listener is made on each bind and captures this row's bean, so a recycled
                // view opens the item it currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openResource(bean);
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams httpParams) {
                super.addExtraParams(httpParams);
                // mKeywords and mScreens come from the base fragment. They are sent on every page
                // request along with the plan code, data type and current user name.
                httpParams.put("keywords", mKeywords);
                httpParams.put("conditions", mScreens);
                httpParams.put("planCode", planCode);
                httpParams.put("dataType", mType);
                httpParams.put("userName", UserHelper.getUserName(getActivity()));
            }
        });
    }

    private void openResource(TrainingResBean bean) {
        // Passes the bean's id, type and link URL to ResCenterHelper.openKnowledge together with
        // the hosting activity.
        ResCenterHelper.openKnowledge(getBaseActivity(), bean.getID(), bean.getType(), bean.getLinkUrl());
    }

    /**
     * Row holder for item_traning_res. Its fields are assigned by the matching ViewBinding class,
     * looked up by id.
     */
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
    protected void loadData() {
        // Loads when not searching, or when searching and mScreens is non-blank. Otherwise it only
        // ends the pull-to-refresh state without sending a request; for example, search=true with
        // mScreens " " sends nothing.
        if (!mSearch || (!StringUtils.isNullOrWhiteSpace(mScreens) && mSearch)) {
            super.loadData();
        } else {
            plmrv.setPullLoadMoreCompleted();
        }
    }

    @Subscribe
    public void onEvent(StudyEvent event) {
        if (event != null) {
            for (TrainingResBean bean : getData()) {
                // Matches rows by id across the loaded data. Each match takes the new progress;
                // exactly 100 sets finish state "2" and any other value sets "1".
                if (bean.getID() == event.getID()) {
                    bean.setCurrentProgress(event.getCurrentProgress());
                    bean.setFinishState(event.getCurrentProgress() == 100 ? "2" : "1");
                    // Redraws once per matching row. The loop keeps going after a match, so rows
                    // that share an id are all updated.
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
                    // Only the collected flag changes; progress and finish state keep their
                    // values.
                    bean.setCollected(event.isCollect());
                    notifyChanged();
                }
            }
        }
    }
}
