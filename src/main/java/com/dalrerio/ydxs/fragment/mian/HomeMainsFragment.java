/*
 * Builds the home screen as a list fragment whose header carries a rounded image banner, a
 * scrolling notice line, shortcut tiles, a study-progress line and a grid of directory icons.
 * initView inflates the header and then starts three independent requests: the info list, which is
 * split into banner images and notice texts; the user's study statistics; and the icon
 * directories. Each callback fills its own part of the header. Banner and notice taps share
 * commonInfoBeanClick, and tile taps are routed by view id in onClick. A StudyEvent marks the
 * statistics as stale, so the next onResume fetches them again.
 */
package com.dalrerio.ydxs.fragment.mian;

import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.UrlUtils;
import com.dalrerio.library.fragment.base.BaseMasterFragment;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.MeasureGridView;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.common.CommonArticleDetailActivity;
import com.dalrerio.ydxs.activity.common.CommonInfoDetailActivity;
import com.dalrerio.ydxs.activity.training.TrainResEmptyActivity;
import com.dalrerio.ydxs.activity.training.TrainingCompanyProjectListActivity;
import com.dalrerio.ydxs.activity.training.TrainingMyCollectListActivity;
import com.dalrerio.ydxs.activity.training.TrainingMyExamineListActivity;
import com.dalrerio.ydxs.activity.training.TrainingMyHistoryListActivity;
import com.dalrerio.ydxs.activity.training.TrainingProjectDetailActivity;
import com.dalrerio.ydxs.activity.training.TrainingResCenterListActivity;
import com.dalrerio.ydxs.commons.UserHelper;
import com.dalrerio.ydxs.entity.HomeDataBean;
import com.dalrerio.ydxs.entity.common.CommonInfoBean;
import com.dalrerio.ydxs.entity.common.CommonMessageBean;
import com.dalrerio.ydxs.entity.common.GetStudyHomeDirsBean;
import com.dalrerio.ydxs.entity.train.TrainResUserStatisticsBean;
import com.dalrerio.ydxs.event.StudyEvent;
import com.dalrerio.ydxs.widget.BadgerLayoutView;
import com.dalrerio.ydxs.widget.MarqueeView;
import com.lzy.okgo.model.HttpParams;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class HomeMainsFragment extends BaseMasterFragment<CommonMessageBean, HomeMainsFragment.MyHolder>
        implements Handler.Callback, OnBannerListener {

    /**
     * Set by onEvent and consumed once in onResume, so several events between resumes cause only
     * one reload.
     */
    private boolean needReload;
    /**
     * Banner items in the same order as imagetexts, so a banner index from OnBannerClick maps back
     * to its item. Null until the info request succeeds.
     */
    private List<CommonInfoBean> images;
    /**
     * Full image urls handed to the banner, one per entry of images.
     */
    private List<String> imagetexts;

    /**
     * Assigned in initView. Every network callback and onResume dereference it without a null
     * check.
     */
    protected HomeHolder homeHolder;

    @Override
    protected void initView(View view) {
        super.initView(view);
        view.getRootView().setBackgroundColor(getResources().getColor(R.color.color_white));
        plmrv.setPushRefreshEnable(false);
        homeHolder = addHeaderView(R.layout.item_home_master_mains, HomeHolder.class);
        // Chooses which course-library entries appear. When getIsOpenRes is true, the two library
        // images (image_my2 and image_my3) replace the single course-centre image; otherwise only
        // image_my is shown.
        if (UserHelper.getIsOpenRes(getActivity())) {
            homeHolder.limageMy.setVisibility(View.GONE);
            homeHolder.limageMy2.setVisibility(View.VISIBLE);
            homeHolder.limageMy3.setVisibility(View.VISIBLE);
        } else {
            homeHolder.limageMy.setVisibility(View.VISIBLE);
            homeHolder.limageMy2.setVisibility(View.GONE);
            homeHolder.limageMy3.setVisibility(View.GONE);
        }
        // All tiles share this fragment's onClick, which tells them apart by view id.
        homeHolder.llMyStudy.setOnClickListener(this);
        homeHolder.llMyHistory.setOnClickListener(this);
        homeHolder.llMyCollect.setOnClickListener(this);
        homeHolder.llMyProject.setOnClickListener(this);
        homeHolder.llCompany_Project.setOnClickListener(this);
        homeHolder.llCompany_iq.setOnClickListener(this);
        homeHolder.limageMy.setOnClickListener(this);
        homeHolder.limageMy2.setOnClickListener(this);
        homeHolder.limageMy3.setOnClickListener(this);

        WindowManager wm = getActivity().getWindowManager();
        // The banner keeps a fixed aspect ratio of screen width to 2.42. For example, a width of
        // 1080 px gives 1080 / 2.42 ≈ 446.28, which is truncated to 446 px.
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams params = homeHolder.banner.getLayoutParams();
        params.height = (int) (width / 2.42);
        homeHolder.banner.setLayoutParams(params);
        final HttpParams httpParams = new HttpParams();
        httpParams.put("limit", 5);

        HttpUtils.getInstance().get(getActivity(), HttpContent.TrainResGetHomeInfoList, httpParams, new JsonCallback<List<CommonInfoBean>>() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void onSuccess(List<CommonInfoBean> commonInfoBeans) {
                // The lists are rebuilt on every success, so a repeated response replaces the old
                // items instead of adding to them.
                images = new ArrayList<>();
                imagetexts = new ArrayList<>();
                // model and msg are appended together, so a marquee position indexes the matching
                // item in model.
                final ArrayList<CommonInfoBean> model = new ArrayList<>();
                List<String> msg = new ArrayList<>();
                for (CommonInfoBean commonInfoBean : commonInfoBeans) {

                    // Items are split by getInfoClassify. "Image" entries go to the banner and
                    // "Text" entries to the notice line; any other value is dropped.
                    if (StringUtils.isEqual("Image", commonInfoBean.getInfoClassify())) {
                        images.add(commonInfoBean);
                        imagetexts.add(UrlUtils.combineUrl(commonInfoBean.getImgMobile()));
                    } else if (StringUtils.isEqual("Text", commonInfoBean.getInfoClassify())) {
                        msg.add(commonInfoBean.getTitle());
                        model.add(commonInfoBean);
                    }
                }
                homeHolder.mvNotice.startWithList(msg);
                homeHolder.mvNotice.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, TextView textView) {
                        // Relies on model and msg having the same length and order, which the loop
                        // above guarantees.
                        commonInfoBeanClick(model.get(position));
                    }
                });

                // setBanner needs Lollipop for outline clipping, which is why this callback
                // carries the same API annotation.
                setBanner(images, imagetexts);
            }
        });
        homeHolder.ivFunc.setOnClickListener(this);
        loadStatistics();

        loadIconData();
    }

    /**
     * Opens the detail screen for a banner or notice item. When getInfoAffiliation is "1", it
     * first calls the read endpoint with the item id and opens the detail with the item's LinkUrl
     * only after that call succeeds. Otherwise it opens the detail at once with the int id. The
     * detail activity therefore receives either a "LinkUrl" key or an "id" key, never both.
     */
    private void commonInfoBeanClick(final CommonInfoBean infoBean) {
        final HttpParams params = new HttpParams();
        params.put("id", infoBean.getID());
        if (StringUtils.isEqual("1", infoBean.getInfoAffiliation())) {
            new HttpUtils().get(getActivity(), HttpContent.HomeInfoListRead, params, new JsonCallback<Object>() {
                @Override
                public void onSuccess(Object o) {
                    Bundle bundle = new Bundle();
                    bundle.putString("LinkUrl", infoBean.getLinkUrl());
                    ActivityUtils.launchActivity(getActivity(), CommonInfoDetailActivity.class, bundle);
                }
            });
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("id", infoBean.getID());
            ActivityUtils.launchActivity(getActivity(), CommonInfoDetailActivity.class, bundle);

        }
    }

    /**
     * Requests the icon directories with empty params and passes the list to addTabViews.
     */
    private void loadIconData() {
        HttpParams params = new HttpParams();
        HttpUtils.getInstance().get(getActivity(), HttpContent.TrainResGetStudyHomeDirs, params, new JsonCallback<List<GetStudyHomeDirsBean>>() {
            @Override
            public void onSuccess(List<GetStudyHomeDirsBean> data) {
                addTabViews(data);
            }
        });
    }

    /**
     * Inflates a tab block with no parent, hides its title and fills its grid through an
     * IconAdapter. Each call appends a new block to layoutMains, so calling it again adds a second
     * grid rather than replacing the first.
     */
    private void addTabViews(List<GetStudyHomeDirsBean> data) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_main_tabs, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);
        MeasureGridView gridView = view.findViewById(R.id.base_grid_view);
        gridView.setAdapter(new IconAdapter(data));
        homeHolder.layoutMains.addView(view);
    }

    /**
     * Adapter for the icon grid. getCount treats a null list as empty, so getItem and getView are
     * only reached with valid positions.
     */
    public class IconAdapter extends BaseAdapter {
        private List<GetStudyHomeDirsBean> sysMenuBeans;

        public IconAdapter(List<GetStudyHomeDirsBean> sysMenuBeans) {
            this.sysMenuBeans = sysMenuBeans;
        }

        @Override
        public int getCount() {
            return sysMenuBeans != null ? sysMenuBeans.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return sysMenuBeans.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Inflates a fresh item for every position and ignores the recycled view passed in.
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_icon_button, null);
            BadgerLayoutView contentView = itemView.findViewById(R.id.badger_view);
            contentView.setText(sysMenuBeans.get(position).getDName());
            contentView.setImageUrl(sysMenuBeans.get(position).getCover());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An open directory launches the resource list filtered by its DCode with the
                    // Sys directory type. A closed one shows the empty-resource page.
                    if (sysMenuBeans.get(position).isIsOpen()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("DCode", sysMenuBeans.get(position).getDCode());
                        bundle.putString("DName", sysMenuBeans.get(position).getDName());
                        bundle.putString("resDirType", "Sys");
                        bundle.putBoolean("isDirType", true);
                        ActivityUtils.launchOpenActivity(getActivity(), TrainingResCenterListActivity.class, bundle);
                    } else {
                        ActivityUtils.launchActivity(getActivity(), TrainResEmptyActivity.class);
                    }
                }
            });
            return itemView;
        }

    }


    @Override
    protected void loadData() {
        plmrv.setPullRefreshEnable(false);
    }


    /**
     * 学习记录
     */
    private void loadStatistics() {
        // Only users whose kind is zero or below get the progress line. For everyone else,
        // tvProgress keeps whatever visibility the layout gives it.
        if (UserHelper.getUserKind(getActivity()) <= 0) {
            HttpParams params = new HttpParams();
            HttpUtils.getInstance().get(getActivity(), HttpContent.GetTrainResStatisticsUserStudyData, params, new JsonCallback<TrainResUserStatisticsBean>() {
                @Override
                public void onSuccess(TrainResUserStatisticsBean data) {
                    // %d needs an integral count and %.1f a floating value, or format throws. For
                    // example, 3 courses and 12.24 produce "您已累计学习3门课程，共累计学习12.2分钟".
                    String studyHours = String.format("您已累计学习%d门课程，共累计学习%.1f分钟", data.getStudyResCnt(), data.getStudyHours());
                    homeHolder.tvProgress.setText(studyHours);
                    homeHolder.tvProgress.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The study and history tiles both open the history list.
        if (view.getId() == R.id.ll_my_history || view.getId() == R.id.ll_my_study) {
            ActivityUtils.launchActivity(getActivity(), TrainingMyHistoryListActivity.class);
        } else if (view.getId() == R.id.ll_my_collect) {
            ActivityUtils.launchActivity(getActivity(), TrainingMyCollectListActivity.class);
        } else if (view.getId() == R.id.ll_my_project) {
            HttpParams params = new HttpParams();
            // The project tile first asks the server whether studying is allowed. A blank or
            // whitespace project code opens the empty page with the server's showmsg; otherwise
            // the project detail opens.
            HttpUtils.getInstance().post(getActivity(), HttpContent.ProjectProjectCheckIsAllowStudyProject, params, new JsonCallback<HomeDataBean>() {
                @Override
                public void onSuccess(HomeDataBean data) {
                    if (StringUtils.isNullOrWhiteSpace(data.getProjectCode())) {
                        ActivityUtils.launchActivity(getActivity(), TrainResEmptyActivity.class, "showmsg", data.getShowmsg());
                    } else {
                        ActivityUtils.launchActivity(getActivity(), TrainingProjectDetailActivity.class);
                    }
                }
            });
        } else if (view.getId() == R.id.ll_company_project) {
            ActivityUtils.launchActivity(getActivity(), TrainingCompanyProjectListActivity.class);
        } else if (view.getId() == R.id.ll_company_iq) {
            Bundle bundle = new Bundle();
            bundle.putString("type", "考试中心");
            ActivityUtils.launchActivity(getActivity(), TrainingMyExamineListActivity.class, bundle);
        } else if (view.getId() == R.id.iv_func) {
            Bundle bundle = new Bundle();
            bundle.putString("code", "fyzt");
            ActivityUtils.launchActivity(getActivity(), CommonArticleDetailActivity.class, bundle);
        } else if (view.getId() == R.id.image_my) {
            Bundle bundle = new Bundle();
            bundle.putString("resDirType", "Sys");
            bundle.putString("DName", "课程中心");
            ActivityUtils.launchOpenActivity(getActivity(), TrainingResCenterListActivity.class, bundle);
        } else if (view.getId() == R.id.image_my2) {
            Bundle bundle = new Bundle();
            bundle.putString("resDirType", "Sys");
            bundle.putString("DName", "平台课程库");
            ActivityUtils.launchOpenActivity(getActivity(), TrainingResCenterListActivity.class, bundle);
        } else if (view.getId() == R.id.image_my3) {
            Bundle bundle = new Bundle();
            bundle.putString("resDirType", "Company");
            bundle.putString("DName", "企业课程库");
            ActivityUtils.launchOpenActivity(getActivity(), TrainingResCenterListActivity.class, bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the statistics only when a StudyEvent arrived since the last resume, and clears
        // the flag first so the reload happens once.
        if (needReload) {
            needReload = false;
            loadStatistics();
        }
        // Restarts the banner on every resume, whether or not setBanner has supplied images yet.
        homeHolder.banner.start();
    }

    /**
     * Records the event only. The actual reload is deferred to onResume so it runs while the
     * fragment is visible.
     */
    @Subscribe
    public void onEvent(StudyEvent event) {
        needReload = true;
    }

    /**
     * Banner image loader. The cast to String holds because setBanner passes imagetexts, a list of
     * strings.
     */
    private class MyLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            Glide.with(context).load((String) path).into(imageView);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setBanner(final List<CommonInfoBean> images, List<String> imagetexts) {
        homeHolder.banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The corner radius is 30 px, recomputed from the view's current size whenever the
                // outline is requested.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 30);
            }
        });
        homeHolder.banner.setClipToOutline(true);
        //设置banner样式
        homeHolder.banner.setBannerStyle(1);
        //设置图片加载器
        homeHolder.banner.setImageLoader(new MyLoader());
        //设置图片网址或地址的集合
        homeHolder.banner.setImages(imagetexts);
        //设置轮播的动画效果,内含多种特效，可点入方法内查找后内容
        homeHolder.banner.setBannerAnimation(Transformer.Default);
        //设置轮播图的标题集合  轮播图标题集合与图片地址集合 一一对应
        List<String> titles = new ArrayList<>();
        for (CommonInfoBean image : images) titles.add(image.getTitle());
        homeHolder.banner.setBannerTitles(titles);
        //设置轮播间隔时间
        homeHolder.banner.setDelayTime(5000);
        //设置是否为自动轮播
        homeHolder.banner.isAutoPlay(true);
        //设置指示器的位置，小点点，左中右
        homeHolder.banner.setIndicatorGravity(6).setOnBannerListener(this)
                .start();
    }
    /*
     * 实现类轮播图点击事件回调方法
     * banner的item 被点击的回调
     * */


    @Override
    public void OnBannerClick(int i) {
        // i is the slide index and maps directly into images because the banner's url list was
        // built in the same order.
        Log.i("tag", "你点了第" + i + "张轮播图");
        commonInfoBeanClick(images.get(i));
    }

    /**
     * Row holder for the list items. Its fields are filled by the matching binding class.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_content)
        public TextView tvContent;
        @BindView(R.id.tv_createdate)
        public TextView tvCreateDate;
        @BindView(R.id.tv_no)
        public TextView tvNo;

        public MyHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Returning false reports every message as unhandled.
        return false;
    }


    /**
     * Header holder. Its fields are package-private so the binding class in the same package can
     * assign them, and initView reads them right after the header is added.
     */
    public class HomeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.banner1)
        Banner banner;
        @BindView(R.id.layout_mains)
        LinearLayout layoutMains;
        @BindView(R.id.image_my2)
        ImageView limageMy2;
        @BindView(R.id.image_my)
        ImageView limageMy;
        @BindView(R.id.image_my3)
        ImageView limageMy3;
        @BindView(R.id.iv_func)
        ImageView ivFunc;
        @BindView(R.id.ll_my_study)
        LinearLayout llMyStudy;
        @BindView(R.id.ll_my_history)
        LinearLayout llMyHistory;
        @BindView(R.id.ll_my_project)
        LinearLayout llMyProject;
        @BindView(R.id.ll_company_project)
        LinearLayout llCompany_Project;
        @BindView(R.id.ll_company_iq)
        LinearLayout llCompany_iq;
        @BindView(R.id.ll_my_collect)
        LinearLayout llMyCollect;
        @BindView(R.id.mv_notice)
        MarqueeView mvNotice;
        @BindView(R.id.tv_progress)
        TextView tvProgress;

        public HomeHolder(View itemView) {
            super(itemView);
        }
    }

}
