/*
 * Abstract bet cart shared by the lottery sheets. onViewCreated copies the subclass's picks into a
 * private cart list, shows the total, and asks LotteryBetPresenter for the current period; the
 * issue arrives in showGamePeriod and is kept as expect. Confirm checks the cart, user, period and
 * gold, then sends every row as one playNum list with the total. Any message through showToast
 * re-enables the confirm button. hideProgress is treated as success: it runs onBetPlaced, shows
 * the result and closes.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.adapter.BetCartAdapter;
import com.live.fox.api2.RequestParams;
import com.live.fox.base.LotteryBetPresenter;
import com.live.fox.entity.User;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.game.presenter.LotteryBetView;
import com.live.fox.mvp.BindPresenter;
import com.live.fox.mvp.MvpBaseDialogFragment;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bet cart of a lottery sheet: lists the picked options with their stakes, asks for the current
 * period, and places them all as one bet on it. Subclasses say where the picks are kept.
 */
@BindPresenter(LotteryBetPresenter.class)
public abstract class GameBetDialog extends MvpBaseDialogFragment<LotteryBetPresenter>
        implements View.OnClickListener, LotteryBetView {
    /**
     * Its name is sent with both the period request and the bet; when it is null, no period is
     * requested.
     */
    protected ChipsVO chips;
    protected long liveId;
    /**
     * Multiplier over the whole cart, at least 1 once onViewCreated has run.
     */
    private int times;
    /**
     * Issue of the current period; it stays empty until showGamePeriod runs, and submit refuses to
     * bet without it.
     */
    private String expect;
    /**
     * Copy of the picks taken when the view is created. Later changes in the manager are not seen
     * here, and a trash tap updates both this list and the manager.
     */
    private final List<MinuteTabItem> cart = new ArrayList<>();
    private BetCartAdapter adapter;
    private TextView phaseView, totalView, confirmView;

    /** Arguments shared by the bet sheets. */
    static Bundle arguments(int enterForm, ChipsVO chips, int times, long liveId) {
        // These keys must match the ones onViewCreated and the subclasses read back.
        Bundle bundle = new Bundle();
        bundle.putInt("enterForm", enterForm);
        bundle.putSerializable(ChipsVO.class.getSimpleName(), chips);
        bundle.putInt("times", times);
        bundle.putLong("liveId", liveId);
        return bundle;
    }

    /** The picked options, in pick order. */
    protected abstract List<MinuteTabItem> pickedItems();

    /** Drops one option from the picks. */
    protected abstract void removePicked(MinuteTabItem item);

    /** Called once the bet went through, before the sheet closes. */
    protected abstract void onBetPlaced();

    /** A tap on a cart row; nothing by default. */
    protected void onRowClick(int position) {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.DialogDefault);
        DialogHelper.setupWindow(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_bet_cart, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        chips = (ChipsVO) args.getSerializable(ChipsVO.class.getSimpleName());
        // A zero, negative or missing count becomes 1, so the multiplier can never zero the total;
        // for example, 0 gives 1.
        times = Math.max(1, args.getInt("times", 1));
        liveId = args.getLong("liveId", 0);
        phaseView = view.findViewById(R.id.tvCartCount);
        totalView = view.findViewById(R.id.tvGoldCoin);
        confirmView = view.findViewById(R.id.tvConfirm);
        confirmView.setOnClickListener(this);
        view.findViewById(R.id.tvCancel).setOnClickListener(this);
        // Filled before the adapter is built, because the adapter lists this very list.
        cart.addAll(pickedItems());
        adapter = new BetCartAdapter(cart);
        RecyclerView list = view.findViewById(R.id.rvCart);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        adapter.setOnItemChildClickListener((a, v, position) -> onCartChildClick(v, position));
        showTotal();
        // Asked for right away so that expect is usually known before the user taps confirm.
        refreshPeriod();
    }

    /** Asks again for the current period, e.g. when the game sheet saw a new one begin. */
    public void refreshPeriod() {
        // Without chips nothing is sent, so expect stays empty and submit keeps asking the user to
        // retry.
        if (chips == null) {
            return;
        }
        HashMap<String, Object> params = RequestParams.create();
        params.put("name", chips.getName());
        presenter.requestGamePeriod(params);
    }

    @Override
    public void showGamePeriod(GamePeriodInfoVO info) {
        // A later answer replaces the earlier one, so the bet goes on the most recently reported
        // period.
        expect = info.getExpect();
        // phaseView is null if the answer arrives before onViewCreated has found it; the label is
        // then skipped.
        if (phaseView != null) {
            phaseView.setText(getString(R.string.phase_number) + expect);
        }
    }

    void onCartChildClick(View view, int position) {
        if (view.getId() == R.id.ivTrash) {
            // The row is dropped from the cart, unchecked and removed from the subclass's picks,
            // so the game sheet and the cart stay in step.
            MinuteTabItem item = cart.remove(position);
            item.check = false;
            removePicked(item);
            adapter.notifyDataSetChanged();
            showTotal();
            // Removing the last row closes the sheet, since nothing is left to bet.
            if (cart.isEmpty()) {
                dismiss();
            }
        } else if (view.getId() == R.id.rrl) {
            onRowClick(position);
        }
    }

    protected MinuteTabItem cartItem(int position) {
        return cart.get(position);
    }

    /** Redraws one row and the total after its stake changed. */
    void onStakeChanged(int position) {
        // Only the changed row is rebound, but the total is summed again over the whole cart.
        adapter.notifyItemChanged(position);
        showTotal();
    }

    /**
     * Example: rows staking 10 with multiple 2 and 5 with multiple 1 give 10*2 + 5*1 = 25; with
     * times 3 the total is 75. The sum is kept as a long.
     */
    private long total() {
        long sum = 0;
        for (MinuteTabItem item : cart) {
            sum += stake(item) * item.mutiple;
        }
        return sum * times;
    }

    private static long stake(MinuteTabItem item) {
        // An empty or unparseable stake counts as 0, and a decimal such as 12.9 is cut to 12.
        try {
            return TextUtils.isEmpty(item.betMoney) ? 0 : (long) Double.parseDouble(item.betMoney);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showTotal() {
        totalView.setText(getString(R.string.tzje) + NumberFormatUtils.trimTrailingZeros(total()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCancel) {
            dismiss();
        } else if (v.getId() == R.id.tvConfirm) {
            submit();
        }
    }

    private void submit() {
        User user = UserManager.getUser();
        // An empty cart and a missing user show the same message.
        if (cart.isEmpty() || user == null) {
            showResult(false, getString(R.string.selectLeastOne));
            return;
        }
        // With no period yet, the user is told to retry and the period is requested again, so a
        // later tap can go through.
        if (TextUtils.isEmpty(expect)) {
            showResult(false, getString(R.string.expectRetry));
            refreshPeriod();
            return;
        }
        // For example, a total of 75 against 50 gold stops here. The recharge screen opens only
        // when the host is a BaseActivity; otherwise just a message is shown.
        if (total() > user.getGoldCoin()) {
            if (getActivity() instanceof BaseActivity) {
                RechargeNavigator.show((BaseActivity) getActivity(), liveId);
            } else {
                showResult(false, getString(R.string.insufficient_blance));
            }
            return;
        }
        // One map per row, in cart order; LinkedHashMap keeps the keys in the order they are put.
        List<Map<String, Object>> playNum = new ArrayList<>();
        for (MinuteTabItem item : cart) {
            Map<String, Object> play = new LinkedHashMap<>();
            play.put("id", item.getId());
            play.put("type", item.type);
            play.put("num", item.getTitle());
            play.put("titleType", item.getTitleType());
            play.put("index", item.getIndex());
            // The same truncated stake that total() uses, so the row amounts agree with betAmount.
            play.put("betAmount", stake(item));
            play.put("multiple", item.mutiple);
            playNum.add(play);
        }
        HashMap<String, Object> params = RequestParams.create();
        params.put("uid", user.getUid());
        params.put("liveId", liveId);
        params.put("lotteryName", chips.getName());
        params.put("expect", expect);
        params.put("times", times);
        params.put("playNum", playNum);
        // betCount counts rows, not multiples; betAmount already includes both the row multiples
        // and times.
        params.put("betCount", cart.size());
        params.put("betAmount", total());
        // Disabled so that a second tap cannot send the bet twice while the request is out;
        // showToast enables it again.
        confirmView.setEnabled(false);
        presenter.placeBet(params);
    }

    @Override
    public void showToast(CharSequence msg) {
        super.showToast(msg);
        // confirmView is null when a message arrives before onViewCreated has found it.
        if (confirmView != null) {
            confirmView.setEnabled(true);
        }
    }

    /** The bet went through. */
    @Override
    public void hideProgress() {
        // The subclass clears its picks and tells its listener before the result is shown and the
        // sheet closes.
        onBetPlaced();
        showResult(true, getString(R.string.bet_success));
        dismiss();
    }
}
