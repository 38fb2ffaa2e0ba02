/*
 * Shows a pager of three course-list tabs (all, in progress, not started) under a header of four
 * statistics, filtered by the directory type and directory code passed in the intent. Each tab
 * gets its own arguments carrying the directory code, its list type and the directory type. The
 * header values come from one of two endpoints, chosen by user kind. Search text from the
 * title-bar popup is passed to every loaded fragment. The filter button fetches the directory
 * tree, and a picked code refreshes the list tabs and restyles the filter. A StudyEvent only sets
 * a flag, and the statistics are reloaded on the next onResume.
 */
package com.dalrerio.ydxs.activity.training;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.activity.BasePagerActivity;
import com.dalrerio.library.commons.NumberUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.fragment.base.BaseFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.pagerSlidingTabStrip.PagerSlidingInfo;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.commons.UserHelper;
import com.dalrerio.ydxs.entity.PickerBean;
import com.dalrerio.ydxs.entity.train.TrainResCompanyStatisticsBean;
import com.dalrerio.ydxs.entity.train.TrainResUserStatisticsBean;
import com.dalrerio.ydxs.event.StudyEvent;
import com.dalrerio.ydxs.fragment.training.TrainingResListFragment;
import com.dalrerio.ydxs.widget.PickerDialog2;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TrainingResCenterListActivity extends BasePagerActivity {

    @BindView(R.id.tv_item1)
    protected TextView tvItem1;
    @BindView(R.id.tv_item2)
    protected TextView tvItem2;
    @BindView(R.id.tv_item3)
    protected TextView tvItem3;
    @BindView(R.id.tv_item4)
    protected TextView tvItem4;

    /**
     * Directory type taken from the intent, sent with both the filter and the statistics requests.
     */
    private String resDirType;
    private String DName;
    /**
     * Code picked in the directory picker last time, handed back to the picker when it opens
     * again; it stays null until the first pick.
     */
    private String mSelectDCode;
    /**
     * When true, the filter control is not set up, so the screen shows no directory filter.
     */
    private boolean isDirType = false;

    @Override
    protected List<PagerSlidingInfo> getPagerInfoList() {
        // Each tab gets a fresh Bundle: reusing one would let the later "type" puts overwrite the
        // earlier ones in the shared object. Note that the first tab's type is the intent's
        // resDirType, not a fixed status string.
        List<PagerSlidingInfo> infos = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("DCode", getIntent().getStringExtra("DCode"));
        bundle.putString("type", getIntent().getStringExtra("resDirType"));
        bundle.putString("resDirType", getIntent().getStringExtra("resDirType"));
        infos.add(new PagerSlidingInfo("全部", "Sys", TrainingResListFragment.class,bundle));
        bundle = new Bundle();
        bundle.putString("DCode", getIntent().getStringExtra("DCode"));
        bundle.putString("type", "Progressing");
        bundle.putString("resDirType", getIntent().getStringExtra("resDirType"));
        infos.add(new PagerSlidingInfo("学习中", "Progressing", TrainingResListFragment.class,bundle));
        bundle = new Bundle();
        bundle.putString("DCode", getIntent().getStringExtra("DCode"));
        bundle.putString("type", "NotStart");
        bundle.putString("resDirType", getIntent().getStringExtra("resDirType"));
        infos.add(new PagerSlidingInfo("未学习", "NotStart", TrainingResListFragment.class,bundle));
        return infos;
    }

    @Override
    protected void initView(View inflatedView) {
        super.initView(inflatedView);
        resDirType = getIntent().getStringExtra("resDirType");
        DName = getIntent().getStringExtra("DName");
        isDirType = getIntent().getBooleanExtra("isDirType", false);
        // Falls back to the default title when DName is missing or only whitespace.
        setTitle(!StringUtils.isNullOrWhiteSpace(DName) ? DName : "课程中心");
        if (!this.isDirType)
            setFilterView("筛选", getResources().getDrawable(R.drawable.icon_filter_9));

        loadStatistics();
        getTitleBar().setRightImg(R.drawable.icon_search, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopupWindow(getTitleBar(), new BaseActivity.OnSearchPopWindowListener() {
                    @Override
                    public void onPopSearch(String tag, String screen) {
                        // Every attached BaseFragment receives the search text, not only the
                        // visible tab, so all tabs stay filtered the same way.
                        for (Fragment fragment : getSupportFragmentManager().getFragments())
                            if (fragment instanceof BaseFragment) {
                                BaseFragment baseFragment = (BaseFragment) fragment;
                                baseFragment.screen(screen);
                            }
                    }
                });
                setPopWindowSearchHint("请输入课程关键字");
            }
        });
    }

    private void loadFilterData() {
        HttpParams httpParams = new HttpParams();
        httpParams.put("dirType", resDirType);
        HttpUtils.getInstance().getLoading(this, HttpContent.GetTranResDirs, httpParams, new JsonCallback<List<PickerBean>>() {
            @Override
            public void onSuccess(List<PickerBean> data) {
                // A null or empty directory list shows no picker, so the tap then has no visible
                // effect.
                if (data != null && data.size() > 0)
                    showPickerDialog(data);
            }
        });
    }

    private void loadStatistics() {
        // A user kind above zero gets the company-wide view (course, hour, learner and activated
        // counts). Any other value gets the personal view, whose second and fourth items show the
        // user's own studied courses and hours, and that request also sends the directory code.
        int userKind = UserHelper.getUserKind(getActivity());
        if (userKind > 0) {
            // Zeros are shown before the request goes out so the header is never blank. Only
            // onSuccess is handled here, so the zeros stay in place if no successful response
            // arrives.
            setTextViewResult(tvItem1, "课程总数", String.valueOf(0), "门");
            setTextViewResult(tvItem3, "课时总量", String.valueOf(0), "分钟");
            setTextViewResult(tvItem2, "学员总数", String.valueOf(0), "个");
            setTextViewResult(tvItem4, "学员激活数", String.valueOf(0), "个");
            HttpParams httpParams = new HttpParams();
            httpParams.put("resDirType", resDirType);
            HttpUtils.getInstance().get(this, HttpContent.GetTrainResStatisticsCompanyStudyData, httpParams, new JsonCallback<TrainResCompanyStatisticsBean>() {
                @Override
                public void onSuccess(TrainResCompanyStatisticsBean trainResStatisticsBean) {
                    setTextViewResult(tvItem1, "课程总数", String.valueOf(trainResStatisticsBean.getResCnt()), "门");
                    setTextViewResult(tvItem3, "课时总量", NumberUtils.formatNumber3(trainResStatisticsBean.getResTotalHours()), "分钟");
                    setTextViewResult(tvItem2, "学员总数", String.valueOf(trainResStatisticsBean.getUserCnt()), "个");
                    setTextViewResult(tvItem4, "学员激活数", String.valueOf(trainResStatisticsBean.getUserActivatedCnt()), "个");
                }
            });

        } else {
            setTextViewResult(tvItem1, "课程总数", String.valueOf(0), "门");
            setTextViewResult(tvItem3, "课时总量", String.valueOf(0), "分钟");
            setTextViewResult(tvItem2, "累计学习课程", String.valueOf(0), "门");
            setTextViewResult(tvItem4, "累计学习课时", String.valueOf(0), "分钟");
            HttpParams httpParams = new HttpParams();
            httpParams.put("dcode", getIntent().getStringExtra("DCode"));
            httpParams.put("resDirType", resDirType);
            HttpUtils.getInstance().get(this, HttpContent.GetTrainResStatisticsUserStudyData, httpParams, new JsonCallback<TrainResUserStatisticsBean>() {
                @Override
                public void onSuccess(TrainResUserStatisticsBean trainResStatisticsBean) {
                    setTextViewResult(tvItem1, "课程总数", String.valueOf(trainResStatisticsBean.getResCnt()), "门");
                    setTextViewResult(tvItem3, "课时总量", NumberUtils.formatNumber3(trainResStatisticsBean.getResTotalHours()), "分钟");
                    setTextViewResult(tvItem2, "累计学习课程", String.valueOf(trainResStatisticsBean.getStudyResCnt()), "门");
                    setTextViewResult(tvItem4, "累计学习课时", NumberUtils.formatNumber3(trainResStatisticsBean.getStudyHours()), "分钟");
                }
            });
        }
    }

    private void setTextViewResult(TextView textView, String item, String result, String tail) {
        // Example: item "AB", result "12", tail "x" gives "AB : 12x"; the span runs from 2+3=5 to
        // 5+2=7, covering exactly "12". Any change to the format's separator must also change the
        // +3 offset.
        String text = String.format("%s : %s%s", item, result, tail);
        SpannableString spannableString = new SpannableString(text);
        // highlight the value part, which follows "item : "
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue)),
                item.length() + 3, item.length() + 3 + result.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The value is drawn at 18 density-independent pixels, because the second argument true
        // makes the size use dip units.
        spannableString.setSpan(new AbsoluteSizeSpan(18, true),
                item.length() + 3, item.length() + 3 + result.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    private void showPickerDialog(final List<PickerBean> pickerBeans) {
        final PickerDialog2 p = new PickerDialog2();

        // Passing the remembered code lets the picker open with the previous choice.
        p.setData(pickerBeans, mSelectDCode, "课程目录");
        p.setOnPickerResultListener(new PickerDialog2.OnPickerResultListener() {
            @Override
            public void onResult(String code, PickerBean bean, List<PickerBean> beans) {

                // The code is stored only when at least one list fragment is attached. Each
                // attached list fragment reloads with the new code, while updateFilter runs in all
                // cases.
                for (Fragment fragment : getSupportFragmentManager().getFragments())
                    if (fragment instanceof TrainingResListFragment) {
                        mSelectDCode = code;
                        TrainingResListFragment f = (TrainingResListFragment) fragment;
                        f.refreshByDCode(code);
                    }
                updateFilter(code);
            }
        });
        p.show(getSupportFragmentManager(), "Picker");
    }

    private void updateFilter(String code) {
        // A non-blank code marks the filter as active (bold text, filter_on color, icon_filter_3).
        // A blank code restores the inactive look, which uses the same icon_filter_9 set in
        // initView.
        if (!StringUtils.isNullOrWhiteSpace(code)) {
            tvFilter.getPaint().setFakeBoldText(true);
            tvFilter.setTextColor(getResources().getColor(R.color.filter_on));
            ivFilter.setImageDrawable(getResources().getDrawable(R.drawable.icon_filter_3));
        } else {
            tvFilter.getPaint().setFakeBoldText(false);
            tvFilter.setTextColor(getResources().getColor(R.color.filter_off));
            ivFilter.setImageDrawable(getResources().getDrawable(R.drawable.icon_filter_9));
        }
    }


    @Override
    public void onClick(View v) {
        // The base class handles its own views first; only the filter row is added here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_filter:
                loadFilterData();
                break;
        }
    }

    /**
     * Set by StudyEvent and cleared in onResume, so any number of events received while the screen
     * is hidden cause just one statistics reload.
     */
    private boolean mNeedReload;

    @Subscribe
    public void onEvent(StudyEvent event) {
        mNeedReload = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mNeedReload) {
            mNeedReload = false;
            // Only the header statistics are refreshed here; the tab lists are not reloaded by
            // this path.
            loadStatistics();
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_res_center_list_pager2;
    }
}
