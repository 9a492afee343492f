/*
 * Plays a live room's video in this fragment's layout and can move that layout into a floating
 * window. The players live in static AppState fields (livePlayer, subPlayer, vodPlayer), so they
 * are shared with other screens and outlive the fragment. The host first calls isUserVisible,
 * which runs initView to bind views, load the cover and create players. After that, playRoom,
 * playByType or switchRoom pick between a looping VOD playlist, a two-stream lottery layout and a
 * single main stream. Player callbacks hide the cover on the first frame and adjust fill mode when
 * the resolution changes. On errors they stop playback and offer retry or exit, while EventBus
 * messages update the watermark and switch stream hosts.
 */
package com.live.fox.ui.live;

import static com.tencent.live2.V2TXLiveCode.V2TXLIVE_OK;
import static com.tencent.live2.V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill;
import static com.tencent.live2.V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit;
import static com.tencent.live2.V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.Transformation;
import com.github.mmin18.widget.RealtimeBlurView;
import com.live.fox.AppManager;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.CommonApp;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.dialog.TipCenterDialog;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.WsEntity;
import com.live.fox.livelist.LiveListRepository;
import com.live.fox.message.EmptyMessageC;
import com.live.fox.message.EnterRoomMessage;
import com.live.fox.message.RoomWatermarkMessage;
import com.live.fox.message.StringPairMessage;
import com.live.fox.receiver.PhoneCallListener;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.utils.ActivityUtils;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NetworkUtils;
import com.live.fox.utils.StreamUrlChecker;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.o1.ScreenUtils;
import com.live.fox.activitystack.ActivityStackManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLiveDef.V2TXLiveFillMode;
import com.tencent.live2.V2TXLiveDef.V2TXLiveRotation;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.umeng.umcrash.UMCrash;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The legacy ITXLivePlayListener callbacks here handle the same event set as the VOD listener in
 * startVodPlayback, while the V2TX players report through playerObserver.
 */
public class PlayLiveFragment extends LoadingActionBarFragment implements View.OnClickListener, ITXLivePlayListener {
    /**
     * Render target for AppState.livePlayer; startMainStream shows it or vodPlayerView, never
     * both.
     */
    private TXCloudVideoView mainPlayerView;
    /**
     * Render target for AppState.subPlayer; it is visible only in lottery rooms whose first game
     * has gameType of 2 or more.
     */
    private TXCloudVideoView sportPlayerView;
    /**
     * Render target for AppState.vodPlayer, used only when isAutoLive is 1.
     */
    private TXCloudVideoView vodPlayerView;
    /**
     * Cover image shown over the video until a first frame arrives; hideLoading hides it together
     * with blurView.
     */
    private ImageView coverView;
    private RealtimeBlurView blurView;
    /**
     * The container that enterFloatWindow hands to the float view and that
     * dispatchVisibleToChildren re-lays out for full screen or PK.
     */
    private RelativeLayout pushLayout;
    private ImageView closeButton;
    private TextView statusText;
    private ImageView backgroundView;
    /**
     * The room currently shown; playRoom, playByType and switchRoom replace it. Most methods
     * dereference it without a null check, so it must be set before they run.
     */
    private LiveListV2Entity.ListDataVosBean anchorBean;
    /**
     * The last URL given to livePlayer.startLivePlay; switchStreamHost rewrites and re-plays it.
     * It is not updated on the VOD path.
     */
    private String currentStreamUrl;
    private ImageView makerView;
    private TextView watermarkView;
    /**
     * Time of the last throttled toast for warning code 2105. Its starting value of 0 lets the
     * first eligible warning through.
     */
    private long lastWarningTime;
    /**
     * Counts every 2105 warning since the fragment was created and is only ever incremented, so
     * only the 2nd to 5th occurrences can show a toast.
     */
    private long warningCount;

    /**
     * Assigned from outside; it is disposed when playback begins, when the view is destroyed and
     * in stopPlayback.
     */
    public Disposable playDisposable;
    /* 视图是否已初始化 */
    boolean started = false;
    /**
     * Static so playByType can read the texts cached by bindViews2.
     */
    private static String paidTip;
    private static String passwordTip;
    /**
     * The VOD playlist for loop rooms, split from loopVideoUrl in playRoom.
     */
    private List<String> loopUrls = new ArrayList<>();
    /**
     * Index into loopUrls. It advances on PLAY_EVT_PLAY_END and wraps to 0 in the VOD listener.
     */
    private int loopIndex = 0;
    /**
     * Refilled from livePlayer.getStreamList on every onConnected and then only logged.
     */
    private ArrayList<V2TXLiveDef.V2TXLiveStreamInfo> playUrlList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.video_fragment;
    }

    /**
     * The framework recreates fragments through the public no-argument constructor, so the room is
     * passed as arguments via newInstance.
     */
    public PlayLiveFragment() { }

    @Override
    public void onClick(View view) {
        // Repeated taps inside the throttle window are dropped.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            // The video or the cover returns to the full room; resumeLiveActivity does nothing
            // unless the float window is showing.
            case R.id.live_play_video_view:
            case R.id.iv_conver:
                resumeLiveActivity();
                break;
            case R.id.iv_close_window:
                closeWindow();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The anchor is read back from the key written by newInstance.
        if (getArguments() != null) {
            anchorBean = (LiveListV2Entity.ListDataVosBean) arguments.getSerializable("anchor");
            int type = arguments.getInt("type");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stops all three shared players unconditionally, unlike stopPlayback, which only stops
     * players that report playing. The VOD listener is detached so no further VOD events reach
     * this fragment.
     */
    public void stopAllPlayers() {
        LogUtils.log("clearStop");
        if (AppState.livePlayer != null) {
            AppState.livePlayer.stopPlay();
        }
        if (AppState.subPlayer != null) {
            AppState.subPlayer.stopPlay();
        }
        if (AppState.vodPlayer != null) {
            AppState.vodPlayer.stopPlay(false);
            AppState.vodPlayer.setVodListener(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes enterFloatWindow a no-op once the views are gone.
        AppState.canShowFloatWindow = false;
        if (playDisposable != null && !playDisposable.isDisposed()) {
            playDisposable.dispose();
        }
    }

    @Override
    public void onNetStatus(Bundle bundle) {
    }


    @Override
    public void onPause() {
        super.onPause();
        // The video views follow the fragment lifecycle; onPause and onResume assume bindViews2
        // has already run.
        mainPlayerView.onPause();
        sportPlayerView.onPause();
    }

    @Override
    public void onPlayEvent(int event, Bundle param) {
        LogUtils.log("视频播放状态监听 " + event + ", " + param.getString(TXLiveConstants.EVT_MSG));
        LogUtils.log("---switchStream--- " + event + ", " + param.getString(TXLiveConstants.EVT_MSG));
        // Connect-success and stream-begin events are ignored here; the remaining events go to the
        // first-frame, begin, loading and resolution branches.
        if (event != TXLiveConstants.PLAY_EVT_CONNECT_SUCC && event != TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN) {
            // The first I-frame hides the cover and reports playing. playStateListener is called
            // without a null check, so it must be set first.
            if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                hideLoading();
                LogUtils.log(AppState.livePlayer.isPlaying() + ",");

                LogUtils.log(AppState.livePlayer == null ? true + "," : false + ",");
                LogUtils.log(mainPlayerView == null ? true + "," : false + ",");
                Log.e("---ivApng---", "2003");
                playStateListener.onPlayStateChanged(true);
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                // A cover that is still visible waits for the first I-frame; otherwise only the
                // blur is left to hide.
                if (coverView.getVisibility() != View.VISIBLE) {
                    hideLoading();
                }
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                showLoading2();
            } else if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
                int videoWidth = param.getInt("EVT_PARAM1");
                int videoHeight = param.getInt("EVT_PARAM2");
                Log.e("---分辨率--", videoWidth + "-----" + videoHeight);
                // A portrait frame switches to fill mode unless the room is a dual-screen lottery
                // with gameType of 2 or more, which keeps fit mode. For example, 720x1280 in a
                // plain room uses fill.
                if (videoHeight > videoWidth && (anchorBean.getLiveListRoomLotterys() == null || anchorBean.getLiveListRoomLotterys().size() <= 0 ||
                        anchorBean.getLiveListRoomLotterys().get(0).getGameType() < 2)) {
                    AppState.livePlayer.setRenderFillMode(fillRenderMode);
                }
            }
        }
        // A loop room only bumps loopIndex here; the VOD listener handles wrapping and restarting.
        if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {
            Log.e("----------------", " 2006 視頻播放結束");
            if (anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 1) {
                loopIndex++;
            }
        } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
            stopAllPlayers();
            if (isAdded()) {
                showNetworkError();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mainPlayerView.onResume();
        sportPlayerView.onResume();
        // Coming back while the float window is up hides the float view and the close button,
        // because the full layout is on screen again.
        if (AppState.isFloatWindowShowing) {
            CommonApp.getInstance().getFloatView().hide();
            closeButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Host callback; both the live path and the VOD path call it with true on the first video
     * frame.
     */
    public interface PlayStateListener {
        void onPlayStateChanged(boolean isPlaying);
    }

    private PlayStateListener playStateListener;

    public void setOnVideoPlayStateListener(PlayStateListener listener) {
        playStateListener = listener;
    }

    /**
     * 点击悬浮窗回到直播间
     */
    private void resumeLiveActivity() {
        // Acts only in float-window mode. It finishes the current PlayLiveActivity and clears the
        // float state before starting a fresh activity for AppState.currentAnchor from the top
        // activity.
        if (AppState.isFloatWindowShowing) {
            AppManager.getInstance().finishActivity(PlayLiveActivity.class);
            AppState.isFloatWindowShowing = false;
            CommonApp.isFirstLaunch = true;
            coverView.setVisibility(View.GONE);
            CommonApp.getInstance().getFloatView().setShowing(false, ActivityUtils.getTopActivity());
            PlayLiveActivity.start(ActivityUtils.getTopActivity(), AppState.currentAnchor);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(EnterRoomMessage anchor) {
        WsEntity.RoomWatermarkBean anchorCardReq = anchor.enterRoom.getAnchorCardReq();
        // The watermark is hidden when the entry message carries no card or the card's content is
        // empty.
        if (anchor.enterRoom.getAnchorCardReq() == null || TextUtils.isEmpty(anchorCardReq.getContent())) {
            hideWatermark();
        } else {
            showWatermark(anchorCardReq);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RoomWatermarkMessage message) {
        WsEntity.RoomWatermarkBean anchorCardReq = message.watermark;
        // Unlike the entry-room handler, this one does not check the watermark bean for null.
        if (TextUtils.isEmpty(anchorCardReq.getContent())) {
            hideWatermark();
        } else {
            showWatermark(anchorCardReq);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDnsIp(StringPairMessage message) {
        // message.first is the URL to switch to and message.second is only logged; an empty URL
        // does nothing.
        Log.e("streamUrl===DnsIp>", Uri.parse(message.first).getHost() + "=====" + message.second);
        if (!TextUtils.isEmpty(message.first)) {
            int result = AppState.livePlayer.switchStream(message.first);
            Log.e("streamUrl===switch>", message.first + "======拉流返回值：" + result);
            // A failure is handled as in startMainStream: codes other than -1 hide loading and
            // show a toast, and the main view is always paused.
            if (result != V2TXLIVE_OK) {
                Intent intent = new Intent();
                if (-1 != result) {
                    hideLoading();
                    ToastUtils.showResourceMessage(R.string.splbfsb);
                }
                intent.putExtra("activity_result", getString(R.string.linkRestrictions));
                if (mainPlayerView != null) {
                    mainPlayerView.onPause();
                }
            }
        }
    }

    /**
     * Text color goes through Color.parseColor, which throws IllegalArgumentException for an
     * unparsable string. x and y are fractions of the screen size, so x of 0.5 on a
     * 1080-pixel-wide screen gives setX(540).
     */
    private void showWatermark(WsEntity.RoomWatermarkBean watermark) {
        watermarkView.setVisibility(View.VISIBLE);
        watermarkView.setText(watermark.getContent());
        watermarkView.setTextColor(Color.parseColor(watermark.getTextColor()));
        watermarkView.setTextSize(watermark.getFontSize());
        if (watermark.isFontBold()) {
            // 1 is the value of Typeface.BOLD; with a null family this gives the default bold
            // face.
            final int NEW_BOLD = 1;
            watermarkView.setTypeface(null, NEW_BOLD);
            watermarkView.invalidate();
        } else {
            // Deriving a NORMAL face from the current typeface clears a bold face left by an
            // earlier bold watermark.
            Typeface typeface = watermarkView.getTypeface();
            watermarkView.setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL);
            watermarkView.invalidate();
        }

        // Style 1 clears the background, 2 uses plain white, 3 a white rounded shape, and 4 a
        // tinted rounded shape matched to the text color. Unlisted colors in style 4, and any
        // other style, keep the previous background.
        switch (watermark.getStyle()) {
            case 2:
                watermarkView.setBackgroundResource(R.color.white);
                break;
            case 3:
                watermarkView.setBackgroundResource(R.drawable.shape_white_round_10);
                break;
            case 4:
                if (TextUtils.equals(watermark.getTextColor(), "#FFFFFF")) {
                    watermarkView.setBackgroundResource(R.drawable.shape_white15_round_10);
                } else if (TextUtils.equals(watermark.getTextColor(), "#000000")) {
                    watermarkView.setBackgroundResource(R.drawable.shape_black15_round_10);
                } else if (TextUtils.equals(watermark.getTextColor(), "#EE494B")) {
                    watermarkView.setBackgroundResource(R.drawable.shape_ee494b15_round_10);
                } else if (TextUtils.equals(watermark.getTextColor(), "#FE9F49")) {
                    watermarkView.setBackgroundResource(R.drawable.shape_fe9f4915_round_10);
                } else if (TextUtils.equals(watermark.getTextColor(), "#77B560")) {
                    watermarkView.setBackgroundResource(R.drawable.shape_77b56015_round_10);
                } else if (TextUtils.equals(watermark.getTextColor(), "#85D0B2")) {
                    watermarkView.setBackgroundResource(R.drawable.shape_85d0b215_round_10);
                } else if (TextUtils.equals(watermark.getTextColor(), "#3FA1F4")) {
                    watermarkView.setBackgroundResource(R.drawable.shape_3fa1f415_round_10);
                } else if (TextUtils.equals(watermark.getTextColor(), "#AE9467")) {
                    watermarkView.setBackgroundResource(R.drawable.shape_ae946715_round_10);
                }
                break;
            case 1:
                watermarkView.setBackgroundResource(0);
                break;
            default:
                break;
        }
        Log.e("JWSocketClientvideo-->", "setX:" + watermark.getX() * (ScreenUtils.getScreenWidth(requireActivity())) + "------setY:" + (watermark.getY() * ScreenUtils.getScreenHeight(requireActivity())));
        // Position is absolute in pixels, so the same fraction lands proportionally on any screen
        // size.
        watermarkView.setX(watermark.getX() * (ScreenUtils.getScreenWidth(requireActivity())));
        watermarkView.setY(watermark.getY() * (ScreenUtils
                .getScreenHeight(requireActivity())));
    }

    private void hideWatermark() {
        watermarkView.setVisibility(View.GONE);
    }

    /**
     * Stores the room under the "anchor" key that onCreate reads back.
     */
    public static PlayLiveFragment newInstance(LiveListV2Entity.ListDataVosBean entity) {
        PlayLiveFragment fragment = new PlayLiveFragment();
        Bundle args = new Bundle();
        args.putSerializable("anchor", entity);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Fill is used for single portrait streams; fit is used for dual-screen lottery rooms and for
     * the sub stream.
     */
    private V2TXLiveRotation renderRotation = V2TXLiveRotation0;
    private V2TXLiveFillMode fillRenderMode = V2TXLiveFillModeFill;
    V2TXLiveFillMode fitRenderMode = V2TXLiveFillModeFit;

    /**
     * 主屏拉流
     */
    private void startMainStream(String streamUrl) { //主屏
        // Detached fragments start nothing because requireActivity and getString would throw.
        if (!isAdded()) return;
        LogUtils.log("streamUrl " + streamUrl);
        LogUtils.log("streamUrl " + "---getLiveStatus--" + anchorBean.getLiveListRoomBaseVO().getLiveStatus());
        int mPlayType = 4;
        // A loop room uses streamUrl unchanged as the VOD URL.
        if (anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 1) {

        } else {
            // Live status 0 plays the room's adJumpUrl instead of the given URL.
            if (anchorBean.getLiveListRoomBaseVO().getLiveStatus() == 0) {
                streamUrl = anchorBean.getLiveListRoomBaseVO().getAdJumpUrl();

            } else if (1 == anchorBean.getLiveListRoomBaseVO().getLiveStatus() || 3 == anchorBean.getLiveListRoomBaseVO().getLiveStatus()) {


                // The URL is validated only when the room has a non-empty flvUrl; a failed check
                // or a missing livePlayer returns before any player setup.
                if (!TextUtils.isEmpty(anchorBean.getLiveListRoomBaseVO().getFlvUrl())) {
                    if (!StreamUrlChecker.checkStreamUrl(streamUrl, requireActivity())) {
                        ToastUtils.showCenteredText(getString(R.string.illegalStreaming));
                        return;
                    }
                    if (AppState.livePlayer == null) {
                        LogUtils.log("Constant.mTXLivePlayer为空");
                        return;
                    }
                    if ((streamUrl.startsWith("http://") || streamUrl.startsWith("https://"))
                            && streamUrl.contains(".flv")) {
                        mPlayType = 1;
                    } else {
                        mPlayType = 0;
                    }
                }
            } else {
                mPlayType = 0;
            }
        }
        // Defaults are the main view, fill mode, full volume and the stored rotation.
        AppState.livePlayer.setRenderView(mainPlayerView);

        AppState.livePlayer.setRenderFillMode(fillRenderMode);
        AppState.livePlayer.setPlayoutVolume(100);
        AppState.livePlayer.setRenderRotation(renderRotation);
        // Dual-screen lottery rooms (gameType of 2 or more) override these with volume 55 and fit
        // mode on the main player.
        if (anchorBean.getLiveListRoomLotterys() != null &&
                anchorBean.getLiveListRoomLotterys().size() > 0 &&
                anchorBean.getLiveListRoomLotterys().get(0).getGameType() >= 2) {
            AppState.livePlayer.setRenderRotation(renderRotation);
            AppState.livePlayer.setPlayoutVolume(55);
            AppState.livePlayer.setRenderFillMode(fitRenderMode);
        }
        showLoading2();
        LogUtils.log("直播流 " + streamUrl + "，" + mPlayType);
        LogUtils.log("直播流 " + anchorBean.getLiveListRoomBaseVO().getIsAutoLive());
        // The VOD branch leaves this at -1, so the block below pauses mainPlayerView without
        // showing a toast.
        int result = -1;
        if (anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 1) {
            vodPlayerView.setVisibility(View.VISIBLE);
            mainPlayerView.setVisibility(View.GONE);
            startVodPlayback(streamUrl);
        } else {
            vodPlayerView.setVisibility(View.GONE);
            mainPlayerView.setVisibility(View.VISIBLE);
            currentStreamUrl = streamUrl;
            result = AppState.livePlayer.startLivePlay(streamUrl);
            Log.e("streamUrl===>", streamUrl);

            LogUtils.log("拉流返回值 result " + result);
        }
        // Any non-zero result pauses the main view; only codes other than -1 also hide loading and
        // show the playback-failed toast.
        if (result != 0) {
            Intent intent = new Intent();
            if (-1 != result) {
                hideLoading();
                ToastUtils.showResourceMessage(R.string.splbfsb);
            }
            intent.putExtra("activity_result", getString(R.string.linkRestrictions));
            if (mainPlayerView != null) {
                mainPlayerView.onPause();
            }
        }
        // The observer is attached after startLivePlay, and every call replaces it with the same
        // shared instance.
        AppState.livePlayer.setObserver(playerObserver);
    }

    /**
     * 开启播放子屏直播流
     */
    private void startSportStream(String liveUrl) {
        // Chooses its URL like startMainStream, but StreamUrlChecker runs whatever flvUrl holds.
        // It returns when livePlayer is null even though it plays on subPlayer.
        LogUtils.log("streamUrl " + "---Sport--" + liveUrl);

        int mPlayType = 4;
        if (anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 1) {

        } else {
            if (anchorBean.getLiveListRoomBaseVO().getLiveStatus() == 0) {
                liveUrl = anchorBean.getLiveListRoomBaseVO().getAdJumpUrl();

            } else if (1 == anchorBean.getLiveListRoomBaseVO().getLiveStatus() || 3 == anchorBean.getLiveListRoomBaseVO().getLiveStatus()) {

                if (!StreamUrlChecker.checkStreamUrl(liveUrl, requireContext())) {
                    ToastUtils.showCenteredText(getString(R.string.illegalStreaming));
                    return;
                }
                if (AppState.livePlayer == null) {
                    LogUtils.log("Constant.mTXLivePlayer为空");
                    return;
                }
                if ((liveUrl.startsWith("http://") || liveUrl.startsWith("https://"))
                        && liveUrl.contains(".flv")) {
                    mPlayType = 1;
                } else {
                    mPlayType = 0;
                }
            } else {
                mPlayType = 0;
            }
        }

        // subPlayer is created lazily when initPlayers has not made one, because rooms can switch
        // into dual-screen later.
        if (AppState.subPlayer == null) AppState.subPlayer = new V2TXLivePlayerImpl(requireContext());
        AppState.subPlayer.setRenderView(sportPlayerView);
        AppState.subPlayer.setRenderRotation(renderRotation);
        // The sub stream always renders in fit mode at full volume.
        AppState.subPlayer.setRenderFillMode(fitRenderMode);
        AppState.subPlayer.setPlayoutVolume(100);

        LogUtils.log("直播流 " + liveUrl + "，" + mPlayType);
        int mSubPlayerResult = AppState.subPlayer.startLivePlay(liveUrl);
        LogUtils.log("拉流返回值 result " + mSubPlayerResult);
        // On failure only codes other than -1 show a toast, and the sub view is paused; loading is
        // not hidden here.
        if (mSubPlayerResult != 0) {
            Intent intent = new Intent();
            if (-1 != mSubPlayerResult) {
                ToastUtils.showResourceMessage(R.string.splbfsb);
            }
            intent.putExtra("activity_result", getString(R.string.linkRestrictions));
            if (sportPlayerView != null) {
                sportPlayerView.onPause();
            }
        }
        showLoading2();
        // subPlayer shares playerObserver with livePlayer.
        AppState.subPlayer.setObserver(playerObserver);
    }

    public void hideLoading() {
        // Before initView the cover fields are unbound, so nothing happens.
        if (!started) return;
        if (coverView != null) {
            LogUtils.log("dimissLiveLoadingAnimation()");
            coverView.setVisibility(View.GONE);
            blurView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void isUserVisible() {
        initView();
    }

    protected void initView() {
        // started is set first so that later playRoom and switchRoom calls go through even if
        // player setup fails.
        started = true;
        bindViews2(getContentLayout());
        if (anchorBean != null) {
            loadCover();
            // An exception while creating players is reported as a toast instead of crashing view
            // setup.
            try {
                initPlayers();
            } catch (Exception e) {
                ToastUtils.showCenteredText(getString(R.string.playerInitialException));
            }
            // CommonApp.phoneListener is static, so the call-state listeners are registered once
            // per process. One listener is built for livePlayer and one for subPlayer; both are
            // registered, and the field ends up holding the second.
            if (CommonApp.phoneListener == null && isAdded()) {
                CommonApp.phoneListener = new PhoneCallListener(AppState.livePlayer);
                ((TelephonyManager) requireActivity().getSystemService(Context.TELEPHONY_SERVICE)).listen(CommonApp.phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                CommonApp.phoneListener = new PhoneCallListener(AppState.subPlayer);
                TelephonyManager telephonyManager = (TelephonyManager) requireActivity().getSystemService(Context.TELEPHONY_SERVICE);
                try {
                    telephonyManager.listen(CommonApp.phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void loadData() {
    }

    /**
     * Returns the sub-stream view, not the main one.
     */
    public TXCloudVideoView getLiveVideoView() {
        return sportPlayerView;
    }

    public void switchStreamHost() {
        // Takes the first host in the configured list that NetworkUtils reports reachable, checked
        // one by one on the calling thread.
        List<String> dns = AppConfig.getDnsHosts();
        String liveDomain = "";
        if (dns.size() > 0) {
            for (String item : dns) {
                if (NetworkUtils.isHostReachable(item)) {
                    liveDomain = item;
                    break;
                }
            }
        }

        // Nothing changes when no host is reachable or the room is a VOD loop, since
        // currentStreamUrl is only set for live play.
        if (TextUtils.isEmpty(liveDomain) || anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 1) return;
        Log.e("streamUrl===>", Uri.parse(currentStreamUrl).getHost());
        currentStreamUrl = currentStreamUrl.replace(Uri.parse(currentStreamUrl).getHost(), liveDomain + "/" + Uri.parse(currentStreamUrl).getHost());
        // The rewritten URL is kept in currentStreamUrl, so a second call prefixes another host in
        // front.
        int    result    = AppState.livePlayer.switchStream(currentStreamUrl);
        if (result != V2TXLIVE_OK) {
            Intent intent = new Intent();
            if (-1 != result) {
                hideLoading();
                ToastUtils.showResourceMessage(R.string.splbfsb);
            }
            intent.putExtra("activity_result", getString(R.string.linkRestrictions));
            if (mainPlayerView != null) {
                mainPlayerView.onPause();
            }
        }
    }

    public void pausePlayers() {
        // Only players that report isPlaying() == 1 are paused, audio and video both.
        if (AppState.livePlayer != null && AppState.livePlayer.isPlaying() == 1) {
            AppState.livePlayer.pauseAudio();
            AppState.livePlayer.pauseVideo();

        }
        if (AppState.subPlayer != null && AppState.subPlayer.isPlaying() == 1) {
            AppState.subPlayer.pauseAudio();
            AppState.subPlayer.pauseVideo();

        }
        // The VOD player is paused only in loop rooms.
        if (anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 1) {
            if (AppState.vodPlayer != null && AppState.vodPlayer.isPlaying()) {
                AppState.vodPlayer.pause();
            }
        }
    }

    public void resumePlayers() {
        // Live players are resumed only when isPlaying() returns 1; the VOD player is resumed only
        // when it reports not playing.
        if (AppState.livePlayer != null && AppState.livePlayer.isPlaying() == 1) {
            AppState.livePlayer.resumeVideo();
            AppState.livePlayer.resumeAudio();
        }
        if (AppState.subPlayer != null && AppState.subPlayer.isPlaying() == 1) {
            AppState.subPlayer.resumeVideo();
            AppState.subPlayer.resumeAudio();

        }
        if (anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 1) {
            if (AppState.vodPlayer != null && !AppState.vodPlayer.isPlaying()) {
                AppState.vodPlayer.resume();
            }
        }
    }

    private void initPlayers() {
        // livePlayer is created once and kept in AppState, so the cache parameters are applied
        // only at creation.
        if (AppState.livePlayer == null) {
            AppState.livePlayer = new V2TXLivePlayerImpl(requireContext());
            AppState.livePlayer.setCacheParams(1, 1);
        }
        // subPlayer is pre-created only for dual-screen lottery rooms; startSportStream creates it
        // otherwise.
        if (anchorBean.getLiveListRoomLotterys() != null &&
                anchorBean.getLiveListRoomLotterys().size() > 0 &&
                anchorBean.getLiveListRoomLotterys().get(0).getGameType() >= 2) {
            if (AppState.subPlayer == null) AppState.subPlayer = new V2TXLivePlayerImpl(requireContext());
        }
    }

    private void startVodPlayback(String streamUrl) {
        // The previous VOD player is stopped and detached before a fresh TXVodPlayer replaces it,
        // so only one VOD listener stays active.
        if (AppState.vodPlayer != null) {
            AppState.vodPlayer.stopPlay(false);
            AppState.vodPlayer.setVodListener(null);
        }
        AppState.vodPlayer = new TXVodPlayer(requireActivity());
        AppState.vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        AppState.vodPlayer.setPlayerView(vodPlayerView);
        AppState.vodPlayer.setAudioPlayoutVolume(100);
        AppState.vodPlayer.setVodListener(new ITXVodPlayListener() {
            @Override
            public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                if (event != TXLiveConstants.PLAY_EVT_CONNECT_SUCC && event != TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN) {
                    if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                        hideLoading();
                        LogUtils.log(AppState.livePlayer.isPlaying() + ",");

                        LogUtils.log(AppState.livePlayer == null ? true + "," : false + ",");
                        LogUtils.log(mainPlayerView == null ? true + "," : false + ",");
                        Log.e("---ivApng---", "playVod 2003");
                        playStateListener.onPlayStateChanged(true);
                    } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                        // Playback has begun, so the pending playDisposable is disposed here as in
                        // onVideoPlaying.
                        if (playDisposable != null && !playDisposable.isDisposed()) {
                            playDisposable.dispose();
                        }
                        if (coverView.getVisibility() != View.VISIBLE) {
                            hideLoading();
                        }
                    } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                        showLoading2();
                    } else if (event == TXLiveConstants.PLAY_EVT_CHANGE_RESOLUTION) {
                        int videoWidth = param.getInt("EVT_PARAM1");
                        int videoHeight = param.getInt("EVT_PARAM2");
                        Log.e("---分辨率--", videoWidth + "-----" + videoHeight);
                        // A portrait VOD frame switches to full-fill rendering; landscape keeps
                        // adjust-resolution mode.
                        if (videoHeight > videoWidth) {
                            AppState.vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_FULL_FILL_SCREEN);
                        }
                    }
                }
                if (event == TXLiveConstants.PLAY_EVT_PLAY_END) {

                    if (anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 1) {
                        loopIndex++;
                        // With 3 URLs and loopIndex at 2, the increment gives 3, which equals the
                        // size, so it wraps to 0 and the first URL plays again.
                        if (loopIndex == loopUrls.size()) {
                            loopIndex = 0;
                        }
                        Log.e("----2006---", loopUrls.get(loopIndex));
                        player.startVodPlay(loopUrls.get(loopIndex));
                    }
                } else if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                    stopAllPlayers();
                    if (isAdded()) {
                        showNetworkError();
                    }
                }
            }

            @Override
            public void onNetStatus(TXVodPlayer player, Bundle status) {

            }
        });
        // Render mode is set again just before startVodPlay.
        AppState.vodPlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        AppState.vodPlayer.startVodPlay(streamUrl);


    }

    /**
     * 开启直播间
     */
    public void playRoom(LiveListV2Entity.ListDataVosBean entity, String key) {
        // The room is stored before the started check, so a call made before initView still
        // supplies the room that initView uses.
        anchorBean = entity;
        if (!started) return;
        if (anchorBean == null) return;

        // A loop room ignores key and plays the first loop URL; an empty loopVideoUrl plays
        // nothing.
        if (anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 1) {
            if (TextUtils.isEmpty(anchorBean.getLiveListRoomBaseVO().getLoopVideoUrl())) return;
            // A value made only of commas splits to an empty list, which falls back to flvUrl.
            // loopIndex is reset here, so a new room starts at the first loop URL.
            loopUrls = Arrays.asList(anchorBean.getLiveListRoomBaseVO().getLoopVideoUrl().split(","));
            loopIndex = 0;
            if (loopUrls.size() > 0) {
                key = loopUrls.get(loopIndex);
            } else {
                key = anchorBean.getLiveListRoomBaseVO().getFlvUrl();
            }
            Log.e("------antoLives--", loopUrls.toString());
        }
        // Nothing plays without a URL, and statusText keeps its current text.
        if (TextUtils.isEmpty(key)) return;
        // Entry is granted: the password or paid tip of playByType goes.
        statusText.setVisibility(View.GONE);
        if (anchorBean.getLiveListRoomLotterys() != null &&
                anchorBean.getLiveListRoomLotterys().size() > 0) {

            // Dual screen: the given key goes to the sub stream and the lottery's playMethod to
            // the main stream. The sub view is shown for screentype 0 and hidden otherwise.
            if (anchorBean.getLiveListRoomLotterys().get(0).getGameType() >= 2) {
                String PlayMethod = anchorBean.getLiveListRoomLotterys().get(0).getPlayMethod();
                sportPlayerView.setVisibility(View.VISIBLE);
                startSportStream(key);
                startMainStream(PlayMethod);
                sportPlayerView.setVisibility(anchorBean.getLiveListRoomBaseVO().getScreentype() == 0 ? View.VISIBLE : View.GONE);
            } else {
                sportPlayerView.setVisibility(View.GONE);
                startMainStream(key);
            }
        } else {
            sportPlayerView.setVisibility(View.GONE);
            startMainStream(key);
        }
    }

    public void stopPlayback(boolean clearLastFrame) {
        LogUtils.log("stopPlay ");
        // Only players reporting playing are stopped, and exceptions from stopPlay are swallowed
        // so the remaining players still stop.
        if (AppState.livePlayer != null && AppState.livePlayer.isPlaying() == 1) {
            try {
                AppState.livePlayer.stopPlay();
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        if (AppState.subPlayer != null && AppState.subPlayer.isPlaying() == 1) {
            try {
                AppState.subPlayer.stopPlay();
            } catch (Exception e) {
                e.getStackTrace();
            }
        }

        if (AppState.vodPlayer != null && AppState.vodPlayer.isPlaying()) {
            try {
                // clearLastFrame only affects the VOD player; the live players are stopped without
                // it.
                AppState.vodPlayer.stopPlay(clearLastFrame);
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        if (playDisposable != null && !playDisposable.isDisposed()) {
            playDisposable.dispose();
        }

    }

    public void showNetworkError() {
        // A finishing activity gets no dialog. The cast means the host must be a PlayLiveActivity.
        if (requireActivity().isFinishing()) return;
        KeyboardUtils.hideKeyboardFromActivity(getActivity());
        if (isAdded()) {
            ((PlayLiveActivity) requireActivity()).dismissLoading();
        }
        // The exit and retry buttons get listener objects that hold this fragment.
        DialogHelper2.showDialogWithTwoButtons(requireActivity(),
                getString(R.string.networkDelay),
                getString(R.string.exit),
                getString(R.string.retryConnect),
                new ControllerDialogCancelListener(this),
                new ControllerDialogConfirmListener(this));
    }

    /**
     * 切换全屏与 PK 小屏布局
     */
    public void dispatchVisibleToChildren(boolean fullScreen) {
        // Full screen removes the BELOW and ABOVE rules so the container fills its parent. The PK
        // layout pins it between frame_layout_pross and vBtnCenter and shows the background image.
        if (pushLayout == null) return;
        if (pushLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) pushLayout.getLayoutParams();
            if (fullScreen) {
                LogUtils.log("全屏");
                layoutParams.removeRule(RelativeLayout.BELOW);
                layoutParams.removeRule(RelativeLayout.ABOVE);
                backgroundView.setVisibility(View.GONE);
            } else {
                LogUtils.log("PK 小屏");
                layoutParams.addRule(RelativeLayout.BELOW, R.id.frame_layout_pross);
                layoutParams.addRule(RelativeLayout.ABOVE, R.id.vBtnCenter);
                backgroundView.setVisibility(View.VISIBLE);
            }
            // Setting the params again makes the rule changes take effect in the next layout pass.
            pushLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * Shared by livePlayer and subPlayer. Several callbacks act on AppState.livePlayer rather than
     * the player argument.
     */
    private V2TXLivePlayerObserver playerObserver    = new V2TXLivePlayerObserver() {
        @Override
        public void onConnected(V2TXLivePlayer player, Bundle extraInfo) {
            Log.e("---ivApng---", "onConnected");
            playUrlList.clear();
            // The stream list is read from AppState.livePlayer whichever player connected.
            ArrayList<V2TXLiveDef.V2TXLiveStreamInfo> streamList = AppState.livePlayer.getStreamList();
            if (streamList != null && streamList.size() > 0) {
                playUrlList.addAll(streamList);
            }

            Log.e("mTXLivePlayer", "[Player] mPlayUrlList---" + playUrlList.toString());
        }

        @Override
        public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
            Log.e("---ivApng---", "onError");
            Log.e("mTXLivePlayer", "[Player] onError: player-" + player + " code-" + code + " msg-" + msg + " info-" + extraInfo);
            // While attached, the error stops all playing players, clearing the VOD frame, shows
            // the retry dialog and logs the code to the crash reporter.
            if (isAdded()) {
                stopPlayback(true);
                showNetworkError();
                UMCrash.generateCustomLog("LivePlayer---onError--code=", code + "---msg---" + msg);
            }
        }

        @Override
        public void onRenderVideoFrame(V2TXLivePlayer player, V2TXLiveDef.V2TXLiveVideoFrame videoFrame) {
            super.onRenderVideoFrame(player, videoFrame);
            Log.e("mTXLivePlayer", "[Player] onRenderVideoFrame: player-" + player + ", v2TXLiveVideoFrame-" + videoFrame);
        }

        @Override
        public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
            // Each statistics update with system CPU above 80 percent shows a long toast.
            if (statistics.systemCpu > 80) {
                ToastUtils.showToastIf(getActivity(), getString(R.string.app_cpu_max), Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onVideoLoading(V2TXLivePlayer player, Bundle extraInfo) {
            Log.e("---ivApng---", "onVideoLoading");
            showLoading2();
            Log.e("mTXLivePlayer", "[Player] onVideoLoading: player-" + player + ", extraInfo-" + extraInfo);
        }

        @Override
        public void onVideoPlaying(V2TXLivePlayer player, boolean firstPlay, Bundle extraInfo) {
            Log.e("mTXLivePlayer", "[Player] onVideoPlaying: player-" + player + " firstPlay-" + firstPlay + " info-" + extraInfo);
            Log.e("---ivApng---", "onVideoPlaying");
            hideLoading();
            if (playDisposable != null && !playDisposable.isDisposed()) {
                playDisposable.dispose();
            }
            if (isAdded()) {
                ((PlayLiveActivity) requireActivity()).dismissLoading();
            }
        }

        @Override
        public void onVideoResolutionChanged(V2TXLivePlayer player, int width, int height) {
            Log.e("mTXLivePlayer", "[Player] onVideoResolutionChanged: player-" + player + " width-" + width + " height-" + height);
            // Portrait (height > width) uses fill. Landscape uses fit when the first lottery's
            // gameType is above 1 or isAutoLive is 2, and fill otherwise.
            if (height > width) {
                Log.e("---------", "11111111111111111" + mainPlayerView.getWidth() + "-------" + mainPlayerView.getHeight());
                AppState.livePlayer.setRenderFillMode(fillRenderMode);
            } else if (anchorBean.getLiveListRoomLotterys() != null && anchorBean.getLiveListRoomLotterys().size() > 0 &&
                    anchorBean.getLiveListRoomLotterys().get(0).getGameType() > 1 || anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 2) {

                AppState.livePlayer.setRenderFillMode(fitRenderMode);
                Log.e("---------", "22222222222222" + fitRenderMode.toString() + mainPlayerView.getWidth() + "-------" + mainPlayerView.getHeight());
            } else {
                AppState.livePlayer.setRenderFillMode(fillRenderMode);
                Log.e("---------", "333333333333" + fillRenderMode.toString() + mainPlayerView.getWidth() + "-------" + mainPlayerView.getHeight());
            }
        }

        @Override
        public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
            Log.e("mTXLivePlayer", "[Player] Override: player-" + player + ", i-" + code + ", s-" + msg);
            // Warning 1101 shows its toast every time it arrives.
            if (code == 1101) {
                ToastUtils.showCenteredText(getString(R.string.app_anchor_net_min));
            } else if (code == 2105) {
                long currentTime = System.currentTimeMillis();
                warningCount++;
                int count = (int) warningCount;
                // The required gap since the last toast grows with each occurrence: 5 s on the
                // 2nd, 30 s on the 3rd, 60 s on the 4th and 180 s on the 5th. The 1st and the 6th
                // onward never toast.
                switch (count) {
                    case 2:
                        if (currentTime - lastWarningTime > 5000) {
                            lastWarningTime = currentTime;
                            if (getActivity() != null)
                                ToastUtils.showCenteredText(getString(R.string.app_fbs_min));
                        }
                        break;
                    case 3:
                        if (currentTime - lastWarningTime > 30000) {
                            lastWarningTime = currentTime;
                            if (getActivity() != null)
                                ToastUtils.showCenteredText(getString(R.string.app_fbs_min));
                        }
                        break;
                    case 4:
                        if (currentTime - lastWarningTime > 60000) {
                            lastWarningTime = currentTime;
                            if (getActivity() != null)
                                ToastUtils.showCenteredText(getString(R.string.app_fbs_min));
                        }
                        break;
                    case 5:
                        if (currentTime - lastWarningTime > 180000) {
                            lastWarningTime = currentTime;
                            if (getActivity() != null)
                                ToastUtils.showCenteredText(getString(R.string.app_fbs_min));
                        }
                        break;
                }

            }
        }
    };

    private void bindViews2(View view) {
        // Every view field used by playback and the float window is bound here, so most methods
        // assume this has run.
        backgroundView = view.findViewById(R.id.iv_bg);
        mainPlayerView = view.findViewById(R.id.live_play_video_view);
        vodPlayerView = view.findViewById(R.id.playVideo);
        sportPlayerView = view.findViewById(R.id.liveVideo);
        ImageView loadingImage = view.findViewById(R.id.loading);
        coverView = view.findViewById(R.id.iv_conver);
        blurView = view.findViewById(R.id.blur);
        pushLayout = view.findViewById(R.id.frame_video_layout_push);
        closeButton = view.findViewById(R.id.iv_close_window);
        statusText = view.findViewById(R.id.tv_window);
        makerView = (ImageView) view.findViewById(R.id.ivMaker);
        watermarkView = (TextView) view.findViewById(R.id.tvWatermark);
        view.findViewById(R.id.iv_close_window).setOnClickListener(this);
        view.findViewById(R.id.live_play_video_view).setOnClickListener(this);
        view.findViewById(R.id.iv_conver).setOnClickListener(this);
        // The tip texts are cached while the fragment is attached so playByType can use them
        // later.
        paidTip = getString(R.string.live_change_to_paid);
        passwordTip = getString(R.string.live_change_to_password);
    }

    /**
     * 进入悬浮小窗口
     */
    public void enterFloatWindow() {

        // Does nothing once onDestroyView has cleared canShowFloatWindow. Otherwise it shows the
        // close button, hides the maker image and moves pushLayout into the float view.
        if (AppState.canShowFloatWindow) {
            closeButton.setVisibility(View.VISIBLE);
            AppState.isFloatWindowShowing = true;
            makerView.setVisibility(View.GONE);
            CommonApp.getInstance().getFloatView().setContentView(pushLayout);
        }
    }

    /**
     * 关闭小窗口
     */
    public void closeWindow() {
        // Flags are cleared and the players stopped before the room is removed and the activity
        // finished.
        AppState.canShowFloatWindow = false;
        stopAllPlayers();
        AppState.isFloatWindowShowing = false;
        // The room is removed under the live id of AppState.currentAnchor, which may differ from
        // this fragment's anchorBean.
        if (AppState.currentAnchor != null)
            AppManager.getInstance().removeLiveRoom(String.valueOf(AppState.currentAnchor.getLiveListRoomBaseVO().getLiveId()));
        CommonApp.getInstance().getFloatView().setShowing(false, ActivityUtils.getTopActivity());
        ActivityStackManager.getInstance().finishActivity(PlayLiveActivity.class);
    }

    public void loadCover() { //封面加载
        File picUrl = new File(AppState.storageRoot + ".pic/live/" + anchorBean.getLiveListAnchorInfoVO().getAnchorId() + "/", StringUtils.toFileName(anchorBean.getLiveListAnchorInfoVO().getAvatar()) + ".jpg");
        // The cover is loaded only while the fragment has an activity.
        if (getActivity() == null) return;
        // Loop and auto rooms (isAutoLive of 1 or 2) load the live picture without a placeholder;
        // other rooms pass placeholder 0.
        if (anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 1 || anchorBean.getLiveListRoomBaseVO().getIsAutoLive() == 2) {
            GlideUtils.load(getActivity(), "live", String.valueOf(anchorBean.getLiveListAnchorInfoVO().getAnchorId()), anchorBean.getLiveListRoomBaseVO().getLivePicUrl(), coverView, new Transformation[0]);
        } else {

            GlideUtils.loadWithPlaceholder(getActivity(), "live", String.valueOf(anchorBean.getLiveListAnchorInfoVO().getAnchorId()), anchorBean.getLiveListRoomBaseVO().getLivePicUrl(), 0, coverView, new Transformation[0]);
        }

    }

    public void showLoading2() {
        if (!isAdded()) return;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshDnsData(EmptyMessageC event) {
        // ControllerRunTask runs on a new plain thread with a reference to this fragment.
        new Thread(new ControllerRunTask(this)).start();
    }

    //切换房间时按状态刷新界面
    public void switchRoom(int type, LiveListV2Entity.ListDataVosBean bean) {
        LogUtils.log("切换房间时 根据状态显示 不一样的界面" + type);
        // The room is replaced before the started check, as in playRoom.
        anchorBean=bean;
        if (!started) return;
         stopAllPlayers();
        // Type 1 brings back the cover and blur with the new room's picture, so the old stream's
        // last frame is hidden until the next play.
        if (type == 1) {
            if (AppState.livePlayer != null && AppState.livePlayer.isPlaying() == 1) {
                AppState.livePlayer.stopPlay();
            }
            if (AppState.subPlayer != null && AppState.subPlayer.isPlaying() == 1) {
                AppState.subPlayer.stopPlay();
            }
            if (coverView != null) {
                loadCover();
                coverView.setVisibility(View.VISIBLE);
                blurView.setVisibility(View.VISIBLE);
            }
            showLoading2();
        }
    }


    public void onNetworkRetry(View view, TipDialog2 dialog) {
        // When offline, a tip dialog opens and the retry dialog stays. Otherwise the dialog
        // closes, the activity reconnects and the live list reloads.
        if (!NetworkUtils.isConnected()) {
            TipCenterDialog.start(requireActivity());
            return;
        }
        dialog.dismiss();
        ((PlayLiveActivity) requireActivity()).reconnect();
        LiveListRepository.loadLiveList(null, null);
    }

    /**
     * Type 3 (password room) shows the password tip and 0 plays flvUrl; any other type shows the
     * paid tip. Relies on bindViews2 having run.
     */
    public void playByType(LiveListV2Entity.ListDataVosBean anchor) {
        anchorBean = anchor;
        if(3==anchorBean.getLiveListRoomBaseVO().getType()){
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(passwordTip);
            coverView.setVisibility(View.VISIBLE);
            // Stopping with clearLastFrame true removes the VOD frame behind the cover and the
            // tip.
            stopPlayback(true);
        } else if(anchorBean.getLiveListRoomBaseVO().getType()==0){
            statusText.setVisibility(View.GONE);
            coverView.setVisibility(View.GONE);
           // Type 0 hides the tip and cover and plays the room's flvUrl on the main stream.
           startMainStream(anchorBean.getLiveListRoomBaseVO().getFlvUrl());
        }else{
            statusText.setVisibility(View.VISIBLE);
            statusText.setText(paidTip);
            coverView.setVisibility(View.VISIBLE);
            stopPlayback(true);
        }
    }


    public void onDialogConfirm(View view, TipDialog2 dialog) {
        // The live stream is stopped before the room is exited.
        dialog.dismiss();
        ((PlayLiveActivity) requireActivity()).stopLive();
        ((PlayLiveActivity) requireActivity()).exitRoom();
    }

    public void dispatchUserVisible(boolean isPK) {
        LogUtils.log("isPK==" + isPK);
        // The PK flag is stored globally; the layout changes only when not in float-window mode,
        // and PK selects the small layout.
        AppState.isPK = isPK;
        if (AppState.isFloatWindowShowing) {

        } else {
            dispatchVisibleToChildren(!isPK);
        }
    }

    public void onAutoPlayChanged(boolean autoPlay) {

    }
}
