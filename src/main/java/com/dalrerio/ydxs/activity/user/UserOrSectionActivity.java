/*
 * Lets the user pick staff, departments, teams or posts and sends the choice back over EventBus.
 * getPagerInfoList reads the intent extras and builds one DangerUserOrSectionFragment tab per
 * selectable kind, each configured through getBundle. Search text from the title bar is broadcast
 * as a KeyWordEvent, and choices come back through setChooseBeanList. confirmData either posts the
 * choice at once or, when people are wanted from departments or posts, fetches their members in
 * the background and gathers the replies on the main thread through handleMessage before posting
 * and closing.
 */
package com.dalrerio.ydxs.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.events.CustomPopSingleEvent;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.TitleBar;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.entity.UserChooseBean;
import com.dalrerio.ydxs.event.KeyWordEvent;
import com.dalrerio.ydxs.event.UserChooseEvent;
import com.dalrerio.ydxs.fragment.danger.DangerUserOrSectionFragment;
import com.lzy.okgo.model.HttpParams;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择员工和岗位
 */

public class UserOrSectionActivity extends BasePagerActivity implements Handler.Callback {
    /**
     * Intent type that decides the tabs and is copied into the direct result event; ORG also
     * triggers an extra CustomPopSingleEvent.
     */
    private String mType;
    private String mOrgCode;
    private boolean mIsMulti;
    private boolean mShowMyDept;
    private boolean mShowNotMyDept;
    private String mKeywords;
    /**
     * Latest selection reported through setChooseBeanList; handleMessage compares its size with
     * loadedCount.
     */
    private List<UserChooseBean> chooseBeanList;
    private List<UserChooseBean> userBeanLists;// 保存进行接口请求之后的结果
    // 标识多线程是否完毕，主要是为了防止整个数据未接受完毕，而导致无法传回结果页面
    private int loadedCount;
    /**
     * Bound to the main looper so replies are handled on the UI thread, the only place where
     * userBeanLists and loadedCount change.
     */
    private Handler mHandler;
    private String mTypeResult;// 区分结果，主要是为了判断是否需要最后获取所有人的账号
    private String mTag;// 选择事件的标签，主要区别是哪个按钮用来做的选择
    private String mPopTag;
    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mHandler = new Handler(getActivity().getMainLooper(), this);
        getTitleBar().showSearchInput(getActivity(), "请输入关键字", new TitleBar.OnSearchListener() {
            @Override
            public void onSearch(String keyword) {
                mKeywords = keyword;
                KeyWordEvent event = new KeyWordEvent();
                event.setKeyWord(mKeywords);
                EventBus.getDefault().post(event);
            }
        });

        // mIsMulti is set in getPagerInfoList, so this check sees the intent value only if that
        // has run during super.initView. In single-choice mode there is no Done button, and a pick
        // confirms at once.
        if (mIsMulti) {
            getTitleBar().setRightText("完成", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmData();
                }
            });
        }
    }

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        mType = getIntent().getStringExtra("type");
        mOrgCode = getIntent().getStringExtra("orgCode");
        mIsMulti = getIntent().getBooleanExtra("isMulti", false);
        mShowMyDept = getIntent().getBooleanExtra("showMyDept", false);
        mShowNotMyDept = getIntent().getBooleanExtra("showNotMyDept", false);
        mTypeResult = getIntent().getStringExtra("type_result");
        mTag=getIntent().getStringExtra("tag");
        mPopTag=getIntent().getStringExtra("popTag");
        if (StringUtils.isNullOrWhiteSpace(mPopTag)){
            mPopTag="OrgCode";
        }
        List<PagerSlidingInfo> pagerSlidingInfoList = new ArrayList<>();
        // Single-kind types hide the tab strip and show one tab. USER_ORG, USER_POST, ORG_POST and
        // ALL keep the strip and show two or three tabs in the order listed. Any other or missing
        // type falls back to one staff tab.
        if (StringUtils.isEqual(mType, "USER")) {
            mPstsTabs.setVisibility(View.GONE);
            pagerSlidingInfoList.add(
                    new PagerSlidingInfo("员工", "user", DangerUserOrSectionFragment.class, getBundle("user")));
        } else if (StringUtils.isEqual(mType, "ORG")) {
            mPstsTabs.setVisibility(View.GONE);
            pagerSlidingInfoList.add(new PagerSlidingInfo("部门", "section", DangerUserOrSectionFragment.class,
                    getBundle("section")));
        } else if (StringUtils.isEqual(mType, "TEAM")) {
            mPstsTabs.setVisibility(View.GONE);
            pagerSlidingInfoList.add(new PagerSlidingInfo("班组", "team", DangerUserOrSectionFragment.class,
                    getBundle("team")));
        } else if (StringUtils.isEqual(mType, "POST")) {
            mPstsTabs.setVisibility(View.GONE);
            pagerSlidingInfoList.add(new PagerSlidingInfo("岗位", "post", DangerUserOrSectionFragment.class,
                    getBundle("post")));
        } else if (StringUtils.isEqual(mType, "USER_ORG")) {
            pagerSlidingInfoList.add(new PagerSlidingInfo("部门", "section", DangerUserOrSectionFragment.class,
                    getBundle("section")));
            pagerSlidingInfoList
                    .add(new PagerSlidingInfo("员工", "user", DangerUserOrSectionFragment.class, getBundle("user")));
        } else if (StringUtils.isEqual(mType, "USER_POST")) {
            pagerSlidingInfoList
                    .add(new PagerSlidingInfo("员工", "user", DangerUserOrSectionFragment.class, getBundle("user")));
            pagerSlidingInfoList.add(
                    new PagerSlidingInfo("岗位", "post", DangerUserOrSectionFragment.class, getBundle("post")));
        } else if (StringUtils.isEqual(mType, "ORG_POST")) {
            pagerSlidingInfoList.add(new PagerSlidingInfo("部门", "section", DangerUserOrSectionFragment.class,
                    getBundle("section")));
            pagerSlidingInfoList.add(
                    new PagerSlidingInfo("岗位", "post", DangerUserOrSectionFragment.class, getBundle("post")));
        } else if (StringUtils.isEqual(mType, "ALL")) {
            pagerSlidingInfoList
                    .add(new PagerSlidingInfo("员工", "user", DangerUserOrSectionFragment.class, getBundle("user")));
            pagerSlidingInfoList.add(new PagerSlidingInfo("部门", "section", DangerUserOrSectionFragment.class,
                    getBundle("section")));
            pagerSlidingInfoList.add(
                    new PagerSlidingInfo("岗位", "post", DangerUserOrSectionFragment.class, getBundle("post")));
        } else {
            mPstsTabs.setVisibility(View.GONE);
            pagerSlidingInfoList
                    .add(new PagerSlidingInfo("员工", "user", DangerUserOrSectionFragment.class, getBundle("user")));
        }

        return pagerSlidingInfoList;
    }

    /**
     * Every tab gets the same org code and display flags; only the type string differs, and it
     * tells the fragment what to list.
     */
    private Bundle getBundle(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("orgCode", mOrgCode);
        bundle.putBoolean("isMulti", mIsMulti);
        bundle.putBoolean("showMyDept", mShowMyDept);
        bundle.putBoolean("showNotMyDept", mShowNotMyDept);
        return bundle;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * In single-choice mode this confirms right away, so the first pick closes the screen.
     */
    public void setChooseBeanList(List<UserChooseBean> userBeanList) {
        this.chooseBeanList = userBeanList;
        if (!mIsMulti) {
            confirmData();
        }
    }

    /**
     * 确定之后的数据返回
     */
    private void confirmData() {
        // A null or empty selection only shows a toast, and the screen stays open.
        if (chooseBeanList != null && chooseBeanList.size() > 0) {
            // 选中的是部门或岗位且需要返回人员时，先请求其中的人员
            if (!StringUtils.isEqual("user", chooseBeanList.get(0).getType()) && StringUtils.isEqual
                    (mTypeResult, "USER_RESULT")) {
                userBeanLists = new ArrayList<>();
                loadedCount = 0;
                // 开启两个线程用于请求
                ExecutorService executorService = Executors.newFixedThreadPool(2);
                // Each chosen item becomes one task, and the pool runs at most two at a time.
                for (final UserChooseBean bean : chooseBeanList) {
                    executorService.submit(new Callable<Object>() {
                        @Override
                        public Object call() throws InterruptedException {
                            loadUserData(bean);
                            return null;
                        }
                    });
                }

                // shutdown lets the submitted tasks still run but accepts no new ones, so the
                // threads end after every request has been started.
                executorService.shutdown();
            } else {
                // This event carries mType and mTag.
                UserChooseEvent chooseEvent = new UserChooseEvent();
                // Only this direct path puts mType into the event; the member-fetch path in
                // handleMessage sets just the tag and the users.
                chooseEvent.setType(mType);
                chooseEvent.setTag(mTag);
                chooseEvent.setUsers(chooseBeanList);
                EventBus.getDefault().post(chooseEvent);
                // For ORG, a second event carries the first item's org code and full name under
                // mPopTag, which defaults to OrgCode.
                if (StringUtils.isEqual(mType,"ORG")){
                    EventBus.getDefault().post(new CustomPopSingleEvent(mPopTag,chooseBeanList.get(0).getOrgCode(),chooseBeanList.get(0).getOrgFullName()));
                }
                getActivity().finish();
            }

        } else {
            Toast.makeText(getActivity(), "请选择一项员工或者部门岗位", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加载岗位或者部门里面的用户
     */
    private synchronized void loadUserData(UserChooseBean bean) {

        // Sections are queried by orgCodes and posts by postCodes; an item of any other type is
        // sent with no code.
        HttpParams params = new HttpParams();
        if (StringUtils.isEqual("section", bean.getType())) {
            params.put("orgCodes", bean.getOrgCode());
        }
        if (StringUtils.isEqual("post", bean.getType())) {
            params.put("postCodes", bean.getOrgPostCode());
        }
        HttpUtils.getInstance().get(this, HttpContent.GetOrgAndPostUsers, params,
                new JsonCallback<List<UserChooseBean>>() {
                    @Override
                    public void onSuccess(List<UserChooseBean> list) {
                        for (UserChooseBean bean : list) {
                            bean.setType("user");
                        }
                        // The list is passed through the main-thread handler instead of being
                        // appended here, so the shared list and counter change on one thread only.
                        Message message = mHandler.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("data", (Serializable) list);
                        message.setData(bundle);
                        mHandler.sendMessage(message);
                    }
                });
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs once per successful reply. Only onSuccess sends a message, so a failed request
        // keeps the count below the selection size and the screen stays open.
        List<UserChooseBean> userData = (List<UserChooseBean>) msg.getData().get("data");
        userBeanLists.addAll(userData);
        loadedCount++;
        // Example: with two chosen departments, the first reply brings loadedCount to 1 and
        // nothing is posted. The second brings it to 2, which equals the size, so all members go
        // out in one event and the activity closes.
        if (chooseBeanList.size() == loadedCount) {
            UserChooseEvent chooseEvent = new UserChooseEvent();
            chooseEvent.setTag(mTag);
            chooseEvent.setUsers(userBeanLists);
            EventBus.getDefault().post(chooseEvent);
            getActivity().finish();
        }
        return true;
    }
}
