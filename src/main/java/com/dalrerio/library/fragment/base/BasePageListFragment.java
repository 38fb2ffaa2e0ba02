/*
 * Adds page-numbered loading to the pull-to-refresh list. A refresh sets page to 0, a load-more
 * raises it, and loadData sends it as the "page" parameter along with the URL and extra parameters
 * that mSupport supplies. A reply for page 0 replaces the list, and a reply for any later page is
 * appended to it. The pull listener, the request callbacks and search all share the page field, so
 * each one resets or steps it before loadData reads it.
 */
package com.dalrerio.library.fragment.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrerio.library.R;
import com.dalrerio.library.entities.PageBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 带有分页功能的列表
 */
public class BasePageListFragment<TBean,THolder extends RecyclerView.ViewHolder> extends BaseListFragment<TBean,THolder> {

    /**
     * Zero-based page number sent with each request. While it is 0, onBindData replaces the list
     * instead of appending to it.
     */
    protected int page;
    protected int totalPage;
    /**
     * Set only by a successful, non-null response and then passed to showLoadMore, so a null
     * response leaves the previous value in place.
     */
    private boolean mHasNextPage;

    private List<TBean> mData;
    private boolean mDataMode;


    /**
     * 初始化数据
     */
    @Override
    protected void initView(View view) {
        if(getArguments() != null){
            // The cast is unchecked, so the element type of the list passed in is not verified
            // here.
            List<TBean> data = (List<TBean>) getArguments().getSerializable("data");
            if(data != null){
                this.mData = data;
                this.mDataMode = true;
            }
        }
        // After this step mData is never null. It becomes the list the adapter reads.
        if (mData == null) {
            mData = new ArrayList<>();
        }
        super.initView(view);
        setData(mData);
    }

    @Override
    protected void initPullView() {
        super.initPullView();
        plmrv.setPushRefreshEnable(true);
        plmrv.setFooterViewText("加载中...");
        plmrv.setFooterViewTextColor(R.color.colorAccent);
        plmrv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                page = 0;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request is sent, and onError lowers it again if
                // the request fails.
                page++;
                loadData();
            }
        });
    }

    /**
     * 刷新加载数据
     */
    @Override
    public void refreshLoadData() {
        page = 0;
        loadData();
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        HttpParams params = new HttpParams();
        params.put("page", "" + page);
        mSupport.addExtraParams(params);
        // The callback is an anonymous generic over PageBean<TBean>, so it cannot find a concrete
        // type from its own class; getDataType takes it from mSupport instead.
        HttpUtils.getInstance().get(getActivity(), mSupport.getDataUrl(), params, new JsonCallback<PageBean<TBean>>() {
            @Override
            protected Type getDataType() {
                return mSupport.getDataType();
            }

            @Override
            public void onStart(Request<PageBean<TBean>, ? extends Request> request) {
                super.onStart(request);
                // The spinner turned on here is stopped in onFinish, which runs after both success
                // and error.
                plmrv.setRefreshing(true);
            }

            @Override
            public void onSuccess(PageBean<TBean> data) {
                if (data != null) {
                    totalPage = data.getTotalCount();
                    mHasNextPage = data.isHasNextPage();
                    onBindData(data.getData());
                    mSupport.onDataLoaded(data.getData());
                }
                // Runs even when data is null, and then shows the last known has-next flag.
                showLoadMore(mHasNextPage);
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

    /**
     * 绑定数据
     */
    @Override
    protected void onBindData(List<TBean> listData) {
        // Example: after a refresh, page 0 replaces the list with the items just returned; the
        // next load-more asks for page 1 and appends its items after them.
        if (page == 0) {
            setData(listData);
        } else {
            // Appends in place to the list the adapter reads; notifyChanged in onSuccess redraws
            // it afterwards.
            getData().addAll(listData);
        }
    }

    /**
     * 查询
     *
     * @param key
     */
    @Override
    public void search(String key) {
        // A search starts again from the first page, so its results replace the current list
        // instead of being appended.
        page = 0;
        super.search(key);
    }
}
