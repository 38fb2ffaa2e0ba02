/*
 * Shows one detail record through the list machinery of BaseListActivity: the record is fetched by
 * the id passed in the intent and shown as a one-item list. The response type is taken by
 * TypeUtils from the first type argument of the runtime class, not from the support. After the
 * first request finishes, pull-to-refresh is switched off.
 */
package com.dalrerio.library.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TypeUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * about：列表详情
 *
 * @param <TMaster>
 */
public class BaseMasterActivity<TMaster, THolder extends RecyclerView.ViewHolder> extends BaseListActivity<TMaster, THolder> {
    protected TMaster mMaster;
    /**
     * The last holder the adapter created, reported through onViewHolderCreated.
     */
    protected THolder mMasterHolder;
    private Type mBeanType;
    private int mId;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBeanType = TypeUtils.getArgumentType(getClass(), 0);
        // An intent without an "id" extra sends id 0.
        mId = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void loadData() {
        // With no URL no request is made; the pull view is only marked complete so no spinner
        // stays on.
        if (StringUtils.isEmpty(mSupport.getDataUrl())) {
            plmrv.setPullLoadMoreCompleted();
            return;
        }

        HttpParams params = new HttpParams();
        params.put("id", mId);
        mSupport.addExtraParams(params);
        HttpUtils.getInstance().get(getActivity(), mSupport.getDataUrl(), params, new JsonCallback<TMaster>() {
            @Override
            protected Type getDataType() {
                // The single-record type found in initView is used because the response is one
                // record, not a list.
                return mBeanType;
            }

            @Override
            public void onStart(Request<TMaster, ? extends Request> request) {
                super.onStart(request);
                plmrv.setRefreshing(true);
            }

            @Override
            public void onSuccess(TMaster data) {
                mMaster = data;
                // The record is wrapped in a one-element list so the inherited binding and adapter
                // can show it.
                List<TMaster> list = new ArrayList<>();
                list.add(data);
                onBindData(list);
                mSupport.onDataLoaded(list);
                notifyChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                plmrv.setPullLoadMoreCompleted();
                // Refresh is disabled after each finished request, success or failure, so pulling
                // down can no longer reload the record.
                plmrv.setPullRefreshEnable(false);
            }

            @Override
            public void onError(Response<TMaster> response) {
                super.onError(response);
            }
        });
    }

    @Override
    protected void onViewHolderCreated(THolder holder) {
        super.onViewHolderCreated(holder);
        mMasterHolder = holder;
    }

}
