/*
 * Shows the user's training project as a statistics panel and an optional exam panel, both filled
 * from one server request, above three tabbed resource lists handed to the pager base class.
 * initView hides both panels and calls loadStatistics. Its callback fills the text views, reveals
 * the info panel and stores the project id and paper code that the button handlers later send.
 * StudyEvent and ExamFinishEvent only raise mNeedReload, and onResume turns that flag into one
 * fresh request. Starting an exam and viewing the certificate each need a further request, while
 * exam history opens directly.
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
import com.dalrerio.ydxs.fragment.training.TrainingResListFragment;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TrainingProjectDetailActivity extends BasePagerActivity {

    @BindView(R.id.ll_project_info)
    public LinearLayout llProjectInfo;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_idcard)
    public TextView tvIDCard;
    @BindView(R.id.tv_project_title)
    public TextView tvProjectTitle;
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
    @BindView(R.id.btn_exam_start)
    public Button btnStartExam;
    @BindView(R.id.btn_exam_history)
    public Button btnExamHistory;
    @BindView(R.id.btn_view_cert)
    public Button btnViewCert;
    /**
     * Paper code of the project's exam, sent when the start button is pressed. It is set only when
     * a statistics response carries an exam with a non-blank code.
     */
    private String mPaperCode;
    /**
     * Project id from the latest successful statistics response. It stays 0 until the first
     * success, so history or certificate clicks before then send 0.
     */
    private int mProjectId;
    /**
     * Raised by either event handler and cleared in onResume, so any number of events leads to a
     * single reload.
     */
    private boolean mNeedReload = false;

    @Override
    protected int getViewLayout() {
        return R.layout.activity_train_project_detail;
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        setTitle("我的学习项目");

        // The activity itself is the listener, so clicks on all three buttons arrive in onClick
        // below.
        btnStartExam.setOnClickListener(this);
        btnExamHistory.setOnClickListener(this);
        btnViewCert.setOnClickListener(this);

        // Both panels stay hidden until loadStatistics succeeds, and the exam panel stays hidden
        // if the response has no usable exam.
        llProjectInfo.setVisibility(View.GONE);
        llProjectExam.setVisibility(View.GONE);
        loadStatistics();
    }

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        // Each tab uses TrainingResListFragment with source "project" and a "type" argument of
        // List, Progressing or NotStart. The first tab's second value is "Sys", while the other
        // two repeat their type.
        List<PagerSlidingInfo> list = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("type", "List");
        bundle.putString("source", "project");
        list.add(new PagerSlidingInfo("全部", "Sys", TrainingResListFragment.class, bundle));

        // A new Bundle per tab keeps later puts from changing an earlier tab's arguments.
        bundle = new Bundle();
        bundle.putString("type", "Progressing");
        bundle.putString("source", "project");
        list.add(new PagerSlidingInfo("学习中", "Progressing", TrainingResListFragment.class, bundle));

        bundle = new Bundle();
        bundle.putString("type", "NotStart");
        bundle.putString("source", "project");
        list.add(new PagerSlidingInfo("未学习", "NotStart", TrainingResListFragment.class, bundle));

        return list;
    }

    /**
     * Only marks the data as stale. The request itself is made on the next onResume, not at the
     * moment the event arrives.
     */
    @Subscribe
    public void onEvent(StudyEvent event) {
        mNeedReload = true;
    }

    @Subscribe
    public void onEvent(ExamFinishEvent event) {
        mNeedReload = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resetting before the request means one resume makes one reload for all events received
        // since the last reload.
        if (mNeedReload) {
            mNeedReload = false;
            loadStatistics();
        }
    }

    private void loadStatistics() {
        HttpParams params = new HttpParams();
        // Only onSuccess is overridden here, so this code changes no view when the request fails.
        // On the first load both panels therefore remain hidden.
        HttpUtils.getInstance().get(getActivity(), HttpContent.ProjectGetUserStatistics, params, new JsonCallback<ProjectUserStatisticsBean>() {
            @Override
            public void onSuccess(ProjectUserStatisticsBean projectUserStatisticsBean) {
                // Name and ID number come from UserHelper, not from the response.
                tvName.setText("姓名: " + UserHelper.getChnName(getActivity()));
                tvIDCard.setText("证件号码: " + UserHelper.getIDCard(getActivity()));
                tvProjectTitle.setText(projectUserStatisticsBean.getProjectName());
                tvProjectIntroduce.setText(projectUserStatisticsBean.getIntroduce());
                // The introduction row is hidden when StringUtils.isNullOrWhiteSpace reports the
                // text blank, so an empty value leaves no empty row.
                tvProjectIntroduce.setVisibility(StringUtils.isNullOrWhiteSpace(projectUserStatisticsBean.getIntroduce()) ? View.GONE : View.VISIBLE);
                tvEndDate.setText(TimeUtil.dateFormat(projectUserStatisticsBean.getEndDate()));
                tvCheckingStandard.setText(NumberUtils.formatNumber4(projectUserStatisticsBean.getCheckingStandard()));
                tvTotalClassHour.setText(NumberUtils.formatNumber4(projectUserStatisticsBean.getTotalClassHour()));
                tvStudyTotalClassHour.setText(NumberUtils.formatNumber4(projectUserStatisticsBean.getStudyTotalClassHour()));
                tvReachState.setText(projectUserStatisticsBean.getReachState());
                // Only the progress value gets a literal percent sign appended. The other numeric
                // fields use the same formatting with no unit.
                tvRate.setText(NumberUtils.formatNumber4(projectUserStatisticsBean.getStudyClassClassProgress()) + "%");
                llProjectInfo.setVisibility(View.VISIBLE);

                mProjectId = projectUserStatisticsBean.getID();

                // The exam panel is filled only when an exam object exists and its paper code is
                // not blank. Otherwise neither the panel nor mPaperCode is touched, so values set
                // by an earlier response remain.
                if (projectUserStatisticsBean.getExam() != null
                        && !StringUtils.isNullOrWhiteSpace(projectUserStatisticsBean.getExam().getPaperCode())) {
                    //有考试
                    mPaperCode = projectUserStatisticsBean.getExam().getPaperCode();
                    // Server flags drive the buttons: start and history are enabled or disabled,
                    // and the certificate button is shown only when the exam is passed.
                    btnStartExam.setEnabled(projectUserStatisticsBean.getExam().isAllowExam());
                    btnExamHistory.setEnabled(projectUserStatisticsBean.getExam().isAllowExamHistory());
                    btnViewCert.setVisibility(projectUserStatisticsBean.getExam().isExamPass() ? View.VISIBLE : View.GONE);
                    tvExamTitle.setText(projectUserStatisticsBean.getExam().getPaperName());
                    tvExamIntroduce.setText(projectUserStatisticsBean.getExam().getExamIntroduce());
                    tvExamIntroduce.setVisibility(StringUtils.isNullOrWhiteSpace(projectUserStatisticsBean.getExam().getExamIntroduce()) ? View.GONE : View.VISIBLE);
                    tvExamEndDate.setText(projectUserStatisticsBean.getExam().getExamTimeRange());
                    tvExamPassState.setText(projectUserStatisticsBean.getExam().getExamPassState());
                    tvMaxScore.setText(projectUserStatisticsBean.getExam().getScoreDisplay());
                    llProjectExam.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Buttons are told apart by view id, so the layout ids must match these constants.
        if (v.getId() == R.id.btn_exam_start) {
            HttpParams params = new HttpParams();
            params.put("paperCode", mPaperCode);
            // The exam entity is fetched by paper code first because ExamStartActivity receives
            // the entity's own ID, not the paper code. mProjectId is passed along as projectId.
            HttpUtils.getInstance().getLoading(getActivity(), HttpContent.ProjectGetExamEntity, params, new JsonCallback<ExamBean>() {
                @Override
                public void onSuccess(ExamBean examBean) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", examBean.getID());
                    bundle.putInt("projectId", mProjectId);
                    ActivityUtils.launchActivity(getActivity(), ExamStartActivity.class, bundle);
                }
            });
        } else if (v.getId() == R.id.btn_exam_history) {
            // History needs no request and opens with the stored project id under the key
            // projectId.
            ActivityUtils.launchActivity(getActivity(), ExamHistoryListActivity.class, "projectId", mProjectId);
        } else if (v.getId() == R.id.btn_view_cert) {
            //获取证书地址
            HttpParams params = new HttpParams();
            // This request key is spelled projectID, while the launch bundles use projectId.
            params.put("projectID", mProjectId);
            HttpUtils.getInstance().get(getActivity(), HttpContent.ProjectGetCertPath, params, new JsonCallback<TrainProjectCertPathBean>() {
                @Override
                public void onSuccess(TrainProjectCertPathBean trainProjectCertPathBean) {
                    Bundle bundle = new Bundle();
                    ArrayList<Uri> listPhotoSrc = new ArrayList<>();
                    // The preview receives a one-element URI list built from the returned file
                    // path by UrlUtils.combineUrl, and index 0 selects that single image.
                    listPhotoSrc.add(Uri.parse(UrlUtils.combineUrl(trainProjectCertPathBean.getFilePath())));
                    bundle.putInt("index", 0);
                    bundle.putSerializable("data", listPhotoSrc);
                    ActivityUtils.launchActivity(getActivity(), ImagePreviewActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Its fields are filled by TrainingProjectDetailActivity$MasterViewHolder_ViewBinding, not by
     * this constructor. As a non-static inner class, each instance needs an enclosing activity
     * instance.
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

        public MasterViewHolder(View view) {
            super(view);
        }
    }
}
