/*
 * Runs a bottom-sheet betting panel for the "yncp30s" lottery. It counts down each period, polls
 * for and animates the drawn numbers once a period ends, and turns the player's selections into
 * bet items for a confirmation dialog. onViewCreated wires views, adapters and listeners, then
 * starts the play-method request (which fills the spinner), the period request (answered through
 * showGamePeriodRequest, which starts countDownRunnable once) and the gold-coin refresh.
 * countDownRunnable re-posts itself on countDownText. After a period ends it posts message 200 so
 * messageHandler polls loadLotteryResult, and on later ticks it calls requestHistory to move
 * countDownEndTime to the next period. currentPage, built from the spinner position and the
 * input-mode tag, chooses whether onClick builds a bet from the two digit rows, the typed text or
 * numsList, and several static fields keep period and page state that onDestroyView partly clears.
 */
package com.live.fox.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.AppManager;
import com.live.fox.R;
import com.live.fox.adapter.HnAdapter;
import com.live.fox.adapter.HnAdapterc;
import com.live.fox.adapter.HnAdapters;
import com.live.fox.api2.GameBalanceApi;
import com.live.fox.api2.HttpClient;
import com.live.fox.api2.LotteryApi;
import com.live.fox.api2.RequestParams;
import com.live.fox.base.LotteryPresenter;
import com.live.fox.cache.AppConfig;
import com.live.fox.game.presenter.ResultCodeListener;
import com.live.fox.common.CommonApp;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.GamePublicEntitiy;
import com.live.fox.entity.LsResult;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.User;
import com.live.fox.entity.YnEntity;
import com.live.fox.entity.cp.CpFactory;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.entity.response.CpGameResultInfoVO;
import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.entity.response.Nums;
import com.live.fox.language.LanguageManager;
import com.live.fox.mvp.BindPresenter;
import com.live.fox.mvp.MvpBaseDialogFragment;
import com.live.fox.svga.ChipSelectionManager;
import com.live.fox.ui.FullWebActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.o1.DensityUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.RandomUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.MaxHeightRecyclerView;
import com.live.fox.view.RiseNumberTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements AppManager.GamePeriodListener, whose showGamePeriodRequest receives period info. The
 * instance registers itself with AppManager under GameModeDialog.class at the end of onViewCreated
 * and unregisters in onDestroyView.
 */
@BindPresenter(LotteryPresenter.class)
public class GameModeDialog extends MvpBaseDialogFragment<LotteryPresenter> implements View.OnClickListener, ResultCodeListener, AppManager.GamePeriodListener {
    /**
     * Static and set to a fixed 97 on every non-null period update, so any reader sees that value
     * once a period has arrived.
     */
    public static double returnRate;
    /**
     * Wall-clock milliseconds of the last accepted bet or chip click. Both buttons share it, so a
     * bet click also blocks a chip click for 1000 ms, and the other way round.
     */
    long lastClickTime;
    /**
     * End of the current period on the SystemClock.elapsedRealtime() scale, in milliseconds. That
     * clock is monotonic, so device clock changes do not shift it. The initial 30 is replaced by
     * showGamePeriodRequest before countDownRunnable is first posted.
     */
    public static long countDownEndTime = 30;
    /**
     * Period id from the latest period info. It is static, compared by countDownRunnable with
     * lastShownExpect, and set to null in onDestroyView.
     */
    public static String currentExpect = "";
    /**
     * Period id whose ended state countDownRunnable last handled. Equality with currentExpect,
     * plus a loaded lotteryResult, lets the stored draw be shown instead of polled again.
     */
    public static String lastShownExpect = "";
    private TextView titleText, codeText, countDownText, countDownTitleText;
    private RadioGroup tabGroup1, tabGroup2, tabGroup3, inputModeGroup, ratioGroup;
    private ImageView refreshImage, arrowImage, codeBgImage;
    private TextView ludanText, goldCoinText;
    private AppCompatSpinner spinner;
    private RelativeLayout pickLayout, inputLayout;
    private LinearLayout resultLayout;
    /**
     * Most recent confirmation dialog; countDownRunnable and loadLotteryResult dismiss it when
     * betting closes or a draw arrives.
     */
    private BetConfirmDialog betDialog;
    /**
     * Cached reply of fetchBalance; refreshBalance reads its type, so it must be set before that
     * call.
     */
    private GameBalanceEntity gameBalance;
    private EditText inputEdit;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * Fixed 100 Nums entries filled once in onViewCreated. The grid adapter is later given these
     * same objects, so check flags toggled in the grid are the ones read when a bet is built.
     */
    private final List<Nums> numsList = new ArrayList<>();
    /**
     * tabItems comes from CpFactory and must hold at least three tabs, each with a first bet item
     * carrying multiplier, bet money and the composed numbers. firstTabItems and secondTabItems
     * are the two ten-digit rows of the pick mode.
     */
    private List<MinuteTabItem> tabItems, firstTabItems = new ArrayList<>(), secondTabItems = new ArrayList<>();
    private HnAdapter firstTabAdapter;
    private HnAdapters secondTabAdapter;
    private HnAdapterc numsAdapter;
    /**
     * Created on the first transfer request and reused afterwards.
     */
    private GameCoinChangeDialog transferDialog;
    private MaxHeightRecyclerView cartList;
    /**
     * Session id read from the "liveId" argument and passed on to BetConfirmDialog.
     */
    long liveId;
    private Disposable disposable;

    /**
     * Id of the play method chosen in the spinner. It is first set from the first entry returned
     * by loadPlayMethods and passed to BetConfirmDialog.
     */
    private String methodId;
    private ChipsVO gameInfo;
    /**
     * Main result view plus 17 more. They show entries 0–17 of lotteryResult, so that list needs
     * at least 18 entries or get() throws.
     */
    private RiseNumberTextView resultNumMain, resultNum1, resultNum2, resultNum3, resultNum4,
            resultNum5, resultNum6, resultNum7, resultNum8, resultNum9, resultNum10,
            resultNum11, resultNum12, resultNum13, resultNum14, resultNum15,
            resultNum16, resultNum17;

    private String gameName;
    private List<CpGameResultInfoVO> resultInfos;
    /**
     * Period length from GamePeriodInfoVO.getTimelong(). countDownRunnable multiplies it by 60,
     * treating it as minutes, to place the closing window.
     */
    private double timeLength;
    /**
     * tabIndex * 10 + selectedTag; for example, the third play method in typed mode gives 32.
     * onClick switches on it to choose how the bet is built. It is static and reset to 0 in
     * onDestroyView.
     */
    public static int currentPage;
    /**
     * Drawn numbers of the last polled period, static. Every tick that still has time left nulls
     * it, so the next ended period polls afresh.
     */
    public static List<String> lotteryResult;
    /**
     * Balance set through setBalance; it is used as the upper limit of the transfer dialog.
     */
    private double balance;
    /**
     * tabIndex is the spinner position plus one, and selectedTag is the checked input-mode tag (1
     * pick, 2 typed, anything else grid). Both start at 1.
     */
    public int tabIndex = 1, selectedTag = 1;
    /**
     * Made visible while the bet confirmation dialog is open and hidden again from its onDismiss
     * callback.
     */
    private View aboveView;
    /**
     * spinnerSelected separates the first spinner selection, which fills the adapters, from later
     * ones, which reset the bet. betOpen gates the bet button and is driven by countDownRunnable.
     * firstPeriod lets only the first period update start the countdown loop.
     */
    boolean spinnerSelected = false, betOpen = true, firstPeriod = true;
    /**
     * True only until the first tick that still has time left, and never set back in this class.
     * While true, an ended period is handled by how far past its end the tick is.
     */
    private boolean canRequestHistory = true;
    /**
     * Stores the game info under the ChipsVO simple class name and the session id under "liveId".
     * onViewCreated dismisses the dialog when no arguments are present.
     */
    public static GameModeDialog newInstance(ChipsVO gameInfo, long gameSessionId) {
        GameModeDialog dialog = new GameModeDialog();
        Bundle args = new Bundle();
        args.putSerializable(ChipsVO.class.getSimpleName(), gameInfo);
        args.putLong("liveId", gameSessionId);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Opens the coin transfer dialog at most once at a time: nothing happens while it is showing
     * or once the fragment is no longer added. After a transfer, its listener calls
     * fetchBalance(true), which refreshes the shown game balance instead of reopening this dialog.
     */
    private void showTransferDialog(GameBalanceEntity balance) {
        if (transferDialog == null) {
            // Built once, with the user's gold coin and the balance given on the first call; later
            // calls reuse that instance unchanged.
            transferDialog = GameCoinChangeDialog.newInstance(UserManager.getUser().getGoldCoin(), balance, 1);
        }
        if (transferDialog.isShowing()) return;
        if (goldCoinText == null | !isAdded()) return;
        transferDialog.show(getChildFragmentManager(), "dialogFragment");
        transferDialog.setShowing();
        // The limit comes from the balance field set by setBalance, not from the GameBalanceEntity
        // argument.
        transferDialog.setMaxAmount(this.balance);
        transferDialog.setTransferListener(amount -> fetchBalance(true));
    }

    /**
     * Fills the spinner with play method names and maps a selection back to the entity at the same
     * position. Names are joined with '#' and split again, and split drops trailing empty strings,
     * so ["A","B"] becomes "A#B#" and then items A and B. Positions line up with entities only
     * while no name is empty or contains '#'.
     */
    private void initSpinner(List<YnEntity> entities) {
        if (getActivity() == null) return;
        String s = "";
        for (YnEntity entity : entities) {
            s += entity.getMethodName() + "#";
        }
        String[] items = s.split("#");
        spinnerAdapter = new ArrayAdapter<>(getActivity(), R.layout.item_simple_spinner, items);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Copies the chosen method's id, multiplier and position; all three go to
                // BetConfirmDialog when a bet is confirmed.
                methodId = entities.get(position).getMethodId();
                methodMultiple = entities.get(position).getMethodMut();
                methodIndex = position;
                view.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));

                arrowImage.setImageResource(R.drawable.hnblow);
                // Spinner position 2 gives tabIndex 3; with selectedTag 1 the page becomes 31, a
                // pick-two-rows page.
                tabIndex = position + 1;
                currentPage = tabIndex * 10 + selectedTag;
                Log.e("whichPage", "=======whichPage==========>" + currentPage);
                // Later selections clear the first quick-select group and reset every selection.
                // The first selection only rebuilds the digit rows and loads the 100 numbers into
                // the grid adapter.
                if (spinnerSelected) {
                    tabGroup1.clearCheck();
                    resetBetSelection();

                } else {
                    firstTabItems.clear();
                    firstTabItems.addAll(buildNumberItems());
                    firstTabAdapter.onSelectedChanged(tabIndex);
                    firstTabAdapter.notifyDataSetChanged();

                    secondTabItems.clear();
                    secondTabItems.addAll(buildNumberItems());
                    secondTabAdapter.onSelectedChanged(tabIndex);
                    secondTabAdapter.notifyDataSetChanged();

                    // The grid adapter starts empty and receives the numsList objects here, so its
                    // items and numsList share check flags.
                    numsAdapter.getData().clear();
                    numsAdapter.getData().addAll(numsList);
                    numsAdapter.onSelectedChanged(tabIndex);
                    numsAdapter.notifyDataSetChanged();

                }
                spinnerSelected = true;

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                arrowImage.setImageResource(R.drawable.hnblow);
            }
        });
    }

    /**
     * Asks GameBalanceApi for the balance of the cached gameBalance type and shows it in
     * goldCoinText; failures only show the returned message.
     */
    private void refreshBalance() {
        GameBalanceApi.getInstance().requestAutoUpBalance("", gameBalance.getType(), 1, new ResultCallback<GamePublicEntitiy>() {
            @Override
            public void onResult(int code, String msg, GamePublicEntitiy data) {
                if (code == 0 && data != null) {
                    goldCoinText.setText(NumberFormatUtils.trimTrailingZeros(data.getBalance()));
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    /**
     * Closes the confirmation dialog if one was ever created; called whenever countDownRunnable
     * closes betting.
     */
    private void dismissBet() {
        Log.e("------dismissBet----", "dismissBet");
        if (betDialog != null) {
            betDialog.dismiss();
        }
    }

    /**
     * Makes ten new items titled "0" to "9" with default flags. The digit rows are reset by
     * replacing their items with these rather than by unchecking the old ones.
     */
    private List<MinuteTabItem> buildNumberItems() {
        List<MinuteTabItem> items = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            MinuteTabItem item = new MinuteTabItem();
            item.setTitle("" + i);
            items.add(item);
        }
        return items;
    }

    /**
     * Polls the newest draw and animates it once a period id different from exp arrives. An empty
     * reply, or a first record with no numbers, is retried after one second through message 200. A
     * reply repeating exp is retried three times, one second apart; the fourth such reply finds
     * retryCount at 3 and shows that draw anyway. A non-zero code with data ends polling without a
     * retry.
     */
    private void loadLotteryResult() {
        LotteryApi.getInstance().getResultHistory("yncp30s", 0, new ResultCallback<List<LsResult>>() {
            @Override
            public void onResult(int code, String msg, List<LsResult> data) {
                if (data == null || data.size() == 0 || data.get(0).getLotteryResult() == null || data.get(0).getLotteryResult().size() == 0) {
                    // The isAdded check ends the polling loop once the fragment has left its
                    // activity.
                    if (isAdded()) messageHandler.sendEmptyMessageDelayed(200, 1000);
                    return;
                }
                if (code == 0 && data.size() > 0) {
                    // Any open confirmation is closed before the draw is shown, even when the
                    // fragment then turns out to be detached.
                    if (betDialog != null) {
                        betDialog.dismiss();
                    }
                    if (!isAdded()) {
                        return;
                    }
                    Log.e("ResultHistoryByName", "=======getExpect============>" + data.get(0).getExpect());
                    Log.e("ResultHistoryByName", "=======exp============>" + exp);
                    if (!TextUtils.equals(exp, data.get(0).getExpect()) || retryCount >= 3) {
                        if (spinnerAdapter != null) {
                            spinnerAdapter.notifyDataSetInvalidated();
                            spinner.setAdapter(spinnerAdapter);
                        }
                        retryCount = 0;
                        // exp now holds this period id, so the next poll treats a reply with the
                        // same id as not yet updated.
                        exp = data.get(0).getExpect();
                        // Kept in the static field so countDownRunnable can show the same draw
                        // again without polling while the period id is unchanged.
                        lotteryResult = data.get(0).getLotteryResult();
                        resultLayout.setVisibility(View.VISIBLE);
                        spinner.setVisibility(View.GONE);
                        titleText.setText(Html.fromHtml("<font><big>" + getString(R.string.historyRecord) + "</big><small>(" + getString(R.string.phase_number) + exp + ")</small></font>"));
                        // Entries 0–17 go to the 18 views in order. The second argument rises in
                        // steps from 0 to 2000 down the list, and only the last view gets 3 as its
                        // third argument.
                        resultNumMain.showNumber(lotteryResult.get(0), 0, 1);
                        resultNum1.showNumber(lotteryResult.get(1), 0, 1);
                        resultNum2.showNumber(lotteryResult.get(2), 300, 1);
                        resultNum3.showNumber(lotteryResult.get(3), 300, 1);
                        resultNum4.showNumber(lotteryResult.get(4), 500, 1);
                        resultNum5.showNumber(lotteryResult.get(5), 500, 1);
                        resultNum6.showNumber(lotteryResult.get(6), 500, 1);
                        resultNum7.showNumber(lotteryResult.get(7), 500, 1);
                        resultNum8.showNumber(lotteryResult.get(8), 500, 1);
                        resultNum9.showNumber(lotteryResult.get(9), 500, 1);
                        resultNum10.showNumber(lotteryResult.get(10), 1000, 1);
                        resultNum11.showNumber(lotteryResult.get(11), 1000, 1);
                        resultNum12.showNumber(lotteryResult.get(12), 1000, 1);
                        resultNum13.showNumber(lotteryResult.get(13), 1000, 1);
                        resultNum14.showNumber(lotteryResult.get(14), 1500, 1);
                        resultNum15.showNumber(lotteryResult.get(15), 1500, 1);
                        resultNum16.showNumber(lotteryResult.get(16), 1500, 1);
                        resultNum17.showNumber(lotteryResult.get(17), 2000, 3);
                    } else {
                        retryCount++;
                        messageHandler.sendEmptyMessageDelayed(200, 1000);
                    }


                }

            }
        });
    }

    /**
     * Routes multiplier radio changes to onMultipleChecked, which keeps the chosen index and
     * writes the multiplier into the bet items.
     */
    private void setRatioListener() {
        ratioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            onMultipleChecked(group, checkedId);
        });
    }

    /**
     * Redraws the stored draw on all 18 views with 0 as the second argument, for a draw fetched
     * earlier. lotteryResult must be non-null with at least 18 entries.
     */
    private void showResultNumbers() {
        resultNumMain.showNumber(lotteryResult.get(0), 0, 2);
        resultNum1.showNumber(lotteryResult.get(1), 0, 2);
        resultNum2.showNumber(lotteryResult.get(2), 0, 2);
        resultNum3.showNumber(lotteryResult.get(3), 0, 2);
        resultNum4.showNumber(lotteryResult.get(4), 0, 2);
        resultNum5.showNumber(lotteryResult.get(5), 0, 2);
        resultNum6.showNumber(lotteryResult.get(6), 0, 2);
        resultNum7.showNumber(lotteryResult.get(7), 0, 2);
        resultNum8.showNumber(lotteryResult.get(8), 0, 2);
        resultNum9.showNumber(lotteryResult.get(9), 0, 2);
        resultNum10.showNumber(lotteryResult.get(10), 0, 2);
        resultNum11.showNumber(lotteryResult.get(11), 0, 2);
        resultNum12.showNumber(lotteryResult.get(12), 0, 2);
        resultNum13.showNumber(lotteryResult.get(13), 0, 2);
        resultNum14.showNumber(lotteryResult.get(14), 0, 2);
        resultNum15.showNumber(lotteryResult.get(15), 0, 2);
        resultNum16.showNumber(lotteryResult.get(16), 0, 2);
        resultNum17.showNumber(lotteryResult.get(17), 0, 4);
    }

    /**
     * Shows the result area with "--" as the period number and starts every result view rolling
     * while the real draw is awaited. Views 1–10 and the main view roll with 1000 as the first
     * argument, views 11–17 with 500.
     */
    private void resetResultDisplay() {
        if (spinnerAdapter != null) {
            spinnerAdapter.notifyDataSetInvalidated();
            spinner.setAdapter(spinnerAdapter);
        }
        resultLayout.setVisibility(View.VISIBLE);
        spinner.setVisibility(View.GONE);
        titleText.setText(Html.fromHtml("<font><big>" + getString(R.string.historyRecord) + "</big><small>(" + getString(R.string.phase_number) + "--)</small></font>"));

        resultNum1.setTBTextColor(Color.WHITE);
        resultNum1.startRolling(1000, 99999);
        resultNum2.setTBTextColor(Color.WHITE);
        resultNum2.startRolling(1000, 99999);
        resultNum3.setTBTextColor(Color.WHITE);
        resultNum3.startRolling(1000, 99999);
        resultNum4.setTBTextColor(Color.WHITE);
        resultNum4.startRolling(1000, 99999);
        resultNum5.setTBTextColor(Color.WHITE);
        resultNum5.startRolling(1000, 99999);
        resultNum6.setTBTextColor(Color.WHITE);
        resultNum6.startRolling(1000, 99999);
        resultNum7.setTBTextColor(Color.WHITE);
        resultNum7.startRolling(1000, 99999);
        resultNum8.setTBTextColor(Color.WHITE);
        resultNum8.startRolling(1000, 99999);
        resultNum9.setTBTextColor(Color.WHITE);
        resultNum9.startRolling(1000, 99999);
        resultNum10.setTBTextColor(Color.WHITE);
        resultNum10.startRolling(1000, 99999);


        resultNum11.setTBTextColor(Color.WHITE);
        resultNum11.startRolling(500, 9999);
        resultNum12.setTBTextColor(Color.WHITE);
        resultNum12.startRolling(500, 9999);
        resultNum13.setTBTextColor(Color.WHITE);
        resultNum13.startRolling(500, 9999);
        resultNum14.setTBTextColor(Color.WHITE);
        resultNum14.startRolling(500, 9999);

        resultNum15.setTBTextColor(Color.WHITE);
        resultNum15.startRolling(500, 9999);
        resultNum16.setTBTextColor(Color.WHITE);
        resultNum16.startRolling(500, 9999);
        resultNum17.setTBTextColor(Color.WHITE);
        resultNum17.startRolling(500, 9999);
        resultNumMain.setTBTextColor(Color.WHITE);
        resultNumMain.startRolling(1000, 99);
    }

    /**
     * Ticks the period state on countDownText's message queue and re-posts itself in every branch,
     * unless the fragment is detached or countDownText is null. With time left it shows mm:ss, or
     * the closing text in the first five seconds of a period, and sets betOpen. Once time runs
     * out, the first tick shows or polls the draw and closes betting. Each following tick, seeing
     * betOpen false, calls requestHistory every second until a new end time makes time positive
     * again.
     */
    Runnable countDownRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isAdded()) {
                return;
            }
            // Whole seconds left, truncated toward zero by long division. For example, 61500 ms
            // left gives 61, shown as 01:01 below; 2500 ms past the end gives -2.
            long leftTime = (countDownEndTime - SystemClock.elapsedRealtime()) / 1000;
            if (countDownText == null) {
                return;
            }
            long min = leftTime / 60;
            long sec = leftTime % 60;
            // Start of the closing window in seconds. For a one-minute period (timeLength 1) it is
            // 55, so leftTime from 55 to 60 shows the closing text and blocks bets.
            double closedLeftTime = timeLength * 60 - 5;
            String timeString = "00:00";
            Log.e("------second----", "" + leftTime);
            if (leftTime > 0) {
                // After any tick with time left, ended periods always take the fixed one-second
                // poll path below.
                canRequestHistory = false;
                // Dropping the previous draw forces the next ended period to poll for its numbers.
                lotteryResult = null;

                // The countdown view replaces the result area for as long as time remains.
                resultLayout.setVisibility(View.GONE);
                spinner.setVisibility(View.VISIBLE);

                if (leftTime >= closedLeftTime && leftTime <= timeLength * 60) {
                    timeString = getString(R.string.closing);
                    betOpen = false;
                    dismissBet();
                } else {
                    betOpen = true;
                    // Pads minutes and seconds to two digits each: 3 min 7 s gives "03:07", and 12
                    // min 45 s gives "12:45".
                    if (min < 10 && sec < 10) {
                        timeString = "0" + min + ":0" + sec;
                    } else if (sec < 10) {
                        timeString = min + ":0" + sec;
                    } else if (min < 10) {
                        timeString = "0" + min + ":" + sec;
                    } else {
                        timeString = min + ":" + sec;
                    }

                }
                countDownText.postDelayed(this, (1000));

            } else {
                timeString = getString(R.string.closing);
                // Betting was closed by an earlier ended tick, so the draw is already being
                // handled. Ask for the next period each second until showGamePeriodRequest moves
                // countDownEndTime forward.
                if (!betOpen) {
                    countDownText.postDelayed(this, (1000));
                    requestHistory();
                } else {
                    // Poll when the period id is new or no draw is held; otherwise show the stored
                    // draw again.
                    if (!currentExpect.equals(lastShownExpect) || lotteryResult == null || lotteryResult.size() == 0) {
                        if (canRequestHistory) {
                            // Reached only on the very first tick, when the dialog opens after the
                            // period has ended. At leftTime -30 the poll waits 30 - 10 = 20 s and
                            // the next tick 30 - 2 = 28 s. From -12 to -24 the poll starts at
                            // once; from -4 to -11 only the next tick is delayed, by -leftTime - 2
                            // seconds; from -3 to 0 it runs again at once.
                            if (leftTime <= -25) {
                                resetResultDisplay();
                                messageHandler.sendEmptyMessageDelayed(200, ((-leftTime) - 10) * 1000);
                                countDownText.postDelayed(this, ((-leftTime) - 2) * 1000);
                            } else if (leftTime < -11) {
                                resetResultDisplay();
                                messageHandler.sendEmptyMessageDelayed(200, 0);
                                countDownText.postDelayed(this, ((-leftTime) - 2) * 1000);
                            } else if (leftTime < -3) {
                                countDownText.postDelayed(this, ((-leftTime) - 2) * 1000);
                            } else {
                                countDownText.postDelayed(this, 0);
                            }
                        } else {
                            // Usual path after a counted-down period: roll the views, poll one
                            // second later, and return in eight seconds, when betOpen is false and
                            // the next period is requested.
                            resetResultDisplay();
                            messageHandler.sendEmptyMessageDelayed(200, (1000));
                            countDownText.postDelayed(this, (8000));
                        }
                    } else {

                        // Same period with a draw in hand: show it again and check back in five
                        // seconds.
                        showResultNumbers();
                        if (betDialog != null) {
                            betDialog.dismiss();
                        }
                        if (spinnerAdapter != null) {
                            spinnerAdapter.notifyDataSetInvalidated();
                            spinner.setAdapter(spinnerAdapter);
                        }

                        resultLayout.setVisibility(View.VISIBLE);
                        spinner.setVisibility(View.GONE);
                        titleText.setText(Html.fromHtml("<font><big>" + getString(R.string.historyRecord) + "</big><small>(" + getString(R.string.phase_number) + currentExpect + ")</small></font>"));
                        countDownText.postDelayed(this, (5000));
                    }
                    // Marks this period as handled, so a later ended tick with the same id and a
                    // stored draw shows it rather than polling.
                    lastShownExpect = currentExpect;

                }

                // Every ended tick closes betting and any open confirmation. betOpen turns true
                // again only on a tick with time left outside the closing window.
                betOpen = false;
                dismissBet();

            }
            countDownText.setText(timeString);
        }
    };

    /**
     * Shows the amount formatted by NumberFormatUtils.trimTrailingZeros and keeps it as the
     * transfer limit. goldCoinText must already be bound, so this works only after onViewCreated.
     */
    public void setBalance(double money) {
        goldCoinText.setText(NumberFormatUtils.trimTrailingZeros(money));
        balance = money;
    }

    /**
     * Only code 27 refreshes the shown gold coin; every other code is ignored.
     */
    @Override
    public void onResultCode(int code, String msg) {
        if (code == 27) {
            UserManager.updateGoldCoin(getActivity(), goldCoinText, false);
        }
    }

    /**
     * Shows the panel for the checked input mode and recomputes currentPage. clearCheck reports id
     * -1, for which findViewById returns null, so the method returns early and selectedTag and the
     * panel stay as they were.
     */
    public void onInputModeChecked(RadioGroup group, int checkedId) {

        RadioButton radioButton = group.findViewById(checkedId);
        if (radioButton == null) return;
        // The button tag must be an integer string, or parseInt throws. For example, tag "2" with
        // tabIndex 4 gives page 42.
        int tabId = Integer.parseInt(group.findViewById(checkedId).getTag().toString());
        selectedTag = tabId;
        currentPage = tabIndex * 10 + selectedTag;

        Log.e("数字", "=======whichPage==========>" + currentPage);
        if (1 == tabId) {
            pickLayout.setVisibility(View.VISIBLE);
            inputLayout.setVisibility(View.GONE);
            cartList.setVisibility(View.GONE);

        } else if (2 == tabId) {
            pickLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.VISIBLE);
            cartList.setVisibility(View.GONE);

        } else {
            // Any tag other than 1 or 2 shows the 100-number grid.
            pickLayout.setVisibility(View.GONE);
            inputLayout.setVisibility(View.GONE);
            cartList.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Toggles one digit of the first row, flipping check (read when the bet is built) and hncheck
     * together. The position indexes firstTabItems directly, the list the adapter was built on.
     */
    public void onFirstTabItemClick(BaseQuickAdapter adapter, View view, int position) {
        MinuteTabItem selectedItem = firstTabItems.get(position);
        selectedItem.check = !selectedItem.check;
        selectedItem.hncheck = !selectedItem.hncheck;
        firstTabAdapter.notifyItemChanged(position);
    }

    /**
     * Takes the current period from the info: its length, its id and an end time of now plus
     * down_time seconds. For example, down_time 20 sets countDownEndTime 20000 ms ahead of
     * elapsedRealtime. Only the first call posts countDownRunnable; later calls just move the end
     * time the running loop reads. A null info changes nothing.
     */
    @Override
    public void showGamePeriodRequest(GamePeriodInfoVO info) {
        Log.e("getissue", "=======Info==========>" + info);

        if (info != null) {
            returnRate = 97;
            timeLength = info.getTimelong();
            currentExpect = info.getExpect();
            CommonApp.lastLogTag = info.getName();

            countDownEndTime = (info.getDown_time() * 1000L) + SystemClock.elapsedRealtime();
            CommonApp.startTime = countDownEndTime;
            if (firstPeriod) {
                countDownText.postDelayed(countDownRunnable, 0);
                Log.e("getissue", "=======Info===1111=======>" + info);
                firstPeriod = false;
            }

        }
    }

    @Override
    public void showToast(CharSequence s) {
        super.showToast(s);
    }

    /**
     * Loads this game's balance and caches it in gameBalance. With fromTransfer true it refreshes
     * the shown figure through refreshBalance; with false it opens the transfer dialog. Failures
     * only show the message.
     */
    public void fetchBalance(boolean fromTransfer) {
        GameBalanceApi.getInstance().getGameBalanceInLiveRoom(gameInfo.getName(), new ResultCallback<GameBalanceEntity>() {
            @Override
            public void onResult(int code, String msg, GameBalanceEntity data) {
                if (code == 0 && data != null) {
                    gameBalance = data;
                    if (fromTransfer) {
                        refreshBalance();
                    } else {
                        showTransferDialog(gameBalance);
                    }
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    /**
     * Created on the Looper of the thread that constructs the fragment. Message 200 runs
     * loadLotteryResult, and onDestroyView removes all pending messages.
     */
    private final Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 200) {
                loadLotteryResult();
            }
            return false;
        }
    });
    /**
     * exp is the period id of the last draw loadLotteryResult showed, compared with each reply to
     * detect a new draw; retryCount counts replies that repeated it.
     */
    private String exp = "";
    int retryCount = 0;

    /**
     * Quick-selects digits in the first row by the checked button's tag: 1 checks 5–9, 2 checks
     * 0–4, 3 the odd positions, 4 the even ones, and 0 all ten. Every case except 0 also unchecks
     * the rest, and only check is set, not hncheck. The text colour follows whether tabIndex is 1.
     */
    public void onFirstTabChecked(RadioGroup group, int checkedId) {

        RadioButton radioButton = group.findViewById(checkedId);
        if (radioButton == null) return;
        if (1 == tabIndex) {
            radioButton.setTextColor(getActivity().getResources().getColorStateList(R.color.lottory_text_color8a5ae8_selector));
        } else {
            radioButton.setTextColor(getActivity().getResources().getColorStateList(R.color.lottory_text_colorec4f9c_white_selector));
        }

        // For example, tag 3 leaves exactly 1, 3, 5, 7 and 9 checked, since each title equals its
        // position. An unlisted tag changes no flags but still redraws the row.
        int tabId = Integer.parseInt(group.findViewById(checkedId).getTag().toString());
        switch (tabId) {
            case 1: //大
                for (int i = 0; i < firstTabItems.size(); i++) {
                    firstTabItems.get(i).check = i > 4;
                }
                break;
            case 2: //小
                for (int i = 0; i < firstTabItems.size(); i++) {
                    firstTabItems.get(i).check = i < 5;
                }
                break;
            case 3: //单
                for (int i = 1; i < firstTabItems.size(); i += 2) {
                    firstTabItems.get(i).check = true;
                }
                for (int i = 0; i < firstTabItems.size(); i += 2) {
                    firstTabItems.get(i).check = false;
                }
                break;
            case 4: {//双

                for (int i = 0; i < firstTabItems.size(); i += 2) {
                    firstTabItems.get(i).check = true;
                }
                for (int i = 1; i < firstTabItems.size(); i += 2) {
                    firstTabItems.get(i).check = false;
                }
                break;
            }
            case 0: //全

                for (int i = 0; i < firstTabItems.size(); i++) {
                    firstTabItems.get(i).check = true;
                }
                break;
        }
        firstTabAdapter.onSelectedChanged(tabIndex);
        firstTabAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles only check in the second row, whereas the first row also flips hncheck.
     */
    public void onSecondTabItemClick(BaseQuickAdapter adapter, View view, int position) {
        secondTabItems.get(position).check = !secondTabItems.get(position).check;
        secondTabAdapter.notifyItemChanged(position);
    }

    /**
     * Reloads the user's gold coin into goldCoinText through UserManager, with false as the last
     * argument; the refresh icon passes true instead.
     */
    public void refreshGoldCoin(boolean needRefresh) {
        UserManager.updateGoldCoin(getActivity(), goldCoinText, false);
    }

    /**
     * Applies the same tag rules as onFirstTabChecked to secondTabItems.
     */
    public void onSecondTabChecked(RadioGroup group, int checkedId) {
        RadioButton radioButton = group.findViewById(checkedId);
        if (radioButton == null) return;
        if (1 == tabIndex) {
            radioButton.setTextColor(getActivity().getResources().getColorStateList(R.color.lottory_text_color8a5ae8_selector));
        } else {
            radioButton.setTextColor(getActivity().getResources().getColorStateList(R.color.lottory_text_colorec4f9c_white_selector));
        }
        int tabId = Integer.parseInt(group.findViewById(checkedId).getTag().toString());
        switch (tabId) {
            case 1: //大
                for (int i = 0; i < secondTabItems.size(); i++) {
                    secondTabItems.get(i).check = i > 4;
                }
                break;
            case 2: //小
                for (int i = 0; i < secondTabItems.size(); i++) {
                    secondTabItems.get(i).check = i < 5;
                }
                break;
            case 3: //单
                for (int i = 1; i < secondTabItems.size(); i += 2) {
                    secondTabItems.get(i).check = true;
                }
                for (int i = 0; i < secondTabItems.size(); i += 2) {
                    secondTabItems.get(i).check = false;
                }
                break;
            case 4: {//双

                for (int i = 0; i < secondTabItems.size(); i += 2) {
                    secondTabItems.get(i).check = true;
                }
                for (int i = 1; i < secondTabItems.size(); i += 2) {
                    secondTabItems.get(i).check = false;
                }
                break;
            }
            case 0: //全

                for (int i = 0; i < secondTabItems.size(); i++) {
                    secondTabItems.get(i).check = true;
                }
                break;
        }
        secondTabAdapter.onSelectedChanged(tabIndex);
        secondTabAdapter.notifyDataSetChanged();
    }

    /**
     * Toggles a number in the grid. The object is shared with numsList, which the bet step reads.
     */
    public void onNumItemClick(BaseQuickAdapter adapter, View view, int position) {

        Nums num = numsAdapter.getData().get(position);

        num.check = !num.check;
        numsAdapter.notifyItemChanged(position);
    }

    /**
     * Colours the checked button of the third quick-select group, with one selector when tabIndex
     * is 1 and the other otherwise. It changes no selection.
     */
    public void setRadioTextColor(RadioGroup group, int checkedId) {
        RadioButton radioButton = group.findViewById(checkedId);
        Log.e("RadioButton", "=====RadioButton====================>");
        if (radioButton == null) return;
        if (1 == tabIndex) {
            radioButton.setTextColor(getActivity().getResources().getColorStateList(R.color.lottory_text_color8a5ae8_selector));
        } else {
            radioButton.setTextColor(getActivity().getResources().getColorStateList(R.color.lottory_text_colorec4f9c_white_selector));
        }
    }

    /**
     * Multiplier of the chosen play method, from getMethodMut, passed to BetConfirmDialog; it
     * starts at 1.
     */
    int methodMultiple = 1;

    /**
     * Stores the checked child's position in the static ChipSelectionManager.ratioIndex, which
     * onViewCreated reads to restore the choice on the next opening. It also writes the button's
     * integer tag as the multiplier of the first bet item of the first three tabs; an empty tag
     * changes only the index.
     */
    public void onMultipleChecked(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == checkedId) {
                ChipSelectionManager.ratioIndex = i;
                break;
            }
        }
        RadioButton radioButton = group.findViewById(checkedId);
        String muti = group.findViewById(checkedId).getTag().toString();
        if (!TextUtils.isEmpty(muti)) {
            tabItems.get(0).getBetItems().get(0).mutiple = Integer.parseInt(muti);
            tabItems.get(1).getBetItems().get(0).mutiple = Integer.parseInt(muti);
            tabItems.get(2).getBetItems().get(0).mutiple = Integer.parseInt(muti);
        }
    }

    /**
     * Calls HttpClient.backAllGameCoin for the current user's uid; onViewCreated runs it when the
     * gold coin is below 1. A returned total below 1 skips the gold-coin refresh, and onFinish
     * hides the loading indicator.
     */
    public void claimBackCoin() {
        User user = UserManager.getUser();
        HttpClient.getInstance().backAllGameCoin(user.getUid(), new ResultCallback<BackAllGameEntity>() {
            @Override
            public void onFinish() {
                LogUtils.print("doBackAllGameCoinApi onFinish");
                hideLoading();
            }

            @Override
            public void onResult(int code, String msg, BackAllGameEntity data) {
                if (data != null) {
                    LogUtils.print(code + "," + msg + "," + data);
                }
                if (code == 0 && data != null) {
                    if (data.getAllBalance() < 1) return;

                    UserManager.updateGoldCoin(getActivity(), goldCoinText, false);
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    /**
     * Asks the presenter for the "yncp30s" period, built on the base request parameters.
     * countDownRunnable repeats this each second after betting closes.
     */
    public void requestHistory() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("name", "yncp30s");
        presenter.requestGamePeriod(params);
    }

    /**
     * Spinner position of the chosen play method, passed to BetConfirmDialog.
     */
    private int methodIndex = 0;

    /**
     * On a non-empty success, preselects the first method's id and multiplier and builds the
     * spinner, whose first selection fills the adapters. An empty or failed reply sets no spinner
     * adapter.
     */
    public void loadPlayMethods() {

        LotteryApi.getInstance().getPlayMethods(new ResultCallback<List<YnEntity>>() {
            @Override
            public void onResult(int code, String msg, List<YnEntity> data) {
                if (data != null) {
                    LogUtils.print(code + "," + msg + "," + data);
                }
                if (code == 0 && data != null && data.size() > 0) {
                    methodId = data.get(0).getMethodId();
                    methodMultiple = data.get(0).getMethodMut();
                    methodIndex = 0;
                    initSpinner(data);
                }
            }
        });
    }

    /**
     * Clears every selection for a new bet: input mode, typed text, the second and third
     * quick-select groups, the first tab's bet-item flags, both digit rows and all 100 grid flags.
     * Clearing the input mode keeps selectedTag and the visible panel, because onInputModeChecked
     * returns early on -1.
     */
    public void resetBetSelection() {
        inputModeGroup.clearCheck();
        inputEdit.setText("");
        tabGroup2.clearCheck();
        tabGroup3.clearCheck();

        //清除第一个选项卡
        for (int i = 0; i < tabItems.get(0).getBetItems().size(); i++) {
            // Only the first tab's bet items are unchecked here, both flags on each.
            tabItems.get(0).getBetItems().get(i).check = false;
            tabItems.get(0).getBetItems().get(i).hncheck = false;
        }
        ((RadioButton) tabGroup1.getChildAt(0)).setChecked(true);
        // The first button of tabGroup1 is checked before the row is rebuilt, so whatever that
        // check selected is replaced by fresh unchecked digits.
        firstTabItems.clear();
        firstTabItems.addAll(buildNumberItems());
        firstTabAdapter.onSelectedChanged(tabIndex);
        firstTabAdapter.notifyDataSetChanged();
        //清除第二个选项卡

        secondTabItems.clear();
        secondTabItems.addAll(buildNumberItems());
        secondTabAdapter.onSelectedChanged(tabIndex);
        secondTabAdapter.notifyDataSetChanged();
        //清除第三个选项卡
        for (int i = 0; i < numsList.size(); i++) {
            // Unchecking numsList also unchecks the grid, because the adapter holds these same
            // objects, which are re-added below.
            numsList.get(i).check = false;
        }
        numsAdapter.getData().clear();
        numsAdapter.getData().addAll(numsList);
        numsAdapter.onSelectedChanged(tabIndex);
        numsAdapter.notifyDataSetChanged();

    }

    /**
     * Shows the selected chip: its image, its value as text, and a square whose size comes from
     * the value's digit count (2 → 48, 3 → 54, 4 → 64, 5 → 84 dp, any other length 40 dp). For
     * example, value 500 gives a 54 dp square. The same value string is copied as betMoney into
     * every bet item of every tab.
     */
    public void updateChipDisplay() {
        codeBgImage.setImageResource(ChipsVO.chipsVOS().get(ChipSelectionManager.getInstance().getSelectedIndex()).resId);
        String formattedValue = String.valueOf(ChipsVO.chipsVOS().get(ChipSelectionManager.getInstance().getSelectedIndex()).value);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) codeBgImage.getLayoutParams();
        int widthDp;

        switch (formattedValue.length()) {
            case 2:
                widthDp = 48;
                break;
            case 3:
                widthDp = 54;
                break;
            case 4:
                widthDp = 64;
                break;
            case 5:
                widthDp = 84;
                break;
            default:
                widthDp = 40;
                break;
        }
        // Converted to pixels for the current density and used for both width and height.
        int widthPx = DensityUtils.Companion.dp2px(requireActivity(), widthDp);
        params.width = widthPx;
        params.height = widthPx;
        codeBgImage.setLayoutParams(params);
        codeText.setText(formattedValue);
        for (int j = 0; j < tabItems.size(); j++) {
            List<MinuteTabItem> betItems = tabItems.get(j).getBetItems();
            for (int i = 0; i < betItems.size(); i++) {
                betItems.get(i).betMoney = formattedValue;
            }
        }
    }

    /**
     * Handles every click the dialog registers. ClickThrottle filters rapid taps first, and the
     * bet and chip buttons add their own 1000 ms gate on lastClickTime.
     */
    @Override
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();

        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.tvCountDownT: {
                if (resultInfos != null && resultInfos.size() > 0) {
                    presenter.showResultInfo(requireActivity(), resultInfos, countDownTitleText, false);
                }
                break;
            }
            case R.id.tvLudan: {
                FullWebActivity.start(getActivity(), gameInfo.getLudanUrl() + "&device=android&lang=" + LanguageManager.getRegionCode());
                break;
            }
            case R.id.tvOpen: {
                LotteryHistoryDialog2 dialog = LotteryHistoryDialog2.newInstance("yncp30s", gameInfo.getChinese());
                if (!dialog.isAdded()) {
                    dialog.show(requireActivity().getSupportFragmentManager(), LotteryHistoryDialog5.class.getSimpleName());
                }
                break;
            }
            case R.id.tvDel: {
                inputEdit.setText("");
                break;
            }
            case R.id.tvTransfer: {
                // Uses the cached balance when present; otherwise fetchBalance(false) loads it and
                // then opens the dialog.
                if (gameBalance != null) {
                    showTransferDialog(gameBalance);
                } else {
                    fetchBalance(false);
                }
                break;
            }
            case R.id.ivRefresh: {
                //旋转动画
                ObjectAnimator anim = ObjectAnimator.ofFloat(refreshImage, "rotation", 0, 360);
                // One full turn in 1000 ms while the gold coin reloads with true as the last
                // argument.
                anim.setDuration(1000);
                anim.start();
                UserManager.updateGoldCoin(getActivity(), goldCoinText, true);
                break;
            }
            case R.id.rtvBet: {
                // countDownRunnable clears betOpen during the closing window and after each period
                // end, so bets are refused with the closing text then.
                if (!betOpen) {
                    showResult(false, getString(R.string.closing));
                    return;
                }
                if (currentTimeMillis - lastClickTime > 1000) {
                    lastClickTime = currentTimeMillis;
                    // The first bet item of each of the three tabs is removed from
                    // ChipSelectionManager first, so only the item for the current mode is added
                    // back below.
                    List<MinuteTabItem> tab1 = tabItems.get(0).getBetItems();
                    ChipSelectionManager.getInstance().removeBetItem(tab1.get(0));

                    List<MinuteTabItem> tab2 = tabItems.get(1).getBetItems();
                    ChipSelectionManager.getInstance().removeBetItem(tab2.get(0));

                    List<MinuteTabItem> tab3 = tabItems.get(2).getBetItems();
                    ChipSelectionManager.getInstance().removeBetItem(tab3.get(0));

                    // The units digit picks the input mode (1 two rows, 2 typed, 3 grid) and the
                    // tens digit a play method from 1 to 7. Any other page, including 0, adds no
                    // item, but the confirmation is still created.
                    switch (currentPage) {
                        case 11:
                        case 21:
                        case 31:
                        case 41:
                        case 51:
                        case 61:
                        case 71: {
                            // Pick-two-rows mode, where each row needs at least one digit. Row one
                            // with 1 and 3 and row two with 2, 5 and 8 give HeNum "1,3|2,5,8" and
                            // 2 * 3 = 6 bets.
                            int count1 = 0, count2 = 0;
                            StringBuilder hn = new StringBuilder();
                            StringBuilder hns = new StringBuilder();
                            for (int i = 0; i < firstTabItems.size(); i++) {
                                if (firstTabItems.get(i).check) {
                                    count1 += 1;
                                    hn.append(firstTabItems.get(i).getTitle()).append(",");
                                }
                            }
                            for (int i = 0; i < secondTabItems.size(); i++) {
                                if (secondTabItems.get(i).check) {
                                    count2 += 1;
                                    hns.append(secondTabItems.get(i).getTitle()).append(",");
                                }
                            }

                            if (count1 == 0 || count2 == 0) {
                                showResult(false, getString(R.string.selectLeastOne));
                                return;
                            }

                            // substring drops the comma appended after the last digit of each row.
                            tab1.get(0).setHeNum(hn.substring(0, hn.length() - 1) + "|" + hns.substring(0, hns.length() - 1));
                            tab1.get(0).setBetCount(count1 * count2);
                            ChipSelectionManager.getInstance().addBetItem(tab1.get(0));

                            break;
                        }
                        case 12:
                        case 22:
                        case 32:
                        case 42:
                        case 52:
                        case 62:
                        case 72: {

                            // Typed mode: comma-separated numbers. A blank field or ",," anywhere
                            // is rejected, and then one leading and one trailing comma are
                            // removed.
                            String last = inputEdit.getText().toString();
                            if (StringUtils.isBlank(last)) {
                                showResult(false, getString(R.string.selectLeastOne));
                                return;
                            }
                            if (last.contains(",,")) {
                                showResult(false, "Cách thức nhập sai");
                                return;
                            }
                            if (last.endsWith(",")) {
                                last = last.substring(0, last.length() - 1);
                            }
                            if (last.startsWith(",")) {
                                last = last.substring(1);
                            }

                            String lastString = last;
                            String[] lastSplit = last.split(",");
                            boolean remove = false;
                            // Each token must be at most two characters. A two-character token
                            // starting with 0 loses the 0, so "05,7," becomes "05,7" and then
                            // "5,7", with a bet count of 2.
                            for (int i = 0; i < lastSplit.length; i++) {
                                if (lastSplit[i].length() > 2) {
                                    showResult(false, "Vui lòng nhập số từ 0-99");
                                    return;
                                }
                                if (lastSplit[i].length() == 2 && lastSplit[i].startsWith("0")) {
                                    lastSplit[i] = lastSplit[i].substring(1);
                                    remove = true;
                                }
                            }
                            // 去掉两位数开头的"0"后重新拼接
                            StringBuilder sb = new StringBuilder();
                            // The string is rebuilt only when a leading zero was removed;
                            // otherwise the trimmed input is sent as typed.
                            if (lastSplit.length > 0) {
                                if (remove) {
                                    for (int i = 0; i < lastSplit.length; i++) {
                                        if (i < lastSplit.length - 1) {
                                            sb.append(lastSplit[i]).append(",");
                                        } else {
                                            sb.append(lastSplit[i]);
                                        }

                                    }
                                    lastString = sb.toString();
                                }

                            }
                            tab2.get(0).setHeNum(lastString);
                            // The bet count is the number of tokens, duplicates included.
                            tab2.get(0).setBetCount(lastSplit.length);
                            ChipSelectionManager.getInstance().addBetItem(tab2.get(0));
                            break;
                        }
                        case 13:
                        case 23:
                        case 33:
                        case 43:
                        case 53:
                        case 63:
                        case 73: {
                            // Grid mode: the checked entries of numsList are joined with commas in
                            // list order, and their number is the bet count.
                            int count = 0;
                            StringBuilder num = new StringBuilder();
                            for (int i = 0; i < numsList.size(); i++) {
                                if (numsList.get(i).check) {
                                    count += 1;
                                    num.append(numsList.get(i).getNum()).append(",");
                                }
                            }
                            if (count == 0) {
                                showResult(false, getString(R.string.selectLeastOne));
                                return;
                            }
                            // Drops the trailing comma.
                            StringBuilder numbuilder = new StringBuilder(num.substring(0, num.length() - 1));

                            tab3.get(0).setHeNum(numbuilder.toString());
                            tab3.get(0).setBetCount(count);
                            ChipSelectionManager.getInstance().addBetItem(tab3.get(0));
                            break;
                        }
                    }
                    // Passes 2 as the first argument, the first tab's multiplier, the session id
                    // and the chosen method's id, multiplier and position. The bet items
                    // themselves were handed over through ChipSelectionManager above.
                    betDialog = BetConfirmDialog.newInstance(2, gameInfo,
                            tabItems.get(0).getBetItems().get(0).mutiple, liveId, methodId, methodMultiple, methodIndex);
                    if (!betDialog.isAdded()) {
                        aboveView.setVisibility(View.VISIBLE);
                        betDialog.show(requireActivity().getSupportFragmentManager(), GameBetDialog.class.getSimpleName());
                        // A successful bet reloads the gold coin and clears all selections; any
                        // dismissal hides aboveView again.
                        betDialog.setCallback(new BetConfirmDialog.BetCallback() {
                            @Override
                            public void onSuccess() {
                                refreshGoldCoin(false);
                                resetBetSelection();
                            }

                            @Override
                            public void onDismiss() {
                                aboveView.setVisibility(View.GONE);
                            }
                        });
                    }

                }
                break;
            }
            case R.id.tvCode: {
                // Opens the chip picker with 4 and the game name. It shares the 1000 ms gate on
                // lastClickTime with the bet button.
                if (currentTimeMillis - lastClickTime > 1000) {
                    lastClickTime = currentTimeMillis;
                    ChipsDialog dialog = ChipsDialog.newInstance(4, gameName);
                    if (!dialog.isAdded()) {
                        dialog.show(requireActivity().getSupportFragmentManager(), ChipsDialog.class.getSimpleName());
                    }
                }
                break;
            }
            case R.id.ivWanfa: {
                HelpDialog dialog = HelpDialog.newInstance(gameInfo.getPlayMethod(), gameInfo.getChinese());
                if (!dialog.isAdded()) {
                    dialog.show(getActivity().getSupportFragmentManager(), HelpDialog.class.getSimpleName());
                }
                break;
            }
            case R.id.ivRecharge: {
                RechargeActivity.start(requireActivity());
                break;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds the dialog with the DialogDefault style and lets the presenter configure it
        // before use.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        presenter.initDialog(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_yn_game, container, false);
    }

    /**
     * Unregisters from EventBus, pairing the registration made in onViewCreated.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Stops the countdown loop and the result polling before the views go, then clears shared
     * state: currentExpect, the chip selections, currentPage, CommonApp.lastLogTag and the
     * AppManager registration. lastShownExpect and lotteryResult keep their values.
     */
    @Override
    public void onDestroyView() {
        countDownText.removeCallbacks(countDownRunnable);
        messageHandler.removeCallbacksAndMessages(null);
        if (currentExpect != null) currentExpect = null;
        ChipSelectionManager.getInstance().clear();
        currentPage = 0;
        CommonApp.lastLogTag = "";
        AppManager.getInstance().unregister(GameModeDialog.class);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroyView();
    }

    /**
     * EventBus handler on the main thread. An event of type 1 closes this dialog; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == 1) {
            dismiss();
        }
    }

    /**
     * Pins the window to the bottom at full width and 496 dp height, with the action-sheet
     * animation. The transparent background and outside-touch cancel are applied first, so they
     * hold even when the activity is gone.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics d = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager wtmanes = getActivity().getWindowManager();
                if (wtmanes == null) {
                    return;
                }
                Display disp = wtmanes.getDefaultDisplay();

                disp.getMetrics(d);
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.gravity = Gravity.BOTTOM;
                windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                windowParams.height = DensityUtils.Companion.dp2px(requireContext(), 496);
                window.setAttributes(windowParams);
                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
        }
    }

    /**
     * Binds views and registers with EventBus. Only when arguments exist does it build data,
     * adapters and listeners, restore the chip and multiplier choice, and start the play-method,
     * period and gold-coin requests; without arguments it dismisses at once.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        aboveView = view.findViewById(R.id.aboveView);
        ImageView ivCp = view.findViewById(R.id.ivCp);
        TextView ivWanfa = view.findViewById(R.id.ivWanfa);
        arrowImage = view.findViewById(R.id.ivArrow);
        spinner = view.findViewById(R.id.spinner_simple);

        TextView tvName = view.findViewById(R.id.tvName);
        countDownText = view.findViewById(R.id.tvCountDown);
        countDownTitleText = view.findViewById(R.id.tvCountDownT);
        tabGroup1 = view.findViewById(R.id.rgTab1);
        tabGroup2 = view.findViewById(R.id.rgTab2);
        tabGroup3 = view.findViewById(R.id.rgTab3);
        RecyclerView tab11, tab22;
        tab11 = view.findViewById(R.id.rvCheck1);
        tab22 = view.findViewById(R.id.rvCheck2);
        ratioGroup = view.findViewById(R.id.rgRatio4);
        goldCoinText = view.findViewById(R.id.tvGoldCoin);
        TextView rtvBet = view.findViewById(R.id.rtvBet);

        codeText = view.findViewById(R.id.tvCode);
        codeBgImage = view.findViewById(R.id.tvCode_bg);

        pickLayout = view.findViewById(R.id.xuanhaoRl);
        inputLayout = view.findViewById(R.id.shuruRl);
        RadioButton rb18 = view.findViewById(R.id.rb18);

        TextView shuruDcp = view.findViewById(R.id.tv_shuru);
        inputModeGroup = view.findViewById(R.id.rgShuru);

        inputEdit = view.findViewById(R.id.et_shuru);
        cartList = view.findViewById(R.id.rvCart);
        //开奖result
        resultLayout = view.findViewById(R.id.ll_result);

        titleText = view.findViewById(R.id.tv_title);
        // 初始化视图
        resultNumMain = view.findViewById(R.id.tv_tm);
        resultNum1 = view.findViewById(R.id.tvg1);
        resultNum2 = view.findViewById(R.id.tvg2);
        resultNum3 = view.findViewById(R.id.tvg3);
        resultNum4 = view.findViewById(R.id.tvg4);
        resultNum5 = view.findViewById(R.id.tvg5);
        resultNum6 = view.findViewById(R.id.tvg6);
        resultNum7 = view.findViewById(R.id.tvg7);
        resultNum8 = view.findViewById(R.id.tvg8);
        resultNum9 = view.findViewById(R.id.tvg9);
        resultNum10 = view.findViewById(R.id.tvg10);
        resultNum11 = view.findViewById(R.id.tvg11);
        resultNum12 = view.findViewById(R.id.tvg12);
        resultNum13 = view.findViewById(R.id.tvg13);
        resultNum14 = view.findViewById(R.id.tvg14);
        resultNum15 = view.findViewById(R.id.tvg15);
        resultNum16 = view.findViewById(R.id.tvg16);
        resultNum17 = view.findViewById(R.id.tvg17);
        refreshImage = view.findViewById(R.id.ivRefresh);

        ludanText = view.findViewById(R.id.tvLudan);
        ludanText.setOnClickListener(this);
        rtvBet.setOnClickListener(this);
        ivWanfa.setOnClickListener(this);
        codeText.setOnClickListener(this);
        view.findViewById(R.id.ivRecharge).setOnClickListener(this);
        view.findViewById(R.id.tvTransfer).setOnClickListener(this);
        view.findViewById(R.id.ivRefresh).setOnClickListener(this);
        view.findViewById(R.id.tvDel).setOnClickListener(this);
        view.findViewById(R.id.tvOpen).setOnClickListener(this);
        goldCoinText.setSelected(true);
        if (getArguments() != null) {
            Serializable arg = getArguments().getSerializable(ChipsVO.class.getSimpleName());
            if (arg != null) {
                // gameInfo and gameName come only from this argument, and later code uses them
                // without a null check, so the ChipsVO argument must be present.
                gameInfo = (ChipsVO) arg;
                gameName = gameInfo.getName();
                if (!TextUtils.isEmpty(gameInfo.getIcon())) {
                    GlideUtils.loadImage(getActivity(), "gameList", gameInfo.getId(), gameInfo.getIcon(), R.drawable.img_default, ivCp, new Transformation[0]);
                }
                MinuteTabItem.lotteryTitle = gameInfo.getChinese();
            }
            // Numbers 0–99 for grid mode; the grid adapter receives them on the first spinner
            // selection.
            for (int i = 0; i < 100; i++) {
                Nums item1 = new Nums(i, false);
                numsList.add(item1);
            }

            ludanText.setVisibility(TextUtils.isEmpty(gameInfo.getLudanUrl()) ? View.GONE : View.VISIBLE);
            liveId = getArguments().getLong("liveId", 0);
            CpFactory factory = new CpFactory();
            // Tab items for this game from CpFactory; bet handling reads the first three.
            tabItems = factory.createFactory(gameName).getCpVoByType(requireActivity()).getTabItems();

            // Ten columns each: every digit row fits on one line, and the 100 numbers form ten
            // rows.
            tab11.setLayoutManager(new GridLayoutManager(getActivity(), 10));
            tab22.setLayoutManager(new GridLayoutManager(getActivity(), 10));
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 10);
            cartList.setLayoutManager(gridLayoutManager);

            firstTabItems.addAll(buildNumberItems());
            secondTabItems.addAll(buildNumberItems());
            firstTabAdapter = new HnAdapter(firstTabItems, tabIndex);
            secondTabAdapter = new HnAdapters(secondTabItems, tabIndex);
            // Starts empty; the first spinner selection loads numsList into it.
            numsAdapter = new HnAdapterc(new ArrayList<>(), tabIndex);
            // 设置适配器
            tab11.setAdapter(firstTabAdapter);
            tab22.setAdapter(secondTabAdapter);
            cartList.setAdapter(numsAdapter);

            spinner.setBackgroundColor(Color.TRANSPARENT);
            tabGroup1.setOnCheckedChangeListener((group, checkedId) -> {
                onFirstTabChecked(group, checkedId);
            });
            tabGroup2.setOnCheckedChangeListener((group, checkedId) -> {
                onSecondTabChecked(group, checkedId);
            });
            tabGroup3.setOnCheckedChangeListener((group, checkedId) -> {
                setRadioTextColor(group, checkedId);
            });
            // Child clicks inside a cell, not whole-item clicks, toggle the selection.
            firstTabAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                onFirstTabItemClick(adapter, view1, position);
            });
            secondTabAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                onSecondTabItemClick(adapter, view1, position);
            });
            numsAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
                onNumItemClick(adapter, view1, position);
            });


            // Installed before the stored ratio button is checked further down, so that check,
            // when it changes the selection, runs onMultipleChecked and sets the multipliers.
            setRatioListener();

            inputModeGroup.setOnCheckedChangeListener((group, checkedId) -> {
                onInputModeChecked(group, checkedId);
            });

            // A click on an input-mode button also fills the text field. It adds as many numbers
            // from RandomUtils.randomInt(0, 99) as the button's tag, each followed by a comma, and
            // the trailing comma is dropped when the bet is built.
            for (int i = 0; i < inputModeGroup.getChildCount(); i++) {
                RadioButton radio = (RadioButton) inputModeGroup.getChildAt(i);
                radio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int numberCount = Integer.parseInt(radio.getTag().toString()); // 获取数字个数
                        StringBuilder randomNumbers = new StringBuilder();
                        ArrayList<Integer> nums = new ArrayList<>();
                        for (int i = 0; i < numberCount; i++) {
                            nums.add(RandomUtils.randomInt(0, 99));
                        }
                        for (Integer num : nums) {
                            randomNumbers.append(num).append(",");
                        }
                        inputEdit.setText(randomNumbers.toString());

                    }
                });
            }
            //筹码
            int selectIndex = AppConfig.getChipIndex(gameName);
            // A stored chip index above 0 is restored. The last chip takes its value from the
            // saved custom amount and is selected only when one exists; otherwise the manager's
            // index is left unchanged. No stored choice selects chip 0.
            if (selectIndex > 0) {
                String customAmount = AppConfig.getCustomChipValue(gameName);
                if (selectIndex == ChipsVO.chipsVOS().size() - 1) {
                    if (!TextUtils.isEmpty(customAmount)) {
                        ChipsVO.chipsVOS().get(selectIndex).setValue(customAmount + "");
                        ChipSelectionManager.getInstance().setSelectedIndex(selectIndex);
                    }
                } else {
                    ChipSelectionManager.getInstance().setSelectedIndex(selectIndex);
                }
            } else {
                ChipSelectionManager.getInstance().setSelectedIndex(0);
            }
            ((RadioButton) tabGroup1.getChildAt(0)).setChecked(true);

            // Runs after the chip restore, so the shown chip and every bet item's betMoney match
            // the selection.
            updateChipDisplay();
            loadPlayMethods();
            // Asks for the current period; countDownRunnable starts with the first
            // showGamePeriodRequest.
            requestHistory();
            ((RadioButton) ratioGroup.getChildAt(ChipSelectionManager.ratioIndex)).setChecked(true);
            refreshGoldCoin(true);
            User user = UserManager.getUser();
            if (user != null) {
                // claimBackCoin runs when the user holds less than 1 gold coin.
                if (user.getGoldCoin() < 1) {
                    claimBackCoin();
                }
            }
            // Registered under its class; onDestroyView unregisters it.
            AppManager.getInstance().register(GameModeDialog.class, this);
        } else {
            dismiss();
        }
    }
}
