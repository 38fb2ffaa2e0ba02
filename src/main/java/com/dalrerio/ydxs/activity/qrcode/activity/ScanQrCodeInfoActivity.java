/*
 * Shows a paged list of the user's training plans, requested with a dataType of "MyStudy", and has
 * a button that opens CameraActivity to scan a code. initView reads the launch type, picks the
 * title and installs a PageListSupport that gives the base list activity the row layout, response
 * type, URL and extra parameters, and fills each row. The type is passed on to the camera screen,
 * and when it equals "IsCompany" the mobile and verifyCode extras are kept too. Back press offers
 * exit or a return to login, and two events either finish the screen or reload the list.
 */
package com.dalrerio.ydxs.activity.qrcode.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrerio.library.activity.BasePageListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.IAction;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.ydxs.util.ActivityManagerUtils;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.LoginActivity;
import com.dalrerio.ydxs.activity.training.TrainingStudyPlanDetailListActivity;
import com.dalrerio.ydxs.entity.TrainingPlanBean;
import com.dalrerio.ydxs.event.CloseActivityEvent;
import com.dalrerio.ydxs.event.TrainPlanJoinEvent;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.Subscribe;

public class ScanQrCodeInfoActivity extends
        BasePageListActivity<TrainingPlanBean, ScanQrCodeInfoActivity.MyViewHolder> {

    /**
     * Set only when the launch type is "IsCompany"; otherwise stays null.
     */
    private String mobile;
    private String verifyCode;
    /**
     * Launch extra "type", which may be absent; it is forwarded unchanged to CameraActivity when
     * scanning.
     */
    private String mType;

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);

        mType = getIntent().getStringExtra("type");
        // The same "IsCompany" test picks the title here and decides below whether the extra
        // fields are read.
        getTitleBar().setTitle(StringUtils.isEqual("IsCompany", mType) ? "验证公司" : "扫一扫，进入下一步", false);
        if (StringUtils.isEqual("IsCompany", mType)) {
            if (getIntent() != null) {
                mobile = getIntent().getStringExtra("mobile");
                verifyCode = getIntent().getStringExtra("verifyCode");
            }
        }

        setSupport(new PageListSupport<TrainingPlanBean, MyViewHolder>() {
            @Override
            public int getListViewId() {
                return R.layout.item_learning_tasks;
            }

            @Override
            public Type getDataType() {
                // The anonymous TypeToken captures the full generic type
                // PageBean<TrainingPlanBean>, which a plain class literal cannot express.
                return new TypeToken<PageBean<TrainingPlanBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.GetTrainPlanPageData;
            }

            @Override
            public void addExtraParams(HttpParams params) {
                // Keeps the base parameters and adds the dataType filter on top.
                super.addExtraParams(params);
                params.put("dataType", "MyStudy");
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final TrainingPlanBean bean,
                                         int position) {
                holder.tvName.setText(bean.getPlanName());
                // getCurrentProgress is a fraction that is scaled to a percentage, and the cast
                // truncates. For example, 0.987 gives 98.7 and then 98, so a row shows 100% only
                // once progress reaches 1.0.
                double progress = 100.0 * bean.getCurrentProgress();
                int percent = (int) progress;
                holder.tvProgress.setText(String.format("%d%%", percent));
                holder.pbProgress.setProgress(percent);
                holder.tvUserName.setText(bean.getPublishChnName());
                holder.tvIntroduce.setText(
                        StringUtils.emptyOrDefault(bean.getIntroduce(), "暂无描述"));
                // Finished plans get the green drawable and the rest get blue. A value above 1 is
                // not clamped, so it also counts as finished. Both branches set a drawable because
                // rows are recycled and would otherwise keep the previous row's one.
                if (percent >= 100) {
                    holder.pbProgress.setProgressDrawable(ScanQrCodeInfoActivity.this.getResources().getDrawable(R.drawable.pgb_green));
                } else {
                    holder.pbProgress.setProgressDrawable(ScanQrCodeInfoActivity.this.getResources().getDrawable(R.drawable.pgb_blue));
                }
                // The expired label is hidden for every row on this screen.
                holder.tvExpired.setVisibility(View.GONE);
                holder.tvTime.setText(String.format("加入时间：%s", TimeUtil.dateMinuteFormat(bean.getJoinTime())));
                // A new listener is made on each bind and captures this row's bean, so a recycled
                // view opens the plan it currently shows.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the plan detail list with the plan's ID under the "id" extra.
                        ActivityUtils.launchActivity(ScanQrCodeInfoActivity.this.getActivity(),
                                TrainingStudyPlanDetailListActivity.class, "id", bean.getID());
                    }
                });
            }
        });
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_scan_qrcode_info;
    }

    @OnClick(R.id.tv_scan)
    public void onViewClicked() {
        // Forwards the launch type so the camera screen gets the same value this screen was opened
        // with.
        ActivityUtils.launchActivity(getActivity(), CameraActivity.class, "type", mType);
    }

    @Override
    protected void onBack(final IAction finishAction) {

        MessageUtils.showConfirm(getSupportFragmentManager(), "提示", "即将退出系统，请选择退出模式？",
                "直接退出", "取消", "返回登录",
                new MessageDialog.OnChooseMessageListener() {
                    @Override
                    public boolean onChoose(int which) {
                        // Any choice index above zero runs finishAction, and index 0 does nothing
                        // here.
                        if (which > 0) {
                            finishAction.onAction();
                        }
                        // Index 2 also opens LoginActivity and then calls finishAllActivityOnlyOne
                        // with LoginActivity's class.
                        if (which == 2) {
                            ActivityUtils.launchActivity(getActivity(), LoginActivity.class);
                            ActivityManagerUtils.getInstance().finishAllActivityOnlyOne(LoginActivity.class);
                        }
                        // Returns true for every choice.
                        return true;
                    }
                });
    }

    @Subscribe
    public void onEvent(CloseActivityEvent event) {
        finish();
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the activity. Its fields are
     * filled by ScanQrCodeInfoActivity$MyViewHolder_ViewBinding.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.pb_progress)
        ProgressBar pbProgress;
        @BindView(R.id.tv_expired)
        TextView tvExpired;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_introduce)
        TextView tvIntroduce;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Subscribe
    public void onEvent(TrainPlanJoinEvent event) {
        // Reloads the list data when a TrainPlanJoinEvent is delivered, so the rows reflect the
        // joined plan.
        refreshLoadData();
    }
}
