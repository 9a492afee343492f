/*
 * Shows a bottom-anchored dialog for one blessing bag record, counts down the time it has left,
 * and lets the user join it in the way its join type requires. newInstance packs the anchor and
 * the record into the arguments. The isParentInvisible hook calls refresh, and bindRecord reads
 * both back, fills the text views and starts the countdown. The confirm button dispatches on join
 * type to joinByCode, followAnchor or claimBlessing; a successful path always ends in
 * claimBlessing, which dismisses on success. The result listener hears 1 when time runs out and 2
 * after a type-40 confirm.
 */
package com.live.fox.ui.live.blessing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.api2.LiveApi;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BlessingRecordEntity;
import com.live.fox.entity.Follow;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.message.event.FollowChangedEvent;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveBlessingInFragment extends ActionBarFragment {
    /**
     * These views are assigned by LiveBlessingInFragment_ViewBinding and set back to null by its
     * unbind, so they can be null late in the lifecycle.
     */
    TextView tvPreNums;
    TextView tvTime;
    TextView tvAllMoney;
    TextView tvNums;
    TextView tvContent;
    TextView tvStatus;

    /**
     * Receives 1 when the countdown completes and 2 when a type-40 join is confirmed; setListener
     * must be called before either can happen.
     */
    OnBlessingResultListener resultListener;
    private BlessingRecordEntity blessingRecord;
    private LiveListV2Entity.ListDataVosBean anchor;
    /**
     * Holds the running countdown subscription so that starting a new countdown can cancel the
     * previous one.
     */
    private Disposable countdownDisposable;
    /**
     * True from refresh until the dialog is dismissed.
     */
    public boolean dataLoaded = false;

    public interface OnBlessingResultListener {
        void onBlessingAction(int type);
    }

    /**
     * bindRecord reads these back under the keys "anchor" and "blessingRecordEntity", so both
     * sides must use the same keys.
     */
    public static LiveBlessingInFragment newInstance(LiveListV2Entity.ListDataVosBean listDataVosBean, BlessingRecordEntity blessingRecordEntity) {
        LiveBlessingInFragment fragment = new LiveBlessingInFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("anchor", listDataVosBean);
        bundle.putSerializable("blessingRecordEntity", blessingRecordEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sends the negation of the current follow flag; onClick only calls this when the anchor is
     * not followed, so it requests a follow. On code 0 it updates the host's follow state, caches
     * the returned follows, claims the bag and posts FollowChangedEvent. Any other code does
     * nothing, with no toast.
     */
    private void followAnchor() {
        HttpClient.getInstance().follow(anchor.getLiveListAnchorInfoVO().getAnchorId(), !anchor.getLiveListAnchorInfoVO().isFollow(), new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int code, String message, List<Follow> obj) {
                if (obj != null) {
                    LogUtils.debug("follow result : " + obj);
                }
                if (code == 0) {
                    // requireActivity throws if the fragment has been detached by the time the
                    // response arrives.
                    if (requireActivity() instanceof PlayLiveActivity) {
                        ((PlayLiveActivity) requireActivity()).refreshFollowState();
                    }
                    DataCache.saveFollows(obj);
                    claimBlessing();
                    EventBus.getDefault().post(new FollowChangedEvent());

                }
            }
        });
    }

    private void bindRecord() {
        blessingRecord = (BlessingRecordEntity) getArguments().getSerializable("blessingRecordEntity");
        anchor = (LiveListV2Entity.ListDataVosBean) getArguments().getSerializable("anchor");
        tvPreNums.setText(blessingRecord.getGiftLuckBagDetailVO().getJoinNum() + getString(R.string.live_blessing_lucky_pre_num));
        // The remaining time arrives as a string and is parsed twice: as a long for the first
        // label and as an int for the countdown. For "90", the label starts at 90 seconds and the
        // countdown runs 90 ticks; a non-numeric value throws NumberFormatException.
        tvTime.setText(DateUtils.formatMinutesSeconds(Long.parseLong(blessingRecord.getGiftLuckBagDetailVO().getBetweenTime())));
        startCountdown(Integer.parseInt(blessingRecord.getGiftLuckBagDetailVO().getBetweenTime()));
        tvAllMoney.setText(String.format(getString(R.string.live_blessing_all_money), blessingRecord.getTotalAnchorGold()));
        tvNums.setText(blessingRecord.getPeopleNum() + getString(R.string.live_blessing_nums));
        // Only join types 10, 20, 30 and 40 set tvContent; any other value leaves the layout's
        // text unchanged.
        switch (Integer.parseInt(blessingRecord.getJoinType())) {

            case 10:
                tvContent.setText(getString(R.string.live_blessing_join_kl) + "：" + blessingRecord.getJoinCase());
                break;
            case 20:
                tvContent.setText(getString(R.string.live_blessing_join_fans));
                break;
            case 30:
                tvContent.setText(getString(R.string.live_blessing_joinin_live_not));
                break;
            case 40:
                tvContent.setText(getString(R.string.live_blessing_join_gift) + "：" + blessingRecord.getJoinCase());
                break;

        }
        // The status line shows one of two strings depending on isCurFull.
        tvStatus.setText(getString(blessingRecord.isCurFull() ? R.string.live_blessing_status_ok : R.string.live_blessing_status_no));

    }


    /**
     * Posts the record's join case as a chat message to the anchor's live room and claims the bag
     * only if the send returns code 0. Any other code shows the server message in a toast.
     */
    public void joinByCode() {
        LiveApi.getInstance().sendChat(anchor.getLiveListRoomBaseVO().getLiveId(), blessingRecord.getJoinCase(), 0, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String model) {
                if (code == 0) {
                    claimBlessing();
                } else if (code == 2017) {
                    ToastUtils.showCenteredText(message);
                } else if (code != 0) {
                    ToastUtils.showCenteredText(message);
                }
            }
        });
    }

    /**
     * Joins using the bag's config id and detail id. The server message is shown in a toast
     * whatever the outcome, and the dialog closes only on code 0. The returned entity is not used.
     */
    public void claimBlessing() {
        LiveApi.getInstance().joinLuckBag(blessingRecord.getGiftLuckBagDetailVO().getGiftLuckBagConfigId(),
                blessingRecord.getGiftLuckBagDetailVO().getGiftLuckBagDetailId(), new ResultCallback<BlessingRecordEntity>() {
                    @Override
                    public void onResult(int code, String message, BlessingRecordEntity d) {
                        ToastUtils.showCenteredText(message);
                        if (code == 0) {
                            dismiss();


                        }
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_blessing_have_in;
    }

    private void refresh() {
        dataLoaded = true;
        bindRecord();

    }


    public void setListener(OnBlessingResultListener resultListener) {
        this.resultListener = resultListener;
    }

    // Ticks once per second for the remaining time; closes the dialog when it runs out.
    private void startCountdown(int seconds) {
        // Without this, a second refresh would leave two timers running, and both would dismiss
        // the dialog and notify the listener.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        // interval emits 0, 1, 2, … one second apart, and take(seconds) completes after that many
        // values. With seconds = 3, the label shows 3, 2 and 1 at seconds one to three, and
        // completion follows. With 0, it completes without a tick; a negative count makes take
        // throw.
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .take(seconds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long second) {
                        // Ticks can arrive after the fragment is detached or its views are
                        // unbound; those ticks are skipped.
                        if (getContext() != null && tvTime != null) {
                            tvTime.setText(DateUtils.formatMinutesSeconds(seconds - second));

                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Runs once the last tick has passed: closes the dialog and reports 1 to
                        // the listener.
                        dismiss();
                        resultListener.onBlessingAction(1);

                    }
                });
    }

    @Override
    protected void isParentInvisible() {
        refresh();
    }

    @Override
    public void onClick(View view) {
        // Receives clicks on ivClose, ivRule and tvConfirm from the binding class.
        switch (view.getId()) {

            case R.id.ivClose:
                dismiss();
                break;
            case R.id.ivRule:
                // Opens the rules as a child dialog showing the record's agreement text.
                LiveBlessingTipsFragment.newInstance(blessingRecord.getAgreement())
                        .show(getChildFragmentManager(), "");
                break;
            case R.id.tvConfirm:
                // Type 10 sends the join code as chat, and type 20 follows first unless already
                // following. Type 30 claims directly. Type 40 claims and reports 2 to the listener
                // at once, without waiting for the claim result.
                switch (Integer.parseInt(blessingRecord.getJoinType())) {
                    case 10:
                        joinByCode();
                        break;
                    case 20:
                        if (anchor.getLiveListAnchorInfoVO().isFollow()) {
                            claimBlessing();
                        } else {
                            followAnchor();
                        }
                        break;
                    case 30:

                        claimBlessing();
                        break;
                    case 40:
                        claimBlessing();

                        resultListener.onBlessingAction(2);
                        break;

                }

                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Resetting here makes dataLoaded false again until the next refresh.
        dataLoaded=false;

    }

    @Override
    protected void loadData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // Only type 1 closes the dialog; other event types are ignored.
        if (messageEvent.getType() == 1) {
            dismiss();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        dialog.setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        if (getActivity() != null) {
            WindowManager windowManager = getActivity().getWindowManager();
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.gravity = Gravity.BOTTOM;
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
        }
    }
}
