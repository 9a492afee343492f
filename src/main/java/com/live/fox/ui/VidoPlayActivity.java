/*
 * Full-screen player for a stream URL passed in the intent, drawing through a process-wide player
 * kept in AppState. onCreate marks the window secure and keeps the screen on. initPlayer creates
 * the shared player and its call-state listener if they are absent, and startPlay binds the render
 * view, installs an observer and starts the stream. The observer routes loading and playing events
 * into onPlayEvent, which toggles the animated loading indicator and tears down on a network
 * disconnect. The finish button, the back key and a disconnect all go through clearAndDestroy, and
 * render pause and resume follow the activity lifecycle.
 */
package com.live.fox.ui;

import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.CommonApp;
import com.live.fox.receiver.PhoneCallListener;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StreamUrlChecker;
import com.live.fox.activitystack.ActivityStackManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.ui.TXCloudVideoView;

import ru.oleg543.utils.Window;

public class VidoPlayActivity extends BaseActivity implements ITXLivePlayListener {

    private ImageView finishButton,loadingView;
    private TXCloudVideoView videoView;
    /**
     * Read from the "type" extra: 0 takes the live path in startPlay, and any other value has the
     * URL validated first.
     */
    private int playType = 0;//0直播
    private TXLivePlayConfig playConfig;
    /**
     * Set in onCreate; hideLoading does nothing until it is true.
     */
    boolean isCreated = false;
    private V2TXLiveDef.V2TXLiveRotation renderRotation = V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0;

    /**
     * Removes this activity through the stack manager and releases the render view; the
     * finish-button and back-key paths call finish() themselves afterwards.
     */
    public void clearAndDestroy() {
        LogUtils.debug("clearStop>>>>>>>");
        ActivityStackManager.getInstance().finishActivity(VidoPlayActivity.class);
        videoView.onDestroy();
    }

    public void onFinishClick(View view) {
        clearAndDestroy();
        finish();
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        isCreated = true;
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, and
        // keep-screen-on stops the display sleeping during playback.
        Window.setFlags(getWindow(), LayoutParams.FLAG_SECURE, LayoutParams.FLAG_SECURE);
        Window.addFlags(getWindow(), LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_video_play);
        StatusBarUtils.setTransparent(this);
        StatusBarHelper.setNavigationBarMode(this, true);
        StatusBarHelper.setStatusBarMode(this, true);
        finishButton = findViewById(R.id.ivFinish);
        videoView = findViewById(R.id.liveVideo);
        loadingView = findViewById(R.id.loading);

        // initPlayer runs before the extras are read, and the shared player it ensures is what
        // startPlay drives.
        initPlayer();
        playType = getIntent().getIntExtra("type", 0);
        String streamUrl = getIntent().getStringExtra("url");
        startPlay(streamUrl);
        finishButton.setOnClickListener(new VidoPlayClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    private void initPlayer() {
        // The shared player is built only when none exists, with this activity as its context;
        // later creations reuse it.
        if(AppState.livePlayer == null) {
            AppState.livePlayer = new V2TXLivePlayerImpl(this);
        }
        // A fresh config is built on each creation and set to strategy 2 (auto-adjust between 1
        // and 5 seconds).
        playConfig = new TXLivePlayConfig();
        setCacheStrategy(2);

        // Registers a call-state listener bound to the shared player once per process, as
        // PlayLiveFragment does; later creations keep the one already registered.
        if (CommonApp.phoneListener == null) {
            CommonApp.phoneListener = new PhoneCallListener(AppState.livePlayer);
            TelephonyManager tm = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
            tm.listen(CommonApp.phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }


    public void showLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            AnimationDrawable headAnimation = (AnimationDrawable) loadingView.getDrawable();
            headAnimation.start();
        }
    }

    public void hideLoading() {
        if (!isCreated) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            AnimationDrawable headAnimation = (AnimationDrawable) loadingView.getDrawable();
            headAnimation.stop();
        }
    }

    //设置播放器缓存策略
    //如果您想要始终保持实时性，直接将minTime和maxTime设定为相同的值；比如如果想保持5s不变，那就直接将minTime和maxTime都设定为5
    public void setCacheStrategy(int nCacheStrategy) {
        // Calls before playConfig exists and values other than 0, 1 or 2 leave the config
        // unchanged.
        if (playConfig == null) {
            return;
        }

        // 1 fixes the cache at 5 s with auto-adjust off; 2 auto-adjusts between 1 and 5 s; 0
        // auto-adjusts pinned at 1 s, the lowest delay.
        switch (nCacheStrategy) {
            case 1:
                playConfig.setAutoAdjustCacheTime(false);
                playConfig.setMinAutoAdjustCacheTime(5);
                playConfig.setMaxAutoAdjustCacheTime(5);
                break;
            case 2:
                playConfig.setAutoAdjustCacheTime(true);
                playConfig.setMinAutoAdjustCacheTime(1);
                playConfig.setMaxAutoAdjustCacheTime(5);
                break;
            case 0:
                playConfig.setAutoAdjustCacheTime(true);
                playConfig.setMinAutoAdjustCacheTime(1);
                playConfig.setMaxAutoAdjustCacheTime(1);
                break;
            default:
                break;
        }
    }

    private void startPlay(String streamUrl) {
        LogUtils.debug("streamUrl " + streamUrl);
        // This local shadows the field and is only logged: 4 for live, 1 for http(s) FLV,
        // otherwise 0.
        int playType;
        if(this.playType == 0) {  //直播用此url
            playType = 4;
        } else { //非直播用此url
            // A rejected non-live URL shows a toast and returns before any player setup or loading
            // indicator.
            if (!StreamUrlChecker.checkStreamUrl(streamUrl,this)) {
                ToastUtils.show(getString(R.string.illegalStreaming));
                return;
            }

            // Only the non-live path checks whether the shared player has been released.
            if (AppState.livePlayer == null) {
                //player被释放
                LogUtils.debug("Constant.mTXLivePlayer为空");
                return;
            }

            if ((streamUrl.startsWith("http://") || streamUrl.startsWith("https://")) && streamUrl.contains(".flv")) {
                playType = 1;
            } else {
                playType = 0;
            }
        }

        // The render view, rotation and scale-fill mode are applied before startLivePlay so the
        // first frame lands in this view.
        AppState.livePlayer.setRenderView(videoView);
        AppState.livePlayer.setRenderRotation(renderRotation);
        AppState.livePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeScaleFill);
        // The player reports through an observer, which hands its loading and playing events on.
        AppState.livePlayer.setObserver(new V2TXLivePlayerObserver() {
            @Override
            public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
                onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_LOADING, extraInfo);
            }

            @Override
            public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
                onPlayEvent(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, extraInfo);
            }
        });

        LogUtils.debug("直播流 " + streamUrl + "，" + playType);

        // 0 means the start call succeeded; any other value pauses the render view, and the
        // failure toast is skipped for -1.
        int result = AppState.livePlayer.startLivePlay(streamUrl);
        LogUtils.debug("拉流返回值 result " + result);
        if (result != 0) {
            Intent intent = new Intent();

            if (-1 != result) {
                ToastUtils.show(R.string.splbfsb);
            }
            intent.putExtra("activity_result", getString(R.string.linkRestrictions));

            if (videoView != null) {
                videoView.onPause();
            }
        }

        // The indicator is shown after every start attempt that reaches here, failed or not; a
        // first-frame or play-begin event hides it.
        showLoading();
    }

    @Override
    public void onNetStatus(Bundle bundle) {

    }


    //在onResume中恢复对画面的渲染。这样当您被其他Activity切过来时，它将把被暂停的渲染逻辑恢复过来。
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.debug("onResume");
        videoView.onResume();

    }


    //在onPause中暂停对画面的渲染。这样当您切换出本Activity时，视频渲染将被暂停
    @Override
    public void onPause() {
        super.onPause();
        LogUtils.debug("onPause");
        videoView.onPause();

    }

    //该回调中接收播放相关的状态通知，该通知除了错误事件外，还包括播放器状态信息和警告信息
    @Override
    public void onPlayEvent(int event, Bundle param) {
        LogUtils.debug("视频播放状态监听 " + event + ", " + param.getString(TXLiveConstants.EVT_MSG));
        // Connect-success and stream-begin leave the indicator alone; the first I-frame or
        // play-begin hides it, and a later loading event shows it again.
        if (event != TXLiveConstants.PLAY_EVT_CONNECT_SUCC && event != TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN) {
            if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                hideLoading();
                LogUtils.debug(AppState.livePlayer.isPlaying() + ",");
                LogUtils.debug((AppState.livePlayer == null) + ",");
                LogUtils.debug((videoView == null) + ",");
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                hideLoading();
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                showLoading();
            }
        }
        // Only a network-disconnect event tears down here, and this path does not call finish().
        if (event != TXLiveConstants.PLAY_EVT_PLAY_END && event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            clearAndDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back tears down and finishes, and the key is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            clearAndDestroy();
            finish();
        }
        return super.onKeyDown(keyCode, event);

    }
}
