/*
 * Fetches the course record by id, downloads its PDF into /sdcard/download/, and opens it at the
 * page saved for this user and file. A once-a-second tick on the main thread runs while isContinue
 * is true, and it counts only when the document has loaded and the screen is resumed. study() and
 * studyComplete() report to the server and post a StudyEvent with the course id and progress.
 * onDestroy stops the tick and, if timing was still on, asks the server to clear the study
 * session.
 */
package com.dalrerio.ydxs.activity.training;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.UrlUtils;
import com.dalrerio.library.networks.FileDownloadCallback;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.library.widget.TitleBar;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.commons.ScreenSwitchUtils;
import com.dalrerio.ydxs.commons.UserHelper;
import com.dalrerio.ydxs.entity.KnowledgeBean;
import com.dalrerio.ydxs.entity.StudyBean;
import com.dalrerio.ydxs.event.StudyEvent;
import com.dalrerio.ydxs.greendao.DaoManager;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 文档课程学习: shows the course's PDF (as CommonPDFActivity does) and reports study time (as
 * TrainingResVideoActivity does). Time counts while the document is shown and the screen is not
 * paused; every 15 counted seconds sends a heartbeat, and the end of the time left completes the
 * course.
 */
public class TrainingResPDFActivity extends BaseActivity {
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.tb_title2)
    TitleBar tbTitle2;
    @BindView(R.id.ll_bottombar)
    LinearLayout llBottomBar;
    @BindView(R.id.ll_catalog)
    LinearLayout llCatalog;
    @BindView(R.id.ll_bookmark_add)
    LinearLayout llBookmarkAdd;
    @BindView(R.id.ll_bookmark)
    LinearLayout llBookmark;
    @BindView(R.id.ll_rotate)
    LinearLayout llRotate;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_count_down)
    TextView tvCountDown;
    @BindView(R.id.layout_count_down)
    LinearLayout layoutCountDown;

    /**
     * Screen-rotation helper; it is started in onStart, stopped in onStop and toggled by the
     * rotate button.
     */
    private ScreenSwitchUtils instance;
    /**
     * Course record from the study-info request, null until it arrives; study(), studyComplete()
     * and clearStudy() read its id and guid.
     */
    private KnowledgeBean mMaster;
    private Handler handler;
    private int totalPage;
    private int currentPage;
    /**
     * Seconds counted since the last heartbeat; outside the tick it stays between 0 and 14.
     */
    private int mDefaultTime;
    /**
     * Seconds of study still needed; it falls only while counting, and at 0 the completion request
     * is sent.
     */
    private int mExamLeftSeconds;
    /**
     * True while the course is being timed; once it is false, the tick stops rescheduling itself
     * and study() sends nothing.
     */
    private boolean isContinue;
    private boolean isPause;
    private boolean isLoaded;
    /**
     * Set before studyComplete() so the request goes out once, even though the tick keeps running
     * until a reply turns isContinue off.
     */
    private boolean isCompleting;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop, and the loop is started only from
            // getStudyInfo.
            if (!isContinue) {
                return;
            }
            // Paused or not-yet-loaded seconds are skipped, but the tick still reposts, so
            // counting resumes by itself. Example: with 16 seconds left, fifteen counted ticks
            // send a heartbeat at 1 left, the next tick reaches 0 and hides the countdown, and the
            // tick after that sends the completion.
            if (!isPause && isLoaded) {
                if (mExamLeftSeconds > 0) {
                    mDefaultTime++;
                    mExamLeftSeconds--;
                    setLeftText(mExamLeftSeconds);
                    if (mDefaultTime == 15) {
                        mDefaultTime = 0;
                        study();
                    }
                } else if (!isCompleting) {
                    isCompleting = true;
                    studyComplete();
                }
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected boolean isAllowScreenRoate() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is added, so this
        // comes ahead of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_training_res_pdf;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // A main-looper handler, so the tick runs on the UI thread and may update the text views
        // directly; it must exist before getStudyInfo posts the tick.
        handler = new Handler(getMainLooper());
        tbTitle2.showReturn(this);
        // The base title bar is hidden; tbTitle2 is a translucent overlay that a tap on the page
        // shows and hides together with the bottom bar.
        getTitleBar().setVisibility(View.GONE);
        tbTitle2.setBgAlpha(150);
        pdfView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int visibility = tbTitle2.getVisibility() == View.GONE ? View.VISIBLE : View.GONE;
                tbTitle2.setVisibility(visibility);
                llBottomBar.setVisibility(visibility);
            }
        });
        llRotate.setOnClickListener(this);
        instance = ScreenSwitchUtils.init(getApplicationContext());
        getStudyInfo();
    }

    @Override
    protected void onStart() {
        super.onStart();
        instance.start(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        instance.stop();
    }

    private void getStudyInfo() {
        int id = getIntent().getIntExtra("id", 0);
        HttpParams params = new HttpParams();
        params.put("id", String.valueOf(id));
        HttpUtils.getInstance().get(this, HttpContent.GetTrainResStudyInfo, params, new JsonCallback<KnowledgeBean>() {
            @Override
            public void onSuccess(KnowledgeBean result) {
                mMaster = result;
                tbTitle2.setTitle(mMaster.getResName());
                setCurrentProgress(mMaster.getCurrentProgress());
                // Without a document path the screen is never timed: isContinue stays false and
                // the tick is never posted.
                if (mMaster.getAttMiddlePath() == null) {
                    MessageUtils.showCusToast(getActivity(), "未找到知识对应文档文件");
                    return;
                }
                displayFromUrl(UrlUtils.combineUrl(mMaster.getAttMiddlePath()));
                // A finished course (progress 100 or more) is shown but not timed.
                if (mMaster.getCurrentProgress() < 100) {
                    isContinue = true;
                    // Minutes to seconds, truncated: 0.51 gives 30.
                    mExamLeftSeconds = (int) (mMaster.getLeftStudyHours() * 60);
                    setLeftText(mExamLeftSeconds);
                    // The tick starts before the PDF has downloaded, and it counts nothing until
                    // loadPdf sets isLoaded.
                    handler.postDelayed(tick, 1000);
                } else {
                    layoutCountDown.setVisibility(View.GONE);
                }
            }
        });
    }

    private void displayFromUrl(String url) {
        // A fresh download and a cached copy both lead to loadPdf, so the document opens either
        // way.
        HttpUtils.getInstance().download(getActivity(), url, "/sdcard/download/", "正在缓存中", true, new FileDownloadCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                loadPdf(response.body());
            }

            @Override
            public void onCacheSuccess(Response<File> response) {
                super.onCacheSuccess(response);
                loadPdf(response.body());
            }
        });
    }

    /**
     * Reopens at the page this user last saw in this file (saved 0-based, shown 1-based).
     */
    private void loadPdf(final File file) {
        // Example: a saved page 4 opens the fifth page and shows "5 / 20" for a 20-page file; the
        // key is file name plus user name, so one file keeps a separate page for each user.
        final int page = DaoManager.getInstance(getActivity())
                .getPdfPage(file.getName(), UserHelper.getUserName(getActivity()));
        pdfView.fromFile(file)
                .pageFitPolicy(FitPolicy.WIDTH)
                .spacing(10)
                .defaultPage(page)
                .swipeHorizontal(false)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int _totalPage) {
                        // Setting isLoaded here lets the tick start counting, so study time
                        // accrues only once the document is on screen.
                        totalPage = _totalPage;
                        currentPage = page + 1;
                        isLoaded = true;
                        refreshPage();
                    }
                })
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int p, int pageCount) {
                        currentPage = p + 1;
                        // Each page change is saved at once, so leaving the screen at any point
                        // keeps the last page.
                        DaoManager.getInstance(getActivity())
                                .savePdfPage(file.getName(), UserHelper.getUserName(getActivity()), p);
                        refreshPage();
                    }
                })
                .load();
    }

    private void refreshPage() {
        tvPage.setText(String.format("%d / %d", currentPage, totalPage));
        tvPage.setVisibility(View.VISIBLE);
    }

    private void setCurrentProgress(double progress) {
        // %.2f%% prints two decimals then a literal percent sign: 37.5 gives 当前学习进度：37.50%.
        tvProgress.setText(String.format("当前学习进度：%.2f%%", progress));
    }

    /**
     * As PlayerView.setLeftText: 3725 gives "还剩1小时2分钟5秒完成学习"; 0 or less hides it.
     */
    private void setLeftText(int seconds) {
        if (seconds > 0) {
            int h = seconds / 3600;
            // Minutes come from what is left after whole hours, and zero parts are skipped: 3600
            // gives 1小时 alone.
            int m = (seconds - h * 3600) / 60;
            int s = seconds % 60;
            StringBuilder sb = new StringBuilder();
            if (h > 0) {
                sb.append(h).append("小时");
            }
            if (m > 0) {
                sb.append(m).append("分钟");
            }
            if (s > 0) {
                sb.append(s).append("秒");
            }
            tvCountDown.setText(String.format("还剩%s完成学习", sb));
        } else {
            // Nothing here makes the countdown visible again, so once hidden it stays hidden.
            layoutCountDown.setVisibility(View.GONE);
        }
    }

    /**
     * Heartbeat, as in TrainingResVideoActivity: result type 0 updates the progress, 1 means
     * another course is being recorded.
     */
    private void study() {
        if (isContinue && !isPause) {
            HttpParams params = new HttpParams();
            params.put("id", String.valueOf(mMaster.getID()));
            params.put("guid", mMaster.getCurrentGuid());
            HttpUtils.getInstance().post(this, HttpContent.PostTrainStudyRecordStudyIng, params, new JsonCallback<StudyBean>() {
                @Override
                public void onSuccess(StudyBean result) {
                    if (result != null) {
                        if (result.getResultType() == 0) {
                            setCurrentProgress(result.getCurrentProgress());
                            // Only a progress of exactly 100 from the server stops the timer; any
                            // other value keeps it running, and the StudyEvent tells listeners the
                            // new figure.
                            if (result.getCurrentProgress() == 100) {
                                mMaster.setCurrentProgress(100);
                                isContinue = false;
                            }
                            StudyEvent event = new StudyEvent();
                            event.setCurrentProgress(result.getCurrentProgress());
                            event.setID(mMaster.getID());
                            EventBus.getDefault().post(event);
                        } else if (result.getResultType() == 1) {
                            // When another course holds the study record, this timer stops for
                            // good, and the toast explains why.
                            isContinue = false;
                            MessageUtils.showCusToast(getActivity(), "防学习作弊提示：您正在学习另一个课程，系统同时只记录一个课程的学习进度", 10000);
                        }
                    }
                }
            });
        }
    }

    private void studyComplete() {
        HttpParams params = new HttpParams();
        params.put("id", String.valueOf(mMaster.getID()));
        params.put("guid", String.valueOf(mMaster.getCurrentGuid()));
        // Only a successful reply stops the timer and marks the course 100; until then the tick
        // keeps reposting, but isCompleting blocks a second request.
        HttpUtils.getInstance().post(this, HttpContent.PostTrainStudyRecordStudyComplete, params, new JsonCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                isContinue = false;
                mMaster.setCurrentProgress(100);
                setCurrentProgress(100);
                StudyEvent event = new StudyEvent();
                event.setCurrentProgress(100);
                event.setID(mMaster.getID());
                EventBus.getDefault().post(event);
            }
        });
    }

    private void clearStudy() {
        // isContinue is cleared before posting, so the clear request is sent at most once and only
        // while timing was still on; a finished or blocked course sends none.
        if (isContinue) {
            isContinue = false;
            HttpParams params = new HttpParams();
            params.put("id", String.valueOf(mMaster.getID()));
            HttpUtils.getInstance().post(this, HttpContent.PostTrainStudyRecordClearStudy, params, new JsonCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.ll_leftImg) {
            finish();
        } else if (v.getId() == R.id.ll_rotate) {
            instance.toggleScreen();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing stops counting and heartbeats but not the tick, which picks up again on resume.
        isPause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tick is removed before the session is cleared and the viewer recycled, so no later
        // tick touches either.
        handler.removeCallbacks(tick);
        clearStudy();
        pdfView.recycle();
    }
}
