/*
 * Plays a training video and reports study progress to the server while it plays. A request loads
 * the resource into mMaster, which starts playback at this user's saved position and, when
 * progress is below 100, starts a 2-second idle check and a background thread that counts played
 * seconds. That thread posts to a main-thread handler, which refreshes the remaining-time text
 * each second and sends a study heartbeat every 15 counted seconds. isContinue gates counting,
 * heartbeats and the completion call; it is cleared on completion, when another course is active,
 * or when the screen closes.
 */
package com.dalrerio.ydxs.activity.training;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.dalrerio.library.activity.BaseActivity;
import com.dalrerio.library.commons.MessageUtils;
import com.dalrerio.library.commons.NumberUtils;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.library.commons.TimeUtil;
import com.dalrerio.library.dialog.MessageDialog;
import com.dalrerio.library.networks.HttpUtils;
import com.dalrerio.library.networks.JsonCallback;
import com.dalrerio.ydxs.HttpContent;
import com.dalrerio.ydxs.R;
import com.dalrerio.ydxs.commons.UserHelper;
import com.dalrerio.ydxs.entity.KnowledgeBean;
import com.dalrerio.ydxs.entity.StudyBean;
import com.dalrerio.ydxs.entity.train.TrainVideoPathBean;
import com.dalrerio.ydxs.event.StudyEvent;
import com.dalrerio.ydxs.greendao.DaoManager;
import com.dalrerio.ydxs.player.PlayInfo;
import com.dalrerio.ydxs.player.PlayInfos;
import com.dalrerio.ydxs.player.PlayerView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 练训资源播放
 */
public class TrainingResVideoActivity extends BaseActivity implements Handler.Callback {

    @BindView(R.id.pv_player)
    protected PlayerView mPvPlayer;   //控制器主部件
    private KnowledgeBean mMaster;   //详情
    private String mUrl;
    private String type;
    /**
     * Played seconds since the last heartbeat; set back to 0 when it reaches 15.
     */
    private int mDefaultTime;
    private Thread mLeftSecondThread;
    /**
     * Remaining countdown in seconds, seeded from getLeftStudyHours times 60 and decremented only
     * on counted seconds.
     */
    private int mExamLeftSeconds = 0;
    /**
     * True once playback starts on a resource below 100 progress; while true the counter thread
     * keeps looping and video completion is reported.
     */
    private boolean isContinue;
    /**
     * Message codes for handleMessage: UPDATETIME refreshes the countdown text, STUDY sends a
     * heartbeat.
     */
    private final int UPDATETIME = 40003;
    private final int STUDY = 40004;
    private Handler handler;
    private Date studyIntervalStart;//心跳开始时间
    private int studyInterval;//上次学习距现在多少秒后提醒重新学习
    private boolean studyIntervalWarned;//是否弹出学习提示
    /**
     * Set in onPause, cleared in onResume; while true no seconds are counted, heartbeats are
     * skipped and the idle prompt is held back.
     */
    private boolean isPause;

    @Override
    protected void initView(View view) {
        super.initView(view);
        hideTitle();
        // Bound to the main looper so messages from the counter thread run study and the UI update
        // on the UI thread.
        handler = new Handler(getActivity().getMainLooper(), this);
        // The option is the idle limit in seconds; 0 or less disables the idle check in
        // startIntervalControl.
        studyInterval = NumberUtils.convertToInt(DaoManager.getInstance(getActivity()).getOption("VideoMobileIntervalTime"));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//全屏
        type = getIntent().getStringExtra("type");
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            // From here on, disk or network access on this thread is logged rather than blocked.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Everything else starts from this request's response, so nothing plays until it returns.
        getStudyInfo();
    }

    private void startPlay(List<PlayInfo> playUrlList) {
        // Read under the key Res: plus the resource ID and the user name, the same key
        // recordSeconds writes on destroy, so playback resumes where this user left off.
        int savedPosition = DaoManager.getInstance(getActivity()).getPdfPage("Res:" + mMaster.getID(), UserHelper.getUserName(getActivity()));
        mPvPlayer.seekTo(savedPosition);
        mPvPlayer.setOnCompleteListener(new PlayerView.OnCompleteListener() {
            @Override
            public void onComplete() {
                if (isContinue) {
                    studyComplete();
                }
            }
        });
        // Returns false with no record loaded; below 100 progress only backward seeks return true
        // (current 120, target 60 gives true; target 200 gives false); at 100 any seek returns
        // true.
        mPvPlayer.setOnSeekChangedListener(new PlayerView.OnSeekChangedListener() {
            @Override
            public boolean onSeekChanged(int currentPosition, int seekPosition) {
                if (mMaster != null) {
                    if (mMaster.getCurrentProgress() < 100) {
                        return currentPosition > seekPosition;
                    }
                    return true;
                }
                return false;
            }
        });
        mPvPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the player restarts the idle timer; returning false leaves the
                // event to the player.
                studyIntervalStart = TimeUtil.getNowDate();
                return false;
            }
        });
        mPvPlayer.startWithPlayInfoList(playUrlList);
        // Set after playback starts, so the counter thread started later in getStudyInfo finds it
        // true; with an empty play list this never runs and that thread exits on its first check.
        if (mMaster != null && mMaster.getCurrentProgress() < 100) {
            isContinue = true;
        }
    }

    /**
     * Same setup as startPlay, but gives the player a list of playback speeds instead of quality
     * sources, repeating the seek and the listeners.
     */
    private void startPlays(List<PlayInfos> playUrlList) {
        int savedPosition = DaoManager.getInstance(getActivity()).getPdfPage("Res:" + mMaster.getID(), UserHelper.getUserName(getActivity()));
        mPvPlayer.seekTo(savedPosition);
        mPvPlayer.setOnCompleteListener(new PlayerView.OnCompleteListener() {
            @Override
            public void onComplete() {
                if (isContinue) {
                    studyComplete();
                }
            }
        });
        mPvPlayer.setOnSeekChangedListener(new PlayerView.OnSeekChangedListener() {
            @Override
            public boolean onSeekChanged(int currentPosition, int seekPosition) {
                if (mMaster != null) {
                    if (mMaster.getCurrentProgress() < 100) {
                        return currentPosition > seekPosition;
                    }
                    return true;
                }
                return false;
            }
        });
        mPvPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                studyIntervalStart = TimeUtil.getNowDate();
                return false;
            }
        });
        mPvPlayer.startWithPlayInfoLists(playUrlList);
        if (mMaster != null && mMaster.getCurrentProgress() < 100) {
            isContinue = true;
        }
    }

    private void getStudyInfo() {
        int id = getIntent().getIntExtra("id", 0);
        HttpParams params = new HttpParams();
        params.put("id", String.valueOf(id));
        HttpUtils.getInstance().get(this, HttpContent.GetTrainResStudyInfo, params, new JsonCallback<KnowledgeBean>() {
            @Override
            public void onSuccess(KnowledgeBean result) {
                mMaster = result;
                mMaster.setPlayList(result.getPlayList());
                mPvPlayer.setTitle(mMaster.getResName());
                mPvPlayer.setCurrentProgress(mMaster.getCurrentProgress());
                startStudy();
                // A resource at 100 progress only plays: no idle check, countdown or heartbeats.
                if (mMaster.getCurrentProgress() < 100) {
                    startIntervalControl();
                    // Example: 0.51 gives 30.6, and the int cast cuts it to 30 seconds.
                    mExamLeftSeconds = (int) (mMaster.getLeftStudyHours() * 60);
                    startLeftTimeThread();
                }
            }
        });
    }

    private void startStudy() {
        if (mMaster == null) {
            MessageUtils.showCusToast(this, "课程状态不正确，请稍后再试");
            return;
        }
        // Either early return leaves isContinue false, so a counter thread started afterwards
        // stops at once.
        if (mMaster.getAttMiddlePath() == null) {
            MessageUtils.showCusToast(this, "未找到知识对应视频文件");
            return;
        }
        displayFromUrl();
        displayFromUrls();
    }

    private void displayFromUrl() {
        if (mMaster.getPlayList() != null && mMaster.getPlayList().size() > 0) {
            List<PlayInfo> playUrlList = new ArrayList<PlayInfo>();
            for (TrainVideoPathBean bean : mMaster.getPlayList()) {
                String definition = "";
                // Only LD, FD and SD entries become sources with a display label; others are
                // skipped, so the list passed on can be empty even when the play list is not.
                if (StringUtils.isEqual(bean.getDefinition(), "LD")) {
                    definition = "标清";
                } else if (StringUtils.isEqual(bean.getDefinition(), "FD")) {
                    definition = "流畅";
                } else if (StringUtils.isEqual(bean.getDefinition(), "SD")) {
                    definition = "高清";
                }
                if (!StringUtils.isNullOrWhiteSpace(definition)) {
                    playUrlList.add(new PlayInfo(definition, bean.getPlayURL()));
                }
            }
            startPlay(playUrlList);
        }
    }

    private void displayFromUrls() {
        if (mMaster.getPlayList() != null && mMaster.getPlayList().size() > 0) {
            List<PlayInfos> playUrlList = new ArrayList<PlayInfos>();
            // Fixed speeds, fastest first; the server's play list only decides whether they are
            // offered.
            playUrlList.add(new PlayInfos(2.0f, "2.0倍"));
            playUrlList.add(new PlayInfos(1.5f, "1.5倍"));
            playUrlList.add(new PlayInfos(1.0f, "1.0倍"));
            startPlays(playUrlList);
        }
    }

    private void startLeftTimeThread() {
        mLeftSecondThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Ticks about once a second; a second counts only while not paused, with time left
                // and the player in the playing state, so any other player state adds nothing.
                while (isContinue) {
                    if (!isPause && mExamLeftSeconds > 0 && mPvPlayer.getState() == PlayerView.STATE_PLAYING) {
                        mDefaultTime++;
                        mExamLeftSeconds--;
                        handler.sendEmptyMessage(UPDATETIME);
                        // Example: the 15th counted second resets the counter and queues one
                        // heartbeat, so heartbeats follow every 15 seconds of actual playing.
                        if (mDefaultTime == 15) {
                            mDefaultTime = 0;
                            handler.sendEmptyMessage(STUDY);
                        }
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mLeftSecondThread.start();
    }

    /**
     * Checks every 2 seconds. After more than studyInterval seconds without a touch or a resume,
     * it pauses once and asks; answering restarts the timer and playback. Example: 300 prompts
     * after more than 300000 ms idle. The task reposts itself and keeps running after the prompt,
     * until the screen is destroyed.
     */
    private void startIntervalControl() {
        if (studyInterval > 0) {
            studyIntervalStart = TimeUtil.getNowDate();
            studyIntervalWarned = false;
            final Runnable checkIntervalTask = new Runnable() {
                @Override
                public void run() {
                    // Compares elapsed milliseconds with the limit; studyIntervalWarned stops the
                    // prompt from repeating until it is answered, and isPause holds it while the
                    // screen is in the background.
                    if (TimeUtil.getNowDate().getTime() - studyIntervalStart.getTime() > studyInterval * 1000 && !studyIntervalWarned && !isPause) {
                        studyIntervalWarned = true;
                        mPvPlayer.pause();
                        MessageUtils.showMessage(getSupportFragmentManager(), "你还在么？", new MessageDialog.OnChooseMessageListener() {
                            @Override
                            public boolean onChoose(int choice) {
                                studyIntervalStart = TimeUtil.getNowDate();
                                studyIntervalWarned = false;
                                mPvPlayer.play();
                                return true;
                            }
                        });
                    }
                    // Reposted whether or not a prompt appeared, so checking goes on until
                    // onDestroy removes it.
                    handler.postDelayed(this, 2000);//2秒时间检查间隔
                }
            };
            handler.postDelayed(checkIntervalTask, 2000);//2秒时间检查间隔
        }
    }

    /**
     * Runs on the main thread through STUDY messages; nothing is sent once stopped, while paused,
     * or while the idle prompt is open.
     */
    private synchronized void study() {
        if (isContinue && !isPause && !studyIntervalWarned) {
            HttpParams params = new HttpParams();
            params.put("id", String.valueOf(mMaster.getID()));
            params.put("guid", mMaster.getCurrentGuid());
            HttpUtils.getInstance().post(this, HttpContent.PostTrainStudyRecordStudyIng, params, new JsonCallback<StudyBean>() {
                @Override
                public void onSuccess(StudyBean result) {
                    if (result != null) {
                        // Type 0 is an accepted heartbeat carrying the new progress; type 1 stops
                        // counting and warns that another course is being studied; other types
                        // change nothing.
                        if (result.getResultType() == 0) {
                            mPvPlayer.setCurrentProgress(result.getCurrentProgress());
                            // Reaching 100 stops the counter thread, so later video completion no
                            // longer calls studyComplete and clearStudy sends nothing.
                            if (result.getCurrentProgress() == 100) {
                                mMaster.setCurrentProgress(100);
                                isContinue = false;
                            }
                            StudyEvent event = new StudyEvent();
                            event.setCurrentProgress(result.getCurrentProgress());
                            event.setID(mMaster.getID());
                            EventBus.getDefault().post(event);
                        } else if (result.getResultType() == 1) {
                            isContinue = false;
                            MessageUtils.showCusToast(getActivity(), "防学习作弊提示：您正在学习另一个课程，系统同时只记录一个课程的学习进度", 10000);
                        }
                    }
                }
            });
        }
    }

    /**
     * In this file it is called only from the complete listener while isContinue is true; on
     * success it stops counting and posts a StudyEvent with progress 100.
     */
    public void studyComplete() {
        if (mMaster != null) {
            HttpParams params = new HttpParams();
            params.put("id", String.valueOf(mMaster.getID()));
            params.put("guid", String.valueOf(mMaster.getCurrentGuid()));
            HttpUtils.getInstance().post(this, HttpContent.PostTrainStudyRecordStudyComplete, params, new JsonCallback<Object>() {
                @Override
                public void onSuccess(Object result) {
                    isContinue = false;
                    StudyEvent event = new StudyEvent();
                    event.setCurrentProgress(100);
                    event.setID(mMaster.getID());
                    EventBus.getDefault().post(event);
                }
            });
        }
    }

    private void clearStudy() {
        // Sends the clear only while study is still running; isContinue goes false first, so the
        // counter thread ends even if the request fails.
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
    protected int getViewLayout() {
        return R.layout.activity_training_res_video;
    }

    @Override
    protected boolean isAllowScreenRoate() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        mPvPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        // Coming back counts as activity; playback resumes only when no idle prompt is waiting,
        // since answering the prompt restarts it.
        studyIntervalStart = TimeUtil.getNowDate();
        if (!studyIntervalWarned) {
            mPvPlayer.resume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the idle check, which reposts itself while the screen lives.
        handler.removeCallbacksAndMessages(null);
        // Reads the position from the player, so it runs before the player is destroyed.
        recordSeconds();
        mPvPlayer.destroy();
        clearStudy();
    }

    private void recordSeconds() {
        try {
            // Exceptions are only printed so onDestroy still goes on to destroy the player.
            if (mMaster != null) {
                DaoManager.getInstance(getActivity()).savePdfPage("Res:" + mMaster.getID(), UserHelper.getUserName(getActivity()), mPvPlayer.getCurrentDuration());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Both handled codes return false, which lets the Handler's own handleMessage also see
            // the message; other codes return true.
            case UPDATETIME:
                mPvPlayer.setLeftText(mExamLeftSeconds);
                return false;
            case STUDY:
                study();
                return false;
        }
        return true;
    }

    private class MyTask extends AsyncTask<String, Integer, String> {//第一个泛型String，进度为Integer类型
        //执行的后台任务
        @Override
        protected String doInBackground(String... params) {
            return null;
        }
    }
}
