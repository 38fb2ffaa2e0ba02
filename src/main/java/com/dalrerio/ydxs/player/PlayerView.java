/*
 * A video player view built on IjkMediaPlayer. It inflates its own layout, wires up the toolbars,
 * seek bar and the quality and speed menus, and tracks playback in the int field mState using the
 * STATE_ constants. Play requests go through play or plays. These create the player lazily through
 * playerInit once the surface exists, then either show a mobile-traffic prompt (STATE_WAITING) or
 * prepare the source asynchronously, and the player callbacks move the state on to playing,
 * complete or error. A background thread posts a refresh message every second; handleMessage then
 * redraws time, progress and overlays and hides idle toolbars. Callers end the ticker loop and
 * release the player through destroy.
 */
package com.dalrerio.ydxs.player;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dalrerio.library.commons.DisplayUtil;
import com.dalrerio.library.commons.StringUtils;
import com.dalrerio.ydxs.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Implements Handler.Callback so the ticker's refresh messages are handled on the thread that
 * constructed the view, where UI widgets may be touched.
 */
public class PlayerView extends RelativeLayout implements Handler.Callback
{
	/**
	 * No playback started yet, or reset by destroy or a quality or speed switch; surfaceCreated
	 * starts playback from this state.
	 */
	public final static int STATE_NONE = 0;
	
	/**
	 * 等待开始
	 */
	public final static int STATE_WAITING = 1;
	
	/**
	 * 准备片源
	 */
	public final static int STATE_PREPARING = 2;
	/**
	 * 播放中
	 */
	public final static int STATE_PLAYING = 3;
	
	/**
	 * 暂停
	 */
	public final static int STATE_PAUSED = 4;
	
	/**
	 * Set by resume() from STATE_PAUSED; surfaceCreated and play(boolean) restart the existing
	 * player from it without reloading the source.
	 */
	public final static int STATE_RESUME = 5;
	
	/**
	 * Set by the error listener unless playback already completed; refreshState then shows
	 * mTvError, whose click retries.
	 */
	public final static int STATE_ERROR = 6;
	
	/**
	 * 完成播放
	 */
	public final static int STATE_COMPLETE = 7;
	
	
	
	/**
	 * Message id the ticker thread sends once a second; handleMessage ignores any other id.
	 */
	private final static int MESSAGE_REFRESHSTATE = 201;
	
	/**
	 * Source address for play and plays; both do nothing while it is null.
	 */
	private String mUrl;
	
	private SurfaceView mSvSurface;
	
	private LinearLayout mLlHeader, mLlFooter;
	
	private TextView mTvQuality,mTvMultiple;
	private TextView mTvTitle,mTvProgress, mTvCountDown;
	private ProgressBar mPbLoading;
	private ImageView mIvPlayBig;
	private TextView mTvError;
	private TextView mTvCallForTraffic;
	private LinearLayout mLlCallForTraffic;

	private TextView mTvTime;
	private SeekBar mSbProgress;
	private ImageView mIvPlay, mIvPause;
	private View mVMask;
	
	//播放状态
	private int mState;
	/**
	 * Created only by playerInit, and only once the surface exists; set back to null by destroy
	 * and by the quality and speed switches.
	 */
	private IjkMediaPlayer mMediaPlayer;
	/**
	 * Ticker thread started in initView; it loops until destroy clears mIsContinue, finishing its
	 * current one-second sleep first.
	 */
	private Thread mThread;
	private boolean mIsContinue = true;
	/**
	 * Time of the last toolbar interaction; autoHideToolbar hides the bars five seconds after it.
	 */
	private Date mLastShowToolbarDate;
	private boolean mIsSurfaceCreated;
	
	/**
	 * Pending start position in seconds. onPrepared applies it once and then clears it to 0.
	 */
	private long seekToSeconds;
	
	private List<PlayInfo> mPlayList;
	private List<PlayInfos> mPlayLists;
	/**
	 * Holds whichever menu is open, quality or speed; autoHideToolbar dismisses it together with
	 * the toolbars.
	 */
	private MenuDialog mQualityDialog;

	private boolean mIsLive = false;
	private boolean mIsLooping = false;
	
	private Handler mHandler = new Handler(this);
	
	private OnCompleteListener mOnCompleteListener;
	private OnSeekChangedListener mOnSeekChangedListener;
	private OnStateChangedListener mOnStateChangedListner;

	/**
	 * Playback speed; 0 means never set, and play(boolean) only applies a speed when this is
	 * nonzero.
	 */
	private float mSpeed;

	public PlayerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}

	public PlayerView(Context context)
	{
		super(context);
		initView(context);
	}
	
	/**
	 * Hides the header, footer, quality and speed controls, attaches all click and seek handlers,
	 * registers the surface callback that drives auto-start, and starts the once-a-second ticker
	 * thread.
	 */
	private void initView(Context context)
	{
		View view = LayoutInflater.from(context).inflate(R.layout.widget_playerview, this);
		
		mSvSurface = (SurfaceView) view.findViewById(R.id.sv_surface);
		
		mLlHeader = (LinearLayout) view.findViewById(R.id.ll_header);
		mLlHeader.setVisibility(View.GONE);
		
		mLlFooter = (LinearLayout) view.findViewById(R.id.ll_footer);
		mLlFooter.setVisibility(View.GONE);

		mTvQuality = (TextView) view.findViewById(R.id.tv_quality);
		mTvQuality.setVisibility(View.GONE);

		mTvMultiple = (TextView) view.findViewById(R.id.tv_multiple);
		mTvMultiple.setVisibility(View.GONE);
		mVMask = view.findViewById(R.id.v_mask);

		mTvTitle = (TextView) view.findViewById(R.id.tv_title);
		mTvProgress = (TextView) view.findViewById(R.id.tv_progress);
		mTvCountDown = (TextView) view.findViewById(R.id.tv_count_down);
		mPbLoading = (ProgressBar) view.findViewById(R.id.pb_loading);
		mIvPlayBig = (ImageView) view.findViewById(R.id.iv_play_big);
		mTvError = (TextView) view.findViewById(R.id.tv_error);
		mTvCallForTraffic = (TextView) view.findViewById(R.id.tv_call_for_traffic);
		mLlCallForTraffic = (LinearLayout) view.findViewById(R.id.ll_call_for_traffic);
		mTvTime = (TextView)view.findViewById(R.id.tv_time);
		mSbProgress = (SeekBar)view.findViewById(R.id.sb_progress);
		mIvPlay = (ImageView)view.findViewById(R.id.iv_play);
		mIvPause = (ImageView)view.findViewById(R.id.iv_pause);

		// mutate() gives each bar its own drawable state, so the alpha of 150 (out of 255) does
		// not leak to other views sharing the same background.
		mLlHeader.getBackground().mutate().setAlpha(150);
		mLlFooter.getBackground().mutate().setAlpha(150);
		
		mLlHeader.setVisibility(View.GONE);
		mLlFooter.setVisibility(View.GONE);
		
		
		// Tapping the header finishes the host; this cast requires the view's context to be an
		// Activity.
		mLlHeader.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				((Activity)getContext()).finish();
			}
		});
		// The big replay button passes true, so it never shows the mobile-traffic prompt.
		mIvPlayBig.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				play(true);
			}
		});
		mIvPlay.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				// Passes false, so starting on a mobile network can still lead to the traffic
				// prompt instead of playback.
				play(false);
				mLastShowToolbarDate = new Date();
			}
		});
		mIvPause.setOnClickListener(new OnClickListener()
		{
			public void onClick(View v)
			{
				pause(false);
				mLastShowToolbarDate = new Date();
			}
		});
		
		//点击流量观看按钮
		mLlCallForTraffic.setOnClickListener(new OnClickListener() 
		{
			public void onClick(View v) 
			{
				play(true);
			}
		});
		// The seek bar works in percent, 0 to 100, of the media duration.
		mSbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			private int startProgress;

			public void onStopTrackingTouch(SeekBar seekBar) 
			{
				int endProgress = seekBar.getProgress();
				
				// A seek is issued only when the thumb ended somewhere other than where the touch
				// began.
				if (startProgress != endProgress && mMediaPlayer != null)
				{
					long duration = mMediaPlayer.getDuration();
					
					// Example: a duration of 600000 ms and an end progress of 25 give 150000 ms.
					long to = duration * endProgress / 100;
					mMediaPlayer.seekTo(to);
					
					mLastShowToolbarDate = new Date();
				}
			}
			
			public void onStartTrackingTouch(SeekBar seekBar)
			{
				startProgress = seekBar.getProgress();
				mLastShowToolbarDate = new Date();
			}
			
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) 
			{
				if (fromUser && mOnSeekChangedListener != null)
				{
					// The listener can veto a drag; returning false snaps the bar back to the
					// position recorded at touch start.
					if (!mOnSeekChangedListener.onSeekChanged(startProgress, progress))
					{
						seekBar.setProgress(startProgress);
					}
				}
			}
		});
		
		//点击画面时，切换上下Bar显示或隐藏状态
		mSvSurface.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) 
			{
				mLlHeader.setVisibility(mLlHeader.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				
				// The header toggles in every state, but the footer only toggles for non-live
				// media that is paused or playing.
				if (!mIsLive && (mState == STATE_PAUSED || mState == STATE_PLAYING))
					mLlFooter.setVisibility(mLlFooter.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
				
				mLastShowToolbarDate = new Date();
			}
		});
		
		//播放失败时，点击重试
		mTvError.setOnClickListener(new OnClickListener()
		{
			public void onClick(View view)
			{
				if (!mIsLive) 
				{
					// Example: a position of 95400 ms is stored as 95 s, and onPrepared seeks back
					// there after the reload.
					if (mMediaPlayer.getCurrentPosition() > 0)
					{
						seekToSeconds = mMediaPlayer.getCurrentPosition() / 1000;
					}
					// After reset the state is still STATE_ERROR, so play() takes the loading
					// branch and sets the source again on the same player.
					mMediaPlayer.reset();
					play();
				}
			}
		});

		SurfaceHolder surfaceHolder = mSvSurface.getHolder();
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceHolder.addCallback(new SurfaceHolder.Callback()
		{
			@Override
			public void surfaceCreated(SurfaceHolder surfaceHolder)
			{
				mIsSurfaceCreated = true;
				
				//如果之前是手动暂停退出页面后的恢复，或初始化显示时，则继续播放视频
				if (mState == STATE_RESUME || mState == STATE_NONE)
				{
					play(false);
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height)
			{
				
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder surfaceHolder)
			{
				// Leaves the state at STATE_PAUSED, so a later resume() followed by surfaceCreated
				// restarts playback at the same point.
				pause();
				mIsSurfaceCreated = false;
			}
		});
		
		mThread =  new Thread() 
		{
			public void run() 
			{
				// Only the message is sent from this thread; all UI work happens later in
				// handleMessage on the handler's thread.
				while (mIsContinue)
				{
					try 
					{
						sleep(1000);
						mHandler.sendEmptyMessage(MESSAGE_REFRESHSTATE);
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
					}
				}
			}
		};
		mThread.start();


		mTvQuality.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				showQualityChoose();
			}
		});

		mTvMultiple.setOnClickListener( new OnClickListener() {
			@Override
			public void onClick(View view) {
				showSpeedChoose();
			}
		});
	}
	
	/**
	 * Returns one of the STATE_ constants.
	 */
	public int getState()
	{
		return mState;
	}
	
	public void setTitle(String title)
	{
		mTvTitle.setText(title);
	}
	
	public void setCurrentProgress(double currentProgress)
	{
		// Two decimals and a literal percent sign; for example, 12.5 is shown as 12.50%.
		mTvProgress.setText(String.format("当前学习进度：%.2f%%", currentProgress));
	}

	/**
	 * The flag is applied in onPrepared and checked in onCompletion, so it must be set before
	 * preparation to affect the current source.
	 */
	public void setLooping(boolean isLooping)
	{
		mIsLooping = isLooping;
	}
	
	/**
	 * Current position in whole seconds, truncated, so 95999 ms gives 95; a player must exist.
	 */
	public int getCurrentDuration()
	{
		return (int)(mMediaPlayer.getCurrentPosition() / 1000);
	}
	
	/**
	 * 设置为直播模式
	 * 该模式下进度条和时间不显示，且遇到错误或播放完成时是单纯显示文字提示，而非显示播放大按钮允许重新播放
	 */
	public void setLiveMode()
	{
		mIsLive = true;
		mSbProgress.setVisibility(View.GONE);
		mTvTime.setVisibility(View.GONE);
		mTvError.setText("直播未开始或已经结束了");
	}
	
	public void startWithUrl(String url)
	{
		mUrl = url;
		
		play(false);
	}
	public void startWithUrl(String url,boolean isWifiConnected)
	{
		mUrl = url;

		play(isWifiConnected);
	}

	/**
	 * Keeps the current mUrl and only changes the speed, which is stored in mSpeed and passed to
	 * plays.
	 */
	public void startWithUrl(boolean isWifiConnected,float multiple)
	{
		mSpeed = multiple;

		plays(isWifiConnected,multiple);
	}
	
	/**
	 * An empty list is ignored. The loop has no break, so if several entries match the quality
	 * label, the last one wins.
	 */
	public void startWithPlayInfoList(List<PlayInfo> list)
	{
		if (list.size() > 0)
		{
			String url = null;
			//如果存在标清，则使用标清，否则使用第一项
			for (PlayInfo info : list)
			{
				if ("标清".equals(info.getQuality()))
				{
					url = info.getUrl();
				}
			}
			
			if (url == null)
			{
				url = list.get(0).getUrl();
			}
			
			mUrl = url;
			mPlayList = list;
			
			//显示清晰度选择按钮
			mTvQuality.setVisibility(View.VISIBLE);
			
			play(false);
		}
	}
	/**
	 * Stores the list and shows the speed button, then starts the current mUrl at speed 1 with the
	 * traffic prompt skipped; mSpeed is left unchanged.
	 */
	public void startWithPlayInfoLists(List<PlayInfos> list)
	{
		if (list.size() > 0)
		{
			mPlayLists = list;
			//显示倍速选择按钮
			mTvMultiple.setVisibility(View.VISIBLE);

			plays(1);
		}
	}
	
	/**
	 * Only records the position; it takes effect at the next onPrepared, and only if it is within
	 * the media duration.
	 */
	public void seekTo(long seconds)
	{
		this.seekToSeconds = seconds;
	}
	
	/**
	 * 使用mUrl播放
	 * @param isWifiConnected true 表示忽略不是Wifi联网的case
	 */
	private void play(boolean isWifiConnected)
	{
		// Without a surface no player exists and the call returns here; surfaceCreated retries
		// later when the state is STATE_NONE or STATE_RESUME.
		playerInit();
		
		if (mMediaPlayer == null)
			return;

		// These states load the source from mUrl; paused and resumed states only restart the
		// existing player, and STATE_PREPARING falls through with no effect.
		if (mState == STATE_NONE || mState == STATE_WAITING || mState == STATE_COMPLETE || mState == STATE_ERROR || mState == STATE_PLAYING)
		{
			if (mUrl != null)
			{
				try 
				{
					// The prompt appears only when the caller did not pass true, the address
					// begins with http, and the active network is mobile.
					if (!isWifiConnected && mUrl.startsWith("http") && !isWifiConnected())
					{
						// Opens a connection on a thread of its own, not the calling (UI) thread;
						// the text follows on the handler. It yields 0 on failure and -1 when the
						// server sends no length.
						final String url = mUrl;
						new Thread()
						{
							public void run()
							{
								long fileLength = getRemoteFileLength(url);
								final String text = getFormatSize(fileLength);
								mHandler.post(new Runnable()
								{
									public void run()
									{
										mTvCallForTraffic.setText(String.format("消耗 %s 流量进行观看", text));
									}
								});
							}
						}.start();
						
						mState = STATE_WAITING;
					}
					else
					{
						// Speed and the two player options are set before setDataSource, and only
						// when a speed was chosen earlier.
						if (mSpeed != 0 )
						{
							mMediaPlayer.setSpeed(mSpeed);
							mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
							mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
						}
						Uri uri = Uri.parse(mUrl);
						mMediaPlayer.setDataSource(getContext(), uri);
						mMediaPlayer.setDisplay(mSvSurface.getHolder());

						// Preparation runs in the background; onPrepared seeks, starts playback
						// and sets STATE_PLAYING, while the spinner shows meanwhile.
						mMediaPlayer.prepareAsync();
						mPbLoading.setVisibility(View.VISIBLE);
						mState = STATE_PREPARING;
					}
					
					refreshState();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		else if (mState == STATE_PAUSED || mState == STATE_RESUME)
		{
			mMediaPlayer.start();
			mState = STATE_PLAYING;
			
			refreshState();
			
			if (mOnStateChangedListner != null)
			{
				mOnStateChangedListner.onStateChanged(mState);
			}
		}
	}

	/**
	 * Same state handling as play(boolean), but it always applies the given speed, and in the
	 * prompt branch it fetches the remote length on the calling thread.
	 */
	private void plays(boolean isWifiConnected,float multiple)
	{
		playerInit();

		if (mMediaPlayer == null)
			return;

		if (mState == STATE_NONE || mState == STATE_WAITING || mState == STATE_COMPLETE || mState == STATE_ERROR || mState == STATE_PLAYING)
		{
			if (mUrl != null)
			{
				try
				{
					if (!isWifiConnected && mUrl.startsWith("http") && !isWifiConnected())
					{
						long fileLength = getRemoteFileLength(mUrl);
						String text = getFormatSize(fileLength);
						mTvCallForTraffic.setText(String.format("消耗 %s 流量进行观看", text));

						mState = STATE_WAITING;
					}
					else
					{
						mMediaPlayer.setSpeed(multiple);
						mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
						mMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
						Uri uri = Uri.parse(mUrl);
						mMediaPlayer.setDataSource(getContext(), uri);
						mMediaPlayer.setDisplay(mSvSurface.getHolder());

						mMediaPlayer.prepareAsync();
						mPbLoading.setVisibility(View.VISIBLE);
						mState = STATE_PREPARING;
					}

					refreshState();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		else if (mState == STATE_PAUSED || mState == STATE_RESUME)
		{
			mMediaPlayer.start();
			mState = STATE_PLAYING;

			refreshState();

			if (mOnStateChangedListner != null)
			{
				mOnStateChangedListner.onStateChanged(mState);
			}
		}
	}
	
	/**
	 * 判断是否为WIFI联网，其中包括以太网等不能用流量的模式
	 */
	private boolean isWifiConnected()
	{
		try
		{
		    ConnectivityManager connectivityManager = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		    
		    // Returns false only for an active mobile network. No network, any other network type,
		    // or an exception counts as Wi-Fi.
		    return networkInfo == null || networkInfo.getType() != ConnectivityManager.TYPE_MOBILE;
		}
		catch (Exception e)
		{
		
		}
		
		return true;
	}
	
	/**
	 * 获取网络中的文件实际大小
	 */
	private long getRemoteFileLength(String url)
	{
		// Connects with a two-second connect timeout and returns the reported content length; the
		// connection is always disconnected in finally.
		HttpURLConnection connection = null;
		
		try
		{
			connection = (HttpURLConnection)new URL(url).openConnection();
			connection.setConnectTimeout(2000);
			connection.connect();
			
			return connection.getContentLength();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (connection != null)
			{
				connection.disconnect();
			}
		}
		
		return 0;
	}
	
	//由字节B为单位转换为带KB, MB, GB, TB这样的格式
	private String getFormatSize(long byteLength)
	{
		// Each step uses integer division and applies only when the value is strictly above 1024,
		// so fractions are dropped. Example: 5000000 becomes 4882 KB, then 4 MB, printed as "4
		// MB"; 1024 stays "1024 B".
		DecimalFormat df = new DecimalFormat("0.##");
		
		String unit = "B";
		
		if (byteLength > 1024)
		{
			byteLength = byteLength / 1024;
			unit = "KB";
		}
		
		if (byteLength > 1024)
		{
			byteLength = byteLength / 1024;
			unit = "MB";
		}
		
		if (byteLength > 1024)
		{
			byteLength = byteLength / 1024;
			unit = "GB";
		}
		
		if (byteLength > 1024)
		{
			byteLength = byteLength / 1024;
			unit = "TB";
		}
		
		return df.format(byteLength) + " " + unit;
	}
	
	/**
	 * Builds and wires the player only when the surface exists and no player is held, then rebinds
	 * whatever player exists to the current surface holder.
	 */
	private void playerInit()
	{
		if (mIsSurfaceCreated && mMediaPlayer == null)
		{
			mMediaPlayer = new IjkMediaPlayer();
			mMediaPlayer.setScreenOnWhilePlaying(true);
			
			mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener()
			{
				public void onPrepared(IMediaPlayer player)
				{
					// The stored position is applied only if it is positive and less than the
					// duration in seconds. Example: 120 s against 600000 ms seeks to 120000 ms;
					// 700 s is ignored and still kept.
					if (seekToSeconds > 0 && seekToSeconds < player.getDuration() / 1000)
					{
						player.seekTo(seekToSeconds * 1000);
						seekToSeconds = 0;
					}
					
					player.start();
					refreshState();
					// refreshState runs before the state changes to STATE_PLAYING, so the playing
					// overlays appear on the next one-second tick.
					mState = STATE_PLAYING;
					
					mLlHeader.setVisibility(View.GONE);
					mLlFooter.setVisibility(View.GONE);
					
					mMediaPlayer.setLooping(mIsLooping);
				}
			});
			mMediaPlayer.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener()
			{
				public void onBufferingUpdate(IMediaPlayer player, int progress)
				{
					if (mSbProgress.getVisibility() == View.VISIBLE)
					{
						// The buffer percent is shown as secondary progress on the same 0 to 100
						// scale as the seek bar.
						mSbProgress.setSecondaryProgress(progress);
					}
					Log.d("PlayerMsg", "Buffer:" + progress);
				}
			});
			mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener()
			{
				public boolean onError(IMediaPlayer player, int what, int extra)
				{
					Log.d("PlayerMsg", "Error:" + what + "|" + extra);
					
					//错误码为 -38 时不理会
					//等待流量确认时，也不变更状态
					if (mState == STATE_WAITING || what == -38)
						return true;

					// A late error after completion keeps STATE_COMPLETE, so the replay overlay
					// stays.
					if (STATE_COMPLETE != mState) {
						mState = STATE_ERROR;
						mPbLoading.setVisibility(View.GONE);
					}
					
					refreshState();
					
					return true;
				}
			});
			mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener()
			{
				public void onCompletion(final IMediaPlayer player)
				{
					Log.d("PlayerMsg", "Complete");
					
					// While looping the state is not changed, but the completion listener below is
					// still notified.
					if (mIsLooping)
					{
						player.setLooping(true);
					}
					else 
					{
						mState = STATE_COMPLETE;
						
						// The player object is kept after reset, so a later play from
						// STATE_COMPLETE sets the source again on it.
						player.reset();
						player.stop();
						
						if (mIsLive)
						{
							mTvError.setText("直播已经结束");
							mTvError.setVisibility(View.VISIBLE);
						}
						else
						{
							mIvPlay.setVisibility(View.VISIBLE);
						}
						
						refreshState();
					}
					
					if (mOnCompleteListener != null)
					{
						mOnCompleteListener.onComplete();
					}
				}
			});
			mMediaPlayer.setOnInfoListener(new IMediaPlayer.OnInfoListener() 
			{
				@Override
				public boolean onInfo(IMediaPlayer mp, int what, int extra) 
				{
					// Any other info code, such as buffering end or rendering start, hides the
					// spinner.
					if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START)
					{
						mPbLoading.setVisibility(View.VISIBLE);
					}
					else
					{
						mPbLoading.setVisibility(View.GONE);
					}
					
					Log.d("PlayerMsg", "Info:" + what + "|" + extra);
					return false;
				}
			});
		}

		// Rebinding here lets an existing player draw on a surface that was recreated after being
		// destroyed.
		if(mMediaPlayer != null)
			mMediaPlayer.setDisplay(mSvSurface.getHolder());
		
	}
	
	/**
	 * 刷新时间文本
	 */	
	private void refreshTimeText(IMediaPlayer player)
	{
		// Skipped in live mode, where setLiveMode hides the time text.
		if (mTvTime.getVisibility() == View.VISIBLE)
		{
			long duration = player.getDuration();
			
			String currentTime = toTimeText(player.getCurrentPosition(), duration);
			String fullTime = toTimeText(duration, duration);
			
			mTvTime.setText(currentTime + "/" + fullTime);
		}
	}
	
	/**
	 * 刷新当前进度
	 */
	private void refreshProgress(IMediaPlayer player)
	{
		if (mSbProgress.getVisibility() == View.VISIBLE)
		{
			long duration = player.getDuration();
			
			if (duration > 0)
			{
				// Example: a position of 30000 ms out of 120000 ms gives progress 25.
				mSbProgress.setProgress((int)(player.getCurrentPosition() * 100 / duration));
			}
			else
			{
				mSbProgress.setProgress(0);
			}
		}
	}
	
	/**
	 * The format depends on the total duration, not the position: over one hour uses HH:MM:SS, one
	 * hour or less uses MM:SS, and ten hours or more always gives "00:00". Example: 3725000 ms
	 * with a 4000000 ms duration gives 01:02:05.
	 */
	private String toTimeText(long milliseconds, long duration)
	{
		long hour = 0;
		long minute = 0;
		long seconds = milliseconds / 1000;
		
		if (seconds >= 3600) //计算小时数
		{
			hour = seconds / 3600;
			seconds = seconds % 3600;
		}
		
		if (seconds >= 60) //计算分钟数
		{
			minute = seconds / 60;
			seconds = seconds % 60;
		}
		
		if (duration < 36000000) //不足10小时
		{
			if (duration > 3600000) //超过1小时
			{
				return String.format("%02d:%02d:%02d", hour, minute, seconds);
			}
			else
			{
				return String.format("%02d:%02d", minute, seconds);
			}
		}
		
		return "00:00";
	}
	
	/**
	 * 开始播放，忽略非Wifi联网的提示
	 */
	public void play()
	{
		// Public entry point that skips the traffic prompt, for example after the user has
		// confirmed.
		play(true);
	}
	/**
	 * The long speed is widened to float; it is not stored in mSpeed.
	 */
	public void plays(long multiple)
	{
		plays(true,multiple);
	}
	
	/**
	 * 标记为恢复状态，画面重新创建后继续播放
	 */
	public void resume()
	{
		// Only a paused player is marked. Without a player, or after it finished or failed, the
		// state is left as is.
		if (mMediaPlayer != null && mState == STATE_PAUSED)
		{
			mState = STATE_RESUME;
		}
	}
	
	/**
	 * 暂停
	 */
	public void pause()
	{
		// The public pause also hides both toolbars.
		pause(true);
	}
	
	private void pause(boolean isHideToolbar)
	{
		// Repeated pause calls are ignored, so the listener fires once per pause. A finished or
		// failed player, or one waiting for the traffic prompt, keeps its state, so its replay,
		// retry or prompt stays.
		if (mMediaPlayer != null && mState != STATE_PAUSED && mState != STATE_COMPLETE && mState != STATE_ERROR
				&& mState != STATE_WAITING)
		{
			mMediaPlayer.pause();
			mState = STATE_PAUSED;
			refreshState();
			
			if (isHideToolbar)
			{
				mLlHeader.setVisibility(View.GONE);
				mLlFooter.setVisibility(View.GONE);
			}
			
			if (mOnStateChangedListner != null)
			{
				mOnStateChangedListner.onStateChanged(mState);
			}
		}
	}
	
	/**
	 * 如果是从其它页面使用，比如 Activity 的销毁方法中，需要调用本方法退出
	 */
	public void destroy()
	{
		// Clearing the flag lets the ticker loop end after its current sleep; the thread is never
		// restarted, so the view is not reusable afterwards.
		mIsContinue = false;
		mState = STATE_NONE;
		
		try
		{
			if (mMediaPlayer != null)
			{
				// Completion and prepared callbacks are detached first, so the reset and stop
				// below cannot trigger replay or completion handling.
				mMediaPlayer.setOnCompletionListener(null);
				mMediaPlayer.setOnPreparedListener(null);
				mMediaPlayer.reset();
				mMediaPlayer.stop();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Release happens in finally, so the player is freed even if reset or stop throws.
			if (mMediaPlayer != null)
			{
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
		}
		
	}
	
	/**
	 * Returning false marks the message as not consumed by this callback.
	 */
	@Override
	public boolean handleMessage(Message msg)
	{
		if (msg != null && msg.what == MESSAGE_REFRESHSTATE)
		{
			refreshState();
			autoHideToolbar();
		}
		
		return false;
	}
	
	/**
	 * Recomputes the overlays from mState. For example, STATE_PAUSED shows the play icon and hides
	 * the pause icon, STATE_WAITING shows the traffic box, and STATE_COMPLETE shows the mask plus,
	 * for non-live media, the big replay button.
	 */
	private void refreshState()
	{
		try
		{
			//如果不是出错状态，更新时间和进度
			if (mMediaPlayer != null && mState != STATE_ERROR)
			{
				refreshTimeText(mMediaPlayer);
				refreshProgress(mMediaPlayer);
			}

			//播放完成且不是直播时显示重播按钮
			mIvPlayBig.setVisibility(mState == STATE_COMPLETE && !mIsLive ? View.VISIBLE : View.GONE);
			// The pause icon is always the opposite of the play icon.
			mIvPlay.setVisibility((STATE_PAUSED == mState || mState == STATE_NONE) ? View.VISIBLE : View.GONE);
			mIvPause.setVisibility(mIvPlay.getVisibility() == View.VISIBLE  ? View.GONE : View.VISIBLE);

			//如果是直播，则完成和出错都显示错误文字提示内容；如果是点播，则仅出错时显示错误
			boolean isShowError = mState == STATE_ERROR || (mState == STATE_COMPLETE && mIsLive);
			// Any exception while refreshing is swallowed, so a failing widget update never stops
			// the ticker.
			mTvError.setVisibility(isShowError ? View.VISIBLE : View.GONE);

			//等待开始时显示流量盒子
			mLlCallForTraffic.setVisibility(mState == STATE_WAITING ? View.VISIBLE : View.GONE);
			// The mask is shown only after completion, in both live and on-demand modes.
			mVMask.setVisibility(mState == STATE_COMPLETE ? View.VISIBLE : View.GONE);
		}
		catch (Exception e)
		{
			//忽略刷新界面时的异常
		}
	}
	
	/**
	 * Runs every tick; the footer is hidden only together with the header, and any open menu is
	 * closed with them.
	 */
	private void autoHideToolbar()
	{
		if (mLlHeader.getVisibility() == View.VISIBLE)
		{
			// Elapsed whole seconds since the last interaction; 5 or more triggers the hide.
			long diff = (new Date().getTime() - mLastShowToolbarDate.getTime()) / 1000;
			
			if (diff >= 5)
			{
				mLlHeader.setVisibility(View.GONE);
				
				//头部工具条隐藏时，底部工具条也一起隐藏
				mLlFooter.setVisibility(View.GONE);
				
				if (mQualityDialog != null && mQualityDialog.isShowing())
				{
					mQualityDialog.dismiss();
				}
			}
		}
		
	}
	
	/**
	 * Shows the remaining time before the task completes. Zero or negative input hides the
	 * countdown, and only the nonzero parts of hours, minutes and seconds are appended.
	 */
	public void setLeftText(int seconds){
		if(seconds > 0){
			// Example: 3725 gives h = 1, m = 2, s = 5; 3600 gives only the hour part.
			int h = seconds / 60 / 60;
			int m = (seconds - (h * 3600)) / 60;
			int s = seconds % 60;

			StringBuilder sb = new StringBuilder();
			if(h > 0){
				sb.append(h + "小时");
			}
			if(m > 0){
				sb.append(m + "分钟");
			}
			if(s > 0){
				sb.append(s + "秒");
			}
			mTvCountDown.setText(String.format("还剩%s完成学习", sb.toString()));
		}else
			mTvCountDown.setVisibility(GONE);
	}
	
	/**
	 * Opens only when more than one quality exists. Each item carries the quality label and its
	 * url, and the current entry is the one whose label matches the button text.
	 */
	private void showQualityChoose()
	{
		if (mPlayList != null && mPlayList.size() > 1)
		{
			List<MenuItem> itemList = new ArrayList<MenuItem>();
			int selectedPostion = -1;

			for (PlayInfo info : mPlayList)
			{
				itemList.add(new MenuItem( info.getQuality(), info.getUrl() ));
				
				// If no label matches, the selected position stays -1; indexOf returns the first
				// equal entry.
				if (StringUtils.isEqual(info.getQuality(), mTvQuality.getText().toString()))
				{
					selectedPostion = mPlayList.indexOf(info);
				}
			}

			// Requires the view's context to be an Activity.
			mQualityDialog = new MenuDialog((Activity)getContext(), itemList.toArray(new MenuItem[0]));
			mQualityDialog.setDialogWidth(mTvQuality.getWidth() + DisplayUtil.dip2px(getContext(), 20));
			mQualityDialog.setCurrentPosition(selectedPostion);

			mQualityDialog.setOnChooseResultListener(new MenuDialog.OnChooseResultListener() {
				
				@Override
				public void onChooseResult(int which, MenuItem menuItem) 
				{
					//更改清晰度显示
					mTvQuality.setText(menuItem.getMenuName());
					
					//获取当前播放到的时间并销毁播放器
					long cur = mMediaPlayer.getCurrentPosition() / 1000;
					// The old player is released and cleared so playerInit builds a new one, and
					// the state starts over so the new one loads the source even when paused.
					// seekTo stores the seconds for onPrepared. Passing true to startWithUrl skips
					// the traffic prompt.
					mMediaPlayer.pause();
					mMediaPlayer.reset();
					mMediaPlayer.release();
					mMediaPlayer = null;
					mState = STATE_NONE;
					
					//重新初始化播放器，并播放指定时间
					playerInit();
					seekTo(cur);
					
					// The menu id holds the chosen url. The restored position is applied in
					// onPrepared after the new player prepares.
					startWithUrl(menuItem.getMenuID(),true);
					mLastShowToolbarDate = new Date();
				}
			});
			
			mLastShowToolbarDate = new Date();
			mQualityDialog.showAsDropDown(mTvQuality, DisplayUtil.dip2px(getContext(), -10), -DisplayUtil.dip2px(getContext(), 150));
		}
	}

	/**
	 * Opens only with more than one entry; each item is built from the entry's quality and name.
	 */
	private void showSpeedChoose()
	{
		if (mPlayLists != null && mPlayLists.size() > 1)
		{
			List<MenuItem> itemList = new ArrayList<MenuItem>();
			int selectedPostion = 0;

			for (PlayInfos info : mPlayLists)
			{
				itemList.add(new MenuItem( info.getQuality(), info.getName()));

				// The selected position depends only on the button text, never on the entry. The
				// default label maps to 2, the 1.5 label to 1, and the 2.0 label or any other text
				// to 0.
				if(mTvMultiple.getText().toString().equals("2.0倍")){
					continue;
				}
				else if(mTvMultiple.getText().toString().equals("倍速"))
					selectedPostion = 2;
				else if(mTvMultiple.getText().toString().equals("1.5倍"))
					selectedPostion = 1;
			}

			mQualityDialog = new MenuDialog((Activity)getContext(), itemList.toArray(new MenuItem[0]));
			mQualityDialog.setDialogWidth(mTvMultiple.getWidth() + DisplayUtil.dip2px(getContext(), 20));
			mQualityDialog.setCurrentPosition(selectedPostion);

			mQualityDialog.setOnChooseResultListener(new MenuDialog.OnChooseResultListener() {

				@Override
				public void onChooseResult(int which, MenuItem menuItem)
				{
					//更改倍速显示
					if(menuItem.getMenuIcons() == 1.0f){
						// Speed 1.0 restores the button's default label; any other speed shows the
						// item's name.
						mTvMultiple.setText("倍速");
					}
					else
						mTvMultiple.setText(menuItem.getMenuName());

					//获取当前播放到的时间并销毁播放器
					long cur = mMediaPlayer.getCurrentPosition() / 1000;
					// Same rebuild as the quality switch. Here the chosen speed is passed through
					// startWithUrl into mSpeed.
					mMediaPlayer.pause();
					mMediaPlayer.reset();
					mMediaPlayer.release();
					mMediaPlayer = null;
					mState = STATE_NONE;

					//重新初始化播放器，并播放指定时间
					playerInit();
					seekTo(cur);

					// The item's float speed becomes mSpeed and is applied by plays before
					// preparation.
					startWithUrl(true,menuItem.getMenuIcons());
					mLastShowToolbarDate = new Date();
				}
			});

			mLastShowToolbarDate = new Date();
			mQualityDialog.showAsDropDown(mTvMultiple, DisplayUtil.dip2px(getContext(), -10), -DisplayUtil.dip2px(getContext(), 150));
		}
	}
	
	public void setOnCompleteListener(OnCompleteListener listener)
	{
		mOnCompleteListener = listener;
	}
	
	public void setOnSeekChangedListener(OnSeekChangedListener listener)
	{
		mOnSeekChangedListener = listener;
	}
	
	/**
	 * 设置播放状态变化监听
	 */
	public void setOnStateChangedListner(OnStateChangedListener listener)
	{
		mOnStateChangedListner = listener;
	}
	
	/**
	 * Also forwarded to the surface, which handles its own touches and would otherwise keep them
	 * from this listener.
	 */
	@Override
	public void setOnTouchListener(OnTouchListener listener)
	{
		super.setOnTouchListener(listener);
		
		mSvSurface.setOnTouchListener(listener);
	}
	
	/**
	 * Replaces the surface's click handler set in initView, so after this call a tap on the
	 * surface no longer toggles the toolbars.
	 */
	@Override
	public void setOnClickListener(android.view.View.OnClickListener listener)
	{
		super.setOnClickListener(listener);
		
		mSvSurface.setOnClickListener(listener);
	};
	
	public interface OnCompleteListener
	{
		void onComplete();
	}
	
	/**
	 * Called during user drags with the percent at touch start and the current percent; returning
	 * false moves the bar back.
	 */
	public interface OnSeekChangedListener
	{
		boolean onSeekChanged(int fromProgress, int toProgress);
	}
	
	/**
	 * Fired only when pause takes effect or when a paused or resumed player is restarted;
	 * onPrepared does not fire it.
	 */
	public interface OnStateChangedListener
	{
		void onStateChanged(int state);
	}
}
