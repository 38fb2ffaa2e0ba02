/*
 * Shows the signed-in user's progress in one company training project and that project's exam,
 * above a single pager tab of project content. initView reads projectCode from the intent, hides
 * both info panels and calls loadStatistics. Its callback fills the project panel and, only when
 * the response carries an exam with a non-blank paper code, also fills the exam panel. The
 * callback also stores mStatistics and mProjectId, which onClick later reads to start an exam,
 * open the exam history or show the certificate image, so the buttons rely on a completed load.
 * StudyEvent and ExamFinishEvent only set mNeedReload, and onResume turns that flag into one
 * reload.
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
import com.dalrerio.ydxs.fragment.training.TrainingCompanyProjectFragment2;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 公司项目详情页
 */

public class TrainingCompanyProjectDetailActivity extends BasePagerActivity {

    /**
     * Filled by TrainingCompanyProjectDetailActivity_ViewBinding. It stays GONE until the first
     * statistics response arrives.
     */
    @BindView(R.id.ll_project_info)
    public LinearLayout llProjectInfo;
    @BindView(R.id.tv_project_title)
    public TextView tvProjectTitle;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_idcard)
    public TextView tvIDCard;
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
    @BindView(R.id.tv_rate)
    public TextView tvRate;
    /**
     * Stays GONE unless a response carries an exam with a non-blank paper code.
     */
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
     * Enabled state of this button and the history button comes from the exam's isAllowExam and
     * isAllowExamHistory flags.
     */
    @BindView(R.id.btn_exam_start)
    public Button btnStartExam;
    @BindView(R.id.btn_exam_history)
    public Button btnExamHistory;
    /**
     * Shown only when the exam reports isExamPass.
     */
    @BindView(R.id.btn_view_cert)
    public Button btnViewCert;

    /**
     * Set by either event handler and cleared in onResume, so any number of events before the next
     * resume cause exactly one reload.
     */
    private boolean mNeedReload = false;
    /**
     * Taken from the "projectCode" intent extra and sent with every statistics request.
     */
    private String mProjectCode;
    private String mPaperCode;
    /**
     * Database id from the statistics response. It is 0 until the first load succeeds, and is
     * passed to the exam start, history and certificate requests.
     */
    private int mProjectId;
    /**
     * Last successful statistics response, null before the first one. The exam start and history
     * branches of onClick dereference it directly.
     */
    private ProjectUserStatisticsBean mStatistics;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_train_project_detail;
    }

    /**
     * Listeners are registered on this activity, so clicks reach onClick. Both panels are hidden
     * before the request so no empty labels show while it runs.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        setTitle("我的学习项目");
        mProjectCode = getIntent().getStringExtra("projectCode");
        btnStartExam.setOnClickListener(this);
        btnExamHistory.setOnClickListener(this);
        btnViewCert.setOnClickListener(this);
        llProjectInfo.setVisibility(View.GONE);
        llProjectExam.setVisibility(View.GONE);
        loadStatistics();
    }


    /**
     * Builds exactly one tab titled 全部. It hosts TrainingCompanyProjectFragment2 with type "List"
     * and the same projectCode extra read again from the intent.
     */
    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        List<PagerSlidingInfo> pagerSlidingInfos = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("type", "List");
        bundle.putString("projectCode", getIntent().getStringExtra("projectCode"));
        pagerSlidingInfos.add(new PagerSlidingInfo("全部", "Sys", TrainingCompanyProjectFragment2.class, bundle));
        return pagerSlidingInfos;
    }

    /**
     * No request is made here. The flag defers the reload until onResume, so work done on other
     * screens is picked up when the user returns.
     */
    @Subscribe
    public void onEvent(StudyEvent studyEvent) {
        mNeedReload = true;
    }

    @Subscribe
    public void onEvent(ExamFinishEvent examFinishEvent) {
        mNeedReload = true;
    }

    /**
     * The flag is cleared before loading, so an event delivered while the request is in flight
     * sets it again and triggers another reload on the next resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mNeedReload) {
            mNeedReload = false;
            loadStatistics();
        }
    }

    /**
     * The base class handles the click first, then this method branches on the three button ids;
     * other ids fall through untouched.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_exam_start) {
            // Asks the server for the exam entity using the paper and project codes from the
            // stored response. On success, ExamStartActivity receives the returned exam ID
            // together with mProjectId.
            HttpParams params = new HttpParams();
            params.put("paperCode", mStatistics.getExam().getPaperCode());
            params.put("projectCode", mStatistics.getProjectCode());
            HttpUtils.getInstance().getLoading(getActivity(), HttpContent.ProjectGetExamEntity, params, new JsonCallback<ExamBean>() {
                @Override
                public void onSuccess(ExamBean data) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", data.getID());
                    bundle.putInt("projectId", mProjectId);
                    ActivityUtils.launchActivity(getActivity(), ExamStartActivity.class, bundle);
                }
            });
        } else if (v.getId() == R.id.btn_exam_history) {
            // The history screen gets the plan code under the lower-case key "plancode", alongside
            // projectId and projectCode.
            Bundle bundle = new Bundle();
            bundle.putInt("projectId",mProjectId);
            bundle.putString("plancode", mStatistics.getPlanCode());
            bundle.putString("projectCode", mStatistics.getProjectCode());
            ActivityUtils.launchActivity(getActivity(), ExamHistoryListActivity.class, bundle);
        } else if (v.getId() == R.id.btn_view_cert) {
            // Requests the certificate path with the key "projectID". The returned path is
            // combined into a full URL by UrlUtils.combineUrl and passed as a one-element Uri list
            // with index 0, so the preview opens on that image.
            HttpParams params = new HttpParams();
            params.put("projectID", mProjectId);
            HttpUtils.getInstance().get(getActivity(), HttpContent.ProjectGetCertPath, params, new JsonCallback<TrainProjectCertPathBean>() {
                @Override
                public void onSuccess(TrainProjectCertPathBean data) {
                    Bundle bundle = new Bundle();
                    ArrayList<Uri> uris = new ArrayList<>();
                    uris.add(Uri.parse(UrlUtils.combineUrl(data.getFilePath())));
                    bundle.putInt("index", 0);
                    bundle.putSerializable("data", uris);
                    ActivityUtils.launchActivity(getActivity(), ImagePreviewActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Queries the project statistics for mProjectCode and the current user name. All view updates
     * happen in the success callback, so a failed request leaves the panels as they were.
     */
    private void loadStatistics(){
        HttpParams params = new HttpParams();
        params.put("projectCode", mProjectCode);
        params.put("userName", UserHelper.getUserName(getActivity()));
        HttpUtils.getInstance().get(getActivity(), HttpContent.ProjectGetUserStatistics, params, new JsonCallback<ProjectUserStatisticsBean>() {
            @Override
            public void onSuccess(ProjectUserStatisticsBean data) {
                // Stored first so that onClick sees the newest codes and exam state.
                mStatistics = data;
                // Name and ID number come from the locally stored user via UserHelper, not from
                // the response.
                tvName.setText("姓名: " + UserHelper.getChnName(getActivity()));
                tvIDCard.setText("证件号码: " + UserHelper.getIDCard(getActivity()));
                tvProjectTitle.setText(data.getProjectName());
                tvProjectIntroduce.setText(data.getIntroduce());
                // The introduction line is hidden when the text is null or only whitespace, and
                // shown otherwise.
                tvProjectIntroduce.setVisibility(StringUtils.isNullOrWhiteSpace(data.getIntroduce()) ? View.GONE : View.VISIBLE);
                tvEndDate.setText(TimeUtil.dateFormat(data.getEndDate()));
                tvCheckingStandard.setText(NumberUtils.formatNumber4(data.getCheckingStandard()));
                tvTotalClassHour.setText(NumberUtils.formatNumber4(data.getTotalClassHour()));
                tvStudyTotalClassHour.setText(NumberUtils.formatNumber4(data.getStudyTotalClassHour()));
                tvReachState.setText(data.getReachState());
                // The formatted progress value gets a literal % appended.
                tvRate.setText(NumberUtils.formatNumber4(data.getStudyClassClassProgress()) + "%");
                llProjectInfo.setVisibility(View.VISIBLE);
                mProjectId = data.getID();
                // Both a null exam and a blank paper code skip this whole block, leaving the exam
                // panel in whatever state it already had.
                if (data.getExam() != null && (!StringUtils.isNullOrWhiteSpace(data.getExam().getPaperCode()))) {
                    mPaperCode = data.getExam().getPaperCode();
                    btnStartExam.setEnabled(data.getExam().isAllowExam());
                    btnExamHistory.setEnabled(data.getExam().isAllowExamHistory());
                    btnViewCert.setVisibility(data.getExam().isExamPass() ? View.VISIBLE : View.GONE);
                    tvExamTitle.setText(data.getExam().getPaperName());
                    tvExamIntroduce.setText(data.getExam().getExamIntroduce());
                    tvExamIntroduce.setVisibility(StringUtils.isNullOrWhiteSpace(data.getExam().getExamIntroduce()) ? View.GONE : View.VISIBLE);
                    tvExamEndDate.setText(TimeUtil.dateFormat(data.getExam().getEndDate()));
                    tvExamPassState.setText(data.getExam().getExamPassState());
                    tvMaxScore.setText(data.getExam().getScoreDisplay());
                    llProjectExam.setVisibility(View.VISIBLE);

                }
            }
        });
    }

    /**
     * RecyclerView holder whose fields are package-private so the generated
     * $MasterViewHolder_ViewBinding in this package can assign them. The constructor only passes
     * the item view up, so binding has to be done separately before the fields are used.
     */
    public class MasterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.giv_cover)
        GlideImageView givCover;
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

        public MasterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
