/*
 * Shows a paged list of the training plans under one company project for the current user, and
 * opens a plan detail screen when a row is tapped. initView reads the arguments and installs a
 * PageListSupport that tells the base list fragment which URL to page through, how to parse each
 * page, which params to send and how to fill each row. Loading and paging are left entirely to the
 * base class.
 */
package com.dalrerio.ydxs.fragment.training;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.fragment.base.BasePageListFragment;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.training.TrainingComprjPlanDetailActivity;
import com.dalrerio.ydxs.commons.UserHelper;
import com.dalrerio.ydxs.entity.TrainingCompanyProjectDataBean;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.lang.reflect.Type;

public class TrainingCompanyProjectFragment2
        extends BasePageListFragment<TrainingCompanyProjectDataBean.DataBean, TrainingCompanyProjectFragment2.MyViewHolder> {

    private String mType;
    private String mProjectCode;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mType = getArguments().getString("type");
        // mProjectCode is sent with every page request to limit the plans to that project.
        // getArguments must not be null here.
        mProjectCode = getArguments().getString("projectCode");

        setSupport(new PageListSupport<TrainingCompanyProjectDataBean.DataBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                // The anonymous TypeToken subclass keeps the full generic type PageBean<DataBean>,
                // so each page is parsed directly into plan beans.
                return new TypeToken<PageBean<TrainingCompanyProjectDataBean.DataBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                // This is the same endpoint the first fragment calls once in "List" mode; here the
                // base class requests it page by page.
                return HttpContent.TrainPlanGetUserComprojectPlanList;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final TrainingCompanyProjectDataBean.DataBean bean, final int position) {
                // Uses the shared item layout, but the title shows the plan name rather than a
                // project name.
                holder.tv_exam_title.setText(bean.getPlanName());
                holder.tv_exam_end_date.setText(TimeUtil.dateFormat(bean.getEndDate()));
                // Shows the raw progress value with a percent sign, so a progress of 75 is shown
                // as "75%".
                holder.tv_max_score.setText(bean.getCurrentProgress() + "%");
                holder.tv_exam_pass_state.setText(bean.getReachState());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The detail screen gets the tapped row's plan code under the key
                        // "planCode".
                        bundle.putString("planCode", bean.getPlanCode());
                        ActivityUtils.launchActivity(getActivity(), TrainingComprjPlanDetailActivity.class, bundle);
                    }
                });
            }

            @Override
            public void addExtraParams(HttpParams params) {
                super.addExtraParams(params);
                params.put("userName", UserHelper.getUserName(getActivity()));
                // Added after the base params, so each page request carries the user name and the
                // project code.
                params.put("projectCode", mProjectCode);
            }

            @Override
            public int getListViewId() {
                return R.layout.item_traning_company_project;
            }
        });
    }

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
