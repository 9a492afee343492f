/*
 * Shows a confirmation dialog for a lottery bet built from the chip selections held by
 * ChipSelectionManager, and places that bet through LotteryBetPresenter. Setup reads the
 * arguments, fills in the amount, bet count and odds, and starts a once-a-second countdown that
 * reads the period state shared as statics on GameModeDialog. The countdown disables confirming
 * after a period ends and just after one begins, and asks for new period data once time runs out.
 * Confirm checks the amount against a balance that is refreshed on each resume, then opens
 * recharge or submits. The presenter reports the new period through showGamePeriod and a placed
 * bet through hideProgress.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.live.fox.R;
import com.live.fox.api2.RequestParams;
import com.live.fox.api2.UserApiCall;
import com.live.fox.base.LotteryBetPresenter;
import com.live.fox.common.ResultCallback;
import com.live.fox.game.presenter.LotteryBetView;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.UserBalance;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.entity.response.CpGameResultInfoVO;
import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.entity.response.LotteryItem;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.mvp.BindPresenter;
import com.live.fox.mvp.MvpBaseDialogFragment;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.svga.ChipSelectionManager;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(LotteryBetPresenter.class)
public class BetConfirmDialog extends MvpBaseDialogFragment<LotteryBetPresenter> implements View.OnClickListener, LotteryBetView {
    /**
     * Integer text from the presenter; bindBetView parses it with Integer.parseInt, so it must
     * hold a whole number.
     */
    private String betAmountText = "0";

    /**
     * Wall-clock time of the last accepted confirm tap, used to ignore repeat taps.
     */
    private long lastClickTime;

    private ChipsVO chips; //选中的筹码
    /**
     * Multiplier applied only to the displayed amount; a stored 20 with methodMut 2 shows 40.
     */
    private int methodMut = 1;
    private int methodMutIndex = 0;
    private long liveId = 0;
    /**
     * Read with default 1; only the value 1 makes onDismiss reset the chip selection.
     */
    private int enterForm;
    private int times = 1;
    private String methodId;

    /**
     * Snapshot taken from ChipSelectionManager; only its first item is read, so it must not be
     * empty when bindBetView runs.
     */
    private List<MinuteTabItem> tabItems;

    /**
     * Cached balance compared against the bet amount on confirm; set from the user at setup and
     * replaced by requestBalance.
     */
    private double goldCoin;

    private TextView phaseView, nameView, numView, oddsView, betCountView, goldCoinView, cancelView, confirmView;

    BetCallback callback;

    public void setCallback(BetCallback callback) {
        this.callback = callback;
    }

    /**
     * onSuccess fires from hideProgress; onDismiss fires from every dismissal, including the one
     * after success.
     */
    public interface BetCallback {
        void onSuccess(); //投注成功

        void onDismiss();  //弹窗关闭
    }

    /**
     * Packs every value into arguments so they are reread in onViewCreated, including after the
     * fragment is recreated.
     */
    public static BetConfirmDialog newInstance(int enterForm, ChipsVO chips, int times, long liveId, String methodKindId,
                                               int methodMut, int methodMutIndex) {
        BetConfirmDialog dialog = new BetConfirmDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ChipsVO.class.getSimpleName(), chips);
        bundle.putInt("enterForm", enterForm);
        bundle.putInt("times", times);
        bundle.putInt("methodMut", methodMut);
        bundle.putInt("methodMutIndex", methodMutIndex);
        bundle.putLong("liveId", liveId);
        bundle.putString("methodId", methodKindId);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.DialogDefault);
        DialogHelper.setupWindow(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_yn, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Chips are stored under the simple class name, the same key newInstance used.
        Serializable serializable = getArguments().getSerializable(ChipsVO.class.getSimpleName());
        if (serializable != null) {
            chips = (ChipsVO) serializable;
            chips.getName();
            // Sets the shared static title; onDestroyView clears it and showGamePeriod fills it
            // only while it is empty.
            MinuteTabItem.lotteryTitle = chips.getChinese();
        }
        methodMut = getArguments().getInt("methodMut");
        methodMutIndex = getArguments().getInt("methodMutIndex");
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        phaseView = view.findViewById(R.id.tvCartCount);
        nameView = view.findViewById(R.id.tvName);
        numView = view.findViewById(R.id.tvNum);
        oddsView = view.findViewById(R.id.tvPelv);
        betCountView = view.findViewById(R.id.tvZhushu);
        goldCoinView = view.findViewById(R.id.tvGoldCoin);
        cancelView = view.findViewById(R.id.tvCancel);
        confirmView = view.findViewById(R.id.tvConfirm);
        confirmView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        view.findViewById(R.id.ivBack).setOnClickListener(this);
        tabItems = ChipSelectionManager.getInstance().getSelectedItems(false);
        liveId = getArguments().getLong("liveId", 0);
        enterForm = getArguments().getInt("enterForm", 1);
        times = getArguments().getInt("times", times);
        methodId = getArguments().getString("methodId");
        phaseView.setText(getString(R.string.phase_number) + GameModeDialog.currentExpect);

        goldCoin = UserManager.getUser().getGoldCoin();
        // Starts the countdown after layout; each run posts the next one, so it keeps going until
        // onDestroyView removes it.
        phaseView.post(countdownTask);
        bindBetView();
    }

    /**
     * Asks for the period of the fixed lottery name also sent by submitBet; the result arrives in
     * showGamePeriod.
     */
    private void requestLotteryInfo() {
        HashMap<String, Object> map = RequestParams.create();
        map.put("name", "yncp30s");
        presenter.requestGamePeriod(map);
    }


    @Override
    public void showGamePeriod(GamePeriodInfoVO data) {
        if (data != null) {
            // Turns the server's remaining seconds into an end time on the elapsedRealtime clock,
            // so changes to wall time do not shift it; with down_time 12 the period ends 12000 ms
            // from now.
            GameModeDialog.countDownEndTime = data.getDown_time() * 1000 + SystemClock.elapsedRealtime();
            GameModeDialog.currentExpect = data.getExpect();
            // Period length; the countdown multiplies it by 60 to compare with its seconds.
            timeLong = data.getTimelong();
            if (TextUtils.isEmpty(MinuteTabItem.lotteryTitle)) {
                MinuteTabItem.lotteryTitle = data.getName();
            }
        }
    }

    double timeLong;
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                String issue;
                // Whole seconds left in the current period; negative once the end time has passed.
                long l = (GameModeDialog.countDownEndTime -
                        SystemClock.elapsedRealtime()) / 1000;
                if (phaseView == null)
                    return;
                // After the period ends, it asks for new data and blocks betting until a new end
                // time lies in the future; that request is sent again on every tick until one
                // arrives.
                if (l < 0) {
                    requestLotteryInfo();
                    issue = getString(R.string.phase_number) + GameModeDialog.currentExpect;
                    confirmView.setEnabled(false);
                } else {
                    issue = getString(R.string.phase_number) + GameModeDialog.currentExpect;
                    // Enabled by default, then turned off again if the new period has only just
                    // begun.
                    confirmView.setEnabled(true);
                    //新一期开始的前5秒内不可投注
                    if (l >= timeLong * 60 - 5 && l <= timeLong * 60) {
                        issue = getString(R.string.phase_number) + GameModeDialog.currentExpect;
                        confirmView.setEnabled(false);
                    }
                }
                // Reschedules itself before the text update; the isAdded check stops the chain
                // once the fragment is detached.
                phaseView.postDelayed(this, 1000);
                phaseView.setText(issue);
            }
        }
    };

    private void openRecharge() {
        RechargeNavigator.show((BaseActivity) getActivity(), liveId);
    }

    /**
     * Fills the views from the first selection item and stores the presenter's amount back into
     * that item, which submitBet later sends.
     */
    private void bindBetView() {
        betAmountText = presenter.getBetAmount(tabItems);
        Log.e("------", tabItems.toString() + "-----" + betAmountText);
        tabItems.get(0).setBetAmount(Integer.parseInt(betAmountText));
        numView.setText(tabItems.get(0).getHeNum());
        // The displayed total is the amount times methodMut, formatted without trailing zeros.
        goldCoinView.setText(Html.fromHtml(getString(R.string.tzje) + "<font color='#EB4A81'>" +
                NumberFormatUtils.trimTrailingZeros(Double.parseDouble(betAmountText) * methodMut) +
                "</font>"));
        betCountView.setText(Html.fromHtml(
                String.format(getString(R.string.flowingWater_add_info), tabItems.get(0).getBetCount() + "")));
        Log.e("----whichPage--", GameModeDialog.currentPage + "");

        nameView.setText(getString(R.string.backpack_number_two));
        // Shows odds as 1 against GameModeDialog.returnRate.
        oddsView.setText(Html.fromHtml(getString(R.string.odds) + " <font color='#EB4A81'>" +
                "1</font>"
                + getString(R.string.stakes) +
                " <font color='#EB4A81'>" +
                NumberFormatUtils.trimTrailingZeros(GameModeDialog.returnRate) +
                "</font>"));
    }

    /**
     * On error code 0 the cached balance is replaced; on 2008 the login-mode screen opens; other
     * codes leave the cache as is.
     */
    public void requestBalance(boolean b) {
        UserApiCall.getInstance().getUserBalance(-1L, b, new ResultCallback<UserBalance>() {
            @Override
            public void onResult(int errCode, String msg, UserBalance resultBean) {
                if (errCode == 0) {
                    goldCoin = Double.parseDouble(resultBean.getGoldCoin());
                } else if (errCode == 2008) {
                    LoginModeSelActivity.start(getContext());
                }
            }
        });
    }

    /**
     * Without a current period number it shows a retry message and sends nothing.
     */
    public void submitBet() {
        if (TextUtils.isEmpty(GameModeDialog.currentExpect)) {
            hideLoading();
            ToastUtils.showCenteredText(getString(R.string.expectRetry));
            return;
        }
        HashMap<String, Object> map = RequestParams.create();
        // Only one period is sent, with multiple fixed at 1.
        CpGameResultInfoVO bettingVoBean = new CpGameResultInfoVO();
        bettingVoBean.setMultiple(1);
        bettingVoBean.setExpect(GameModeDialog.currentExpect);
        List<CpGameResultInfoVO> expect = new ArrayList<>();
        expect.add(bettingVoBean);
        map.put("uid", UserManager.getUser().getUid());
        map.put("methodId", methodId);
        map.put("liveId", liveId);
        map.put("expect", expect);
        boolean equalRate = false;
        List<LotteryItem> parameter = LotteryItem.addParameter(equalRate, equalRate ? methodMutIndex : methodMutIndex);
        map.put("playNum", parameter);
        map.put("lotteryName", "yncp30s");
        map.put("isHemai", 0);
        //次数
        map.put("times", times);
        map.put("isStop", 0);
        // Count and amount come from the first selection item, whose amount bindBetView set.
        map.put("betCount", tabItems.get(0).getBetCount());
        map.put("betAmount", tabItems.get(0).getBetAmount());
        presenter.placeBet(map);
    }

    /**
     * Called by the presenter when a bet is placed: it notifies the callback, shows success,
     * dismisses and clears the chip selection.
     */
    @Override
    public void hideProgress() {
        //投注成功
        if (callback != null)
            callback.onSuccess();

        showResult(true, getString(R.string.bet_success));
        dismiss();
        ChipSelectionManager.getInstance().reset();
    }

    /**
     * Stops the countdown before its views go away and clears the shared title and chip state set
     * up for this dialog.
     */
    @Override
    public void onDestroyView() {
        phaseView.removeCallbacks(countdownTask);
        EventBus.getDefault().unregister(this);
        MinuteTabItem.lotteryTitle = null;
        ChipSelectionManager.getInstance().release();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cached balance each time the dialog returns, so the confirm check uses a
        // newer value.
        requestBalance(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                long l = System.currentTimeMillis();
                // Ignores taps that come 1500 ms or less after the last accepted one; taps at 1000
                // and 2000 ms accept only the first.
                if (l - lastClickTime > 1500) {
                    lastClickTime = l;
                    double betAmount = Double.valueOf(betAmountText);
                    // Compares the amount without methodMut against the cached balance; a
                    // shortfall opens recharge instead of submitting.
                    if (betAmount > goldCoin) {
                        openRecharge();
                        return;
                    }
                    // Amounts of 0 or less are rejected with the must-be-greater message.
                    if (betAmount > 0) {
                        submitBet();
                    } else {
                        showResult(false, getString(R.string.moneyBiggerZero));
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Events of type 1 close the dialog; every other type is ignored.
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        callback.onDismiss();
        // Selections are cleared on every dismissal only when enterForm is 1; otherwise only a
        // successful bet clears them.
        if (1 == enterForm)
            ChipSelectionManager.getInstance().reset();
        if (getActivity() != null) {
            // Refreshes an attached GameResultFragment, found by its class-name tag, after the
            // dialog closes.
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(GameResultFragment.class.getSimpleName());
            if (fragment != null) {
                ((GameResultFragment) fragment).refresh();
            }
        }
    }

}
