/*
 * Base for screens showing one pull-to-refresh list filled by a single HTTP GET. A PageListSupport
 * passed to setSupport supplies the URL, extra parameters, result type, view types and row
 * binding, and must be set before loadData runs or the adapter creates rows. initView builds the
 * data list, an inner adapter reading it, and a HeaderAndFooterWrapper around that adapter which
 * is what the view actually shows. The search and filter popups store their input in mKeywords or
 * mScreens and reload; a load replaces the whole list and redraws through the wrapper.
 */
package com.dalrerio.library.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dalrerio.library.R;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.SearchValueBean;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.base.Request;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

public abstract class BaseListActivity<TBean, THolder extends RecyclerView.ViewHolder> extends BaseActivity {
    protected PullLoadMoreRecyclerView plmrv;
    protected HeaderAndFooterWrapper mWrapper;
    /**
     * Reads mData directly; every redraw goes through mWrapper, never through this adapter.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    /**
     * The adapter reads this reference, so setData swaps what it shows, while onBindData refills
     * the same list object.
     */
    private List<TBean> mData;
    protected PageListSupport<TBean, THolder> mSupport;
    /**
     * mScreens holds a JSON array string of conditions, filled either by the filter popup or by
     * initDateScreen, and parsed back by getDataScreen.
     */
    protected String mKeywords, mScreens;

    protected void showSearchInput() {
        showSearchInput(new OnSearchListener() {

            @Override
            public void onSearch(String keywords) {
                // The keywords are kept in the field and the list is then reloaded from the start.
                mKeywords = keywords;
                refreshLoadData();
            }
        });
    }

    protected void showSearchPopupWindow() {
        showSearchPopupWindow(new OnSearchPopWindowListener() {
            @Override
            public void onPopSearch(String keywords, String screen) {
                mScreens = screen;
                refreshLoadData();
            }
        });
    }

    @Override
    protected void showSearchPopupWindow(View.OnClickListener listener) {
        showSearchPopupWindow(listener, new OnSearchPopWindowListener() {
            @Override
            public void onPopSearch(String keywords, String screen) {
                mScreens = screen;
                refreshLoadData();
            }
        });
    }


    @Override
    protected void refreshLoadData() {
        loadData();
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        plmrv = (PullLoadMoreRecyclerView) view.findViewById(R.id.plmrv);
        // Order matters: the list must exist before the adapter reads it, and the adapter before
        // initPullView wraps it.
        mData = new ArrayList<>();
        initAdpater();
        initPullView();
    }


    @Override
    protected int getViewLayout() {
        return R.layout.activity_list;
    }

    protected void initPullView() {
        plmrv.setLinearLayout();
        // The wrapper, not mAdapter, is handed to the view, so header and footer rows surround the
        // data rows.
        mWrapper = new HeaderAndFooterWrapper(mAdapter);
        // FOCUS_BEFORE_DESCENDANTS lets the RecyclerView take focus before any of its rows.
        plmrv.getRecyclerView().setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        plmrv.setAdapter(mWrapper);
        // Pull-down refresh is on and push-up load-more is off here, which is why onLoadMore below
        // is empty.
        plmrv.setPullRefreshEnable(true);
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

    protected void setSupport(PageListSupport<TBean, THolder> support) {
        this.mSupport = support;
    }

    private void initAdpater() {
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The support creates the holder, receiving the activity twice; each new holder is
                // then passed to the onViewHolderCreated hook.
                RecyclerView.ViewHolder holder = mSupport.generateViewHolder(getActivity(), getActivity(), parent, viewType);
                onViewHolderCreated((THolder) holder);
                return holder;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((PageListSupport<TBean, RecyclerView.ViewHolder>) mSupport).onBindViewHolder(holder, mData.get(position), position);
            }

            @Override
            public int getItemViewType(int position) {
                // View types come from the support per position, so one support can mix several
                // row kinds.
                return mSupport.getViewType(position);
            }

            @Override
            public int getItemCount() {
                // A null list, possible after setData(null), counts as empty.
                return mData == null ? 0 : mData.size();
            }
        };
    }


    protected List<TBean> getData() {
        return mData;
    }

    /**
     * Only swaps the reference; nothing is redrawn until the wrapper is notified.
     */
    protected void setData(List<TBean> data) {
        this.mData = data;
    }


    /**
     * Hook run for each newly created row holder; does nothing by default.
     */
    protected void onViewHolderCreated(THolder holder) {
    }

    @Override
    protected void loadData() {
        // Each request starts from a fresh parameter set that only the support fills; this class
        // adds no parameters itself.
        HttpParams params = new HttpParams();
        mSupport.addExtraParams(params);
        HttpUtils.getInstance().get(getActivity(), mSupport.getDataUrl(), params, new JsonCallback<List<TBean>>() {
            @Override
            protected Type getDataType() {
                return mSupport.getDataType();
            }

            @Override
            public void onStart(Request<List<TBean>, ? extends Request> request) {
                super.onStart(request);
                // The spinner is shown for the whole request and cleared by
                // setPullLoadMoreCompleted in onFinish.
                plmrv.setRefreshing(true);
            }

            @Override
            public void onSuccess(List<TBean> data) {
                // The list is replaced first, then the empty background is checked and the view
                // redrawn, then the support is told, and the wrapper is notified once more after
                // the support's hook.
                onBindData(data);
                notifyChanged();
                mSupport.onDataLoaded(data);
                mWrapper.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                plmrv.setPullLoadMoreCompleted();
            }
        });
    }

    protected void onBindData(List<TBean> data) {
        // Clearing and refilling keeps the same list object the adapter holds, unlike setData; an
        // empty response leaves the list empty.
        mData.clear();
        mData.addAll(data);

    }

    protected void notifyChanged() {
        // The empty-list background is chosen before the redraw, from the wrapper's count.
        checkListBg();
        mWrapper.notifyDataSetChanged();
    }

    /**
     * 当列表为空的时候显示空白图
     */
    protected void checkListBg() {
        // The wrapper's count includes headers and footers, so one header plus zero data rows
        // gives 1 and the empty picture is cleared.
        if (mWrapper.getItemCount() == 0)
            plmrv.setBackgroundResource(R.drawable.common_empty_list);
        else
            plmrv.setBackgroundResource(0);
    }

    public <T extends RecyclerView.ViewHolder> T addHeaderView(int layoutId, Class<T> holderClass) {
        // A header of the same holder class is reused if present, so repeated calls add it once;
        // otherwise the layout is inflated against the RecyclerView without attaching it and
        // wrapped by createHolder.
        T holder = mWrapper.tryGetHeader(holderClass);
        if (holder == null) {
            holder = createHolder(getLayoutInflater().inflate(layoutId, plmrv.getRecyclerView(), false),
                    holderClass);
            mWrapper.addHeaderView(holder);
        }
        return holder;
    }

    public <T extends RecyclerView.ViewHolder> T addFooterView(int layoutId, Class<T> holderClass) {
        // Same reuse rule as addHeaderView, applied to the footer list.
        T holder = mWrapper.tryGetFooter(holderClass);
        if (holder == null) {
            holder = createHolder(getLayoutInflater().inflate(layoutId, plmrv.getRecyclerView(), false),
                    holderClass);
            mWrapper.addFooterView(holder);
        }
        return holder;
    }



    protected void initDateScreen() {
        JSONArray screens = new JSONArray();
        // Two CreateDate conditions, a >= bound one month back and a <= bound of today, both
        // compared as strings, form a one-month range stored as a JSON array string in mScreens.
        screens.put(parseJsonData("CreateDate", TimeUtil.dateFormat(TimeUtil.addMonths(new Date(), -1)), ">=", "String"));
        screens.put(parseJsonData("CreateDate", TimeUtil.dateFormat(new Date()), "<=", "String"));
        mScreens = screens.toString();
    }

    protected JSONArray getDataScreen() {
        JSONArray array = new JSONArray();
        try {
            // A null or blank screen string gives an empty array.
            if (!StringUtils.isNullOrWhiteSpace(mScreens)) {
                Gson gson = new Gson();
                List<SearchValueBean> coditions = gson.fromJson(mScreens, new TypeToken<List<SearchValueBean>>() {
                }.getType());
                if (coditions != null) {
                    for (SearchValueBean item : coditions) {
                        // Only >= and <= conditions are kept and rebuilt through parseJsonData;
                        // conditions with any other operator are dropped.
                        if (StringUtils.isEqual(item.getOperator(), ">=") ||
                                StringUtils.isEqual(item.getOperator(), "<="))
                            array.put(parseJsonData(item.getName(), item.getValue(),
                                    item.getOperator(), item.getDataType()));
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            // A parse failure happens before the loop, so the empty array is returned after
            // logging.
            e.printStackTrace();
        }
        return array;
    }


}
