/*
 * Adds page-by-page loading to BaseListActivity: pull-down resets the page to 0 and reloads,
 * push-up increments it and fetches the next page. Each request sends the current page number as a
 * string, and the response's next-page flag decides whether push-up stays enabled. Page 0 replaces
 * the shown list and later pages are appended to it.
 */
package com.dalrerio.library.activity;

import android.support.v7.widget.RecyclerView;

import com.dalrerio.library.R;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.lang.reflect.Type;
import java.util.List;

public abstract class BasePageListActivity<TBean, THolder extends RecyclerView.ViewHolder> extends BaseListActivity<TBean, THolder> {
    protected int page;
    /**
     * Set from the response's total count on each success; not read in this class.
     */
    protected int totalPage;

    @Override
    protected void initPullView() {
        super.initPullView();
        // Unlike the base, push-up loading starts enabled; each successful response then sets it
        // from its next-page flag.
        plmrv.setPushRefreshEnable(true);
        plmrv.setFooterViewText("加载中...");
        plmrv.setFooterViewTextColor(R.color.colorAccent);

        // Replaces the listener set by super.initPullView so both gestures go through the paging
        // logic.
        plmrv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                refreshLoadData();
            }

            @Override
            public void onLoadMore() {
                page++;
                loadData();
            }

        });
    }

    @Override
    protected void refreshLoadData() {
        // Resetting before loading makes onBindData replace the list instead of appending.
        page = 0;
        loadData();
    }

    @Override
    protected void loadData() {
        HttpParams params = new HttpParams();
        params.put("page", page + "");
        mSupport.addExtraParams(params);
        HttpUtils.getInstance().get(getActivity(), mSupport.getDataUrl(), params, new JsonCallback<PageBean<TBean>>() {
            @Override
            protected Type getDataType() {
                return mSupport.getDataType();
            }

            @Override
            public void onStart(Request<PageBean<TBean>, ? extends Request> request) {
                super.onStart(request);
                plmrv.setRefreshing(true);
            }

            @Override
            public void onSuccess(PageBean<TBean> data) {
                totalPage = data.getTotalCount();
                // When the server reports no next page, push-up stays disabled until a later
                // response says otherwise.
                plmrv.setPushRefreshEnable(data.isHasNextPage());
                onBindData(data.getData());
                mSupport.onDataLoaded(data.getData());
                notifyChanged();
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<PageBean<TBean>> response) {
                super.onError(response);
                // A failed load-more steps back, so the next one asks for the same page again.
                if (page > 0) page--;
            }

            @Override
            public void onFinish() {
                super.onFinish();
                plmrv.setPullLoadMoreCompleted();
            }
        });
    }

    @Override
    protected void onBindData(List<TBean> data) {
        // Page 0 swaps in the response list, later pages extend the current one in place; pages 0
        // and 1 of 20 rows each give 40 rows, and a refresh drops back to the 20 of page 0.
        if (page == 0)
            setData(data);
        else
            getData().addAll(data);
    }

}
