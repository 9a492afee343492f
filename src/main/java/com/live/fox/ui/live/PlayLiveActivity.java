package com.live.fox.ui.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.live.fox.AppManager;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.api2.LiveApi;
import com.live.fox.app.event.MessageEvent2;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.Anchor;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.User;
import com.live.fox.livelist.LiveListRepository;
import com.live.fox.message.EnterRoomMessage;
import com.live.fox.message.RoomInfoAltMessage;
import com.live.fox.message.StringMessage;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.socket.RoomWsSender;
import com.live.fox.svga.GiftSendManager;
import com.live.fox.ui.live.toy.ToyTipsFragment;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.n1.BaseCallback;
import com.live.fox.view.RoomSlideLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The live room. Plays the room's stream (PlayLiveFragment) under the room's controls
 * (LiveRoomFragment); joins and leaves the room over the websocket with a heartbeat while
 * inside; asks paid and password rooms for entry (RoomPayFragment); swipes to the next or
 * previous room of the cached live list; runs the "more" menu (share, small window, gift
 * effects, quality) and shows the end page when the live stops.
 */
public class PlayLiveActivity extends BaseActivity {
    /** Action codes of the more menu (LiveMoreDialogFragment). */
    public static final int ACTION_SHARE = 1;
    public static final int ACTION_SMALL_WINDOW = 2;
    public static final int ACTION_GIFT_EFFECTS = 3;
    public static final int ACTION_NOT_INTERESTED = 4;
    public static final int ACTION_QUALITY = 5;

    private static final int MSG_HEARTBEAT = 1;
    private static final int MSG_ROOM_INFO = 2;
    private static final long HEARTBEAT_MS = 30_000L;
    private static final long ROOM_INFO_DELAY_MS = 1_000L;
    private static final long PLAY_TIMEOUT_MS = 20_000L;
    private static final long STOP_DELAY_MS = 60_000L;

    public LiveRoomFragment liveRoomFragment;
    private PlayLiveFragment videoFragment;
    private LiveListV2Entity.ListDataVosBean anchor;
    private boolean inRoom;
    private boolean floating;
    private boolean paused;
    private Runnable pendingAction;
    private final Handler heartHandler = new Handler(Looper.getMainLooper(), new PlayLiveMessageHandler(this));
    private final Handler infoHandler = new Handler(Looper.getMainLooper(), new PlayLiveMessageHandler2(this));
    private final Runnable timeoutTask = new PlayLiveTimeoutTask(this);
    private final Runnable stopTask = new PlayLiveStopTask(this);
    private final DialogClickHandler dialogClickHandler = new DialogClickHandler(this);

    /** Opens the room of this live-list row. */
    public static void start(Context context, LiveListV2Entity.ListDataVosBean anchor) {
        if (context == null || anchor == null) {
            return;
        }
        Intent intent = new Intent(context, PlayLiveActivity.class);
        intent.putExtra("anchor", anchor);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens the room of liveId: from the cached live list, else after reloading the list. */
    public static void start(Context context, long liveId) {
        LiveListV2Entity.ListDataVosBean room = findRoom(DataCache.getLiveListV2(), liveId);
        if (room != null) {
            start(context, room);
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        LiveListRepository.loadLiveList(null, new BaseCallback<Object>() {
            @Override
            @SuppressWarnings("unchecked")
            public void onSuccess(Object result) {
                LiveListV2Entity list = result instanceof RxRoot ? ((RxRoot<LiveListV2Entity>) result).getData() : null;
                LiveListV2Entity.ListDataVosBean found = findRoom(list, liveId);
                main.post(() -> {
                    if (found != null) {
                        start(context, found);
                    } else {
                        ToastUtils.showCenteredText(context.getString(R.string.live_room_closed));
                    }
                });
            }
        });
    }

    private static LiveListV2Entity.ListDataVosBean findRoom(LiveListV2Entity list, long liveId) {
        for (LiveListV2Entity.ListDataVosBean bean : rooms(list)) {
            if (bean.getLiveListRoomBaseVO().getLiveId() == liveId) {
                return bean;
            }
        }
        return null;
    }

    /** The watchable rooms of a live list (no adverts, no section headers). */
    private static List<LiveListV2Entity.ListDataVosBean> rooms(LiveListV2Entity list) {
        List<LiveListV2Entity.ListDataVosBean> out = new ArrayList<>();
        if (list != null && list.getListDataVos() != null) {
            for (LiveListV2Entity.ListDataVosBean bean : list.getListDataVos()) {
                if (bean != null && bean.getLiveListRoomBaseVO() != null && bean.getLiveListRoomBaseVO().getIsAd() != 1) {
                    out.add(bean);
                }
            }
        }
        return out;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_play_live;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        hideTitleBar();
        hideStatusBarWhenActionbarHide();
        anchor = (LiveListV2Entity.ListDataVosBean) getIntent().getSerializableExtra("anchor");
        if (anchor == null) {
            finish();
            return;
        }
        ((RoomSlideLayout) findViewById(R.id.room_slide)).setOnSlideListener(new PlayLiveSlideListener(this));
        videoFragment = PlayLiveFragment.newInstance(anchor);
        videoFragment.setOnVideoPlayStateListener(playing -> dismissLoading());
        liveRoomFragment = LiveRoomFragment.newInstance(anchor);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.video_container, videoFragment)
                .replace(R.id.room_container, liveRoomFragment)
                .commitNow();
        KeyboardUtils.setKeyboardListener(this, new PlayLiveRoomStateListener(this));
        LiveListV2Entity.ListDataVosBean first = anchor;
        pendingAction = () -> enterRoom(first);
        // the player view exists once the fragments are started
        infoHandler.post(new PlayLiveRunnable(this));
    }

    @Override
    protected void loadData() {
    }

    /** Runs the action that waited for the room's views (entering the first or next room). */
    public void runPendingAction() {
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null && !isFinishing()) {
            action.run();
        }
    }

    private long liveId() {
        return anchor.getLiveListRoomBaseVO().getLiveId();
    }

    private boolean isSelf() {
        User user = UserManager.getUser();
        return user != null && user.getUid() == anchor.getLiveListAnchorInfoVO().getAnchorId();
    }

    /** Joins the room over the websocket and plays it once entry is allowed. */
    private void enterRoom(LiveListV2Entity.ListDataVosBean bean) {
        anchor = bean;
        AppState.currentAnchor = bean;
        AppState.canShowFloatWindow = true;
        inRoom = true;
        RoomWsSender.sendEnterRoom(liveId());
        heartHandler.sendEmptyMessageDelayed(MSG_HEARTBEAT, HEARTBEAT_MS);
        liveRoomFragment.loadRoomTools();
        if (bean.getLiveListRoomBaseVO().getToy() == 1) {
            ToyTipsFragment.newInstance().show(getSupportFragmentManager(), "toy");
        }
        if (bean.getLiveListRoomBaseVO().getType() == 0) {
            play(bean);
            infoHandler.sendEmptyMessageDelayed(MSG_ROOM_INFO, ROOM_INFO_DELAY_MS);
        } else {
            checkAccess(bean, "");
        }
    }

    /** Leaves the room on the websocket (the page stays). */
    private void leaveRoom() {
        if (!inRoom) {
            return;
        }
        inRoom = false;
        heartHandler.removeMessages(MSG_HEARTBEAT);
        infoHandler.removeMessages(MSG_ROOM_INFO);
        RoomWsSender.sendExitRoom(liveId());
        GiftSendManager.ins().clear();
    }

    /** Heartbeat: tells the room we are still watching. */
    public boolean handleUiMessage(Message message) {
        if (message.what != MSG_HEARTBEAT || !inRoom) {
            return false;
        }
        RoomWsSender.sendHeartbeat(liveId());
        heartHandler.sendEmptyMessageDelayed(MSG_HEARTBEAT, HEARTBEAT_MS);
        return true;
    }

    /** Asks the room's current info (viewers, charge) after entering a free room. */
    public boolean onHandlerMessage(Message message) {
        if (message.what != MSG_ROOM_INFO || !inRoom) {
            return false;
        }
        RoomWsSender.sendRoomInfoRequest(liveId());
        return true;
    }

    private void play(LiveListV2Entity.ListDataVosBean bean) {
        LiveListV2Entity.ListDataVosBean.LiveListRoomBaseVOBean base = bean.getLiveListRoomBaseVO();
        String url = TextUtils.isEmpty(base.getFlvUrl()) ? base.getPullStreamUrl() : base.getFlvUrl();
        videoFragment.playRoom(bean, url);
        heartHandler.removeCallbacks(timeoutTask);
        heartHandler.postDelayed(timeoutTask, PLAY_TIMEOUT_MS);
    }

    /** The stream started (or the wait is over). */
    public void dismissLoading() {
        heartHandler.removeCallbacks(timeoutTask);
        dismissLoadingDialog();
    }

    /** No picture in time: offers to retry or leave. */
    public void handleTimeout() {
        if (!isFinishing() && (AppState.livePlayer == null || AppState.livePlayer.isPlaying() != 1)) {
            videoFragment.showNetworkError();
        }
    }

    /** Long in the background: pause the players until the room is seen again. */
    public void handleStop() {
        if (!isFinishing() && !floating) {
            paused = true;
            videoFragment.pausePlayers();
        }
    }

    public void stopLive() {
        heartHandler.removeCallbacks(timeoutTask);
        if (videoFragment != null) {
            videoFragment.stopPlayback(true);
        }
    }

    /** Leaves the room and closes it. */
    public void exitRoom() {
        leaveRoom();
        finish();
    }

    /** Enters the current room again (after a network error). */
    public void reconnect() {
        leaveRoom();
        enterRoom(anchor);
    }

    // ---- paid and password rooms ----

    /** Asks the server whether we may watch; a password is checked on the way. */
    private void checkAccess(LiveListV2Entity.ListDataVosBean bean, String pwd) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("liveId", bean.getLiveListRoomBaseVO().getLiveId());
        if (!TextUtils.isEmpty(pwd)) {
            params.put("pwd", pwd);
        }
        RetrofitManager.getInstance().create(HttpService.class).checkPermissions(RequestBodyUtils.getBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpObserver<String>() {
                    @Override
                    public void onSuccess(RxRoot<String> root) {
                        if (bean == anchor && !isFinishing()) {
                            hidePay();
                            play(bean);
                        }
                    }

                    @Override
                    public void onError(String code, String msg) {
                        if (bean == anchor && !isFinishing()) {
                            showPay(bean);
                        }
                    }
                });
    }

    private void showPay(LiveListV2Entity.ListDataVosBean bean) {
        videoFragment.playByType(bean);
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.pay_container);
        if (current instanceof RoomPayFragment && current.isAdded()) {
            ((RoomPayFragment) current).bindAnchor(bean);
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.pay_container, RoomPayFragment.newInstance(bean))
                .commitAllowingStateLoss();
    }

    private void hidePay() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.pay_container);
        if (current != null) {
            getSupportFragmentManager().beginTransaction().remove(current).commitAllowingStateLoss();
        }
    }

    /**
     * Asks for entry: charge pays the room price, else the password is checked. A short balance
     * opens top-up the first time (retries 0).
     */
    public void payForEntry(LiveListV2Entity.ListDataVosBean bean, String pwd, boolean charge, int retries) {
        if (!charge) {
            checkAccess(bean, pwd);
            return;
        }
        long liveId = bean.getLiveListRoomBaseVO().getLiveId();
        LiveApi.getInstance().chargeRoom(liveId, bean.getLiveListAnchorInfoVO().getAnchorId(), new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (bean != anchor || isFinishing()) {
                    return;
                }
                if (code == 0) {
                    updateGold(data);
                    play(bean);
                    return;
                }
                showPay(bean);
                if (code == GiftPanelFragment.CODE_BALANCE_SHORT && retries == 0) {
                    DialogHelper2.showInsufficientBalance(PlayLiveActivity.this, liveId);
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    void updateGold(String data) {
        User user = UserManager.getUser();
        try {
            double gold = new JSONObject(data).optDouble("goldCoin", -1);
            if (user != null && gold >= 0) {
                user.setGoldCoin(gold);
            }
        } catch (Exception ignored) {
            // no balance in the answer
        }
    }

    /** The pay button was tapped: the entry screen goes while the payment runs. */
    public void onPaySuccess() {
        hidePay();
    }

    /** The password (already matched by the entry screen) is given to the server. */
    public void enterRoomByPwd(LiveListV2Entity.ListDataVosBean bean, String pwd, boolean charge) {
        hidePay();
        payForEntry(bean, pwd, charge, 0);
    }

    public void onCancelPay() {
        exitRoom();
    }

    public void onCancelPwdPay() {
        exitRoom();
    }

    // ---- other rooms ----

    /** A vertical swipe: 1 the next room, -1 the previous one (the cached list wraps around). */
    public void onRoomSlide(int direction) {
        List<LiveListV2Entity.ListDataVosBean> rooms = rooms(DataCache.getLiveListV2());
        int index = -1;
        for (int i = 0; i < rooms.size(); i++) {
            if (rooms.get(i).getLiveListRoomBaseVO().getLiveId() == liveId()) {
                index = i;
            }
        }
        if (rooms.isEmpty() || (index >= 0 && rooms.size() == 1)) {
            return;
        }
        switchTo(rooms.get(((index + direction) % rooms.size() + rooms.size()) % rooms.size()));
    }

    /** Leaves this room and enters bean's in the same page. */
    public void switchTo(LiveListV2Entity.ListDataVosBean bean) {
        leaveRoom();
        stopLive();
        hidePay();
        anchor = bean;
        liveRoomFragment.bindAnchor(bean);
        videoFragment.switchRoom(1, bean);
        pendingAction = () -> enterRoom(bean);
        infoHandler.post(new PlayLiveActivityRunnable(this));
    }

    /** The live ended: the end page (with other rooms to go to) covers the room. */
    private void showFinish() {
        leaveRoom();
        stopLive();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.pay_container, LiveFinishFragment.newInstance(anchor))
                .commitAllowingStateLoss();
    }

    /** Rooms other than this one, for the end page. */
    public List<LiveListV2Entity.ListDataVosBean> otherRooms() {
        List<LiveListV2Entity.ListDataVosBean> out = rooms(DataCache.getLiveListV2());
        out.removeIf(bean -> bean.getLiveListRoomBaseVO().getLiveId() == liveId());
        return out;
    }

    // ---- websocket pushes ----

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoom(EnterRoomMessage message) {
        if (inRoom && message.enterRoom != null) {
            liveRoomFragment.setViewers(message.enterRoom.getRq());
            liveRoomFragment.showCard(message.enterRoom.getContactFlag());
            LiveListRepository.updateRoomEnterInfo(anchor, message.enterRoom);
        }
    }

    /** Room info: viewers; a free room that became paid asks to pay or leave. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInfo(RoomInfoAltMessage message) {
        if (message.roomInfo == null || message.roomInfo.getLiveId() != liveId()) {
            return;
        }
        if (message.roomInfo.getRq() != null) {
            liveRoomFragment.setViewers(message.roomInfo.getRq());
        }
        LiveListV2Entity.ListDataVosBean.LiveListRoomBaseVOBean base = anchor.getLiveListRoomBaseVO();
        if (message.roomInfo.getType() != 0 && base.getType() == 0 && !isSelf()) {
            base.setType(message.roomInfo.getType());
            base.setRoomPrice(message.roomInfo.getRoomPrice());
            base.setRoomPwd(String.valueOf(message.roomInfo.getRoomPwd()));
            stopLive();
            DialogHelper2.showDialogWithTwoButtons(this, getString(R.string.live_pay_tip), getString(R.string.live_leave),
                    getString(R.string.live_pay), PlayLiveDialogClickListener.INSTANCE, new PlayLiveDialogListener(dialogClickHandler));
        }
    }

    /** A chat line another viewer sent: this room's shows on the public screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChat(MessageEvent2 event) {
        try {
            JSONObject line = new JSONObject(event.message);
            if (inRoom && line.optLong("liveId") == liveId()) {
                liveRoomFragment.addChat(line);
            }
        } catch (JSONException e) {
            // not a chat line
        }
    }

    /** Lives that stopped (comma separated ids): ours shows the end page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivesStopped(StringMessage message) {
        if (message.value != null && inRoom && Arrays.asList(message.value.split(",")).contains(String.valueOf(liveId()))) {
            showFinish();
        }
    }

    // ---- room controls ----

    public void showMoreDialog() {
        LiveMoreDialogFragment dialog = LiveMoreDialogFragment.newInstance(anchor);
        dialog.setListener(new PlayLiveActivityCallback(this));
        dialog.show(getSupportFragmentManager(), "more");
    }

    /** An action chosen in the more menu. */
    public void onMoreAction(int action) {
        handleMoreAction(action);
    }

    public void handleMoreAction(int action) {
        switch (action) {
            case ACTION_SHARE:
                Anchor share = new Anchor();
                share.setAnchorId(anchor.getLiveListAnchorInfoVO().getAnchorId());
                share.setNickname(anchor.getLiveListAnchorInfoVO().getNickname());
                share.setAvatar(anchor.getLiveListAnchorInfoVO().getAvatar());
                share.setLiveId(liveId());
                LiveShareFragment shareFragment = new LiveShareFragment();
                Bundle args = new Bundle();
                args.putSerializable("anchor", share);
                shareFragment.setArguments(args);
                shareFragment.show(getSupportFragmentManager(), "share");
                break;
            case ACTION_SMALL_WINDOW:
                videoFragment.enterFloatWindow();
                if (AppState.isFloatWindowShowing) {
                    floating = true;
                    finish();
                }
                break;
            case ACTION_GIFT_EFFECTS:
                User user = UserManager.getUser();
                if (user != null) {
                    user.setGiftSound(!user.isGiftSound());
                }
                break;
            case ACTION_NOT_INTERESTED:
                onRoomSlide(1);
                break;
            case ACTION_QUALITY:
                LiveHdFragment hd = new LiveHdFragment();
                hd.listener = (title, quality) -> {
                    // the saved quality applies when the stream is pulled again
                    stopLive();
                    play(anchor);
                };
                hd.show(getSupportFragmentManager(), "hd");
                break;
            default:
                break;
        }
    }

    /** A gift with an effect flies across the room when gift effects are on. */
    public void showBanner(String text) {
        User user = UserManager.getUser();
        if (user != null && user.isGiftSound()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.banner_container, PiaopingFragment.newInstance(text))
                    .commitAllowingStateLoss();
        }
    }

    /** The anchor was followed from another room panel. */
    public void refreshFollowState() {
        liveRoomFragment.showFollowed();
    }

    /** The soft keyboard lifts the room controls with it. */
    public void onKeyboardStateChanged(boolean shown, int height) {
        View view = liveRoomFragment.getView();
        if (view != null) {
            view.setTranslationY(shown ? -height : 0);
        }
    }

    @Override
    public void onBackPressed() {
        if (liveRoomFragment.giftPanelFragment != null && liveRoomFragment.giftPanelFragment.isShown()) {
            liveRoomFragment.giftPanelFragment.hide();
            return;
        }
        if (inRoom && !anchor.getLiveListAnchorInfoVO().isFollow() && !isSelf()) {
            DialogHelper2.showDialogWithTwoButtons(this, getString(R.string.live_leave_follow_tip), getString(R.string.live_leave),
                    getString(R.string.live_follow_leave), PlayLiveDialogCancelListener.INSTANCE, new PlayLiveClickListener(this));
            return;
        }
        finish();
    }

    /** "Follow and leave" of the leave prompt. */
    public void onTipDialogClick(View view, TipDialog2 dialog) {
        dialog.dismiss();
        liveRoomFragment.follow();
        finish();
    }

    /** "Leave" of the leave prompt. */
    public static void onLeaveClick(View view, TipDialog2 dialog) {
        dialog.dismiss();
        AppManager.getInstance().finishActivity(PlayLiveActivity.class);
    }

    /** Answers the "room is now paid" prompt: pay opens the entry screen; the static form leaves. */
    public static class DialogClickHandler {
        private final PlayLiveActivity activity;

        DialogClickHandler(PlayLiveActivity activity) {
            this.activity = activity;
        }

        public void onDialogButtonClick(View view, TipDialog2 dialog) {
            dialog.dismiss();
            activity.showPay(activity.anchor);
        }

        public static void onLeaveClick(View view, TipDialog2 dialog) {
            dialog.dismiss();
            AppManager.getInstance().finishActivity(PlayLiveActivity.class);
        }
    }

    /** Leaving the page leaves the room at once (a small window keeps watching). */
    @Override
    public void finish() {
        if (!floating && anchor != null) {
            leaveRoom();
        }
        super.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        heartHandler.removeCallbacks(stopTask);
        if (paused) {
            paused = false;
            videoFragment.resumePlayers();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isFinishing() && !floating) {
            heartHandler.postDelayed(stopTask, STOP_DELAY_MS);
        }
    }

    @Override
    protected void onDestroy() {
        heartHandler.removeCallbacksAndMessages(null);
        infoHandler.removeCallbacksAndMessages(null);
        if (!floating && anchor != null) {
            leaveRoom();
            if (videoFragment != null) {
                videoFragment.stopAllPlayers();
            }
        }
        super.onDestroy();
    }
}
