/*
 * Generic list fragment that shows TEntity items in a pull-to-refresh RecyclerView, wrapped by
 * HeaderAndFooterWrapper so header and footer holders can sit around the rows. A PageListSupport
 * given through setSupport creates and binds the holders and supplies view types, the data URL,
 * extra parameters and the response type; it is also told when data arrives. loadData fetches the
 * whole list with one GET, replaces mData in place, and refreshes the wrapper and the empty-list
 * background.
 */
package com.dalrerio.library.fragment.base;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrerio.library.R;
import com.dalrerio.library.activity.HeaderAndFooterWrapper;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BaseListFragment<TEntity, THolder extends RecyclerView.ViewHolder> extends BaseFragment {
    /**
     * Must be set through setSupport before loadData or any adapter callback runs, since both call
     * it without a null check. onViewCreated calls loadData after initView unless autoLoad is
     * false.
     */
    protected PageListSupport<TEntity, THolder> mSupport;
    protected PullLoadMoreRecyclerView plmrv;
    protected TextView btnConfirm;
    /**
     * Created in initView. onBindData changes its contents but keeps the same list, while setData
     * swaps the reference the adapter reads.
     */
    private List<TEntity> mData;
    protected HeaderAndFooterWrapper mWrapper;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;

    @Override
    protected void initView(View view) {
        super.initView(view);
        plmrv = (PullLoadMoreRecyclerView) view.findViewById(R.id.plmrv);
        btnConfirm = (TextView) view.findViewById(R.id.btn_confirm);
        mData = new ArrayList<>();
        // The adapter must exist before initPullView, which wraps mAdapter in the header/footer
        // wrapper.
        initAdpater();
        initPullView();
    }

    /**
     * 初始化确认按钮
     */
    public void initBtnConfirm(String text, View.OnClickListener listener) {
        btnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setText(text);
        btnConfirm.setOnClickListener(listener);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_list;
    }

    protected void initPullView() {
        plmrv.setLinearLayout();
        mWrapper = new HeaderAndFooterWrapper(mAdapter);
        plmrv.setAdapter(mWrapper);
        plmrv.setPullRefreshEnable(true);
        // Push-to-load starts off; showLoadMore turns it on or off.
        plmrv.setPushRefreshEnable(false);
        plmrv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    protected void setSupport(PageListSupport<TEntity, THolder> support) {
        mSupport = support;
    }

    private void initAdpater() {
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Creation is delegated to the support, and each new holder is then passed to
                // onViewHolderCreated so subclasses can keep or set it up.
                RecyclerView.ViewHolder holder = mSupport.generateViewHolder(getActivity(), getFragment(), parent, viewType);
                onViewHolderCreated((THolder) holder);
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((PageListSupport<TEntity, RecyclerView.ViewHolder>) mSupport).onBindViewHolder(holder, mData.get(position), position);
            }

            @Override
            public int getItemViewType(int position) {
                return mSupport.getViewType(position);
            }

            @Override
            public int getItemCount() {
                return mData == null ? 0 : mData.size();
            }
        };
    }

    /**
     * 获取数据
     */
    protected List<TEntity> getData() {
        return mData;
    }

    protected void setData(List<TEntity> data) {
        mData = data;
    }

    protected PullLoadMoreRecyclerView getRecyclerView() {
        return plmrv;
    }

    @Override
    protected void loadData() {
        HttpParams params = new HttpParams();
        mSupport.addExtraParams(params);
        HttpUtils.getInstance().get(getActivity(), mSupport.getDataUrl(), params, new JsonCallback<List<TEntity>>() {
            @Override
            protected Type getDataType() {
                // The support gives the full generic type, a list of the entity type, which
                // JsonCallback needs to parse the body.
                return mSupport.getDataType();
            }

            @Override
            public void onStart(Request<List<TEntity>, ? extends Request> request) {
                super.onStart(request);
                plmrv.setRefreshing(true);
            }

            @Override
            public void onSuccess(List<TEntity> entities) {
                // Order matters: mData is replaced before onDataLoaded sees the entities, and
                // notifyChanged runs last so the empty check and the redraw see the new contents.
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

    protected void onBindData(List<TEntity> entities) {
        mData.clear();
        mData.addAll(entities);
    }

    public void notifyChanged() {
        checkListBg();
        mWrapper.notifyDataSetChanged();
    }

    public void refresh() {
        loadData();
    }

    /**
     * Counts through the wrapper rather than mData. A count of zero shows the empty-list drawable;
     * any other count clears the background with resource 0.
     */
    protected void checkListBg() {
        if (mWrapper.getItemCount() == 0) {
            plmrv.setBackgroundResource(R.drawable.common_empty_list);
        } else {
            plmrv.setBackgroundResource(0);
        }
    }

    /**
     * With true, it enables push-to-load and shows "加载中..." with the spinner. With false, it
     * disables push-to-load, shows "已经到底了", ends any pending load and hides the spinner.
     */
    protected void showLoadMore(boolean isHasNextPage) {
        View pbLoading = plmrv.getFooterViewLayout().findViewById(R.id.loadMoreProgressBar);
        plmrv.setPushRefreshEnable(isHasNextPage);
        if (!isHasNextPage) {
            plmrv.setFooterViewText("已经到底了");
            plmrv.setPullLoadMoreCompleted();
            pbLoading.setVisibility(View.GONE);
        } else {
            plmrv.setFooterViewText("加载中...");
            pbLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 添加 headView
     * 必须等Adapter设置完成之后才能调用此方法
     */
    public <T extends RecyclerView.ViewHolder> T addHeaderView(int layoutId, Class<T> clazz) {
        // At most one holder per class: a second call with the same class returns the existing
        // holder and inflates nothing.
        T holder = mWrapper.tryGetHeader(clazz);
        if (holder == null) {
            // Inflated against the inner RecyclerView with attach set to false, so the view gets
            // RecyclerView layout params without being added to it here.
            View view = getLayoutInflater().inflate(layoutId, plmrv.getRecyclerView(), false);
            holder = createHolder(view, clazz);
            mWrapper.addHeaderView(holder);
        }
        return holder;
    }

    /**
     * 添加 footerView
     * 必须等Adapter设置完成之后才能调用此方法
     */
    public <T extends RecyclerView.ViewHolder> T addFooterView(int layoutId, Class<T> clazz) {
        T holder = mWrapper.tryGetFooter(clazz);
        if (holder == null) {
            View view = getLayoutInflater().inflate(layoutId, plmrv.getRecyclerView(), false);
            holder = createHolder(view, clazz);
            mWrapper.addFooterView(holder);
        }
        return holder;
    }

    /* 添加底部View */
    public <T> T addBottomView(int layoutId, Class<T> clazz) {
        // Unlike headers and footers, this view goes into the fragment's root view outside the
        // list, and each call adds a new one.
        View view = getLayoutInflater().inflate(layoutId, null);
        T holder = createHolder(view, clazz);
        ViewGroup cusView = (ViewGroup) getCusView();
        cusView.addView(view);
        return holder;
    }


    /**
     * Uses whichever constructor getConstructors lists first. That order is unspecified, so the
     * class should declare one public constructor taking the fragment and a View, as an inner
     * holder class of the fragment does.
     */
    private <T> T createHolder(View view, Class<T> clazz) {
        try {
            Constructor<?> constructor = clazz.getConstructors()[0];
            constructor.setAccessible(true);
            T holder = (T) constructor.newInstance(getFragment(), view);
            ButterKnife.bind(holder, view);
            return holder;
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        }
        // Reached only when one of the caught reflection exceptions occurred.
        throw new IllegalStateException("cannot create " + clazz.getName());
    }

    /**
     * 子类做holder的一些初始化操作
     */
    protected void onViewHolderCreated(THolder holder) {

    }
}
