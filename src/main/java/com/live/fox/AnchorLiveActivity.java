/*
 * Runs the broadcast as a state kept in liveId, where 0 means not live. startLive asks the server
 * for a room and a push URL, starts pushing, then schedules sendHeartbeat on the main handler.
 * Each confirmed heartbeat schedules the next one, and endLocally cancels it. Every network call
 * goes through call(), which runs the call on the io scheduler, delivers the answer on the main
 * thread and registers it in requests, so onDestroy can drop answers still pending. The seek bar
 * and the server's beauty plan both reach the pusher through the seek bar's listener.
 */
package com.live.fox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.live.fox.api2.LiveApi;
import com.live.fox.base.BaseActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Anchor;
import com.live.fox.entity.BeautyApiEntity;
import com.live.fox.entity.GiftStatusEntity;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.live.CrowdFundingDialogFragment;
import com.live.fox.ui.live.anchorcard.AddAnchorCardFragment;
import com.live.fox.ui.live.blessing.LiveBlessingFragment;
import com.live.fox.utils.ToastUtils;
import com.tencent.live2.V2TXLiveCode;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The anchor's broadcast screen: camera preview with a beauty level (the server's beauty plan
 * sets the start value), going live (the server opens the room and names the push URL), a
 * heartbeat while live, and ending the live. Leaving the screen while live ends it too. While live,
 * the room's tools open their sheets: the contact card, crowdfunding and the lucky bag.
 */
public class AnchorLiveActivity extends BaseActivity {
    /** Period of the live heartbeat. */
    static final long HEART_INTERVAL_MS = 10_000;

    /**
     * Main-looper handler, so heartbeat runs and touches views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds every subscription made by call(); disposing it in onDestroy keeps late answers from
     * reaching a destroyed screen.
     */
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * Kept as one instance so removeCallbacks in endLocally and onDestroy can find the pending
     * post.
     */
    private final Runnable heartbeat = this::sendHeartbeat;
    private V2TXLivePusher pusher;
    private TextView tvStatus;
    private TextView tvBeauty;
    private TextView tvStart;
    private EditText etTitle;
    private SeekBar sbBeauty;
    private View llLiveTools;
    /** Room of the running live; 0 while not live. */
    private long liveId;
    /**
     * Set from the start-live answer; the card and crowdfunding sheets use it, and it stays 0
     * until a live has started.
     */
    private long anchorId;
    /**
     * Sent as "tag" when a live starts; empty until onLiveTag is called.
     */
    private String liveTag = "";

    public static void start(Context context) {
        context.startActivity(new Intent(context, AnchorLiveActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.anchorlive_activity);
        tvStatus = findViewById(R.id.tvStatus);
        tvBeauty = findViewById(R.id.tvBeauty);
        tvStart = findViewById(R.id.tvStart);
        etTitle = findViewById(R.id.etTitle);
        sbBeauty = findViewById(R.id.sbBeauty);
        llLiveTools = findViewById(R.id.llLiveTools);
        findViewById(R.id.tvAnchorCard).setOnClickListener(v -> showCard());
        findViewById(R.id.tvCrowdfunding).setOnClickListener(v -> showCrowdfunding());
        findViewById(R.id.tvLuckyBag).setOnClickListener(v -> new LiveBlessingFragment().show(getSupportFragmentManager(), "luckyBag"));

        // RTMP-mode pusher rendering into videoView; startCamera(true) opens the front camera for
        // the preview before any push starts.
        pusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP);
        pusher.setRenderView((TXCloudVideoView) findViewById(R.id.videoView));
        pusher.startCamera(true);
        sbBeauty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for setProgress calls alike, so the level loaded from
                // the server also reaches the pusher and the label.
                applyBeauty(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Applies the layout's initial progress right away, so the label and filter are set before
        // the plan arrives.
        applyBeauty(sbBeauty.getProgress());
        tvStart.setOnClickListener(v -> {
            // The same button toggles the live, and liveId alone decides which way it goes.
            if (liveId == 0) {
                startLive();
            } else {
                stopLive();
            }
        });
        loadBeautyPlan();
    }

    /** Tag (category) the next live is started with. */
    public void onLiveTag(String tag) {
        liveTag = tag == null ? "" : tag;
    }

    private static HttpService service() {
        return RetrofitManager.getInstance().create(HttpService.class);
    }

    /** Runs the request off the main thread and hands its answer to the screen on the main thread. */
    private <T> void call(Observable<RxRoot<T>> request, Consumer<RxRoot<T>> onAnswer) {
        // Default failure handling shows the error message; String.valueOf turns a null message
        // into the text "null" rather than throwing.
        call(request, onAnswer, e -> ToastUtils.showCenteredText(String.valueOf(e.getMessage())));
    }

    private <T> void call(Observable<RxRoot<T>> request, Consumer<RxRoot<T>> onAnswer, Consumer<Throwable> onFailure) {
        // The work runs on io threads and the callbacks run on the main thread, so both consumers
        // may touch views.
        requests.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onAnswer, onFailure));
    }

    private static boolean ok(RxRoot<?> root) {
        // The server reports success as the string "0"; a null code counts as failure.
        return "0".equals(root.getCode());
    }

    private void applyBeauty(int level) {
        pusher.getBeautyManager().setBeautyLevel(level);
        tvBeauty.setText(getString(R.string.anchor_beauty, level));
    }

    /** The first plan of the server's beauty config sets the start levels. */
    private void loadBeautyPlan() {
        call(service().getBeautyPlan(), root -> {
            List<BeautyApiEntity> plans = root.getData();
            // Needs a success code and at least one plan; otherwise the levels stay as they are.
            if (ok(root) && plans != null && !plans.isEmpty()) {
                BeautyApiEntity plan = plans.get(0);
                pusher.getBeautyManager().setWhitenessLevel(plan.getWhitenessLevel());
                pusher.getBeautyManager().setRuddyLevel(plan.getRuddyLevel());
                // Goes through the seek bar listener, which applies the beauty level. If the value
                // equals the current progress, no callback fires, but that level was already
                // applied in onCreate.
                sbBeauty.setProgress(plan.getBeautyLevel());
            }
        });
    }

    private void startLive() {
        Map<String, Object> params = new HashMap<>();
        // Title is trimmed; the server gets whatever is left, even an empty string.
        params.put("title", etTitle.getText().toString().trim());
        params.put("tag", liveTag);
        call(service().startLive(RequestBodyUtils.getBody(params)), root -> {
            Anchor anchor = root.getData();
            if (!ok(root) || anchor == null) {
                ToastUtils.showCenteredText(root.getMsg());
                return;
            }
            // At this point the server has already opened the room. liveId is set only long enough
            // for liveBody() to put it in the stop request; liveBody reads it while the call is
            // built, so resetting it to 0 afterwards does not change the request that is sent.
            if (pusher.startPush(anchor.getPushUrl()) != V2TXLiveCode.V2TXLIVE_OK) {
                liveId = anchor.getLiveId();
                call(service().stop(liveBody()), r -> { });
                liveId = 0;
                ToastUtils.showCenteredText(getString(R.string.anchor_status_ended));
                return;
            }
            // liveId is set only after the push succeeds, so a failed start leaves the button in
            // go-live mode.
            liveId = anchor.getLiveId();
            anchorId = anchor.getAnchorId();
            llLiveTools.setVisibility(View.VISIBLE);
            tvStatus.setText(getString(R.string.anchor_status_live, liveId));
            tvStart.setText(R.string.anchor_stop_live);
            etTitle.setEnabled(false);
            // First beat 10 s after start; each later beat is posted only after the previous
            // answer, so beats never overlap and the real period is 10 s plus the request time.
            handler.postDelayed(heartbeat, HEART_INTERVAL_MS);
        });
    }

    /** Tells the server the live goes on; an answer other than 0 means the server ended it. */
    private void sendHeartbeat() {
        // Guards against a beat that was posted before the live ended locally, for example by a
        // success answer arriving after endLocally.
        if (liveId == 0) {
            return;
        }
        call(service().liveHeart(liveBody()), root -> {
            if (ok(root)) {
                // Reposts only on success; a non-zero code falls through to endLocally, which
                // stops pushing locally.
                handler.postDelayed(heartbeat, HEART_INTERVAL_MS);
            } else {
                endLocally();
                ToastUtils.showCenteredText(root.getMsg());
            }
        }, e -> {
            // A network failure keeps the live running and tries again one interval later.
            handler.postDelayed(heartbeat, HEART_INTERVAL_MS);
            ToastUtils.showCenteredText(String.valueOf(e.getMessage()));
        });
    }

    /**
     * The local state changes only when the server confirms; on a refused stop the live and
     * heartbeat go on.
     */
    private void stopLive() {
        call(service().stop(liveBody()), root -> {
            if (ok(root)) {
                endLocally();
            } else {
                ToastUtils.showCenteredText(root.getMsg());
            }
        });
    }

    private okhttp3.RequestBody liveBody() {
        Map<String, Object> params = new HashMap<>();
        // Uses liveId as it is at call time, so callers must set it before building the body.
        params.put("liveId", liveId);
        return RequestBodyUtils.getBody(params);
    }

    /** Stops pushing and the heartbeat and shows the ended state. */
    private void endLocally() {
        // Zeroed first, so sendHeartbeat and the button both see the ended state at once.
        liveId = 0;
        handler.removeCallbacks(heartbeat);
        pusher.stopPush();
        llLiveTools.setVisibility(View.GONE);
        tvStatus.setText(R.string.anchor_status_ended);
        tvStart.setText(R.string.anchor_go_live);
        etTitle.setEnabled(true);
    }

    /** The contact card sheet, which takes this live as a live-list row. */
    private void showCard() {
        // A minimal row holding only this live's anchorId and liveId, built because the card sheet
        // reads its arguments in that form.
        LiveListV2Entity.ListDataVosBean room = new LiveListV2Entity.ListDataVosBean(false);
        LiveListV2Entity.ListDataVosBean.LiveListAnchorInfoVOBean info = new LiveListV2Entity.ListDataVosBean.LiveListAnchorInfoVOBean();
        info.setAnchorId(anchorId);
        LiveListV2Entity.ListDataVosBean.LiveListRoomBaseVOBean base = new LiveListV2Entity.ListDataVosBean.LiveListRoomBaseVOBean();
        base.setLiveId(liveId);
        base.setAnchorId(anchorId);
        room.setLiveListAnchorInfoVO(info);
        room.setLiveListRoomBaseVO(base);
        Bundle args = new Bundle();
        args.putSerializable("anchor", room);
        AddAnchorCardFragment card = new AddAnchorCardFragment();
        card.setArguments(args);
        card.show(getSupportFragmentManager(), "anchorCard");
    }

    /** The crowdfunding sheet with the anchor's running crowdfunding (status 0 when none runs). */
    private void showCrowdfunding() {
        // anchorId comes from the start-live answer.
        LiveApi.getInstance().getGiftCrowdfundingRecordByUid(anchorId, new ResultCallback<GiftStatusEntity>() {
            @Override
            public void onResult(int code, String msg, GiftStatusEntity data) {
                if (code != 0 || data == null) {
                    ToastUtils.showCenteredText(msg);
                    return;
                }
                CrowdFundingDialogFragment sheet = CrowdFundingDialogFragment.newInstance(true, data);
                // a gift given from the sheet goes with the crowdfunding's order
                sheet.setGiveGiftCallback((gid, num, orderId) -> LiveApi.getInstance().sendGift(gid, null, anchorId, liveId, 0, num,
                        orderId, 0, new ResultCallback<String>() {
                            @Override
                            public void onResult(int code, String msg, String data) {
                                if (code != 0) {
                                    ToastUtils.showCenteredText(msg);
                                }
                            }
                        }));
                sheet.show(getSupportFragmentManager(), "crowdfunding");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removed first so no beat fires while the screen is being torn down.
        handler.removeCallbacks(heartbeat);
        if (liveId != 0) {
            // Leaving while live ends the live; the answer is not waited for.
            service().stop(liveBody()).subscribeOn(Schedulers.io()).subscribe(root -> { }, e -> { });
        }
        requests.dispose();
        // Push stops before the camera closes; both run whether or not a live was running.
        pusher.stopPush();
        pusher.stopCamera();
        super.onDestroy();
    }
}
