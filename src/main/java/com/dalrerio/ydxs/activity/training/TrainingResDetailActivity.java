/*
 * Shows the detail screen of one training resource: a header item with cover, title, progress,
 * introduction, view and favourite counts, an optional exam entry and a cache button. initView
 * hides the normal title bar, sizes a status-bar spacer and installs a PageListSupport whose
 * onBindViewHolder fills the holder and wires every click; onBindData then fades an overlay title
 * bar in as the list scrolls. Downloads go through OkDownload: a task is created on click and
 * saved so it survives restarts, and a listener tagged "downloadListener" updates the button label
 * until onDestroy unregisters it. Returning from screens opened with request code 9700 recomputes
 * that label, and EventBus events update study progress or trigger an add-to-company request.
 */
package com.dalrerio.ydxs.activity.training;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseMasterActivity;
import com.dalrerio.library.activity.PageListSupport;
import com.dalrerio.library.commons.ActivityUtils;
import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.UrlUtils;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.GlideImageView;
import com.dalrerio.library.widget.TitleBar;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.activity.training.exam.ExamDetailActivity;
import com.dalrerio.ydxs.entity.DownloadExtraBean;
import com.dalrerio.ydxs.entity.TrainingResDetailBean;
import com.dalrerio.ydxs.event.StudyEvent;
import com.dalrerio.ydxs.event.TrainResCollectEvent;
import com.dalrerio.ydxs.event.TrainResEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Header-only page whose data type is TrainingResDetailBean; its holder type is the inner
 * MasterViewHolder, filled by the generated binding class.
 */
public class TrainingResDetailActivity extends BaseMasterActivity<TrainingResDetailBean, TrainingResDetailActivity.MasterViewHolder> {
    @BindView(R.id.iv_return)
    protected ImageView mIvReturn;
    @BindView(R.id.tb_title2)
    protected TitleBar mTbTitle2;
    @BindView(R.id.ll_statusbar)
    protected LinearLayout mLlStatusbar;
    @BindView(R.id.rl_title3)
    protected RelativeLayout mRlTitle3;
    @BindView(R.id.ll_recommend)
    protected LinearLayout mLlRecommend;
    @BindView(R.id.btn_catalog)
    protected Button mBtnCatalog;
    @BindView(R.id.tv_download)
    protected TextView mTvDownload;
    @BindView(R.id.ll_download)
    protected LinearLayout mLlDownload;
    @BindView(R.id.ll_btn)
    protected LinearLayout mLlBtn;
    /**
     * Sum of all vertical scroll deltas since the listener was added; 0 means the list is at the
     * top.
     */
    private int mScrollY;
    /**
     * Last holder passed to onBindViewHolder. onActivityResult treats a non-null value as a sign
     * that the header has been bound.
     */
    private MasterViewHolder mViewHolder;
    /**
     * Task for the current resource's file, either found by refreshDownloadStatus or created by
     * the download click. onDestroy unregisters the listener from it.
     */
    private DownloadTask downloadTask;

    @Override
    protected void initView(View v) {
        super.initView(v);
        mRlTitle3.setVisibility(View.GONE);
        getTitleBar().setVisibility(View.GONE);
        // Cover height keeps a 1.75:1 ratio to screen width. For example, a 1080 px wide screen
        // gives (int)(1080 / 1.75) = 617 px. The value is captured by the binding code below.
        final int height = (int) (DisplayUtil.getDisplayWidth(getActivity()) / 1.75);
        //设置状态栏高度
        int statusbarHeight = DisplayUtil.getStatusBarHeight(getActivity());
        // The spacer gets the real status bar height because the window is not fitted to system
        // windows, so content would otherwise start under the status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLlStatusbar.getLayoutParams();
        layoutParams.height = statusbarHeight;
        mLlStatusbar.setLayoutParams(layoutParams);
        // The overlay title bar starts fully transparent and is faded in by the scroll listener
        // added in onBindData.
        mTbTitle2.setAlpha(0);
        mTbTitle2.setTitle("课程详情");
        mTbTitle2.showReturn(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvReturn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Reloads all tasks saved in OkDownload's database so that getTask and hasTask can find
        // downloads started in earlier sessions. It must run before the first bind queries them.
        OkDownload.restore(DownloadManager.getInstance().getAll());

        setSupport(new PageListSupport<TrainingResDetailBean, MasterViewHolder>() {
            @Override
            public String getDataUrl() {
                return HttpContent.GetTranResDetail;
            }

            @Override
            public int getListViewId() {
                return R.layout.item_one_knowledge_details;
            }

            @Override
            public Type getDataType() {
                return null;
            }

            @Override
            public void onBindViewHolder(MasterViewHolder holder, final TrainingResDetailBean model, int position) {
                // Most values come from mMaster, the loaded record, while the exam fields come
                // from model.
                mViewHolder = holder;
                mViewHolder.givCover.setCenterCrop(true);
                // One LayoutParams object, sized to the computed height, is applied to both the
                // image and the overlay so they cover the same area.
                RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,height);
                mViewHolder.givCover.setLayoutParams(layoutParams);
                mViewHolder.givCover.setImageUrl(mMaster.getCover());
                //覆盖层
                mViewHolder.vCover.setLayoutParams(layoutParams);
                // mutate() gives this view its own copy of the background drawable, so the 60/255
                // alpha does not change other views sharing that drawable.
                mViewHolder.vCover.getBackground().mutate().setAlpha(60);
                mViewHolder.tvTitle.setText(mMaster.getResName());
                //分享人
                mViewHolder.tvAuthor.setText(String.format("分享人：%s",mMaster.getCreateChnName()));
                //学习进度
                mViewHolder.pb.setProgress((int) mMaster.getCurrentProgress());
                mViewHolder.ivAttExt.setImageResource(ResCenterHelper.getExtResource(mMaster.getAttExt()));
                // The extension is shown without dots and upper-cased, so ".pdf" becomes "PDF".
                mViewHolder.tvAttExt.setText(StringUtils.replace(mMaster.getAttExt(), ".", "").toUpperCase());

                // The label prefix is three characters long, which is why the colour and bold
                // spans below cover indices 0 to 3. An empty introduction falls back to default
                // text, so the prefix is always followed by something.
                String introduce="简介：" + StringUtils.emptyOrDefault(mMaster.getIntroduce(), "暂无简介");
                SpannableString styledText = new SpannableString(introduce);
                styledText.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blank)), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new StyleSpan(Typeface.BOLD), 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mViewHolder.tvIntroduce.setText(styledText);
                mViewHolder.tvSee.setText(String.format("浏览(%d)",mMaster.getViewCnt()));
                mViewHolder.ivCollection.setSelected(mMaster.isCollected());
                mViewHolder.tvCollection.setText(String.format("收藏(%d)", mMaster.getCollectCnt()));
                holder.llExam.setVisibility(model.isExistsExam() ? View.VISIBLE : View.GONE);
                holder.tvExamName.setText(model.getExamName());
                holder.tvExamStart.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.launchActivity(getActivity(), ExamDetailActivity.class, "id", model.getExamID());
                    }
                });
                mViewHolder.llCollection.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initCollection(mMaster.getID(), mMaster.isCollected());
                    }
                });
                // Only these two video extensions swap the continue label for a play icon; for
                // other types the layout's defaults stay.
                if (".mp4".equals(mMaster.getAttExt()) || ".avi".equals(mMaster.getAttExt())) {
                    mViewHolder.tvContinue.setText("");
                    mViewHolder.ivContinue.setImageResource(R.drawable.icon_playon);
                }
                OnClickListener listener = new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "1" opens the PDF viewer and "2" the video player, both with
                        // request code 9700 so that returning refreshes the download label. Other
                        // types do nothing.
                        if ("1".equals(mMaster.getType())) {
                            ActivityUtils.launchActivityForResult(getActivity(), TrainingResPDFActivity.class, 9700, "id", mMaster.getID());
                        } else if ("2".equals(mMaster.getType())) {
                            ActivityUtils.launchActivityForResult(getActivity(), TrainingResVideoActivity.class, 9700, "id", mMaster.getID());
                        }
                    }
                };
                mViewHolder.vCover.setOnClickListener(listener);
                mViewHolder.llContinue.setOnClickListener(listener);
                // The tag passed here is the key that onDestroy gives to unRegister, so the two
                // strings must stay identical.
                final DownloadListener downloadListener = new DownloadListener("downloadListener") {
                    @Override
                    public void onStart(Progress progress) {

                    }

                    @Override
                    public void onProgress(Progress progress) {
                        mMasterHolder.tvDownload.setText("正在缓存");
                    }

                    @Override
                    public void onError(Progress progress) {
                        mMasterHolder.tvDownload.setText("缓存出错");
                    }

                    @Override
                    public void onFinish(File file, Progress progress) {
                        mMasterHolder.tvDownload.setText("已缓存");
                    }

                    @Override
                    public void onRemove(Progress progress) {

                    }
                };
                mViewHolder.tvDownload.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a file path there is nothing to download, so the click is
                        // ignored.
                        if (StringUtils.isNullOrWhiteSpace(mMaster.getAttMiddlePath())) {
                            return;
                        }
                        String url = UrlUtils.combineUrl(mMaster.getAttMiddlePath());
                        DownloadTask task = OkDownload.getInstance().getTask(url);
                        // An existing task for this URL, in any state, sends the user to the
                        // download list instead of starting a second download. The URL is also the
                        // task's key.
                        if (task != null) {
                            ActivityUtils.launchActivityForResult(getActivity(), DownloadListActivity.class, 9700);
                        } else {
                            DownloadExtraBean bean = new DownloadExtraBean();
                            bean.setID(mMaster.getID());
                            bean.setAttExt(mMaster.getAttExt());
                            bean.setCover(mMaster.getCover());
                            bean.setName(mMaster.getResName());

                            // save() stores the task so restore() finds it on the next launch.
                            // extra1 carries the name, cover and extension for display in the
                            // download list. The task is kept so onDestroy can unregister.
                            downloadTask = OkDownload.request(url, OkGo.<File>get(url))
                                    .save()
                                    .extra1(bean)
                                    .register(downloadListener);
                            downloadTask.start();
                        }
                    }
                });

                // Sets the label from any existing task's current status before any listener
                // callbacks arrive.
                refreshDownloadStatus();
                // A task that is already running reports to this screen's label too.
                if (downloadTask != null) {
                    downloadTask.register(downloadListener);
                }
            }
        });

    }

    @Override
    protected void onBindData(List<TrainingResDetailBean> list) {
        super.onBindData(list);
        mRlTitle3.setVisibility(View.VISIBLE);
        mTbTitle2.setAlpha(0);
        mLlStatusbar.setAlpha(0);
        plmrv.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Accumulating dy gives the absolute offset from the top. For example, scrolling
                // down 100 and then up 40 leaves 60.
                mScrollY += dy;
                // System UI flags change only on Lollipop and later. At the top the layout stays
                // full-screen behind a stable bar; once scrolled, the light status bar flag gives
                // dark icons over the now visible spacer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (mScrollY <= 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
                // Alpha grows linearly with the offset: 0 at the top, about 0.5 at 128 px and 1 at
                // 255 px.
                mTbTitle2.setAlpha(mScrollY / 255f);
                mLlStatusbar.setAlpha(mScrollY / 255f);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9700 is the request code used when launching the viewers and the download list. The
        // checks skip the refresh if the header has not been bound or no record is loaded.
        if (requestCode == 9700 && mViewHolder != null && mMaster != null) {
            refreshDownloadStatus();
        }
    }

    /**
     * Looks up the task keyed by the combined file URL and shows its status. When the record has
     * no path, the label is left as it is. mMaster must be non-null here.
     */
    private void refreshDownloadStatus() {
        if (!StringUtils.isNullOrWhiteSpace(mMaster.getAttMiddlePath())) {
            String url = UrlUtils.combineUrl(mMaster.getAttMiddlePath());
            if (OkDownload.getInstance().hasTask(url)) {
                // Storing the found task lets onBindViewHolder register the listener on it and
                // onDestroy unregister it.
                downloadTask = OkDownload.getInstance().getTask(url);
                refreshUi(downloadTask.progress);
            } else {
                mMasterHolder.tvDownload.setText("缓存");
            }
        }
    }

    /**
     * Maps an OkDownload status to the button label. A running task shows the pause action and a
     * paused one the continue action; any status not listed leaves the label unchanged.
     */
    private void refreshUi(Progress progress) {
        switch (progress.status) {
            case Progress.NONE:
                mMasterHolder.tvDownload.setText("缓存");
                break;
            case Progress.WAITING:
                mMasterHolder.tvDownload.setText("等待");
                break;
            case Progress.LOADING:
                mMasterHolder.tvDownload.setText("暂停");
                break;
            case Progress.PAUSE:
                mMasterHolder.tvDownload.setText("继续");
                break;
            case Progress.ERROR:
                mMasterHolder.tvDownload.setText("出错");
                break;
            case Progress.FINISH:
                mMasterHolder.tvDownload.setText("已缓存");
                break;
        }
    }

    /**
     * Toggles the favourite flag. isCollected picks the cancel or add endpoint, and "on" is sent
     * as its negation. Local state changes only in onSuccess, so a failed request leaves flag and
     * count as they were. For example, a collected record with count 5 becomes not collected with
     * count 4 on success, then a TrainResCollectEvent is posted for other screens and
     * notifyChanged re-binds the header.
     */
    private void initCollection(int id, final boolean isCollected) {
        HttpParams params = new HttpParams();
        params.put("id", String.valueOf(id));
        params.put("on", "" + !isCollected);
        String url;
        if (isCollected) {
            url = HttpContent.GetTrainResCancelCollect;
        } else {
            url = HttpContent.GetTrainResCollect;
        }
        HttpUtils.getInstance().get(TrainingResDetailActivity.this, url, params, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                mMaster.setCollected(!isCollected);
                if (isCollected) {
                    mMaster.setCollectCnt(mMaster.getCollectCnt() - 1);
                } else {
                    mMaster.setCollectCnt(mMaster.getCollectCnt() + 1);
                }
                TrainResCollectEvent event = new TrainResCollectEvent();
                event.setCollect(mMaster.isCollected());
                event.setID(mMaster.getID());
                EventBus.getDefault().post(event);
                notifyChanged();
            }
        });
    }

    /**
     * Progress reported for this resource by another screen is copied into the record and the
     * header is re-bound. Events carrying other IDs are ignored.
     */
    @Subscribe
    public void onEvent(StudyEvent event) {
        if (mMaster != null && mMaster.getID() == event.getID()) {
            mMaster.setCurrentProgress(event.getCurrentProgress());
            notifyChanged();
        }
    }

    /**
     * Posts the event's code with this resource's ID to add the resource to a company, and shows a
     * toast on success. It reads mMaster, so the record must be loaded when the event arrives.
     */
    @Subscribe
    public void onEvent(TrainResEvent event) {
        HttpParams httpParams = new HttpParams();
        httpParams.put("Code", event.getCode());
        httpParams.put("ID", mMaster.getID());
        HttpUtils.getInstance().postLoading(getActivity(), HttpContent.PostTrainResAddToCompanyFromCenter, httpParams, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                MessageUtils.showCusToast(getActivity(), "添加成功");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // downloadTask is set only if a task existed at the last refresh or was started here.
        if (downloadTask != null) {
            downloadTask.unRegister("downloadListener");
        }
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_res_detail;
    }

    /**
     * Together with the transparent status bar colour, this lets the cover draw under the status
     * bar, while mLlStatusbar reserves that height for the title overlay.
     */
    @Override
    protected boolean isFitsSystemWindow() {
        return false;
    }

    @Override
    protected int getStatusbarColor() {
        return Color.TRANSPARENT;
    }

    /**
     * Views of the header item. The fields are package-visible so the generated binding class can
     * assign and clear them directly.
     */
    public class MasterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.giv_cover)
        GlideImageView givCover;
        @BindView(R.id.tv_continue)
        TextView tvContinue;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_author)
        TextView tvAuthor;
        @BindView(R.id.tv_exam_name)
        TextView tvExamName;
        @BindView(R.id.tv_exam_detail)
        TextView tvExamDetail;
        @BindView(R.id.tv_exam_start)
        TextView tvExamStart;
        @BindView(R.id.ll_exam)
        LinearLayout llExam;
        @BindView(R.id.v_cover)
        View vCover;
        @BindView(R.id.iv_continue)
        ImageView ivContinue;
        @BindView(R.id.ll_continue)
        LinearLayout llContinue;
        @BindView(R.id.pb)
        ProgressBar pb;
        @BindView(R.id.iv_attext)
        ImageView ivAttExt;
        @BindView(R.id.tv_attext)
        TextView tvAttExt;
        @BindView(R.id.tv_introduce)
        TextView tvIntroduce;
        @BindView(R.id.tv_See)
        TextView tvSee;
        @BindView(R.id.iv_collection)
        ImageView ivCollection;
        @BindView(R.id.tv_collection)
        TextView tvCollection;
        @BindView(R.id.ll_collection)
        LinearLayout llCollection;
        @BindView(R.id.tv_download)
        TextView tvDownload;

        public MasterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
