/*
 * Shows a paged list of the user's company training projects, with each project's end date,
 * progress percentage and reach state, and opens a detail screen when a row is tapped. initView
 * reads the "type" and "projectCode" arguments and installs a PageListSupport that gives the base
 * list fragment its URL, response type, request params, row layout and row binding. loadData then
 * picks the data source: with type "List" it fetches one project's plan list itself and copies
 * each entry into the bean type the adapter uses; otherwise the base class pages through the
 * support's URL.
 */
package com.dalrerio.ydxs.fragment.training;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.training.TrainingCompanyProjectDetailActivity;
import com.dalrerio.ydxs.activity.training.TrainingProjectDetailActivity;
import com.dalrerio.ydxs.commons.UserHelper;
import com.dalrerio.ydxs.entity.TrainingCompanyProjectBean;
import com.dalrerio.ydxs.entity.TrainingCompanyProjectDataBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.lang.reflect.Type;

public class TrainingCompanyProjectFragment
        extends BasePageListFragment<TrainingCompanyProjectBean.DataBean, TrainingCompanyProjectFragment.MyViewHolder> {

    /**
     * The "type" argument; the value "List" changes both the data source in loadData and the
     * screen a row tap opens.
     */
    private String mType;
    /**
     * Sent only with the one-shot "List" request in loadData; the paged request built in
     * addExtraParams does not include it.
     */
    private String mProjectCode;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // getArguments is used without a null check, so the fragment must be created with an
        // arguments Bundle or this line throws NullPointerException.
        mType = getArguments().getString("type");
        mProjectCode = getArguments().getString("projectCode");

        setSupport(new PageListSupport<TrainingCompanyProjectBean.DataBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the full generic type PageBean<DataBean>,
                // so each JSON page can be parsed into typed rows.
                return new TypeToken<PageBean<TrainingCompanyProjectBean.DataBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.ProjectProjectGetComprojectByUserName;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final TrainingCompanyProjectBean.DataBean bean, final int position) {
                holder.tv_exam_title.setText(bean.getProjectName());
                holder.tv_exam_end_date.setText(TimeUtil.dateFormat(bean.getEndDate()));
                // Shows the raw progress value with a percent sign, so a progress of 75 is shown
                // as "75%".
                holder.tv_max_score.setText(bean.getCurrentProgress() + "%");
                holder.tv_exam_pass_state.setText(bean.getReachState());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In "List" mode this launches TrainingProjectDetailActivity with no
                        // extras; in every other mode the row's projectCode is passed in a Bundle.
                        if (StringUtils.isEqual("List", mType)) {
                            ActivityUtils.launchActivity(getActivity(), TrainingProjectDetailActivity.class);
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("projectCode", bean.getProjectCode());
                            ActivityUtils.launchActivity(getActivity(), TrainingCompanyProjectDetailActivity.class, bundle);
                        }
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("userName", UserHelper.getUserName(getActivity()));
                // mScreens is inherited from the base fragment and is sent as the "conditions"
                // filter together with the user name on each page request.
                params.put("conditions", mScreens);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_traning_company_project;
            }
        });
    }

    @Override
    protected void loadData() {
        // "List" mode skips the base paging: one GET returns the whole plan list for mProjectCode
        // and the current user.
        if (StringUtils.isEqual("List", mType)) {
            HttpParams params = new HttpParams();
            params.put("projectCode", mProjectCode);
            params.put("userName", UserHelper.getUserName(getActivity()));
            HttpUtils.getInstance().get(getActivity(), HttpContent.TrainPlanGetUserComprojectPlanList, params, new JsonCallback<TrainingCompanyProjectDataBean>() {
                @Override
                public void onSuccess(TrainingCompanyProjectDataBean trainingCompanyProjectDataBean) {
                    // Clearing first makes each load replace the rows instead of appending to
                    // them, so the list always reflects this single response.
                    getData().clear();
                    for (TrainingCompanyProjectDataBean.DataBean bean : trainingCompanyProjectDataBean.getData()) {
                        // Each entry is converted because the adapter is typed on
                        // TrainingCompanyProjectBean.DataBean; only the five fields that the row
                        // binding and click handler read are copied.
                        TrainingCompanyProjectBean.DataBean dataBean = new TrainingCompanyProjectBean.DataBean();
                        dataBean.setProjectCode(bean.getProjectCode());
                        dataBean.setEndDate(bean.getEndDate());
                        dataBean.setCurrentProgress(bean.getCurrentProgress());
                        dataBean.setReachState(bean.getReachState());
                        dataBean.setProjectName(bean.getProjectName());
                        getData().add(dataBean);
                    }
                    // One refresh after the whole list is rebuilt, rather than one per added row.
                    notifyChanged();
                }

                @Override
                public void onError(Response<TrainingCompanyProjectDataBean> response) {
                    // Errors get only JsonCallback's default handling, and the rows already shown
                    // are left as they were.
                    super.onError(response);
                }
            });
        } else {
            super.loadData();
        }
    }

    /**
     * Its public fields are assigned by name by the matching _ViewBinding class in this package,
     * so renaming a field or changing its type means updating that class as well.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_exam_title)
        public TextView tv_exam_title;
        @BindView(R.id.tv_exam_end_date)
        public TextView tv_exam_end_date;
        @BindView(R.id.tv_max_score)
        public TextView tv_max_score;
        @BindView(R.id.tv_exam_pass_state)
        public TextView tv_exam_pass_state;

        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
