/*
 * Dialog fragment that shows the state of a blessing in one of two modes. In record mode (type -1)
 * it shows a joined blessing with a countdown. In result mode it shows a won or not-won result.
 * The factories put the entities into the arguments bundle, and isParentInvisible calls initData,
 * which calls bindData to read them back and fill the views. bindData may start an Rx countdown
 * whose subscription is kept in disposable and disposed on restart or dismiss. Clicks arrive
 * through onClick from the view binding. A winning result's tvKnow click calls the confirm
 * listener, so setListener must be called first.
 */
package com.live.fox.ui.live.blessing;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.entity.BlessingRecordEntity;
import com.live.fox.entity.BlessingResultEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.rxcommon.base.base.ActionBarFragment;
import com.live.fox.utils.DateUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveBlessingStatusFragment extends ActionBarFragment {
    TextView tvContent;
    TextView tvTips;
    ImageView ivContent;
    TextView tvPre;
    TextView tvTime;
    TextView tvKnow;
    /**
     * -1 selects record mode in bindData and onClick; any other value selects result mode.
     */
    private int type = -1;
    private BlessingRecordEntity recordEntity;
    private BlessingResultEntity resultEntity;
    /**
     * Public flag: set true in initData and false in onDismiss, so other code can tell whether the
     * dialog is up.
     */
    public boolean showing = false;
    /**
     * Holds the countdown subscription so a new countdown or a dismiss can stop the running one.
     */
    private Disposable disposable;
    /**
     * Called without a null check on a winning result's tvKnow click.
     */
    OnConfirmListener listener;

    /**
     * Result mode: the stored type must not be -1, because -1 would make bindData read the record
     * entity, which is null here.
     */
    public static LiveBlessingStatusFragment createWithResult(int type, BlessingResultEntity resultEntity) {
        LiveBlessingStatusFragment fragment = new LiveBlessingStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("resultEntity", resultEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Record mode: no "type" key is stored, so bindData reads the default -1.
     */
    public static LiveBlessingStatusFragment createWithRecord(BlessingRecordEntity recordEntity) {
        LiveBlessingStatusFragment fragment = new LiveBlessingStatusFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("blessingRecordEntity", recordEntity);
        fragment.setArguments(bundle);
        return fragment;
    }

    // Updates tvTime once per second and closes the dialog when the countdown has run out.
    private void startCountdown(int seconds) {
        // Stops any earlier countdown so that two timers never write tvTime or dismiss the dialog.
        if (this.disposable != null && !this.disposable.isDisposed()) {
            this.disposable.dispose();
        }
        // interval emits 0, 1, 2… one second apart, and take(seconds) completes after that many
        // ticks. For seconds=3, bindData already shows 3; the ticks then show 3, 2, 1, and
        // completion dismisses after 3 s, so 0 is never shown. With seconds=0, take completes at
        // once and the dialog closes immediately. observeOn moves the view updates and dismiss
        // onto the main thread.
        Observable
                .interval(1000L, TimeUnit.MILLISECONDS)
                .take(seconds)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the live subscription so startCountdown and onDismiss can dispose
                        // it.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Skips the update once the fragment is detached or unbind has nulled
                        // tvTime.
                        if (getContext() != null && tvTime != null) {
                            tvTime.setText(DateUtils.formatMinutesSeconds(seconds - aLong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        // dismiss runs onDismiss, which clears showing.
                        LiveBlessingStatusFragment.this.dismiss();
                    }
                });
    }

    private void bindData() {
        // Each factory sets only its own keys, so the other mode's entity reads as null.
        type = getArguments().getInt("type", -1);
        recordEntity = (BlessingRecordEntity) getArguments().getSerializable("blessingRecordEntity");
        resultEntity = (BlessingResultEntity) getArguments().getSerializable("resultEntity");
        // In record mode the views are filled only when the user has joined; otherwise they keep
        // their layout defaults.
        if (type == -1) {
            if (recordEntity.getGiftLuckBagDetailVO().isFlagJoin()) {
                ivContent.setImageResource(R.drawable.icon_blessing_join_in);
                tvContent.setText(String.format(getString(R.string.live_blessing_total_coin), recordEntity.getTotalAnchorGold()));
                tvTips.setText(recordEntity.getPeopleNum() + getString(R.string.live_blessing_nums) + " | " + recordEntity.getGiftLuckBagDetailVO().getJoinNum() + getString(R.string.live_blessing_lucky_pre_num));
                tvTime.setVisibility(View.VISIBLE);
                tvPre.setVisibility(View.GONE);
                // betweenTime is a string of seconds, parsed here and again for the countdown; a
                // non-numeric value throws NumberFormatException.
                tvTime.setText(DateUtils.formatMinutesSeconds(Long.parseLong(recordEntity.getGiftLuckBagDetailVO().getBetweenTime())));
                startCountdown(Integer.parseInt(recordEntity.getGiftLuckBagDetailVO().getBetweenTime()));
                tvKnow.setText(getString(R.string.live_blessing_join));
                // While the countdown runs, the button is faded to 0.3 and disabled, so it cannot
                // be clicked.
                tvKnow.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_gradient_24_eb9bff_e067ff));
                tvKnow.setAlpha(0.3f);
                tvKnow.setEnabled(false);
            }
        } else {
            // A detailStatus of 1 is the winning case; any other value shows the no-luck text and
            // a plain dismiss button.
            if (resultEntity.getDetailStatus() == 1) {
                ivContent.setImageResource(R.drawable.icon_blessing_join_in);
                tvContent.setText(getString(R.string.live_blessing_congratulations));
                tvTips.setText(String.format(getString(R.string.live_blessing_get_coin), resultEntity.getAverageGold()));
                tvKnow.setText(getString(R.string.live_blessing_send_anchor_gift));
                // Both result branches restore full alpha and enable the button.
                tvKnow.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_gradient_24_eb9bff_5e29e0));
                tvKnow.setAlpha(1f);
                tvKnow.setEnabled(true);
            } else {
                ivContent.setImageResource(R.drawable.icon_blessing_syc);
                tvContent.setText(getString(R.string.live_blessing_not_cpng));
                tvTips.setText(getString(R.string.live_blessing_give_luck));
                tvKnow.setText(getString(R.string.live_blessing_know));
                tvKnow.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_gradient_24_eb9bff_5e29e0));
                tvKnow.setAlpha(1f);
                tvKnow.setEnabled(true);
            }
        }
    }

    @Override
    protected void loadData() {

    }

    private void initData() {
        // Set before binding, so the flag is already true if bindData throws.
        showing = true;
        bindData();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_blessing_status;
    }

    @Override
    protected void isParentInvisible() {
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvPre:
                // The ids come from the result entity when present, else from the record's detail
                // object, so both modes can open the lucky list.
                String giftLuckBagConfigId;
                String giftLuckBagDetailId;
                if (resultEntity != null) {
                    giftLuckBagConfigId = resultEntity.getLuckBagConfigId();
                    giftLuckBagDetailId = resultEntity.getLuckBagDetailId();
                } else {
                    giftLuckBagConfigId = recordEntity.getGiftLuckBagDetailVO().getGiftLuckBagConfigId();
                    giftLuckBagDetailId = recordEntity.getGiftLuckBagDetailVO().getGiftLuckBagDetailId();
                }
                // Shown with the child fragment manager, so the list belongs to this dialog.
                LiveBlessingLuckyFragment.newInstance(giftLuckBagConfigId, giftLuckBagDetailId).show(getChildFragmentManager(), "");
                break;
            case R.id.tvKnow:
                // The type check comes first and short-circuits, so record mode never touches the
                // null resultEntity. Only a winning result notifies the listener before closing.
                if (type != -1 && resultEntity.getDetailStatus() == 1) {
                    listener.onConfirm();
                    dismiss();
                } else {
                    dismiss();
                }
                break;
            case R.id.ivClose:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
        // Stops the countdown so it cannot update views or call dismiss again after the dialog has
        // closed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Delivered on the main thread; an event of type 1 closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }

    /**
     * Reapplied on every start: transparent background, outside tap cancels, centered,
     * wrap-content height, width from the ScreenUtils helpers.
     */
    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            Activity activity = getActivity();
            if (null != activity) {
                WindowManager windowManager = activity.getWindowManager();
                if (null != windowManager) {
                    windowManager.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.gravity = Gravity.CENTER;
                    // Width is the screen width minus 90 dp, which leaves 45 dp on each side.
                    lp.width = ScreenUtils.getScreenWidth(requireContext()) - ScreenUtils.dip2px(requireContext(), 90.0F);
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }

    /**
     * Callback for the winning result's confirm button.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
