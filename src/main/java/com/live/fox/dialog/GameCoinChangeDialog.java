/*
 * Bottom-sheet dialog that moves money between the user's wallet and one game's balance. The
 * factory methods pack the game coin limit, the game entity and an optional live room id into
 * arguments, which onViewCreated reads before refreshInfo fills the labels. The direction of a
 * transfer is held only in the top title's text: the swap button flips the two labels, and the
 * transfer and "all" buttons compare that text with the wallet-center string to choose flag 1 or 2
 * and the amount source. Successful transfers and balance reloads reach the host through
 * TransferListener, and an EventBus message of type 1 closes the dialog.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.live.fox.BalanceUnit;
import com.live.fox.R;
import com.live.fox.adapter.decoration.GridDividerDecoration;
import com.live.fox.api2.GameBalanceApi;
import com.live.fox.api2.HttpClient;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.BackAllGameEntity;
import com.live.fox.entity.GameBalanceEntity;
import com.live.fox.entity.GamePublicEntitiy;
import com.live.fox.entity.MessageEvent;
import com.live.fox.entity.TransferBalance;
import com.live.fox.entity.User;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameCoinChangeDialog extends DialogFragment implements View.OnClickListener {
    private TextView topTextView, actionTextView, serviceView, balanceView, rightDescView;
    private EditText amountInput;
    private ImageView autoUpIcon, questionIcon;
    private LinearLayout turnLayout;
    private BaseQuickAdapter numberAdapter;
    private RecyclerView numbersList;
    private AutoTurnQuestionPopup questionPopup;
    /**
     * Upper bound filled in by the "all" button when the top title is not the wallet center; it is
     * set only through setMaxAmount, so it stays 0 until a caller sets it.
     */
    private double maxAmount;
    /**
     * Stays -1 when the first newInstance is used or no arguments arrive; only the value 1 makes
     * enabling auto transfer also recall all game coins.
     */
    private int liveRoomId = -1;
    TransferListener transferListener;
    GameBalanceEntity balanceEntity;
    String gameName;
    /**
     * Amount available for a wallet-to-game transfer; a larger entry opens the
     * insufficient-balance dialog instead of sending a request.
     */
    double gameCoin;
    /**
     * Set by callers through setShowing and cleared by dismiss and onDismiss; the dialog itself
     * never sets it to true.
     */
    boolean showing = false;

    /**
     * Leaves out the live room id, so liveRoomId keeps -1 and enabling auto transfer never recalls
     * game coins.
     */
    public static GameCoinChangeDialog newInstance(final double coin, GameBalanceEntity entity) {
        final GameCoinChangeDialog instance = new GameCoinChangeDialog();
        Bundle bundle = new Bundle();
        bundle.putDouble("gamecoin", coin);
        bundle.putSerializable("entity", entity);
        instance.setArguments(bundle);
        return instance;
    }

    public static GameCoinChangeDialog newInstance(double coin, GameBalanceEntity entity, int liveRoomId) {
        final GameCoinChangeDialog instance = new GameCoinChangeDialog();
        Bundle bundle = new Bundle();
        bundle.putDouble("gamecoin", coin);
        bundle.putInt("liveRoom", liveRoomId);
        bundle.putSerializable("entity", entity);
        instance.setArguments(bundle);
        return instance;
    }

    public void setMaxAmount(double max) {
        this.maxAmount = max;//可划转最大值;
    }


    public void setTransferListener(TransferListener listener) {
        transferListener = listener;
    }

    /**
     * Sends the transfer request for the chosen game type. On errno 0 it closes the dialog if it
     * is still attached and passes the new balance to the listener; the server message is toasted
     * on both success and failure.
     */
    private void transfer(String amount, final int gameType, int flag) {
        //flag = 1入账  = 2出账
        GameBalanceApi.getInstance().upOrDownBalance(amount, gameType, flag, new ResultCallback<TransferBalance>() {
            @Override
            public void onResult(int errno, String errMsg, TransferBalance balanceBean) {
                if (errno == 0) {
                    if (isAdded()) dismiss();
                    if (transferListener != null) {
                        transferListener.onBalanceChanged(balanceBean.getBalance());
                    }
                    Log.e("transfer", "========transfer=======>" + balanceEntity.getBalance());
                }
                ToastUtils.showCenteredText(errMsg);
            }
        });
    }

    /**
     * isSelGame is true while the top title reads wallet center, meaning money goes from the
     * wallet into the game (flag 1); otherwise it comes out of the game (flag 2). Blank input
     * returns silently, and zero or negative amounts are refused with a toast.
     */
    private void transferAmount(boolean isSelGame) {
        String amount = amountInput.getText().toString().trim();
        if (!isSelGame) {
            if (!StringUtils.isBlank(amount)) {
                try {
                    double id = Double.parseDouble(amount);
                    if (id <= 0) {
                        ToastUtils.showCenteredText(gameName + getString(R.string.cannotEntered));
                        return;
                    }
                    transfer(amount, balanceEntity.getType(), 2);
                } catch (Exception e) {
                    ToastUtils.showCenteredText(getString(R.string.inputMoney));
                }

            } else {
                return;
            }
        } else {
            if (!StringUtils.isBlank(amount)) {
                double id = Double.parseDouble(amount);

                if (id <= 0) {
                    ToastUtils.showCenteredText(gameName + getString(R.string.cannotEntered));
                    return;
                }
                Log.e("gamecoin", "----gamecoin------<" + gameCoin);
                Log.e("gamecoin", "------getExchangeRatio----<" + Double.parseDouble(BalanceUnit.getExchangeRatio()));
                // Example: with gameCoin 300 and input 500, 500 > 300, so the insufficient-balance
                // dialog opens and no request is made; input 300 passes and is sent.
                if (id > gameCoin) {
                    openRecharge();
                    return;
                }
                transfer(amount, balanceEntity.getType(), 1);
            } else {
                return;
            }
        }
    }

    /**
     * 请求自动全下自动结算
     */
    private void setAutoUpBalance(final int autoUpBalance) {
        // The UI changes only after the server accepts the switch: the icon shows the new state,
        // the manual transfer row is hidden while auto transfer is on, and the cached user is
        // saved back as JSON with the new flag so later reads of getAutoUpBalance agree.
        GameBalanceApi.getInstance().switchAutoUpBalance(autoUpBalance, new ResultCallback<String>() {
            @Override
            public void onResult(int errno, String errMsg, String str) {
                if (errno == 0) {
                    autoUpIcon.setImageResource(autoUpBalance == 1 ? R.drawable.permisionon : R.drawable.permisionoff);
                    turnLayout.setVisibility(autoUpBalance == 1 ? View.GONE : View.VISIBLE);
                    User user = UserManager.getUser();
                    user.setAutoUpBalance(autoUpBalance);
                    UserManager.saveUser(new Gson().toJson(user));
                    // Turning auto transfer on inside a live room (liveRoomId 1) also recalls
                    // every game's coins to the wallet.
                    if (autoUpBalance == 1) {
                        if (liveRoomId == 1) {
                            backAllGameCoin();
                        }
                    }
                }

            }
        });
    }

    /**
     * Registers for EventBus only once, even if the view is created again; onDestroy unregisters.
     */
    private void initViews(View view) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        topTextView = view.findViewById(R.id.tvTop);
        actionTextView = view.findViewById(R.id.tvBtn);

        amountInput = view.findViewById(R.id.et_);
        autoUpIcon = view.findViewById(R.id.ivAnto);
        rightDescView = (TextView) view.findViewById(R.id.tv_rightdes);
        questionIcon = view.findViewById(R.id.ivQuestion);
        turnLayout = view.findViewById(R.id.llTurn);
        numbersList = view.findViewById(R.id.rvNums);
        balanceView = view.findViewById(R.id.tvBalance);
        numbersList = view.findViewById(R.id.rvNums);
        serviceView = view.findViewById(R.id.tvService);


        // Underlines the customer-service text so it reads as a link.
        serviceView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        view.findViewById(R.id.tvTrun).setOnClickListener(this);

        view.findViewById(R.id.ivQh).setOnClickListener(this);
        view.findViewById(R.id.ivAnto).setOnClickListener(this);
        view.findViewById(R.id.ivQuestion).setOnClickListener(this);
        view.findViewById(R.id.llService).setOnClickListener(this);
        view.findViewById(R.id.tvAll).setOnClickListener(this);
        view.findViewById(R.id.tvRecharge).setOnClickListener(this);

        // Both the icon and the manual transfer row follow the cached user's auto-transfer flag: 1
        // means on, and then the row is hidden.
        autoUpIcon.setImageResource(UserManager.getUser().getAutoUpBalance() == 1 ? R.drawable.permisionon : R.drawable.permisionoff);
        turnLayout.setVisibility(UserManager.getUser().getAutoUpBalance() == 1 ? View.GONE : View.VISIBLE);

        // Preset amounts; tapping one copies it into the input and puts the cursor at the end.
        final List<String> nums = new ArrayList<>();
        nums.add("100");
        nums.add("500");
        nums.add("1000");
        nums.add("2000");
        nums.add("5000");
        nums.add("10000");
        nums.add("20000");
        nums.add("50000");
        numbersList.addItemDecoration(new GridDividerDecoration(16));
        numbersList.setAdapter(numberAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_turn_money_nums, nums) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String item) {
                holder.setText(R.id.tvNums, item);
            }
        });
        numberAdapter.setOnItemClickListener((adapter, v, position) -> onNumberClick(nums, adapter, v, position));
        amountInput.addTextChangedListener(new TextWatcher() {
            /**
             （1）首位为0，不能继续输入数字（0后面接小数点即可）
             （2）小数点后最多保留两位
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit to s calls afterTextChanged again, so one pass fixes one thing and the
                // next pass checks the result. Input with no dot is left as it is unless it starts
                // with a 0 followed by more digits.
                String content = s.toString();
                int fIndex = content.indexOf(".");
                // Example: "5" or "" returns here untouched, while "05" goes on because of its
                // leading zero.
                if (fIndex < 0 && !(content.startsWith("0") && content.length() > 1)) return;
                // The insert starts another pass, which then sees "0.1" and only checks the
                // decimals.
                if (content.startsWith(".") && fIndex == 0) {// .1 --> 0.1
                    s.insert(0, "0");
                    return;
                }
                // Example: "05" (no dot) and "00.5" (dot at index 2) lose their first character,
                // giving "5" and "0.5"; "0.5" has its dot at index 1 and is kept.
                if (content.startsWith("0") && content.length() > 1) {
                    if (fIndex == -1 || fIndex > 1) { // 首位为0，不能继续输入数字
                        s.delete(0, 1);
                        return;
                    }
                }
                // Example: "1.234" gives 5 - 1 - 1 = 3 digits after the dot, so the character at
                // index 4 is removed, leaving "1.23".
                if (content.length() - fIndex - 1 > 2) {// 小数点后保留两位
                    s.delete(fIndex + 3, fIndex + 4);
                }
            }
        });
    }


    /**
     * Called with true while the top title reads wallet center, it moves the game name to the top
     * and wallet center to the button; with false it swaps them back. Because transferAmount and
     * the "all" button read the top title, this swap is what reverses the transfer direction.
     */
    private void updateTitles(boolean isSelBalance) {
        if (isSelBalance) {
            topTextView.setText(balanceEntity.getGameName());
            actionTextView.setText(getString(R.string.walletCenter));
        } else {
            topTextView.setText(getString(R.string.walletCenter));
            actionTextView.setText(balanceEntity.getGameName());
        }
    }

    /**
     * Asks for the game's balance with an empty amount and flag 1, then reports the returned
     * balance to the listener; failures are only toasted.
     */
    private void fetchBalance() {
        GameBalanceApi.getInstance().requestAutoUpBalance("", balanceEntity.getType(), 1, new ResultCallback<GamePublicEntitiy>() {
            @Override
            public void onResult(int errno, String errMsg, GamePublicEntitiy balanceBean) {
                if (errno == 0) {
                    if (transferListener != null) {
                        transferListener.onBalanceChanged(balanceBean.getBalance());
                    }
                } else {
                    ToastUtils.showCenteredText(errMsg);
                }
            }
        });
    }

    /**
     * Reloads the wallet balance into balanceView; onResume calls it, so the figure is current
     * each time the dialog comes back.
     */
    private void refreshBalance() {
        UserManager.loadBalance(getActivity(), balanceView, false);
    }

    /**
     * The cast requires the host activity to be a BaseActivity.
     */
    private void openRecharge() {//金额不足
        DialogHelper2.showInsufficientBalance((BaseActivity) getActivity(), liveRoomId);
    }

    /**
     * data must hold a string at position; the cursor is moved to the end so further typing
     * appends.
     */
    public void onNumberClick(List data, BaseQuickAdapter adapter, View view, int position) {
        amountInput.setText((CharSequence) data.get(position));
        amountInput.setSelection(amountInput.getText().toString().length());
    }

    /**
     * Receives the balance returned after a successful transfer or balance reload.
     */
    public interface TransferListener {
        void onBalanceChanged(double balance);
    }

    /**
     * Recalls all game coins for the current user. If the recalled total is below 1, nothing else
     * happens; otherwise fetchBalance reports the new balance. A non-zero errno or a missing
     * entity shows the error message.
     */
    public void backAllGameCoin() {
        User user = UserManager.getUser();
        HttpClient.getInstance().backAllGameCoin(user.getUid(), new ResultCallback<BackAllGameEntity>() {
            @Override
            public void onResult(int errno, String errmsg, BackAllGameEntity entity) {
                if (entity != null) {
                    LogUtils.debug(errno + "," + errmsg + "," + entity);
                }

                if (errno == 0 && entity != null) {
                    if (entity.getAllBalance() < 1){
                        return;
                    }
                    fetchBalance();
                } else {

                    ToastUtils.showCenteredText(errmsg);
                }
            }

            @Override
            public void onFinish() {
                LogUtils.debug("doBackAllGameCoinApi onFinish");

            }
        });
    }

    /**
     * Clears showing before the fragment closes, so isShowing is false at once rather than after
     * onDismiss.
     */
    @Override
    public void dismiss() {
        showing = false;
        super.dismiss();
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Needs balanceEntity and the views, so it runs only after initViews and after the arguments
     * are read. The gameName cached here prefixes the refusal toasts. The description fills
     * my_balance with "1", the game's exchange ratio and the game name.
     */
    public void refreshInfo() {

        actionTextView.setText(balanceEntity.getGameName());
        gameName=balanceEntity.getGameName();
        String rate= balanceEntity.getGameExchangeRatio() ;
        String cny = balanceEntity.getGameName();

        String des = String.format(getString(R.string.my_balance),"1",rate,cny);
        rightDescView.setText(des);

    }

    public void setShowing() {
        showing = true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Requests the opposite of the cached flag: 1 asks for 0 and anything else asks for 1;
            // the cached flag changes only when the request succeeds.
            case R.id.ivAnto:
                if (ClickThrottle.checkFastClickWithToast(true)) return;
                int type = UserManager.getUser().getAutoUpBalance() == 1 ? 0 : 1;
                setAutoUpBalance(type);
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ivQuestion:
                if (questionPopup == null)
                    questionPopup = new AutoTurnQuestionPopup(getActivity(), questionIcon);
                questionPopup.showAtAnchor();
                break;
            case R.id.tvRecharge:
                if (ClickThrottle.checkFastClickWithToast(true)) return;
                RechargeActivity.b(requireActivity());
                break;
            // The direction is read from the top title at tap time, so the swap button decides
            // which branch of transferAmount runs.
            case R.id.tvTrun:
                if (ClickThrottle.checkFastClickWithToast(true)) return;
                transferAmount(getString(R.string.walletCenter).equals(topTextView.getText().toString()));
                break;
            // Clears the amount before swapping, so a value typed for one direction is not carried
            // over to the other.
            case R.id.ivQh:
                amountInput.setText("");
                updateTitles(getString(R.string.walletCenter).equals(topTextView.getText().toString()));
                break;
            case R.id.llService://联系客服
                if (ClickThrottle.checkFastClickWithToast(true)) return;
                ServicesActivity.a(getActivity());
                break;
            // Fills the input with the wallet's gold coins when money moves into a game, or with
            // maxAmount when it moves out.
            case R.id.tvAll:
                if (getString(R.string.walletCenter).equals(topTextView.getText().toString())) {
                    amountInput.setText(NumberFormatUtils.formatAmount(UserManager.getUser().getGoldCoin()));
                } else {
                    amountInput.setText(NumberFormatUtils.formatAmount(maxAmount));
                }
                amountInput.setSelection(amountInput.getText().toString().length());
                break;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gamecoinchange1, container, false);
        initViews(view);
        return view;
    }

    /**
     * Paired with the registration in initViews.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Covers closing paths that do not go through dismiss, such as a tap outside the dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        showing = false;
        super.onDismiss(dialog);
    }

    /**
     * Message type 1 closes the dialog; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        switch (event.getType()) {
            case 1:
                dismiss();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "=====onResume======>");
        refreshBalance();
    }

    /**
     * Pins the window to the bottom at full width and content height, with a transparent
     * background, outside-touch cancel and the action-sheet animation; nothing changes if the
     * window or the activity is missing.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            if (getActivity() != null) {
                WindowManager m = getActivity().getWindowManager();
                if (m != null) {
                    m.getDefaultDisplay().getMetrics(dm);//得到屏幕
                    WindowManager.LayoutParams params = window.getAttributes();//获取窗口的属性
                    params.gravity = Gravity.BOTTOM;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;//设置窗口宽度和屏幕一样
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(params);//将属性设置给窗口
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);//添加动画
                }
            }
        }
    }

    /**
     * Arguments must be read before refreshInfo, which uses balanceEntity; without arguments,
     * gameCoin keeps 0 and liveRoomId keeps -1.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            gameCoin = bundle.getDouble("gamecoin", 0.0);
            liveRoomId = bundle.getInt("liveRoom", -1);
            balanceEntity = (GameBalanceEntity) bundle.getSerializable("entity");
        }
        refreshInfo();
    }

}
