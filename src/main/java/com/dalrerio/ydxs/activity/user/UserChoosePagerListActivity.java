/*
 * Lets the user pick one or more people from a server-loaded list, narrow it by keyword,
 * department/post or custom group, and report the picks as an EventBus UserChooseEvent. loadData
 * fetches the full list once into originDatas. Every search, filter and reset starts from that
 * list and hands a subset to setData. mChoosed holds the selection across those views, and entries
 * are matched by user name. In multi-select mode row taps toggle membership and the submit button
 * posts the event; in single-select mode a row tap posts at once and finishes.
 */
package com.dalrerio.ydxs.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseListActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.TitleBar;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.entity.UserChooseBean;
import com.dalrerio.ydxs.entity.UserGroupBean;
import com.dalrerio.ydxs.entity.UserPickerBean;
import com.dalrerio.ydxs.event.UserChooseEvent;
import com.dalrerio.ydxs.event.UserGroupEvent;
import com.dalrerio.ydxs.widget.UserPickerPagerDialog;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.HttpParams;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 人员选择
 */

public class UserChoosePagerListActivity extends BaseListActivity<UserChooseBean, UserChoosePagerListActivity.MyViewHolder> {
    /**
     * Users picked so far, matched by user name. Search and filtering only replace the shown rows,
     * so the selection survives them; a result from UserSelectedActivity replaces it wholesale.
     */
    private List<UserChooseBean> mChoosed;
    /**
     * Caller-supplied value that is copied into the event only on multi-select submit.
     */
    private String type;
    /**
     * Caller-supplied tag put on every UserChooseEvent this screen posts, in both modes.
     */
    private String tag;

    private UserPickerPagerDialog dialog;
    private List<UserGroupBean> groupModels;
    private List<UserPickerBean> orgModels;
    /**
     * Full user list from the load; searches, filters and reset all read this rather than the rows
     * currently shown.
     */
    private List<UserChooseBean> originDatas;
    /**
     * Sent as the userKind and accounted request parameters, read from the launching intent with 0
     * and false as defaults.
     */
    private int mUserKind;
    private boolean accounted;
    private boolean isMulti;//是否多选
    @BindView(R.id.ll_tools)
    LinearLayout llTools;

    /**
     * Sent as the dataType request parameter; only its initial value is ever used.
     */
    private String mDataType = "List";
    /**
     * Passed to the picker dialog as its preselected entry each time the dialog opens.
     */
    private String mSelectDCode;//选中的组织/岗位的code


    @Override
    protected void initTitle() {
        super.initTitle();
        // Each change in the title search box reruns searchDatas against the full list.
        getTitleBar().showSearchInput(getActivity(), "请输入关键字", null, new TitleBar.OnSearchTextChangeListener() {
            @Override
            public void onChange(String content) {
                searchDatas(content);
            }
        });
        getTitleBar().setRightText("筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPickerDialog();
            }
        });
    }

    /**
     * Reads the launch options, starts the two filter-data requests and installs the row binder.
     * originDatas and mChoosed are created here; row taps and load callbacks write into them
     * later.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);

        loadFilterData();
        loadGroupData();
        originDatas = new ArrayList<UserChooseBean>();
        mChoosed = new ArrayList<UserChooseBean>();
        type = getIntent().getStringExtra("type");
        tag = getIntent().getStringExtra("tag");
        //用于获取界面标識
        isMulti = getIntent().getBooleanExtra("isMulti", false);
        //是否多选
        mUserKind = getIntent().getIntExtra("userKind", 0);
        accounted = getIntent().getBooleanExtra("accounted", false);
        //是否是已入账
        dialog = new UserPickerPagerDialog();
        // The select-all, clear-all, count and submit bar applies only to multi-select;
        // single-select finishes on the first row tap instead.
        llTools.setVisibility(isMulti? View.VISIBLE:View.GONE);
        mBtnChooseAll.setOnClickListener(this);
        mBtnUnChooseAll.setOnClickListener(this);
        mTvChoosedText.setOnClickListener(this);
        mBtnSubmit.setOnClickListener(this);

        setSupport(new PageListSupport<UserChooseBean, MyViewHolder>() {
            @Override
            public Type getDataType() {
                return new TypeToken<List<UserChooseBean>>() {
                }.getType();
            }

            @Override
            public String getDataUrl() {
                return HttpContent.GetChooseUserList;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_userchoose;
            }

            @Override
            public void onBindViewHolder(MyViewHolder holder, final UserChooseBean model, int position) {

                holder.tvName.setText(model.getChnName());
                // The post line prefers "org>post", so org "Sales" and post "Manager" give
                // "Sales>Manager". With only one of the two it shows that one, and with neither it
                // is cleared so a recycled row keeps no old text.
                if (!StringUtils.isNullOrWhiteSpace(model.getOrgFullName()) && !StringUtils.isNullOrWhiteSpace(model.getPostName()))
                    holder.tvPost.setText(String.format("%s>%s", StringUtils.isEmptyValue(model.getOrgFullName()), StringUtils.isEmptyValue(model.getPostName())));
                else if (!StringUtils.isNullOrWhiteSpace(model.getOrgFullName()))
                    holder.tvPost.setText(StringUtils.isEmptyValue(model.getOrgFullName()));
                else if (!StringUtils.isNullOrWhiteSpace(model.getPostName()))
                    holder.tvPost.setText(StringUtils.isEmptyValue(model.getPostName()));
                else
                    holder.tvPost.setText("");

                // The box mirrors mChoosed and is not clickable itself; taps are handled on the
                // whole row and the box is redrawn from mChoosed.
                holder.cb.setChecked(isChoosed(model.getUserName()));
                holder.cb.setClickable(false);
                holder.cb.setVisibility(isMulti ? View.VISIBLE : View.GONE);

                holder.llItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isMulti) {
                            // Toggle: remove the first entry with the same user name, otherwise
                            // add this model; notifyChanged then redraws the boxes and the count.
                            if (isChoosed(model.getUserName())) {
                                for (int i = 0; i < mChoosed.size(); i++) {
                                    if (StringUtils.isEqual(mChoosed.get(i).getUserName(), model.getUserName())) {
                                        mChoosed.remove(i);
                                        break;
                                    }
                                }
                            } else {
                                mChoosed.add(model);
                            }
                            notifyChanged();
                        } else {
                            // Single-select marks the model as a user, appends it to mChoosed and
                            // posts the event immediately.
                            model.setType("user");
                            mChoosed.add(model);
                            UserChooseEvent event = new UserChooseEvent();
                            event.setTag(tag);
                            event.setUsers(mChoosed);
                            EventBus.getDefault().post(event);
                            finish();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void loadData() {
        // With both refresh gestures off, this single request is the only load. Its result feeds
        // originDatas, the preselection and the shown rows.
        plmrv.setPullRefreshEnable(false);//去掉下拉刷新
        plmrv.setPushRefreshEnable(false);//去掉上拉刷新

        HttpParams params = new HttpParams();
        params.put("dataType", mDataType);
        params.put("accounted", accounted);
        params.put("userKind", mUserKind);
        HttpUtils.getInstance().get(UserChoosePagerListActivity.this, HttpContent.GetChooseUserList, params, new JsonCallback<List<UserChooseBean>>() {

            @Override
            public void onSuccess(List<UserChooseBean> data) {
                //这里获取到的是所有用户，用于搜索时，不会只在当前数据搜索。
                originDatas.addAll(data);
                // Must run after originDatas is filled, because preselected users are resolved
                // against it.
                initChoosed();//获取已选择人员
                onBindData(data);//绑定通用数据
                notifyChanged();
            }
        });
    }
    /**
     * Maps the users in the intent's "data" extra to the matching loaded objects by user name, so
     * the selection holds the server's copies. Passed-in users that are absent from the loaded
     * list are dropped.
     */
    private void initChoosed() {
        List<UserChooseBean> data = (List<UserChooseBean>) getIntent().getSerializableExtra("data");
        if (data != null)
            for (UserChooseBean member : data) {
                for (UserChooseBean origin : originDatas) {
                    if (StringUtils.isEqual(member.getUserName(), origin.getUserName())) {
                        mChoosed.add(origin);
                        break;
                    }
                }
            }
    }
    /**
     * 当前用户是否已选择
     *
     * @param userName
     */
    private boolean isChoosed(String userName) {
        // Linear scan by user name; the null check covers mChoosed after it is replaced from a
        // result intent.
        if (mChoosed != null) {
            for (UserChooseBean user : mChoosed) {
                if (StringUtils.isEqual(user.getUserName(), userName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 初始化筛选
     */
    private void loadFilterData() {
        // Only a non-empty result replaces the dialog's org/post data; an empty or failed load
        // leaves whatever the dialog had.
        HttpParams params = new HttpParams();
        HttpUtils.getInstance().getLoading(this, HttpContent.GetOrgPostDirs, params, new JsonCallback<List<UserPickerBean>>() {
            @Override
            public void onSuccess(List<UserPickerBean> data) {
                if (data != null && data.size() > 0) {
                    orgModels = data;
                    dialog.setOrgData(orgModels);
                }
            }
        });
    }

    /**
     * Also rerun whenever a UserGroupEvent arrives, so the dialog gets the current custom groups;
     * an empty result keeps the old ones.
     */
    private void loadGroupData() {
        HttpParams params = new HttpParams();
        HttpUtils.getInstance().getLoading(this, HttpContent.UserGroupGetGroups, params, new JsonCallback<List<UserGroupBean>>() {
            @Override
            public void onSuccess(List<UserGroupBean> data) {
                if (data != null && data.size() > 0) {
                    groupModels = data;
                    dialog.setGroupData(groupModels);
                }
            }
        });
    }

    //弹出筛选选择
    private void showPickerDialog() {
        // The dialog is reused: each opening resets its selection and tab labels and replaces the
        // result listener.
        dialog.setData(mSelectDCode, "按部门", "按自定义分组");
        dialog.setOnPickerResultListener(new UserPickerPagerDialog.OnPickerResultListener() {
            @Override
            public void onResult(String type, Object data) {
                // A non-empty type means an org or post was picked and data is a UserPickerBean;
                // an empty type is the reset choice and restores the full list.
                if (!StringUtils.isEmpty(type))
                    filterDatas((UserPickerBean) data);
                else {//重置
                    setData(originDatas);
                    notifyChanged();
                }
            }

            @Override
            public void onGroupResult(String userNames) {
                // A blank result keeps the current rows. Otherwise a user is kept when its user
                // name is one of the group's comma-separated member names.
                if (!StringUtils.isNullOrWhiteSpace(userNames)) {
                    List<String> members = Arrays.asList(userNames.split(","));
                    List<UserChooseBean> models = new ArrayList<>();
                    for (UserChooseBean model : originDatas) {
                        if (members.contains(model.getUserName())) {
                            models.add(model);
                        }
                    }
                    setData(models);
                    notifyChanged();
                }
            }
        });
        dialog.show(getSupportFragmentManager(), "Picker");
    }

    /**
     * 展示筛选后数据
     *
     * @param org
     */
    private void filterDatas(UserPickerBean org) {
        // Type "D" entries match by org number prefix, so DNo "01" keeps users with OrgNo "01" or
        // "0103" and skips users with a blank OrgNo. Any other type must equal the user's
        // OrgPostCode exactly.
        List<UserChooseBean> models = new ArrayList<>();
        for (UserChooseBean model : originDatas) {
            if (TextUtils.equals("D", org.getDType())) {
                if (!StringUtils.isNullOrWhiteSpace(model.getOrgNo()) && model.getOrgNo().startsWith(org.getDNo()))
                    models.add(model);
            } else {
                if (TextUtils.equals(org.getDCode(), model.getOrgPostCode())) {
                    models.add(model);
                }
            }
        }
        setData(models);
        notifyChanged();
    }

    /**
     * 搜索
     *
     * @param key
     */
    private void searchDatas(String key) {
        // Case-sensitive substring match on name, org full name or post name, skipping blank
        // fields; an empty key shows the full list again.
        if (!StringUtils.isEmpty(key)) {
            List<UserChooseBean> models = new ArrayList<UserChooseBean>();
            for (UserChooseBean model : originDatas) {
                if (!StringUtils.isNullOrWhiteSpace(model.getChnName()) && model.getChnName().contains(key)
                        || !StringUtils.isNullOrWhiteSpace(model.getOrgFullName()) && model.getOrgFullName().contains(key)
                        || !StringUtils.isNullOrWhiteSpace(model.getPostName()) && model.getPostName().contains(key)) {
                    models.add(model);
                }
            }
            setData(models);
        } else {
            setData(originDatas);
        }
        notifyChanged();
    }

    /**
     * Each list redraw also refreshes the selected-count label, which is how taps, select-all and
     * returned results update the count.
     */
    @Override
    protected void notifyChanged() {
        super.notifyChanged();
        refreshChooseText();
    }

    /**
     * Row holder for item_userchoose; the matching binding class fills in its four views.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cb)
        CheckBox cb;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_post)
        TextView tvPost;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        public MyViewHolder(View view) {
            super(view);
        }
    }

    /******************************************************************************************************************
     **********************************************可选择人员******************************************************************
     ******************************************************************************************************************/

    /**
     * 选择全部
     */
    private void chooseAll() {
        // Adds only the rows currently shown after any search or filter, and skips users already
        // chosen, so repeated taps add no duplicates.
        if (getData() != null) {
            for (UserChooseBean model : getData()) {
                if (!isChoosed(model.getUserName()))
                    mChoosed.add(model);
            }
            notifyChanged();
        }
    }

    /**
     * 全不选
     */
    private void unChooseAll() {
        // Clears every selection, including users hidden by the current search or filter.
        if (getData() != null) {
            mChoosed.clear();
            notifyChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The parent class sees each click first; this method handles only the four bar controls
        // registered in initView.
        super.onClick(v);
        if (v.getId() == R.id.btn_choose_all) {
            chooseAll();
        } else if (v.getId() == R.id.btn_unchoose_all) {
            unChooseAll();
        } else if (v.getId() == R.id.tv_choosed_text) {//已选择人数
            // Opens UserSelectedActivity only for a non-empty selection; its result replaces
            // mChoosed in onActivityResult.
            if (mChoosed.size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) mChoosed);
                ActivityUtils.launchActivityForResult(getActivity(), UserSelectedActivity.class, REQUEST_CODE, bundle);
            }
        } else if (v.getId() == R.id.btn_submit) {//确定
            // Submit needs at least one user. The event carries type, tag and the multi flag along
            // with mChoosed.
            if (mChoosed.size() > 0) {
                UserChooseEvent event = new UserChooseEvent();
                event.setType(type);
                event.setTag(tag);
                event.setMulti(isMulti);
                event.setUsers(mChoosed);
                EventBus.getDefault().post(event);
                finish();
            } else {
                MessageUtils.showCusToast(this, "请至少选择一人");
            }
        }
    }

    /**
     * 刷新已选人员(全选/去掉全选/点击用户 都会触发该函数)
     */
    private void refreshChooseText() {
        // For example, three chosen users give "已选择3人", and a null list shows 0.
        int count = mChoosed == null ? 0 : mChoosed.size();
        mTvChoosedText.setText(String.format("已选择%d人", count));
    }

    @Subscribe
    public void onEvent(UserGroupEvent event) {
        loadGroupData();
    }

    /**
     * Request code for UserSelectedActivity, checked again in onActivityResult.
     */
    private static int REQUEST_CODE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 for that request is accepted, and the returned list replaces the
        // selection outright.
        if (requestCode == REQUEST_CODE && resultCode == 200) {
            mChoosed = (List<UserChooseBean>) data.getSerializableExtra("data");
            notifyChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orgModels = null;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_choose_user;
    }

    @BindView(R.id.btn_choose_all)
    public Button mBtnChooseAll;
    @BindView(R.id.btn_unchoose_all)
    public Button mBtnUnChooseAll;
    @BindView(R.id.tv_choosed_text)
    public TextView mTvChoosedText;
    @BindView(R.id.btn_submit)
    public Button mBtnSubmit;
}
