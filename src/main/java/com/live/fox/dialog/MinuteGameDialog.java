/*
 * Bottom-sheet dialog fragment for a timed lottery game. It shows the latest drawn numbers, a
 * countdown to the end of the current betting period, tabbed grids of bet options, the selected
 * chip and the user's coin balance, and it opens a separate bet dialog. On view creation it loads
 * the game's tabs from CpFactory, restores the chip saved for the game, checks the first tab and
 * asks the presenter for the current period and the recent results. Each period reply resets the
 * static countdownEndTime, and the first reply starts countDownTask, which reposts itself every
 * second. That task formats the remaining time, disables betting near the end and, once time runs
 * out, requests the next period and schedules refreshTask. Checked bet items are mirrored in the
 * ChipSelectionManager singleton, which the bet button checks and onDestroyView clears along with
 * the callbacks and the static period state.
 */
package com.live.fox.dialog;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.AppManager;
import com.live.fox.R;
import com.live.fox.adapter.FMinuteAdapter;
import com.live.fox.adapter.PrizeShowAdapter;
import com.live.fox.adapter.decoration.GridDividerDecoration;
import com.live.fox.api2.HttpClient;
import com.live.fox.api2.RequestParams;
import com.live.fox.base.LotteryGamePresenter;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.CommonApp;
import com.live.fox.common.ResultCallback;
import com.live.fox.contract.LotteryGameView;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.User;
import com.live.fox.entity.cp.CpFactory;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.entity.response.CpGameResultInfoVO;
import com.live.fox.entity.response.GamePeriodInfoVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.message.EmptyMessageR;
import com.live.fox.language.LanguageManager;
import com.live.fox.mvp.BindPresenter;
import com.live.fox.mvp.MvpBaseDialogFragment;
import com.live.fox.svga.ChipSelectionManager;
import com.live.fox.ui.FullWebActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.o1.DensityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(LotteryGamePresenter.class)
public class MinuteGameDialog extends MvpBaseDialogFragment<LotteryGamePresenter> implements View.OnClickListener, LotteryGameView, AppManager.GamePeriodListener {

    /**
     * Elapsed-realtime millisecond at which the current period's countdown ends. It is static, so
     * every instance shares it. The initial 60 holds only until the first period reply replaces it
     * with down_time*1000 plus the current elapsedRealtime.
     */
    public static long countdownEndTime = 60;
    long liveId;
    /**
     * Static period identifier taken from the last period reply; onDestroyView resets it to null.
     */
    public static String currentExpect = null;
    private ChipsVO chipsInfo;
    private FMinuteAdapter betAdapter;
    private RecyclerView checkRecycler;
    private RecyclerView openPrizeRecycler;
    private PrizeShowAdapter prizeAdapter;
    private TextView countDownView;
    private ImageView cpImage;
    private TextView countDownTextView;
    private TextView openButton;
    private ImageView refreshView;
    private TextView wanfaView;
    private TextView gameTitleView;
    private TextView goldCoinView;
    private TextView betButton;

    private RadioGroup tabGroup;
    private ChildClickHandler betDialog;
    private TextView codeView;
    private ImageView chipImage;
    /**
     * Tab whose bet items the grid currently shows; onBetItemClick counts checked items and
     * applies the limit against it.
     */
    private MinuteTabItem currentTab;
    private List<MinuteTabItem> tabItems;
    private TextView ludanView;
    private String gameName;
    /**
     * Period length as read from the period reply. The countdown treats it as minutes, comparing
     * it with 1.0 and multiplying it by 60.
     */
    private double timeLength;


    private boolean limitBets;//投注类型，是否需要一样多

    /**
     * 快到投注时间显示停止投注时间
     */
    Runnable countDownTask = new Runnable() {
        @Override
        public void run() {
            // Ends the one-second chain once the fragment is detached, because the task is not
            // reposted on this path.
            if (!isAdded()) {
                return;
            }
            // Remaining whole seconds: the elapsed-minus-end difference is truncated to seconds,
            // then negated. Example: an end 42,500 ms ahead gives -42,500, then -42, then 42,
            // shown as 00:42.
            long diff = SystemClock.elapsedRealtime() - countdownEndTime;
            diff = diff / 1000;
            diff = 0 - diff;//倒计时
            String text = "";
            if (countDownView == null) {
                return;
            }
            // One-minute games: 55 to 59 remaining seconds show the closing text, close the bet
            // dialog and disable the bet button. Other positive values show 00:SS, with a zero
            // added below 10 seconds.
            if (timeLength == 1.0) {
                if (diff > 0) {
                    if (diff >= 55 && diff <= 59) {
                        text = getString(R.string.closing);
                        dismissBetDialog();
                        betButton.setEnabled(false);
                    } else {
                        text = diff >= 10 ? "00:" + diff : "00:0" + diff;
                        betButton.setEnabled(true);
                    }
                } else {
                    // At or past zero the period is over. The bet dialog closes, the next period
                    // is requested and refreshTask is scheduled 5 s later. Because the task keeps
                    // ticking, this repeats every second until a period reply moves
                    // countdownEndTime forward.
                    text = getString(R.string.closing);
                    betButton.setEnabled(false);
                    dismissBetDialog();
                    reportOpen();
                    openButton.postDelayed(refreshTask, 5000);
                }
            } else if (timeLength > 1) {
                // Longer games split the seconds into minutes and seconds. Example: timeLength 3
                // gives bet = 175, so 175 to 180 remaining seconds show the closing text. With 125
                // seconds remaining, min is 2 and second is 5, giving 02:05.
                long second = diff % 60;
                long min = diff / 60;
                double bet = timeLength * 60 - 5;
                if (diff > 0) {
                    if (diff >= bet && diff <= timeLength * 60) {
                        text = getString(R.string.closing);
                        betButton.setEnabled(false);
                        dismissBetDialog();
                    } else {
                        // Each part gets its own leading zero. Minutes of 10 or more print without
                        // one, e.g. 12:05.
                        if (min < 10 && second < 10) {
                            text = "0" + min + ":0" + second;
                        } else if (second < 10) {
                            text = min + ":0" + second;
                        } else if (min < 10) {
                            text = "0" + min + ":" + second;
                        } else {
                            text = min + ":" + second;
                        }
                        betButton.setEnabled(true);
                    }
                } else {
                    text = getString(R.string.closing);
                    betButton.setEnabled(false);
                    dismissBetDialog();
                    reportOpen();
                    openButton.postDelayed(refreshTask, 5000);
                }
            } else {
                // A timeLength below 1, including the 0 before any period reply, shows 00:00 and
                // leaves the bet button unchanged.
                text = "00:00";
            }
            // Reposts itself each second on countDownView; onDestroyView removes it.
            countDownView.postDelayed(this, 1000);
            countDownView.setText(text);
        }
    };

    /**
     * Stores the game info under the ChipsVO simple class name and stores the live id under
     * "liveId"; onViewCreated reads both keys back.
     */
    public static MinuteGameDialog newInstance(ChipsVO chipsInfo, long liveId) {
        MinuteGameDialog threeMinuteGameDialog = new MinuteGameDialog();
        Bundle args = new Bundle();
        args.putSerializable(ChipsVO.class.getSimpleName(), chipsInfo);
        args.putLong("liveId", liveId);
        threeMinuteGameDialog.setArguments(args);
        return threeMinuteGameDialog;
    }

    /**
     * Number of extra result polls allowed while the server keeps returning the same first code;
     * showCodes resets it to 2.
     */
    private int retryCount = 2;

    Runnable refreshTask = new RefreshResultRunnable(this);
    /**
     * Results last shown; showCpGameResults compares each new reply against them.
     */
    private List<CpGameResultInfoVO> lastResults;

    /**
     * Shows the newest result's comma-separated code in the prize row, e.g. "3,5,1" becomes the
     * items 3, 5 and 1. A null or empty list only resets retryCount. A non-empty list with an
     * empty code keeps the old numbers but still replaces lastResults.
     */
    private void showCodes(List<CpGameResultInfoVO> codeList) {
        retryCount = 2;
        if (codeList != null && codeList.size() > 0) {
            lastResults = codeList;
            CpGameResultInfoVO codeInfo = codeList.get(0);
            if (!TextUtils.isEmpty(codeInfo.getCode())) {
                String[] tempArray = codeInfo.getCode().split(",");
                codes.clear();
                codes.addAll(Arrays.asList(tempArray));

                prizeAdapter.getData().clear();
                prizeAdapter.getData().addAll(codes);
                prizeAdapter.notifyDataSetChanged();
            }
        }
    }

    private void dismissBetDialog() {
        if (betDialog != null) {
            betDialog.dismiss();
        }
    }

    @Override
    public void onErrorCode(int code, String msg) {
        // Only error code 27 triggers a silent balance refresh; other codes are ignored here.
        if (code == 27) {
            UserManager.updateBalance(getActivity(), goldCoinView, false);
        }
    }

    /**
     * Replaces the grid's data with the bet items of the tab whose radio button was checked. The
     * button's tag must hold its integer index into tabItems. Each item gets the tab title as its
     * display type before the span count and adapter style switch to that tab.
     */
    public void onTabChecked(GridLayoutManager layoutManager, RadioGroup group, int checkedId) {
        betAdapter.getData().clear();
        int index = Integer.parseInt(group.findViewById(checkedId).getTag().toString());
        currentTab = tabItems.get(index);
        for (MinuteTabItem item : currentTab.getBetItems()) {
            item.setType_text_show(currentTab.getTabTitle());
        }
        betAdapter.getData().addAll(currentTab.getBetItems());
        layoutManager.setSpanCount(currentTab.getSpanCount());
        betAdapter.setStyle(index);
    }

    /**
     * Toggles the tapped item and mirrors the change in ChipSelectionManager. The grid holds the
     * same objects as currentTab's bet items, so the count below includes this toggle.
     */
    public void onBetItemClick(BaseQuickAdapter adapter, View view, int position) {
        MinuteTabItem bean = betAdapter.getData().get(position);
        List<MinuteTabItem> betList = currentTab.getBetItems();
        bean.check = !bean.check;
        // When the tab has a limit, a tap that pushes the checked count over it is undone before
        // anything else changes. Example: with limit 2 and two items checked, a third tap counts 3
        // > 2, unchecks the item and returns without notifying the adapter.
        if (currentTab.getLimit() != null) {
            int count = 0;
            for (int i = 0; i < betList.size(); i++) {
                if (betList.get(i).check == true) {
                    count++;
                }
            }
            if (count > currentTab.getLimit()) {
                bean.check = false;
                return;
            }
        }

        if (bean.check) {
            ChipSelectionManager.getInstance().addBetItem(bean);
        } else {
            ChipSelectionManager.getInstance().removeBetItem(bean);
        }
        betAdapter.notifyItemChanged(position);
    }

    /**
     * Numbers of the latest draw, copied into the prize adapter's data by showCodes.
     */
    List<String> codes = new ArrayList<>();
    /**
     * Lets only the first period reply start countDownTask; later replies just move the end time.
     */
    boolean firstRun = true;

    @Override
    public void showGamePeriodResult(GamePeriodInfoVO gamePeriodInfoVO) {
        // Stores the period length and expect, then sets the countdown end down_time seconds from
        // now. Example: down_time 42 puts the end 42,000 ms after the current elapsedRealtime.
        if (gamePeriodInfoVO != null) {
            timeLength = gamePeriodInfoVO.getTimelong();
            currentExpect = gamePeriodInfoVO.getExpect();
            CommonApp.lastLogTag = gamePeriodInfoVO.getName();

            countdownEndTime = gamePeriodInfoVO.getDown_time() * 1000L + SystemClock.elapsedRealtime();
            CommonApp.startTime = countdownEndTime;
            if (firstRun) {
                countDownView.postDelayed(countDownTask, 0);
                firstRun = false;
            }

            // If the saved LotteryCountdown string contains this game's name and 1 to 60 seconds
            // remain, the remaining time goes into CommonApp.phoneState and an EmptyMessageR is
            // posted on the EventBus.
            String str = SpUtils.getInstance("LotteryCountdown").getString("LotteryCountdown", "");
            if (!TextUtils.isEmpty(str)) {
                if (str.contains(gameName)) {
                    if (gamePeriodInfoVO.getDown_time() > 0 && gamePeriodInfoVO.getDown_time() < 61) {
                        CommonApp.phoneState = gamePeriodInfoVO.getDown_time();
                        EventBus.getDefault().post(new EmptyMessageR());
                    }
                }
            }

            // An open bet dialog is found by the same tag the bet button uses to show it, and is
            // told to refresh its period.
            if (getActivity() != null) {
                Fragment gameDialog = getActivity().getSupportFragmentManager().findFragmentByTag(ChildClickHandler.class.getSimpleName());
                if (gameDialog != null) {
                    ((ChildClickHandler) gameDialog).refreshPeriod();
                }
            }
        }
    }

    @Override
    public void showCpGameResults(List<CpGameResultInfoVO> list) {
        // Same code as last time: retry a limited number of times
        if (lastResults != null && lastResults.size() > 0) {
            // Once results are shown, a reply with an empty list is ignored. When the first code
            // matches, refreshTask is scheduled 4 s later, at most retryCount times. A new code is
            // displayed, which also restores the retries.
            if (list != null && list.size() > 0) {
                if (lastResults.get(0).getCode().equals(list.get(0).getCode())) {
                    if (retryCount > 0) {
                        if (openButton != null) {
                            openButton.postDelayed(refreshTask, 4000);
                        }
                        retryCount--;
                    }
                } else {
                    showCodes(list);
                }
            }
        } else {
            // With nothing shown yet, every reply goes straight to showCodes, which itself skips
            // null or empty lists.
            showCodes(list);
        }
    }


    /**
     * Acts only for games where limitBets is set. Unchecks every checked item in the tabs whose
     * type equals the argument and removes each one from ChipSelectionManager; the grid adapter is
     * not notified here.
     */
    public void clearBetsOfType(String type) {
        if (!limitBets) {
            return;
        }
        for (int i = 0; i < tabItems.size(); i++) {
            MinuteTabItem tabItem = tabItems.get(i);
            if (type.equals(tabItem.type)) {
                List<MinuteTabItem> itemList = tabItem.getBetItems();
                for (int j = 0; j < itemList.size(); j++) {
                    MinuteTabItem item = itemList.get(j);
                    if (item.check == true) {
                        item.check = false;
                        ChipSelectionManager.getInstance().removeBetItem(item);
                    }
                }
            }
        }
    }

    //===================================API==================================================
    public void backAllGameCoin() {
        // Requests the user's game coin back by uid. The loading indicator is hidden in onFinish
        // whatever the outcome. A successful reply refreshes the shown balance only when the
        // returned total is at least 1.0, and a failure shows the server message.
        User mUser = UserManager.getUser();
        HttpClient.getInstance().backAllGameCoin(mUser.getUid(), new ResultCallback<BackAllGameEntity>() {
            @Override
            public void onFinish() {
                LogUtils.debug("doBackAllGameCoinApi onFinish");
                hideLoading();
            }

            @Override
            public void onResult(int code, String msg, BackAllGameEntity allGameEntity) {
                if (allGameEntity != null) {
                    LogUtils.debug(code + "," + msg + "," + allGameEntity);
                }
                if (code == 0 && allGameEntity != null) {
                    if (allGameEntity.getAllBalance() < 1.0) {
                        return;
                    }
                    UserManager.updateBalance(getActivity(), goldCoinView, false);
                } else {
                    ToastUtils.show(msg);
                }
            }
        });
    }

    /**
     * Asks the presenter for the current period of this game, identified by its name.
     */
    public void reportOpen() {
        HashMap<String, Object> map = RequestParams.getDefaultParams();
        map.put("name", gameName);
        presenter.requestGamePeriod(map);
    }

    /**
     * Asks the presenter for the recent results of this game, identified by its name.
     */
    public void reportBetClick() {
        HashMap<String, Object> map = RequestParams.getDefaultParams();
        map.put("name", gameName);
        presenter.requestGameResults(map);
    }

    public void refreshGoldCoin() {
        UserManager.updateBalance(getActivity(), goldCoinView, false);
    }

    public void refreshBetList() {
        betAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the selected chip's image and value and sizes the chip by the value's character count:
     * one stays at 40dp, two 48dp, three 54dp, four 64dp and five 84dp. Longer values fall back to
     * 40dp. Example: a value printing as 500 has length 3, giving 54dp.
     */
    public void updateChipDisplay() {
        chipImage.setImageResource(ChipsVO.chipsVOS().get(ChipSelectionManager.getInstance().getSelectedIndex()).resId);
        String code = String.valueOf(ChipsVO.chipsVOS().get(ChipSelectionManager.getInstance().getSelectedIndex()).value);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) chipImage.getLayoutParams();
        int size = DensityUtils.dp2px(requireActivity(), 40);
        switch (code.length()) {
            case 2:
                size = DensityUtils.dp2px(requireActivity(), 48);
                break;
            case 3:
                size = DensityUtils.dp2px(requireActivity(), 54);
                break;
            case 4:
                size = DensityUtils.dp2px(requireActivity(), 64);
                break;
            case 5:
                size = DensityUtils.dp2px(requireActivity(), 84);
                break;
        }
        lp.height = size;
        lp.width = size;
        chipImage.setLayoutParams(lp);
        codeView.setText(code);
        // Every bet item in every tab takes the chip value as its stake, so a chip change also
        // applies to items already checked.
        for (int i = 0; i < tabItems.size(); i++) {
            List<MinuteTabItem> itemList = tabItems.get(i).getBetItems();
            for (int j = 0; j < itemList.size(); j++) {
                itemList.get(j).betMoney = code;
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped before any branch runs.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivRecharge:
                RechargeActivity.start(getActivity());
                break;
            case R.id.ivRefresh:
                ObjectAnimator.ofFloat(refreshView, "rotation", 0, 360).setDuration(1000).start();
                UserManager.updateBalance(getActivity(), goldCoinView, true);
                break;
            case R.id.rtvBet:
                // Betting needs at least one item in ChipSelectionManager.
                if (ChipSelectionManager.getInstance().getBetCount() == 0) {
                    showResult(false, getString(R.string.selectLeastOne));
                    return;
                }
                // For limited games, each tab must have either no items checked or exactly its
                // limit. Example: with limit 2 and one item checked, the message shows the tab
                // title and the required count, and the bet stops.
                if (limitBets) {
                    for (int i = 0; i < tabItems.size(); i++) {
                        MinuteTabItem tabItem = tabItems.get(i);
                        List<MinuteTabItem> betList = tabItem.getBetItems();
                        int sub = 0;
                        for (int j = 0; j < betList.size(); j++) {
                            if (betList.get(j).check) {
                                sub++;
                            }
                        }
                        if (sub != 0 && sub != tabItem.getLimit()) {
                            showResult(false, tabItem.getTabTitle() + getString(R.string.betsChosen) + tabItem.getLimit() + getString(R.string.an));
                            return;
                        }
                    }
                }
                // A one-second guard, shared with the chip button through lastClickTime, keeps a
                // second dialog from opening.
                long curTime = System.currentTimeMillis();
                if (curTime - lastClickTime > 1000) {
                    lastClickTime = curTime;
                    // showGamePeriodResult searches for this tag to refresh the open bet dialog.
                    // The success listener is attached after show.
                    betDialog = ChildClickHandler.newInstance(2, chipsInfo, 1, liveId);
                    if (!betDialog.isAdded()) {
                        betDialog.show(requireActivity().getSupportFragmentManager(), ChildClickHandler.class.getSimpleName());
                        betDialog.setOnBetSuccessListener(new SuccessForwarder(this));
                    }
                }
                break;
            case R.id.tvCode_bg:
            case R.id.tvCode:
                curTime = System.currentTimeMillis();
                if (curTime - lastClickTime > 1000) {
                    lastClickTime = curTime;
                    ChipsDialog chipsDialog = ChipsDialog.newInstance(3, gameName);
                    if (!chipsDialog.isAdded()) {
                        chipsDialog.show(requireActivity().getSupportFragmentManager(), ChipsDialog.class.getSimpleName());
                    }
                }
                break;
            case R.id.tvLudan:
                // Opens the ludan page with the device and region parameters appended.
                FullWebActivity.start(getActivity(), chipsInfo.getLudanUrl() + "&device=android&lang=" + LanguageManager.getRegionCode());
                break;
            case R.id.ivWanfa:
                // Without play-method text, nothing is shown.
                if (StringUtils.isEmpty(chipsInfo.getPlayMethod())) {
                    return;
                }

                HelpDialog dialog = HelpDialog.newInstance(chipsInfo.getPlayMethod(), chipsInfo.getChinese());
                if (!dialog.isAdded()) {
                    dialog.show(requireActivity().getSupportFragmentManager(), HelpDialog.class.getSimpleName());
                }
                break;
            case R.id.tvOpen:
                // Only the game named yuxx opens the history dialog; other games do nothing on
                // this tap.
                if ("yuxx".equals(chipsInfo.getName())) {
                    LotteryHistoryDialog2 f = LotteryHistoryDialog2.newInstance(chipsInfo.getName(), chipsInfo.getChinese());
                    if (!f.isAdded()) {
                        f.show(requireActivity().getSupportFragmentManager(), LotteryHistoryDialog5.class.getSimpleName());
                    }
                }
                break;
        }
    }

    /**
     * Public no-argument constructor the framework uses to recreate the fragment; its data arrives
     * through the arguments set in newInstance.
     */
    public MinuteGameDialog() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        // The new dialog is handed to the presenter before it is returned.
        presenter.setDialog(dialog);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_one_minutegame, container, false);
    }

    @Override
    public void onDestroy() {
        // Undoes the EventBus registration made in onViewCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Stops both repeating callbacks so they no longer touch the removed views. It then resets
        // the static and shared state: the period id, limitBets, the log tag, the bet selection
        // and this class's period listener.
        countDownView.removeCallbacks(countDownTask);
        openButton.removeCallbacks(refreshTask);
        if (currentExpect != null) {
            currentExpect = null;
        }
        limitBets = false;
        CommonApp.lastLogTag = "";
        ChipSelectionManager.getInstance().clear();
        AppManager.getInstance().removeListener(MinuteGameDialog.class);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Only events of type 1 close the dialog.
        if (event.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window setup runs on every start. Without an activity, it stops after the outside-touch
        // and background settings.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (null != window) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() == null) {
                return;
            }
            WindowManager m = getActivity().getWindowManager();
            if (null != m) {
                m.getDefaultDisplay().getMetrics(dm);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.gravity = Gravity.BOTTOM;
                // The sheet spans the full width at a fixed 496dp height, anchored to the bottom.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = DensityUtils.dp2px(requireContext(), 496);
                window.setAttributes(layoutParams);
                window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
            }
        }
    }

    /**
     * Time the last bet or chip dialog was opened, used for the one-second guard in onClick.
     */
    long lastClickTime;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers only once even if the view is created again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        openPrizeRecycler = view.findViewById(R.id.rvOpenPrize);
        tabGroup = view.findViewById(R.id.rgTab);
        checkRecycler = view.findViewById(R.id.rvCheck);
        countDownView = view.findViewById(R.id.tvCountDown);
        countDownTextView = view.findViewById(R.id.tvCountDownT);
        openButton = view.findViewById(R.id.tvOpen);
        wanfaView = view.findViewById(R.id.ivWanfa);
        openButton.setOnClickListener(this);
        wanfaView.setOnClickListener(this);
        goldCoinView = view.findViewById(R.id.tvGoldCoin);
        gameTitleView = view.findViewById(R.id.tvGameTitle);
        codeView = view.findViewById(R.id.tvCode);
        chipImage = view.findViewById(R.id.tvCode_bg);
        ludanView = view.findViewById(R.id.tvLudan);
        codeView.setOnClickListener(this);
        chipImage.setOnClickListener(this);
        cpImage = view.findViewById(R.id.ivCp);
        betButton = view.findViewById(R.id.rtvBet);
        refreshView = view.findViewById(R.id.ivRefresh);
        betButton.setOnClickListener(this);
        ludanView.setOnClickListener(this);
        refreshView.setOnClickListener(this);
        view.findViewById(R.id.ivRecharge).setOnClickListener(this);
        // Game info from newInstance. Its name drives the tabs, the saved chip and every request.
        Serializable serializable = getArguments().getSerializable(ChipsVO.class.getSimpleName());
        if (null != serializable) {
            chipsInfo = (ChipsVO) serializable;
            gameName = chipsInfo.getName();
            if (!TextUtils.isEmpty(chipsInfo.getIcon())) {
                GlideUtils.loadImage(getActivity(), "gameList", chipsInfo.getId(), chipsInfo.getIcon(), R.drawable.img_default, cpImage);
            }
            MinuteTabItem.lotteryTitle = chipsInfo.getChinese();
            gameTitleView.setText(chipsInfo.getChinese());
            // Only js11 and jx11 require each tab with checked items to be filled to its limit.
            limitBets = "js11".equals(chipsInfo.getName()) || "jx11".equals(chipsInfo.getName());
        }
        ludanView.setVisibility(TextUtils.isEmpty(chipsInfo.getLudanUrl()) ? View.GONE : View.VISIBLE);

        prizeAdapter = new PrizeShowAdapter(new ArrayList<>(), gameName);
        betAdapter = new FMinuteAdapter(new ArrayList<>());

        openPrizeRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        openPrizeRecycler.setAdapter(prizeAdapter);
        checkRecycler.setAdapter(betAdapter);

        // Shows the cached balance at once; the updateBalance call at the end of setup refreshes
        // it.
        String amount = "" + UserManager.getUser().getGoldCoin();
        goldCoinView.setText(NumberFormatUtils.format(Double.parseDouble(amount)));
        liveId = getArguments().getLong("liveId", 0);
        // Tabs come from the factory for this game name. The layout must hold at least this many
        // radio buttons, each shown and titled by its index.
        tabItems = new CpFactory().createFactory(gameName).getCpVoByType(requireActivity()).getTabItems();

        tabGroup.setWeightSum(tabItems.size());
        for (int i = 0; i < tabItems.size(); i++) {
            AppCompatRadioButton button = (AppCompatRadioButton) tabGroup.getChildAt(i);
            button.setVisibility(View.VISIBLE);
            button.setText(tabItems.get(i).getTabTitle());
            // Fewer than three tabs, exactly three, and more than three each use their own
            // background selector.
            if (tabItems.size() < 3) {
                button.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.selector_live_odd2));
            } else {
                if (tabItems.size() == 3) {
                    button.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.selector_live_odd));
                } else {
                    button.setBackgroundDrawable(getActivity().getResources().getDrawable(R.drawable.selector_live_odd4));
                }
            }
        }

        // Starts with three columns; each tab sets its own span count when it is checked.
        GridLayoutManager manager = new GridLayoutManager(requireActivity(), 3);
        checkRecycler.setLayoutManager(manager);
        checkRecycler.addItemDecoration(new GridDividerDecoration(18));
        tabGroup.setOnCheckedChangeListener(new GridCheckChangeListener(this, manager));
        betAdapter.setOnItemChildClickListener((adapter, view1, position) -> onBetItemClick(adapter, view1, position));

        // Restores the chip saved for this game. An index of 0 or below selects the first chip.
        // The last chip holds a custom value and is selected only when one is stored, which also
        // becomes its value. Any other index is selected as is.
        int gameWhere = AppConfig.getChipIndex(gameName);
        if (gameWhere > 0) {
            String customValue = AppConfig.getCustomChipValue(gameName);
            if (gameWhere == ChipsVO.chipsVOS().size() - 1) {
                if (!TextUtils.isEmpty(customValue)) {
                    ChipsVO.chipsVOS().get(gameWhere).setValue("" + customValue);
                    ChipSelectionManager.getInstance().selectChip(gameWhere);
                }
            } else {
                ChipSelectionManager.getInstance().selectChip(gameWhere);
            }
        } else {
            ChipSelectionManager.getInstance().selectChip(0);
        }
        ((AppCompatRadioButton) tabGroup.getChildAt(0)).setChecked(true);
        // Runs after tabItems is loaded, because it writes the chip value into every tab's items.
        updateChipDisplay();
        // Initial period and result requests; the period reply starts the countdown.
        reportOpen();
        reportBetClick();
        UserManager.updateBalance(getActivity(), goldCoinView, false);
        AppManager.getInstance().addListener(MinuteGameDialog.class, this);
        // A balance below 1 triggers backAllGameCoin.
        if (UserManager.getUser() != null && UserManager.getUser().getGoldCoin() < 1)  {
            backAllGameCoin();
        }
    }
}
