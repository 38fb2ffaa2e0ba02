/*
 * Shows the current user's study plan on a screen with an info panel, an exam panel and three
 * resource list tabs that share one planCode. initView reads planCode, sets the activity as click
 * listener on the three exam buttons, hides both panels and calls loadStatistics. Its callback
 * stores the response in mStatistics and mProjectId, fills the panels and reveals them. StudyEvent
 * and ExamFinishEvent only set mNeedReload, and the next onResume reloads the statistics once. The
 * buttons use the stored statistics to open the exam start screen, open the exam history, or fetch
 * a certificate path and preview it.
 */
package com.dalrerio.ydxs.activity.training;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.activity.common.ImagePreviewActivity;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.NumberUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.commons.UrlUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.GlideImageView;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.training.exam.ExamHistoryListActivity;
import com.dalrerio.ydxs.activity.training.exam.ExamStartActivity;
import com.dalrerio.ydxs.commons.UserHelper;
import com.dalrerio.ydxs.entity.ExamBean;
import com.dalrerio.ydxs.entity.ProjectUserStatisticsBean;
import com.dalrerio.ydxs.entity.TrainProjectCertPathBean;
import com.dalrerio.ydxs.event.ExamFinishEvent;
import com.dalrerio.ydxs.event.StudyEvent;
import com.dalrerio.ydxs.fragment.training.TrainingResListFragment2;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 描述：项目详情
 */
public class TrainingComprjPlanDetailActivity extends BasePagerActivity {

    /*信息部分*/
    @BindView(R.id.ll_project_info)
    public LinearLayout llProjectInfo;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_idcard)
    public TextView tvIDCard;
    @BindView(R.id.tv_project_title)
    public TextView tvProjectTitle;
    @BindView(R.id.tv_project_title2)
    public TextView tvProjectTitle2;
    @BindView(R.id.tv_project_introduce)
    public TextView tvProjectIntroduce;
    @BindView(R.id.tv_end_date)
    public TextView tvEndDate;
    @BindView(R.id.tv_checking_standard)
    public TextView tvCheckingStandard;
    @BindView(R.id.tv_total_class_hour)
    public TextView tvTotalClassHour;
    @BindView(R.id.tv_study_total_class_hour)
    public TextView tvStudyTotalClassHour;
    @BindView(R.id.tv_reach_state)
    public TextView tvReachState;
    /**
     * Holds the study progress number with a "%" appended by loadStatistics.
     */
    @BindView(R.id.tv_rate)
    public TextView tvRate;

    /*考试部分*/
    @BindView(R.id.ll_project_exam)
    public LinearLayout llProjectExam;
    @BindView(R.id.tv_exam_title)
    public TextView tvExamTitle;
    @BindView(R.id.tv_exam_introduce)
    public TextView tvExamIntroduce;
    @BindView(R.id.tv_exam_end_date)
    public TextView tvExamEndDate;
    @BindView(R.id.tv_exam_pass_state)
    public TextView tvExamPassState;
    @BindView(R.id.tv_max_score)
    public TextView tvMaxScore;
    /**
     * loadStatistics enables it from the exam's isAllowExam flag, so a disabled button never
     * reaches onClick.
     */
    @BindView(R.id.btn_exam_start)
    public Button btnStartExam;
    @BindView(R.id.btn_exam_history)
    public Button btnExamHistory;
    /**
     * Shown only when the loaded exam reports isExamPass; otherwise it is GONE.
     */
    @BindView(R.id.btn_view_cert)
    public Button btnViewCert;

    /**
     * Set from the exam paper code on each load that has an exam. A reload with no exam returns
     * before this assignment, so the previous value stays.
     */
    private String mPaperCode;
    /**
     * Taken from the "planCode" intent extra. It is sent as planCode when loading statistics and
     * as projectCode when requesting the exam.
     */
    private String mPlanCode;
    /**
     * Copied from the response ID on every successful load and stays 0 before the first one. It is
     * sent as planID for the certificate request and passed as projectId to the history screen.
     */
    private int mProjectId;//项目id

    /**
     * The layout resource that this screen hands to BasePagerActivity.
     */
    @Override
    protected int getViewLayout() {
        return R.layout.activity_train_project_detail;
    }


    @Override
    protected void initView(View view) {
        super.initView(view);
        // Both panels stay hidden until loadStatistics succeeds, so the exam buttons inside
        // llProjectExam cannot be clicked before mStatistics and its exam are set.
        setTitle("我的学习计划");
        // Read once here; every request sends this stored value.
        mPlanCode = getIntent().getStringExtra("planCode");
        // All three buttons share this activity's onClick, which tells them apart by view id.
        btnStartExam.setOnClickListener(this);
        btnExamHistory.setOnClickListener(this);
        btnViewCert.setOnClickListener(this);
        llProjectInfo.setVisibility(View.GONE);
        llProjectExam.setVisibility(View.GONE);
        loadStatistics();
    }

    /**
     * Builds three tabs that all use the same fragment class, and each Bundle carries source
     * "project" and the planCode. The "全部" tab sets no type, while the other two pass
     * "Progressing" and "NotStart". planCode is read straight from the intent rather than from
     * mPlanCode, so the tabs do not depend on initView having run first.
     */
    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        List<PagerSlidingInfo> pagerSlidingInfoList = new ArrayList<>();

        Bundle bundle = new Bundle();
        bundle.putString("source", "project");
        bundle.putString("planCode", getIntent().getStringExtra("planCode"));
        pagerSlidingInfoList.add(new PagerSlidingInfo("全部", "Sys", TrainingResListFragment2.class, bundle));

        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "Progressing");
        bundle2.putString("source", "project");
        bundle2.putString("planCode", getIntent().getStringExtra("planCode"));
        pagerSlidingInfoList.add(new PagerSlidingInfo("学习中", "Progressing", TrainingResListFragment2.class, bundle2));

        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "NotStart");
        bundle1.putString("source", "project");
        bundle1.putString("planCode", getIntent().getStringExtra("planCode"));
        pagerSlidingInfoList.add(new PagerSlidingInfo("未学习", "NotStart", TrainingResListFragment2.class, bundle1));

        return pagerSlidingInfoList;
    }

    /**
     * This handler only sets a flag; the reload itself happens in onResume.
     */
    @Subscribe
    public void onEvent(StudyEvent event) {
        mNeedReload = true;
    }

    @Subscribe
    public void onEvent(ExamFinishEvent event) {
        mNeedReload = true;
    }

    /**
     * Starts false, so onResume reloads only after at least one StudyEvent or ExamFinishEvent.
     * Several events before one resume still cause a single reload.
     */
    private boolean mNeedReload = false;
    @Override
    protected void onResume() {
        super.onResume();
        if (mNeedReload) {
            // The flag is cleared before the request starts, so an event that arrives while it is
            // in flight triggers another reload on the next resume.
            mNeedReload = false;
            loadStatistics();
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the id checks below run.
        super.onClick(v);

        // Reached only after the exam section is shown. loadStatistics shows it only when
        // mStatistics.getExam() exists and has a non-blank paper code, so mStatistics and its exam
        // are non-null here.
        if (v.getId() == R.id.btn_exam_start) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("paperCode", mStatistics.getExam().getPaperCode());
            httpParams.put("projectCode", mPlanCode);
            // planID here and "PlanID" below both use mStatistics.getID(). That is the same value
            // stored in mProjectId.
            httpParams.put("planID", mStatistics.getID());

            // The ExamBean returned identifies the exam entity. Its ID goes to ExamStartActivity
            // as "id", and the plan ID goes as "PlanID", with a capital P unlike the request key.
            HttpUtils.getInstance().getLoading(getActivity(), HttpContent.ProjectGetExamEntity, httpParams, new JsonCallback<ExamBean>() {
                @Override
                public void onSuccess(ExamBean model) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", model.getID());
                    bundle.putInt("PlanID", mStatistics.getID());
                    ActivityUtils.launchActivity(getActivity(), ExamStartActivity.class, bundle);
                }
            });

        } else if (v.getId() == R.id.btn_exam_history) {
            // The extras use the keys "projectId", "plancode" (lower-case c) and "projectCode",
            // taken from mProjectId and the last loaded statistics.
            Bundle bundle = new Bundle();
            bundle.putInt("projectId", mProjectId);
            bundle.putString("plancode", mStatistics.getPlanCode());
            bundle.putString("projectCode", mStatistics.getProjectCode());
            ActivityUtils.launchActivity(getActivity(), ExamHistoryListActivity.class, bundle);
        } else if (v.getId() == R.id.btn_view_cert) {
            HttpParams httpParams = new HttpParams();
            // The certificate is looked up by mProjectId, the ID from the last successful load.
            httpParams.put("planID", mProjectId);

            HttpUtils.getInstance().get(getActivity(), HttpContent.TrainPlanGetCertPath, httpParams, new JsonCallback<TrainProjectCertPathBean>() {
                @Override
                public void onSuccess(TrainProjectCertPathBean trainProjectCertPathBean) {
                    Bundle bundle = new Bundle();
                    ArrayList<Uri> uris = new ArrayList<>();
                    // The returned file path is joined into a full URL by UrlUtils and parsed into
                    // a Uri. This one-item list, opened at index 0, makes the preview show just
                    // this certificate image.
                    uris.add(Uri.parse(UrlUtils.combineUrl(trainProjectCertPathBean.getFilePath())));
                    bundle.putInt("index", 0);
                    bundle.putSerializable("data", uris);
                    ActivityUtils.launchActivity(getActivity(), ImagePreviewActivity.class, bundle);
                }
            });
        }
    }


    /**
     * Requests the plan statistics for mPlanCode and the logged-in user name, then fills both
     * panels in the callback. Only success is handled here, so after a failed request the panels
     * keep their current visibility: hidden on the first load, or the old data on a reload.
     */
    private void loadStatistics() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("planCode", mPlanCode);
        httpParams.put("userName", UserHelper.getUserName(getActivity()));
        HttpUtils.getInstance().get(getActivity(), HttpContent.TrainPlanGetComprjPlanDetail, httpParams, new JsonCallback<ProjectUserStatisticsBean>() {
            @Override
            public void onSuccess(ProjectUserStatisticsBean model) {
                // Stored first, so the click handlers always read the newest response.
                mStatistics = model;

                // The name and ID-card number come from UserHelper's stored user data, not from
                // this response.
                tvName.setText("姓名: " + UserHelper.getChnName(getActivity()));
                tvIDCard.setText("证件号码: " + UserHelper.getIDCard(getActivity()));
                tvProjectTitle.setText("所属项目: " + model.getProjectName());
                tvProjectTitle2.setText("计划名称: " + model.getPlanName());
                tvProjectTitle2.setVisibility(View.VISIBLE);
                tvProjectIntroduce.setText(model.getIntroduce());
                // An introduction that is null or only whitespace hides the text view instead of
                // leaving an empty line.
                tvProjectIntroduce.setVisibility(StringUtils.isNullOrWhiteSpace(model.getIntroduce()) ? View.GONE : View.VISIBLE);
                tvEndDate.setText(TimeUtil.dateFormat(model.getEndDate()));
                tvCheckingStandard.setText(NumberUtils.formatNumber4(model.getCheckingStandard()));
                tvTotalClassHour.setText(NumberUtils.formatNumber4(model.getTotalClassHour()));
                tvStudyTotalClassHour.setText(NumberUtils.formatNumber4(model.getStudyTotalClassHour()));
                tvReachState.setText(model.getReachState());
                // The progress number goes through the same formatNumber4 call as the hour fields,
                // and "%" is then appended to the text.
                tvRate.setText(NumberUtils.formatNumber4(model.getStudyClassClassProgress()) + "%");
                llProjectInfo.setVisibility(View.VISIBLE);
                // Updated before the exam check, so the certificate and history actions use the
                // current ID even when the exam panel is hidden.
                mProjectId = model.getID();
                // With no exam, or a blank paper code, the exam panel is hidden, also when a reload
                // finds the exam gone.
                if (model.getExam() == null || StringUtils.isNullOrWhiteSpace(model.getExam().getPaperCode())) {
                    llProjectExam.setVisibility(View.GONE);
                    return;
                }

                mPaperCode = model.getExam().getPaperCode();
                // Both buttons are enabled or disabled again on every load, so a reload can lock
                // or unlock them.
                btnStartExam.setEnabled(model.getExam().isAllowExam());
                btnExamHistory.setEnabled(model.getExam().isAllowExamHistory());
                btnViewCert.setVisibility(model.getExam().isExamPass() ? View.VISIBLE : View.GONE);
                tvExamTitle.setText(model.getExam().getPaperName());
                tvExamIntroduce.setText(model.getExam().getExamIntroduce());
                tvExamIntroduce.setVisibility(StringUtils.isNullOrWhiteSpace(model.getExam().getExamIntroduce()) ? View.GONE : View.VISIBLE);
                tvExamEndDate.setText(TimeUtil.dateFormat(model.getExam().getEndDate()));
                tvExamPassState.setText(model.getExam().getExamPassState());
                tvMaxScore.setText(model.getExam().getScoreDisplay());
                // The panel is revealed only after all its fields are filled, so it never shows
                // values from an earlier load.
                llProjectExam.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Stays null until the first successful load, and each later load replaces it.
     */
    private ProjectUserStatisticsBean mStatistics;

    /**
     * Inner holder class for an item view. Its fields are set only by
     * TrainingComprjPlanDetailActivity$MasterViewHolder_ViewBinding.
     */
    public class MasterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.v_cover)
        View vCover;

        @BindView(R.id.ll_continue)
        LinearLayout llContinue;
        @BindView(R.id.iv_continue)
        ImageView ivContinue;
        @BindView(R.id.tv_continue)
        TextView tvContinue;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.pb)
        ProgressBar pb;

        @BindView(R.id.iv_attext)
        ImageView ivAttExt;
        @BindView(R.id.tv_attext)
        TextView tvAttExt;

        @BindView(R.id.tv_introduce)
        TextView tvIntroduce;

        @BindView(R.id.tv_See)
        TextView tvSee;
        @BindView(R.id.iv_collection)
        ImageView ivCollection;
        @BindView(R.id.tv_collection)
        TextView tvCollection;
        @BindView(R.id.ll_collection)
        LinearLayout llCollection;
        @BindView(R.id.tv_download)
        TextView tvDownload;

        @BindView(R.id.tv_exam_name)
        TextView tvExamName;
        @BindView(R.id.tv_exam_detail)
        TextView tvExamDetail;
        @BindView(R.id.tv_exam_start)
        TextView tvExamStart;
        @BindView(R.id.ll_exam)
        LinearLayout llExam;

        @BindView(R.id.giv_cover)
        GlideImageView givCover;

        /**
         * Only passes itemView to RecyclerView.ViewHolder. The annotated fields stay null until
         * the binding class is constructed with this holder and a root view.
         */
        public MasterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
