/*
 * Detail variant of the list fragment that loads a single TMaster record by the id in the fragment
 * arguments and shows it as a one-row list. The response type is the class's first type argument,
 * resolved through TypeUtils instead of from the support. The last holder created is kept in
 * mMasterHolder.
 */
package com.dalrerio.library.fragment.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TypeUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BaseMasterFragment<TMaster,THolder extends RecyclerView.ViewHolder>  extends BaseListFragment<TMaster, THolder> {

    private int mId;
    private Type mBeanType;
    protected THolder mMasterHolder;
    protected TMaster mMaster;

    @Override
    protected void initView(View view) {
        super.initView(view);
        mBeanType = TypeUtils.getArgumentType(getClass(), 0);
        if (getArguments() != null) {
            // initView runs before onViewCreated calls loadData, so mId is ready by then. Missing
            // arguments or a missing key leave it at 0, and 0 is still sent as the id.
            mId = getArguments().getInt("id", 0);
        }
    }

    @Override
    protected void loadData() {
        HttpParams params = new HttpParams();
        params.put("id", mId);
        mSupport.addExtraParams(params);
        if (StringUtils.isEmpty(mSupport.getDataUrl())) {
            // An empty URL skips the request entirely, so no refresh indicator starts.
            return;
        }
        HttpUtils.getInstance().get(getActivity(), mSupport.getDataUrl(), params, new JsonCallback<TMaster>() {
            @Override
            protected Type getDataType() {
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
                // Wrapped in a one-element list so the inherited adapter, onBindData and
                // onDataLoaded handle the master record like any list.
                List<TMaster> entities = new ArrayList<>();
                entities.add(mMaster);
                onBindData(entities);
                mSupport.onDataLoaded(entities);
                notifyChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                plmrv.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    protected void onViewHolderCreated(THolder holder) {
        super.onViewHolderCreated(holder);
        mMasterHolder = holder;
    }
}
