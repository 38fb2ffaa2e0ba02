/*
 * Shows one training resource's detail screen as a single list item: cover, status-tagged title,
 * info, progress, view count, favourite toggle and attachments, under a title bar that fades in as
 * the list scrolls. initView hands the base page class a PageListSupport naming the item layout
 * and the detail URL. Its onBindViewHolder fills the item from the shared mMaster record, and
 * onBindData reveals the header and starts tracking scroll. Favourite clicks and study-progress
 * events change mMaster and call notifyChanged() so the item is rebound from it.
 */
package com.dalrerio.ydxs.activity.training;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
import com.dalrerio.library.commons.FileUtils;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.RoundBackgroundColorSpan;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.networks.FileDownloadCallback;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.GlideImageView;
import com.dalrerio.library.widget.MeasureListView;
import com.dalrerio.library.widget.TitleBar;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.library.entities.AttachmentBean;
import com.dalrerio.ydxs.entity.TrainingResDetailBean;
import com.dalrerio.ydxs.event.StudyEvent;
import com.dalrerio.ydxs.event.TrainResCollectEvent;
import com.dalrerio.ydxs.event.TrainResEvent;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TrainingResCenterDetailActivity extends BaseMasterActivity<TrainingResDetailBean, TrainingResCenterDetailActivity.MasterViewHolder> {

    @BindView(R.id.iv_return)
    protected ImageView mIvReturn;
    @BindView(R.id.rl_title3)
    protected RelativeLayout mRlTitle3;

    @BindView(R.id.tb_title2)
    protected TitleBar mTbTitle2;
    @BindView(R.id.btn_catalog)
    protected Button mBtnCatalog;
    @BindView(R.id.ll_download)
    protected LinearLayout mLlDownload;
    @BindView(R.id.tv_download)
    protected TextView mTvDownload;
    @BindView(R.id.ll_btn)
    protected LinearLayout mLlBtn;
    @BindView(R.id.ll_statusbar)
    protected LinearLayout mLlStatusbar;
    @BindView(R.id.ll_recommend)
    protected LinearLayout mLlRecommend;

    /**
     * Holder of the last bound item, kept from onBindViewHolder.
     */
    private MasterViewHolder mViewHolder;
    /**
     * Running sum of vertical scroll deltas; it drives the title bar's alpha and the status bar
     * style.
     */
    private int mScrollY;

    @Override
    protected int getStatusbarColor() {
        return Color.TRANSPARENT;
    }


    @Override
    protected int getViewLayout() {
        return R.layout.activity_res_center_detail;
    }


    @Override
    protected boolean isFitsSystemWindow() {
        // Together with the transparent status bar colour, this lets the cover image draw up to
        // the very top of the screen.
        return false;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Hidden until data is bound; onBindData shows it again.
        mRlTitle3.setVisibility(View.GONE);
        getTitleBar().setVisibility(View.GONE);
        // The cover keeps a 1.75:1 width-to-height ratio. On a 1080 px wide display the height is
        // (int)(1080 / 1.75) = 617 px, with the fraction truncated.
        int height = (int) (DisplayUtil.getDisplayWidth(getActivity()) / 1.75);
        int statusBarHeight = DisplayUtil.getStatusBarHeight(getActivity());

        RelativeLayout.LayoutParams lp_statusbar = (RelativeLayout.LayoutParams) mLlStatusbar.getLayoutParams();
        // Content starts at the screen top, so this strip is sized to the status bar and serves as
        // its background once it fades in.
        lp_statusbar.height = statusBarHeight;
        mLlStatusbar.setLayoutParams(lp_statusbar);

        // Starts fully transparent; the scroll listener added in onBindData raises its alpha.
        mTbTitle2.setAlpha(0.0f);
        mTbTitle2.setTitle("课程详情");
        mTbTitle2.showReturn(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both the fading title bar and this overlay icon close the screen, so a way back exists
        // whether or not the title bar is visible.
        mIvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setSupport(new PageListSupport<TrainingResDetailBean, MasterViewHolder>() {
            @Override
            public int getListViewId() {
                return R.layout.item_one_knowledge_details;
            }

            @Override
            public String getDataUrl() {
                return HttpContent.GetTranResDetail;
            }

            @Override
            public Type getDataType() {
                return null;
            }

            @Override
            public void onBindViewHolder(MasterViewHolder holder, TrainingResDetailBean item, int position) {
                // Every value below is read from mMaster, the record held by the base class, and
                // not from the item argument.
                mViewHolder = holder;

                mViewHolder.givCover.setCenterCrop(true);
                // One LayoutParams is shared by the cover and its overlay, so the overlay matches
                // the image's full width and computed height.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                mViewHolder.givCover.setLayoutParams(lp);
                mViewHolder.givCover.setImageUrl(mMaster.getCover());
                mViewHolder.vCover.setLayoutParams(lp);
                // mutate() gives this view its own drawable state. Setting alpha 60 of 255 (about
                // 24% opacity) then does not change other views using the same background
                // resource.
                mViewHolder.vCover.getBackground().mutate().setAlpha(60);

                //"0":未学习,"1":学习中,"2":已完成
                String splitStr = "";
                // An unrecognised or null state leaves splitStr empty. The span below then covers
                // zero characters, and the title shows the name without a label.
                int splitColor = getResources().getColor(R.color.white);
                if (StringUtils.isEqual(mMaster.getFinishState(), "0")) {
                    splitStr = "未学习";
                    splitColor = getResources().getColor(R.color.res_not_start);
                } else if (StringUtils.isEqual(mMaster.getFinishState(), "1")) {
                    splitStr = "学习中";
                    splitColor = getResources().getColor(R.color.res_learning);
                } else if (StringUtils.isEqual(mMaster.getFinishState(), "2")) {
                    splitStr = "已完成";
                    splitColor = getResources().getColor(R.color.res_finish);
                }

                SpannableString span = new SpannableString(splitStr + mMaster.getResName());
                RoundBackgroundColorSpan span_finish = new RoundBackgroundColorSpan(getActivity(), splitColor, getResources().getColor(R.color.white));
                // Only the status label prefix gets the rounded coloured background with white
                // text. For example, state "2" puts the finished label in the finish colour
                // directly before the resource name.
                span.setSpan(span_finish, 0, splitStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                mViewHolder.tvTitle.setText(span);

                String introduce = "简介：" + StringUtils.emptyOrDefault(mMaster.getIntroduce(), "暂无简介");
                mViewHolder.tvIntroduce.setText(introduce);
                // The extension loses its dots and is upper-cased, so ".mp4" shows as MP4. Study
                // hours print with one decimal, so 12.34 shows as 12.3.
                mViewHolder.tvInfo.setText(String.format("时长：%.1f分钟　格式：%s", mMaster.getStandardStudyHours(), StringUtils.replace(mMaster.getAttExt(), ".", "").toUpperCase()));
                mViewHolder.tvSource.setText(String.format("来源：%s", StringUtils.emptyOrDefault(mMaster.getSource(), "无")));
                // The bar takes the truncated integer, so 45.67 sets 45 while the text shows
                // 45.67%.
                mViewHolder.pb.setProgress((int) mMaster.getCurrentProgress());
                mViewHolder.tvProgress.setText(String.format("%.2f%%", mMaster.getCurrentProgress()));
                mViewHolder.tvSee.setText(String.format("浏览(%d)", mMaster.getViewCnt()));

                if (mMaster.isCollected()) {
                    mViewHolder.ivCollect.setImageDrawable(getResources().getDrawable(R.drawable.icon_collect_on));
                } else {
                    mViewHolder.ivCollect.setImageDrawable(getResources().getDrawable(R.drawable.icon_collect_off));
                }
                mViewHolder.ivCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the current state; initCollection chooses collect or cancel from
                        // it.
                        initCollection(mMaster.getID(), mMaster.isCollected());
                    }
                });

                // Only these two extensions swap the continue button to a play icon with no label;
                // other formats keep the layout's defaults.
                if (".mp4".equals(mMaster.getAttExt()) || ".avi".equals(mMaster.getAttExt())) {
                    mViewHolder.tvContinue.setText("");
                    mViewHolder.ivContinue.setImageResource(R.drawable.icon_playon);
                }

                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Type "1" opens the PDF viewer and "2" the video player, both with
                        // request code 9700 and the resource id. Any other type makes the click do
                        // nothing.
                        if ("1".equals(mMaster.getType())) {
                            ActivityUtils.launchActivityForResult(getActivity(), TrainingResPDFActivity.class, 9700, "id", mMaster.getID());
                        } else if ("2".equals(mMaster.getType())) {
                            ActivityUtils.launchActivityForResult(getActivity(), TrainingResVideoActivity.class, 9700, "id", mMaster.getID());
                        }
                    }
                };
                mViewHolder.llContinue.setOnClickListener(listener);

                // The attachments section is hidden when the list is null or empty.
                mViewHolder.llAttachs.setVisibility(mMaster.getAttachsList() == null || mMaster.getAttachsList().size() == 0 ? View.GONE : View.VISIBLE);
                mViewHolder.mlvAttachs.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return mMaster.getAttachsList() == null ? 0 : mMaster.getAttachsList().size();
                    }

                    @Override
                    public Object getItem(int i) {
                        return null;
                    }

                    @Override
                    public long getItemId(int i) {
                        return 0;
                    }

                    @Override
                    public View getView(int i, View view, ViewGroup viewGroup) {
                        // A new row is inflated on each call, and the recycled view argument is
                        // not reused.
                        View conView = getLayoutInflater().inflate(R.layout.item_res_center_detail_attach, null);
                        final AttachmentBean bean = mMaster.getAttachsList().get(i);

                        TextView tvName = conView.findViewById(R.id.tv_name);
                        final Button btnDownload = conView.findViewById(R.id.btn_download);
                        tvName.setText(bean.getFileName());
                        btnDownload.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Rows without a file path ignore the download click.
                                if (StringUtils.isNullOrWhiteSpace(bean.getFilePath()))
                                    return;

                                // Saves under the attachment's file name in /sdcard/download/
                                // while showing a caching message.
                                HttpUtils.getInstance().download(getActivity(),
                                        bean.getFilePath(),
                                        bean.getFileName(),
                                        "/sdcard/download/",
                                        "正在缓存中",
                                        true,
                                        new FileDownloadCallback() {

                                            @Override
                                            public void onSuccess(Response<File> response) {
                                                // The body is the downloaded File; its toString()
                                                // gives the path passed to openFile.
                                                FileUtils.openFile(getActivity(), response.body().toString());
                                            }

                                            @Override
                                            public void onCacheSuccess(Response<File> response) {
                                                // A file served from cache is opened the same way as
                                                // a fresh download.
                                                super.onCacheSuccess(response);
                                                FileUtils.openFile(getActivity(), response.body().toString());
                                            }
                                        });
                            }
                        });
                        return conView;
                    }
                });
            }
        });

    }

    @Override
    protected void onBindData(List<TrainingResDetailBean> data) {
        super.onBindData(data);
        mRlTitle3.setVisibility(View.VISIBLE);
        mTbTitle2.setAlpha(0.0f);
        mLlStatusbar.setAlpha(0.0f);

        plmrv.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down, so the sum is the offset from the list's top
                // as long as the list was at the top when the listener was added.
                mScrollY = mScrollY + dy;
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    // At the top, the status bar keeps its default icons over the cover. Once
                    // scrolled, the light-status-bar flag requests dark icons over the fading-in
                    // bar.
                    if (mScrollY <= 0) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
                // Alpha grows linearly with the offset: 51 px gives 0.2, and 255 px reaches 1.0.
                mTbTitle2.setAlpha(mScrollY / 255.0f);
                mLlStatusbar.setAlpha(mScrollY / 255.0f);
            }
        });
    }

    /**
     * When the resource is already collected, this calls the cancel URL with on=false; otherwise
     * it calls the collect URL with on=true.
     */
    private void initCollection(int id, final boolean isCollected) {
        HttpParams params = new HttpParams();
        params.put("id", String.valueOf(id));
        params.put("on", "" + !isCollected);
        String url = isCollected ? HttpContent.GetTrainResCancelCollect : HttpContent.GetTrainResCollect;
        HttpUtils.getInstance().get(this, url, params, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                // Local state changes only after the server reports success: the flag flips and
                // the count moves by one.
                mMaster.setCollected(!isCollected);
                if (isCollected)
                    mMaster.setCollectCnt(mMaster.getCollectCnt() - 1);
                else
                    mMaster.setCollectCnt(mMaster.getCollectCnt() + 1);

                // Subscribers elsewhere learn the new state and id through EventBus.
                TrainResCollectEvent event = new TrainResCollectEvent();
                event.setCollect(mMaster.isCollected());
                event.setID(mMaster.getID());
                EventBus.getDefault().post(event);

                // Rebinding redraws the favourite icon from the updated flag.
                notifyChanged();
            }
        });
    }

    @Subscribe
    public void onEvent(StudyEvent event) {
        // Ignores events for other resources and any that arrive before a record is loaded.
        if (mMaster != null && mMaster.getID() == event.getID()) {
            mMaster.setCurrentProgress(event.getCurrentProgress());
            notifyChanged();
        }
    }

    @Subscribe
    public void onEvent(TrainResEvent event) {
        // Posts the event's code together with this resource's id to the add-to-company endpoint
        // and shows a toast on success.
        HttpParams params = new HttpParams();
        params.put("Code", event.getCode());
        params.put("ID", mMaster.getID());
        HttpUtils.getInstance().postLoading(getActivity(), HttpContent.PostTrainResAddToCompanyFromCenter, params, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                MessageUtils.showCusToast(getActivity(), "添加成功");
            }
        });
    }


    /**
     * Inner holder for the single detail item; the binding class assigns its package-visible
     * fields, and onBindViewHolder reads them.
     */
    public class MasterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.giv_cover)
        GlideImageView givCover;
        @BindView(R.id.v_cover)
        View vCover;
        @BindView(R.id.ll_continue)
        LinearLayout llContinue;
        @BindView(R.id.iv_continue)
        ImageView ivContinue;
        @BindView(R.id.tv_continue)
        TextView tvContinue;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_introduce)
        TextView tvIntroduce;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.pb)
        ProgressBar pb;
        @BindView(R.id.tv_progress)
        TextView tvProgress;
        @BindView(R.id.tv_see)
        TextView tvSee;
        @BindView(R.id.iv_collect)
        ImageView ivCollect;
        @BindView(R.id.ll_attachs)
        LinearLayout llAttachs;
        @BindView(R.id.mlv_attachs)
        MeasureListView mlvAttachs;

        public MasterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
