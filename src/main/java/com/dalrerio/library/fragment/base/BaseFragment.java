/*
 * Base fragment that inflates a layout, binds it with ButterKnife, registers with EventBus while
 * its view exists, and then loads data unless told not to. Subclasses fill in getViewLayout,
 * initView, loadData and refreshLoadData; search and screen store a keyword or a filter JSON and
 * then call refreshLoadData. Filters are JSON arrays of Name, Value, Operator and DataType
 * objects, built by parseJsonData and read back by getDataScreen.
 */
package com.dalrerio.library.fragment.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalrerio.library.R;
import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.entities.SearchValueBean;
import com.dalrerio.library.events.EmptyEvent;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseFragment extends Fragment implements View.OnClickListener {
    protected String mKeywords;// 搜索字段
    private String searchHint;// 搜索字段提示文字
    protected String mScreens;/* 筛选条件 */
    /**
     * Starts true; search and screen set it to true again before calling refreshLoadData.
     */
    protected boolean mNeedLoad = true;
    private boolean mIsActive;
    /**
     * Root view from onCreateView. The search bar is added into it, so it must be a ViewGroup when
     * that is used.
     */
    protected View mView;

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
        mView = inflater.inflate(getViewLayout(), container, false);
        ButterKnife.bind(this, mView);
        initView(mView);
        return mView;
    }

    @Subscribe
    public void onEvent(EmptyEvent event) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Missing arguments or a missing autoLoad key both mean load; only an explicit false skips
        // loadData.
        boolean needLoadData = args != null ? args.getBoolean("autoLoad",true) : true;
        if (needLoadData) {/* 自动加载数据 */
            loadData();
        }
    }

    protected void initView(View view) {

    }

    protected int getViewLayout() {
        return R.layout.activity_common;
    }

    protected void loadData() {

    }

    protected View getCusView() {
        return mView;
    }

    public void search(String keywords) {
        mKeywords = keywords;
        mNeedLoad = true;
        refreshLoadData();
    }

    public void screen(String screens) {
        mScreens = screens;
        mNeedLoad = true;
        refreshLoadData();
    }

    public void initDateScreen() {
        JSONArray screens = new JSONArray();
        // The two conditions bound CreateDate from one month before now up to now, both sent as
        // strings, so the initial filter covers the last month.
        screens.put(parseJsonData("CreateDate", TimeUtil.dateFormat(TimeUtil.addMonths(new Date(), -1)), ">=", "String"));
        screens.put(parseJsonData("CreateDate", TimeUtil.dateFormat(new Date()), "<=", "String"));
        mScreens = screens.toString();
    }

    /* 获取选中日期的请求参数 */
    public JSONArray getDataScreen() {
        // Keeps only range conditions. For example, Operators ">=", "=" and "<=" yield a
        // two-element array. Blank mScreens, or JSON that Gson cannot parse, gives an empty array.
        JSONArray datas = new JSONArray();
        try {
            if (!StringUtils.isNullOrWhiteSpace(mScreens)) {
                Gson gson = new Gson();
                List<SearchValueBean> search = gson.fromJson(mScreens, new TypeToken<List<SearchValueBean>>() {
                }.getType());
                if (search != null) {
                    for (SearchValueBean bean : search) {
                        if (StringUtils.isEqual(bean.getOperator(), ">=")
                                || StringUtils.isEqual(bean.getOperator(), "<=")) {
                            // Rebuilt through parseJsonData, so DisplayName and IsTemp are dropped
                            // from the result.
                            datas.put(parseJsonData(bean.getName(), bean.getValue(), bean.getOperator(), bean.getDataType()));
                        }
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return datas;
    }

    protected void refreshLoadData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    protected BaseFragment getFragment() {
        return this;
    }

    /**
     * 界面是否处于活动状态(onResume 与 onPause 之间)
     */
    protected boolean isActive() {
        return mIsActive;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsActive = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsActive = true;
    }

    /**
     * Builds one condition object in the shape that getDataScreen and initDateScreen send. A
     * JSONException is only printed, which leaves the keys put so far.
     */
    public static JSONObject parseJsonData(String key, String value, String operator, String type) {
        JSONObject data = new JSONObject();
        try {
            data.put("Name", key);
            data.put("Value", value);
            data.put("Operator", operator);
            data.put("DataType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 显示搜索弹窗,点击搜索按钮显示
     */
    protected void showSearchPopupWindow(final BaseActivity.OnSearchPopWindowListener onSearchPopWindowListener) {
        // Added at index 0 of the root view, so the bar sits above the rest of the layout; each
        // call adds another bar.
        final View searchView = getLayoutInflater().inflate(R.layout.activity_base_search_input_text, null);
        searchView.setTag("search");
        searchView.findViewById(R.id.layout_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().showPopupWindow(searchView, onSearchPopWindowListener);
                if (!StringUtils.isNullOrWhiteSpace(searchHint)) {
                    getBaseActivity().setPopWindowSearchHint(searchHint);
                }
            }
        });
        (((ViewGroup) getCusView())).addView(searchView, 0);
    }

    /**
     * 设置搜索字段提示文字
     */
    protected void setSearchHint(String hint) {
        searchHint = hint;
        // Requires showSearchPopupWindow to have run first; otherwise no view has the "search" tag
        // and findViewWithTag returns null.
        View searchView = getCusView().findViewWithTag("search");
        TextView searchInput = searchView.findViewById(R.id.et_search_input);
        searchInput.setHint(searchHint);
    }
}
