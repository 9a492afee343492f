/*
 * Shows a bottom-sheet betting panel for one lottery game, driven by a period countdown, a polled
 * draw-result list and a grid of bet items priced by the chosen chip. On view creation it reads
 * the ChipsVO and live id from its arguments, builds the adapters, restores the saved chip index
 * and starts three loads: period info through the presenter, the latest draw result and the gold
 * coin balance. Period info arriving in showGamePeriodInfo rebuilds the bet grid and sets the
 * static countdownEnd. The once-started countDownTask reads countdownEnd every second to format
 * the timer, lock betting near closing, and re-request period info and results when a period ends.
 * Draw results are re-polled through handler3 message 200 until a new issue arrives, while picks
 * live in the BetSelectionManager singleton, cleared on each new period and when the view is
 * destroyed.
 */
package com.live.fox.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.AppManager;
import com.live.fox.R;
import com.live.fox.adapter.LuckyShipAdapter;
import com.live.fox.adapter.PrizeShowAdapter;
import com.live.fox.api2.GameBalanceApi;
import com.live.fox.api2.HttpClient;
import com.live.fox.api2.LotteryApi;
import com.live.fox.api2.RequestParams;
import com.live.fox.base.LotteryPresenter;
import com.live.fox.common.CommonApp;
import com.live.fox.common.ResultCallback;
import com.live.fox.cache.AppConfig;
import com.live.fox.contract.LotteryView;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.GamePublicEntitiy;
import com.live.fox.entity.LsResult;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.User;
import com.live.fox.entity.cp.CpFactory;
import com.live.fox.entity.cp.CpOutputFactory;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.message.EmptyMessageR;
import com.live.fox.language.LanguageManager;
import com.live.fox.mvp.BindPresenter;
import com.live.fox.mvp.MvpBaseDialogFragment;
import com.live.fox.svga.BetSelectionManager;
import com.live.fox.ui.FullWebActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.SPUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.o1.DensityUtils;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(LotteryPresenter.class)
public class LuckyAirshipDialog extends MvpBaseDialogFragment<LotteryPresenter> implements View.OnClickListener, LotteryView, AppManager.GamePeriodListener {

    /**
     * Elapsed-realtime instant, in milliseconds, at which the current period closes; public and
     * static, so other classes can read it and it outlives this instance. showGamePeriodInfo sets
     * it, and countDownTask reads it on every tick.
     */
    public static long countdownEnd = 60;
    /**
     * Issue number of the open period, copied from period info and reset to null in onDestroyView;
     * static, so it is visible outside this instance.
     */
    public static String currentExpect;
    private ChipsVO chipsVo;
    private TextView countDownView;
    private TextView goldCoinView;
    private RecyclerView openPrizeList;
    private PrizeShowAdapter prizeAdapter;
    private LuckyShipAdapter luckyShipAdapter;
    private RecyclerView checkList;
    /**
     * Maximum amount offered to the transfer dialog; seeded from the entity balance when that
     * dialog is first created, then replaced by each onBalanceChanged value.
     */
    private double balanceAmount;
    public BetDialog betDialog;
    private GameCoinChangeDialog transferDialog;
    private TextView betButton, codeView;
    /**
     * Period length in minutes from period info. The countdown uses a seconds-only layout when it
     * equals 1 and an hours/minutes layout when it is greater; for any other value the timer text
     * stays 00:00.
     */
    private double periodMinutes;
    private TextView ludanView;
    /**
     * True only for the game names js11 and jx11; for those, placing a bet requires every tab with
     * any pick to hold exactly its limit of picks.
     */
    private boolean isJsGame;
    private TextView rulesView;
    private String gameName;
    private ImageView cpIcon;
    private MinuteTabItem selectedTab;
    private ImageView refreshIcon;
    private TextView gameTitleView;
    /**
     * Tabs built by CpFactory for the current period, each holding the bet items shown in one
     * adapter row; replaced on every period info.
     */
    private List<MinuteTabItem> tabItems;
    private GameBalanceEntity balanceEntity;
    /**
     * Last draw result list passed to updateResults, compared with each newly accepted draw to
     * decide whether the display changes.
     */
    private List<String> lastResults;
    /**
     * Reset to 2 by updateResults and decremented, never below 0, each time an accepted draw
     * equals lastResults.
     */
    private int sameResultCount = 2;
    /**
     * Disposed in onDestroyView if it is still live.
     */
    private Disposable requestDisposable;
    /**
     * Working copy of the newest result list, used to refill the prize adapter.
     */
    List<String> resultHistory = new ArrayList<>();
    long liveId;
    /**
     * Shared by the bet and chip buttons for a 1000 ms guard, so a bet click at time t followed by
     * a chip click at t+800 ignores the chip click.
     */
    long lastClickTime;
    /**
     * Makes sure countDownTask is started only once, by the first period info; later periods just
     * move countdownEnd.
     */
    boolean firstLoad = true;

    /**
     * Packs the chip config under the ChipsVO simple class name and the live id under liveId;
     * onViewCreated reads both keys back, so the fragment should be created through this method.
     */
    public static LuckyAirshipDialog newInstance(ChipsVO chipsVO, long liveId) {
        LuckyAirshipDialog fragment = new LuckyAirshipDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ChipsVO.class.getSimpleName(), chipsVO);
        bundle.putLong("liveId", liveId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Creates the transfer dialog lazily on the first call, capturing the user's gold coin and the
     * entity, and takes balanceAmount from the entity only at that moment. Later calls reuse the
     * same dialog and the balance last reported by its listener. It returns early when the dialog
     * is already showing, the gold coin view is not bound yet, or this fragment is not attached,
     * since showing needs the child fragment manager.
     */
    private void showTransferDialog(GameBalanceEntity entity) {
        if (transferDialog == null) {
            transferDialog = GameCoinChangeDialog.newInstance(UserManager.getUser().getGoldCoin(),
                    entity, 1);
            balanceAmount = Double.parseDouble(String.valueOf(entity.getBalance()));
        }
        Log.e("changeDialog1", "=======isShowing=====>" + isAdded());
        if (transferDialog.isShowing()) return;
        Log.e("transfer", "========transfer=======>" + entity.getBalance());
        if (goldCoinView == null) return;
        if (!isAdded()) return;
        transferDialog.show(getChildFragmentManager(), "dialogFragment");
        transferDialog.setShowing();
        // Set after show; each balance change the transfer dialog reports updates both the stored
        // maximum and the visible gold coin text.
        transferDialog.setMaxAmount(balanceAmount);
        transferDialog.setTransferListener(new GameCoinChangeDialog.TransferListener() {
            @Override
            public void onBalanceChanged(double amount) {
                balanceAmount = amount;
                goldCoinView.setText(NumberFormatUtils.trimTrailingZeros(amount));
            }
        });
    }

    /**
     * Replaces the prize list with a new draw result. A null or empty list only resets
     * sameResultCount. An empty formatted string stores the list as lastResults but skips the
     * display update. Otherwise the adapter's own data list is cleared and refilled in place, then
     * fully redrawn.
     */
    private void updateResults(List<String> resultList, String resultString) {
        sameResultCount = 2;
        if (resultList == null || resultList.size() <= 0) {
            return;
        }
        lastResults = resultList;
        if (TextUtils.isEmpty(resultString)) {
            return;
        }
        resultHistory.clear();
        resultHistory.addAll(resultList);
        prizeAdapter.getData().clear();
        prizeAdapter.getData().addAll(resultHistory);
        prizeAdapter.notifyDataSetChanged();
    }

    /**
     * Issue number of the last accepted draw; a response carrying this same issue is treated as
     * not yet updated.
     */
    private String lastExpect = "";
    /**
     * Caps same-issue re-polls at three in a row and returns to 0 whenever a draw is accepted.
     */
    int retryCount = 0; // 重试次数计数器

    /**
     * Asks LotteryApi for the latest xyft result and keeps polling until a new issue arrives;
     * responses that come back after the fragment is detached are dropped. An empty response
     * schedules message 200 one second later with no limit. A response whose expect matches
     * lastExpect is re-polled up to three times, then accepted anyway. Example: with lastExpect A
     * and four responses of A, retryCount goes 1, 2, 3, then the fourth is accepted and retryCount
     * returns to 0.
     */
    private void fetchLotteryResult(boolean isRequest) {
        LotteryApi.getInstance().getLotteryResult("xyft", 0, new ResultCallback<List<LsResult>>() {
            @Override
            public void onResult(int code, String msg, List<LsResult> data) {
                if (!isAdded()) return;
                if (data == null || data.size() == 0 || data.get(0).getLotteryResult() == null ||
                        data.get(0).getLotteryResult().size() == 0) {
                    handler3.sendEmptyMessageDelayed(200, 1000);
                } else if (code == 0 && data.size() > 0) {
                    List<String> result = data.get(0).getLotteryResult();
                    // Builds the bracketed form without spaces, e.g. [3, 7, 10] becomes [3,7,10];
                    // updateResults only checks that it is not empty.
                    String resultStr = Arrays.toString(result.toArray(new String[0])).replace(" ", "");
                    String expect = data.get(0).getExpect();
                    Log.e("exp", "======20230330107======exp===111==>" + lastExpect + "===>" + expect);

                    if (TextUtils.equals(lastExpect, expect) && retryCount < 3) {
                        handler3.sendEmptyMessageDelayed(200, 1000);
                        retryCount++;
                    } else {
                        retryCount = 0;
                        // Every accepted draw advances lastExpect, so later polls compare against
                        // the draw accepted last.
                        lastExpect = expect;
                        // An accepted draw with the same numbers as the kept list only counts down
                        // sameResultCount; the display changes only when the numbers differ or no
                        // list has been kept yet.
                        if (lastResults != null && lastResults.size() > 0) {
                            if (lastResults.equals(result)) {
                                if (sameResultCount > 0) {
                                    sameResultCount--;
                                }
                            } else {
                                updateResults(result, resultStr);
                            }
                        } else {
                            updateResults(result, resultStr);
                        }

                    }
                }
            }
        });
    }

    /**
     * Handler bound to the looper of the thread that constructs the dialog, with a callback object
     * built around this dialog; message 200 asks for a result poll, and onDestroyView removes
     * everything queued on it.
     */
    final private Handler handler3 = new Handler(new MessageHandlerCallback2(this));

    /**
     * Needs balanceEntity set first, as fetchBalance does before calling it. Queries the balance
     * for that entity's type and writes it, with trailing zeros trimmed, into the gold coin view,
     * or shows the server message on failure.
     */
    private void refreshBalance() {
        GameBalanceApi.getInstance().queryBalance("", balanceEntity.getType(), 1, new ResultCallback<GamePublicEntitiy>() {
            @Override
            public void onResult(int code, String msg, GamePublicEntitiy data) {
                if (code == 0 && data != null) {
                    goldCoinView.setText(NumberFormatUtils.trimTrailingZeros(data.getBalance()));
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    /**
     * Runs on every countdown tick inside a closing window, so it has to cope with a bet dialog
     * that was never created.
     */
    private void dismissBetDialog() {
        if (betDialog != null) {
            betDialog.dismiss();
        }
    }

    /**
     * Toggles one item in the tab at position, then enforces the tab's optional pick limit by
     * counting checked entries in that tab's bet items. If the count exceeds the limit, the toggle
     * is undone and nothing else changes. Example: with limit 2 and two picks already checked, a
     * third pick makes 3 > 2 and is reverted. Accepted changes are mirrored into
     * BetSelectionManager, and only that tab's row is redrawn.
     */
    public void onBetItemClick(int position, int childPostion, BaseQuickAdapter adapter) {
        selectedTab = tabItems.get(position);
        List<MinuteTabItem> sub_games_list = selectedTab.getBetItems();
        MinuteTabItem item = selectedTab.getItems().get(childPostion);
        item.check = !item.check;
        if (selectedTab.getLimit() != null) {
            int checkNum = 0;
            for (int i = 0; i < sub_games_list.size(); i++) {
                MinuteTabItem minuteTabItem = sub_games_list.get(i);
                if (minuteTabItem.check) {
                    checkNum++;
                }
            }
            if (checkNum > selectedTab.getLimit()) {
                item.check = false;
                return;
            }
        }

        Log.e("asList", "=====getTabType====>" + item.getTabTitle());
        if (item.check) {
            BetSelectionManager.getInstance().addItem(item);
        } else {
            BetSelectionManager.getInstance().removeItem(item);
        }

        luckyShipAdapter.notifyItemChanged(position);
    }

    @Override
    public void onCodeResult(int code, String msg) {
        // Only code 27 is acted on, by reloading the gold coin into the balance view; every other
        // code is ignored.
        if (code == 27) {
            UserManager.loadGoldCoin(getActivity(), goldCoinView, false);
            return;
        }
    }

    @Override
    public void showGamePeriodInfo(GamePeriodInfoVO data) {
        if (data != null) {
            BetSelectionManager.getInstance().clear();
            CpOutputFactory factory = new CpFactory().createFactory(gameName,
                    "1.95", "1.95");
            if (getActivity() == null) return;
            tabItems = factory.getCpVoByType(getActivity()).getTabItems();
            luckyShipAdapter.setNewData(tabItems);
            updateChipDisplay();
            periodMinutes = data.getTimelong();
            currentExpect = data.getExpect();
            CommonApp.lastLogTag = data.getName();
            // down_time is in seconds: 30 at elapsedRealtime 500000 gives 530000.
            countdownEnd = data.getDown_time() * 1000L + SystemClock.elapsedRealtime();
            CommonApp.startTime = countdownEnd;
            String localTimestamp = SPUtils.getInstance("LotteryCountdown").getString("LotteryCountdown", "");
            if (!TextUtils.isEmpty(localTimestamp) && localTimestamp.contains(gameName)) {
                // Only a down_time of 1 to 60 seconds qualifies, and only when the saved
                // LotteryCountdown preference mentions this game; 0 and 61 are skipped.
                if (data.getDown_time() > 0 && data.getDown_time() < 61) {
                    CommonApp.phoneState = data.getDown_time();
                    EventBus.getDefault().post(new EmptyMessageR());
                }
            }
            // Later periods do not start a second task; the running one picks up the new
            // countdownEnd on its next tick.
            if (firstLoad) {
                countDownView.postDelayed(countDownTask, 0);
                firstLoad = false;
            }
            if (getActivity() != null) {
                // Looked up by its simple class name tag in the activity's fragment manager, not
                // the child manager.
                Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(LotteryResultDialog.class.getSimpleName());
                if (fragment != null)
                    ((LotteryResultDialog) fragment).refresh();
            }
        }
    }

    @Override
    public void showToast(CharSequence msg) {
        super.showToast(msg);
    }

    /**
     * Loads the wallet balance for this game's name and caches it in balanceEntity. With isRefresh
     * true it then updates the balance text through refreshBalance; with false it opens the
     * transfer dialog. On failure it shows the server message and leaves balanceEntity as it was.
     */
    public void fetchBalance(boolean isRefresh) {
        GameBalanceApi.getInstance().getGameBalance(chipsVo.getName(), new ResultCallback<GameBalanceEntity>() {
            @Override
            public void onResult(int code, String msg, GameBalanceEntity data) {
                if (code == 0 && data != null) {
                    balanceEntity = data;
                    if (isRefresh) {
                        refreshBalance();
                    } else {
                        showTransferDialog(balanceEntity);
                    }
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    public boolean handleMessage(Message message) {
        // Only message 200 does any work here. It fetches with false, marking it as a poll.
        if (message.what == 200) {
            fetchLotteryResult(false);
        }
        return false;
    }

    public void refreshGoldCoin(boolean needMarquee) {
        UserManager.loadGoldCoin(getActivity(), goldCoinView, false);
    }

    /**
     * Calls backAllGameCoin for the current user; onViewCreated calls it only when the gold coin
     * is below 1. A returned total under 1 stops there, while a larger total reloads the balance
     * view. onFinish hides the loading state whatever the outcome.
     */
    public void checkGoldCoin() {
        User user = UserManager.getUser();
        HttpClient.getInstance().backAllGameCoin(user.getUid(), new ResultCallback<BackAllGameEntity>() {

            @Override
            public void onFinish() {
                LogUtils.debug("doBackAllGameCoinApi onFinish");
                hideLoading();
            }

            @Override
            public void onResult(int code, String msg, BackAllGameEntity data) {
                if (data != null) LogUtils.debug(code + "," + msg + "," + data);
                if (code == 0 && data != null) {
                    if (data.getAllBalance() < 1) return;
                    UserManager.loadGoldCoin(getActivity(), goldCoinView, false);
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    /**
     * The result comes back through showGamePeriodInfo; the countdown also calls this on every
     * tick once a period has ended, until a new countdownEnd arrives.
     */
    public void requestCountdownData() {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("name", "xyft");
        presenter.getPeriodInfo(params);
    }

    public void refreshLotteryResult() {
        fetchLotteryResult(true);
    }

    /**
     * Runs after a successful bet: reloads the gold coin and redraws every bet row so the
     * selection state shows again.
     */
    public void refreshBetList() {
        refreshGoldCoin(false);
        luckyShipAdapter.notifyDataSetChanged();
    }

    /**
     * Self-rescheduling one-second tick that does nothing once the fragment is detached or the
     * countdown view is unbound. Time left becomes whole seconds by integer division, e.g. 59999
     * ms gives 59. The task reposts itself on every attached run, so it stops only when detached
     * or when onDestroyView removes its callbacks.
     */
    Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            if (isAdded()) {
                long now = SystemClock.elapsedRealtime();
                long second = (countdownEnd - now) / 1000;
                String txt = "00:00";
                if (countDownView == null) return;
                // One-minute periods lock betting while 55 to 59 seconds remain and queue a result
                // poll 200 ms later on each such tick. For example, 57 shows the closing label, 54
                // shows 00:54 and 7 shows 00:07.
                if (periodMinutes == 1) {
                    if (second > 0) {
                        if (second >= 55 && second <= 59) {
                            txt = getString(R.string.closing);
                            betButton.setEnabled(false);
                            dismissBetDialog();
                            handler3.sendEmptyMessageDelayed(200, 200);
                        } else {
                            betButton.setEnabled(true);
                            txt = second < 10 ? "00:0" + second : "00:" + second;
                        }
                    } else {
                        txt = getString(R.string.closing);
                        betButton.setEnabled(false);
                        dismissBetDialog();
                        requestCountdownData();
                        handler3.sendEmptyMessageDelayed(200, 200);
                    }
                } else if (periodMinutes > 1) {
                    long min = second / 60;
                    long sec = second % 60;
                    long hour = second / 3600;
                    long minute = (second % 3600) / 60;
                    double dTimer = periodMinutes * 60 - 15 * 1;
                    if (second > 0) {
                        if (second >= dTimer && second <= periodMinutes * 60) {
                            txt = getString(R.string.closing);
                            betButton.setEnabled(false);
                            dismissBetDialog();
                        } else {
                            Log.e("---------second=-=", second + "");
                            if (hour > 0) {
                                String hourStr = String.valueOf(hour);
                                if (hour < 10) {
                                    hourStr = "0" + hourStr;
                                }

                                String minuteStr = String.valueOf(minute);
                                if (minute < 10) {
                                    minuteStr = "0" + minuteStr;
                                }

                                String secondStr = String.valueOf(sec);
                                if (sec < 10) {
                                    secondStr = "0" + secondStr;
                                }

                                txt = hourStr + ":" + minuteStr + ":" + secondStr;
                            } else {
                                String minuteStr = String.valueOf(minute);
                                if (minute < 10) {
                                    minuteStr = "0" + minuteStr;
                                }

                                String secondStr = String.valueOf(sec);
                                if (sec < 10) {
                                    secondStr = "0" + secondStr;
                                }

                                txt = minuteStr + ":" + secondStr;
                            }
                            betButton.setEnabled(true);
                        }
                    } else {
                        txt = getString(R.string.closing);
                        betButton.setEnabled(false);
                        dismissBetDialog();

                        requestCountdownData();
                        handler3.sendEmptyMessageDelayed(200, 200);
                    }
                }

                // Rescheduled on every attached run, whichever branch set the text.
                countDownView.postDelayed(this, 1000);
                countDownView.setText(txt);
            }
        }
    };

    /**
     * Reads the chip value at BetSelectionManager's current index, shows it on the chip button and
     * writes it as betMoney into every item of every tab. It needs tabItems, so it runs only after
     * showGamePeriodInfo has built them.
     */
    public void updateChipDisplay() {
        codeView.setText(String.valueOf(ChipsVO.chipsVOS().get(BetSelectionManager.getInstance().getChipIndex()).value));
        String betMoney = ChipsVO.chipsVOS().get(BetSelectionManager.getInstance().getChipIndex()).value;
        for (int i = 0; i < tabItems.size(); i++) {
            MinuteTabItem g = tabItems.get(i);
            List<MinuteTabItem> sub_games_list = g.getItems();
            for (int j = 0; j < sub_games_list.size(); j++) {
                MinuteTabItem item = sub_games_list.get(j);
                item.betMoney = betMoney;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click passes ClickThrottle first; the bet and chip buttons add their own 1000 ms
        // guard on the shared lastClickTime.
        if (ClickThrottle.isFastClick()) return;
        switch (v.getId()) {
            case R.id.tvLudan:
                // The language parameters are appended with &, so the ludan URL is expected to
                // carry a query string already.
                FullWebActivity.start(getActivity(), chipsVo.getLudanUrl() + "&device=android&lang=" + LanguageManager.getRegionCode());
                break;
            case R.id.ivRefresh:
                ObjectAnimator.ofFloat(refreshIcon, "rotation", 0f, 360f)
                        .setDuration(1000)
                        .start();
                UserManager.loadGoldCoin(getActivity(), goldCoinView, true);
                break;
            case R.id.rtvBet:
                // Betting needs at least one pick. For js11 and jx11, a tab with any picks must
                // hold exactly its limit: a limit of 3 with 2 picks is refused with that tab's
                // title, while 0 picks passes.
                if (BetSelectionManager.getInstance().getSelectedCount() == 0) {
                    showResult(false, getString(R.string.selectLeastOne));
                    return;
                }
                if (isJsGame) {
                    for (int i = 0; i < tabItems.size(); i++) {
                        MinuteTabItem tabItem = tabItems.get(i);
                        List<MinuteTabItem> sub_games_list = tabItem.getBetItems();
                        int btNumber = 0;
                        for (int j = 0; j < sub_games_list.size(); j++) {
                            MinuteTabItem minuteTabItem = sub_games_list.get(j);
                            if (minuteTabItem.check) {
                                btNumber++;
                            }
                        }
                        if (btNumber != 0 && btNumber != tabItem.getLimit()) {
                            showResult(false, tabItem.getTabTitle() + getString(R.string.betsChosen) +
                                    tabItem.getLimit() + getString(R.string.an));
                            return;
                        }
                    }
                }
                long clickTime = System.currentTimeMillis();
                //距上次点击不足1000毫秒时不响应点击事件
                if ((clickTime - lastClickTime) > 1000) {
                    lastClickTime = clickTime;
                    // A new BetDialog is built on each accepted click and kept in betDialog so the
                    // countdown can dismiss it at closing; a successful bet refreshes the coins
                    // and rows.
                    betDialog = BetDialog.newInstance(2, chipsVo, 1, liveId, "");
                    if (!betDialog.isAdded()) {
                        betDialog.show(requireActivity().getSupportFragmentManager(), BetDialog.class.getSimpleName());
                        betDialog.setListener(new BetDialog.BetListener() {
                            @Override
                            public void betSuccess(int requestType) {
                                refreshBetList();
                            }
                        });
                    }
                }
                break;
            case R.id.tvOpen:
                LotteryHistoryDialog2 dialog = LotteryHistoryDialog2.newInstance(chipsVo.getName(), chipsVo.getChinese());
                if (!dialog.isAdded()) {
                    dialog.show(requireActivity().getSupportFragmentManager(), LotteryHistoryDialog5.class.getSimpleName());
                }
                break;
            case R.id.ivRecharge:
                RechargeActivity.start(getActivity());
                break;
            case R.id.ivWanfa:
                if (!StringUtils.isBlank(chipsVo.getPlayMethod())) {
                    HelpDialog helpDialog =
                            HelpDialog.newInstance(chipsVo.getPlayMethod(), chipsVo.getChinese());
                    if (!helpDialog.isAdded()) {
                        helpDialog.show(requireActivity().getSupportFragmentManager(),
                                HelpDialog.class.getSimpleName());
                    }
                }
                break;
            case R.id.tvCode: {
                long clickTime1 = System.currentTimeMillis();
                //距上次点击不足1000毫秒时不响应点击事件
                if ((clickTime1 - lastClickTime) > 1000) {
                    lastClickTime = clickTime1;
                    ChipsDialog chipsDialog = ChipsDialog.newInstance(5, gameName);
                    if (!chipsDialog.isAdded()) {
                        chipsDialog.show(requireActivity().getSupportFragmentManager(),
                                ChipsDialog.class.getSimpleName());
                    }
                }
            }
            break;
            case R.id.tvTransfer:
                // Uses the cached balance entity when present; otherwise fetchBalance loads it
                // first and opens the dialog from its callback.
                if (balanceEntity != null) {
                    showTransferDialog(balanceEntity);
                } else {
                    fetchBalance(false);
                }
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Uses the DialogDefault style and hands the dialog to the presenter before it is shown.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        presenter.bindDialog(dialog);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lucky_airship, container, false);
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus, pairing the registration made in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        // Pending countdown ticks and result polls are removed before the views are released.
        countDownView.removeCallbacks(countDownTask);
        handler3.removeCallbacksAndMessages(null);
        // Static state is reset so a later instance does not inherit this dialog's issue or log
        // tag. The shared picks are cleared, the AppManager listener is removed, and any live
        // disposable is disposed.
        if (currentExpect != null) currentExpect = null;
        isJsGame = false;
        CommonApp.lastLogTag = "";
        BetSelectionManager.getInstance().clear();
        AppManager.getInstance().removeListener(LuckyAirshipDialog.class);
        if (requestDisposable != null && !requestDisposable.isDisposed()) {
            requestDisposable.dispose();
            requestDisposable = null;
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // A MessageEvent of type 1 closes this dialog; other types are ignored. Events arrive on
        // the main thread while the dialog is registered.
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Styles the window as a transparent bottom sheet: full width, 496 dp tall, anchored at
        // the bottom, with the action-sheet animation, and closable by touching outside. It
        // returns before the sizing when there is no activity or window manager.
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(
                    new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() == null) return;
            WindowManager m = getActivity().getWindowManager();
            if (m == null) return;
            m.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams p = window.getAttributes();
            p.gravity = Gravity.BOTTOM;
            p.width = ViewGroup.LayoutParams.MATCH_PARENT;
            p.height = DensityUtils.dp2px(requireContext(), 496);
            window.setAttributes(p);
            window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration is guarded so a recreated view does not register twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        openPrizeList = view.findViewById(R.id.rvOpenPrize);
        checkList = view.findViewById(R.id.rvCheck);
        countDownView = view.findViewById(R.id.tvCountDown);
        TextView tvCountDownT = view.findViewById(R.id.tvCountDownT);
        rulesView = view.findViewById(R.id.ivWanfa);
        rulesView.setOnClickListener(this);
        goldCoinView = view.findViewById(R.id.tvGoldCoin);
        gameTitleView = view.findViewById(R.id.tvGameTitle);
        goldCoinView.setSelected(true);
        codeView = view.findViewById(R.id.tvCode);
        codeView.setOnClickListener(this);
        cpIcon = view.findViewById(R.id.ivCp);
        betButton = (TextView) view.findViewById(R.id.rtvBet);
        refreshIcon = view.findViewById(R.id.ivRefresh);
        ludanView = (TextView) view.findViewById(R.id.tvLudan);
        betButton.setOnClickListener(this);
        refreshIcon.setOnClickListener(this);
        ludanView.setOnClickListener(this);
        view.findViewById(R.id.ivRecharge).setOnClickListener(this);
        view.findViewById(R.id.tvOpen).setOnClickListener(this);
        view.findViewById(R.id.tvTransfer).setOnClickListener(this);

        if (getArguments() != null) {
            Serializable chipVoSerizeble = getArguments().getSerializable(ChipsVO.class.getSimpleName());
            if (chipVoSerizeble != null) {
                chipsVo = (ChipsVO) chipVoSerizeble;
                gameName = chipsVo.getName();
                if (!TextUtils.isEmpty(chipsVo.getIcon())) {
                    GlideUtils.loadCachedOrUrlImage(getActivity(), "gameList",
                            chipsVo.getId(), chipsVo.getIcon(), R.drawable.img_default, cpIcon);
                }
                MinuteTabItem.lotteryTitle = chipsVo.getChinese();
                gameTitleView.setText(chipsVo.getChinese());
                // isJsGame is decided once here from the game name and stays fixed until
                // onDestroyView resets it.
                isJsGame = "js11".equals(chipsVo.getName()) || "jx11".equals(chipsVo.getName());
            }
        }

        // The ludan link is hidden when the ludan URL is empty.
        ludanView.setVisibility(TextUtils.isEmpty(chipsVo.getLudanUrl()) ? View.GONE : View.VISIBLE);

        prizeAdapter = new PrizeShowAdapter(new ArrayList<>(), gameName);
        luckyShipAdapter = new LuckyShipAdapter(this);
        // The bet adapter gets this dialog, presumably so row clicks reach onBetItemClick, and is
        // bound to the check list before the prize list is laid out.
        luckyShipAdapter.bindToRecyclerView(checkList);

        openPrizeList.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        openPrizeList.setAdapter(prizeAdapter);
        checkList.setAdapter(luckyShipAdapter);

        // Restores the chip index saved for this game; an index of 0 or below selects the first
        // chip. The last index is selected only when a saved value exists, and that value is
        // written into the last chip first; without it the manager's index is left as it was. Any
        // other positive index is used directly, e.g. a saved 2 out of 6 chips selects chip 2.
        int lottryName = AppConfig.getSavedChipIndex(gameName);
        Log.e("lottryName", "=-===========>" + lottryName);
        if (lottryName > 0) {
            String val = AppConfig.getSavedChipValue(gameName);
            if (lottryName == ChipsVO.chipsVOS().size() - 1) {
                if (!TextUtils.isEmpty(val)) {
                    ChipsVO.chipsVOS().get(lottryName).setValue("" + val);
                    BetSelectionManager.getInstance().setChipIndex(lottryName);
                }
            } else {
                BetSelectionManager.getInstance().setChipIndex(lottryName);
            }
        } else {
            BetSelectionManager.getInstance().setChipIndex(0);
        }
        liveId = getArguments().getLong("liveId", 0);
        // Registers this dialog with AppManager under its class key; onDestroyView removes the
        // same key.
        AppManager.getInstance().addListener(LuckyAirshipDialog.class, this);
        // Starts the three loads: period info, the latest draw result and the gold coin balance.
        requestCountdownData();
        refreshLotteryResult();
        refreshGoldCoin(true);

        // A logged-in user with under 1 gold coin also triggers checkGoldCoin.
        if (UserManager.getUser() != null &&
                UserManager.getUser().getGoldCoin() < 1) {
            checkGoldCoin();
        }
    }

}
