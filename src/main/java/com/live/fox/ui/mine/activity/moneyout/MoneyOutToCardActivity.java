/*
 * Withdrawal screen that sends a balance either to a bound bank card or to a bound USDT address,
 * with pageType choosing the title, the balance source and the request route. onCreate reads the
 * intent extras and wires the views, and each onResume reloads the bank info and the USDT list,
 * whose callbacks switch between bind prompts and details. The card and USDT tabs set
 * usdtSelected, which decides how withdraw_submit validates input before opening a ConfirmDialog.
 * Each request closes the screen on success, and the card and by-count routes also deduct the
 * amount from the cached user.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.live.fox.AppState;
import com.live.fox.BalanceUnit;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.api2.PromotionApi;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.cache.AppConfig;
import com.live.fox.dialog.BankCardDialog;
import com.live.fox.dialog.ConfirmDialog;
import com.live.fox.entity.BankInfo;
import com.live.fox.entity.User;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.TextWatcherStub;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.EditTextMoney;
import com.live.fox.view.EditTextWithDel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MoneyOutToCardActivity extends BaseHeadActivity {

    /**
     * Set by the card and USDT tabs in onClick; true sends withdraw_submit down the USDT branch.
     */
    boolean usdtSelected = false;
    User currentUser;
    /**
     * Read from the intent in onCreate with default 1; values 1 and 2 pick the title and balance
     * source, and 3 routes withdrawals through PromotionApi.
     */
    int pageType = 1;
    /**
     * Card amount parsed by withdraw_submit and read later by confirmWithdraw, so confirmation
     * must follow a submit that passed every check.
     */
    private long withdrawAmount;
    private EditTextMoney moneyInput;
    private TextView bankNameText, cardTopNoText, cardEndNoText, toBankCardText, quotaText;
    String withdrawContent;
    BankInfo bankInfo;
    /**
     * Withdrawable balance from the intent extra, except for pageType 2, where refreshWithdrawView
     * recomputes it; it caps the USDT input and fills the all-out shortcut.
     */
    double moneyCount = 0;
    private EditTextWithDel passwordInput;
    private TextView balanceText;
    private LinearLayout bindCardLayout,usdtTab,cardTab,withUsdtLayout,bindUsdtLayout;
    private RelativeLayout cardLayout;
    private ImageView bankLogoImage;
    private TextView  bindText,totalBalanceText,rateText,usdtCountText;
    private EditText usdtAmountInput,usdtPassInput;
    private TextWatcherStub pendingCallback;
    /**
     * USDT addresses from getUsdtList; loadBankCardList sets this to null before each request, and
     * withdraw_submit treats null or empty as nothing bound.
     */
    List<BankInfo> bankInfoList = new ArrayList<>();
    private LinearLayout cardWithdrawPanel,usdtWithdrawPanel;
    /**
     * cardValid is recomputed in refreshWithdrawView, while withdrawFlag comes from the intent's
     * withdraw extra and gates pageType 1 card withdrawals.
     */
    boolean cardValid,withdrawFlag;//true =有绑定卡
    /**
     * Called once from onCreate after pageType is read, because the title depends on it; it binds
     * views, sends clicks to onClick and installs the USDT amount watcher.
     */
    private void initViews15() {
        StatusBarUtils.setup(this);
        StatusBarHelper.setLightStatusBar(this, false);
        setHeaderBasic(getString(R.string.tixian), true, true);
        setTitleText(pageType == 1 ? getString(R.string.goldTixian) : (pageType == 2 ? getString(R.string.souyijixian) : getString(R.string.sharedIncomea)));

        bindCardLayout = findViewById(R.id.layout_bindcard);
        moneyInput = findViewById(R.id.withdraw_edit_text_money);
        passwordInput = findViewById(R.id.et_password);
        balanceText = findViewById(R.id.tv_mymoney);
        bankNameText = findViewById(R.id.tv_cardbank);
        cardTopNoText = findViewById(R.id.tv_cardtopno);
        cardEndNoText = findViewById(R.id.tv_cardendno);
        quotaText = findViewById(R.id.tv_moneyquota);
        cardLayout = findViewById(R.id.layout_card);
        toBankCardText = findViewById(R.id.tv_toBankCard);
        bankLogoImage = findViewById(R.id.iv_bank_logo);
        //usdt 相关布局
        cardTab=findViewById(R.id.llCard);
        TextView tvCard=findViewById(R.id.tvCard);
        usdtTab=findViewById(R.id.llUsdt);
        TextView tvUsdt=findViewById(R.id.tvUsdt);
        //usdt
        usdtAmountInput=findViewById(R.id.tvUamount);
        cardWithdrawPanel=findViewById(R.id.llCardWith);
        usdtWithdrawPanel=findViewById(R.id.llUsdtWith);
        bindUsdtLayout=findViewById(R.id.layout_bindusdt);
        withUsdtLayout=findViewById(R.id.llWithUsdt);
        bindText=findViewById(R.id.tvBind);
        totalBalanceText=findViewById(R.id.tvBanalce);
        rateText=findViewById(R.id.tvHl);
        usdtCountText=findViewById(R.id.tvNums);
        usdtPassInput =findViewById(R.id.tvUpass);
        // Each of these ids has a case in this activity's onClick switch.
        cardTab.setOnClickListener(this);
        usdtTab.setOnClickListener(this);
        findViewById(R.id.layout_bindcard).setOnClickListener(this);
        findViewById(R.id.layout_bindusdt).setOnClickListener(this);
        findViewById(R.id.tv_allout).setOnClickListener(this);
        findViewById(R.id.withdraw_submit).setOnClickListener(this);
        findViewById(R.id.tv_toBankCard).setOnClickListener(this);
        findViewById(R.id.layout_card).setOnClickListener(this);
        findViewById(R.id.tvUforget).setOnClickListener(this);
        Log.e("getFee", "===========>"+AppConfig.getUsdtRate());
        // Shows the rate exactly as stored in AppConfig; the watcher below divides by the same
        // value.
        rateText.setText(getString(R.string.with_usdt_hl)+ AppConfig.getUsdtRate());
        //金额不超过余额，并按汇率换算 USDT 数量
        usdtAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text returns early, which also ends the re-entry caused by the setText("")
                // calls below.
                if(TextUtils.isEmpty(usdtAmountInput.getText().toString().trim()))
                    return;
                // Non-positive amounts are wiped, and so is any amount while the balance is 1 or
                // less.
                if(Double.parseDouble(usdtAmountInput.getText().toString().trim())<=0||moneyCount<=1){
                    usdtAmountInput.setText("");
                    return;
                }
                // Caps the amount at the integer part of the balance: with moneyCount 150.5,
                // typing 200 becomes 150, and that setText re-enters this method with the new
                // text.
                if(Double.parseDouble(usdtAmountInput.getText().toString().trim())>moneyCount){
                    usdtAmountInput.setText(""+(int)moneyCount);
                }
                // Converts at the configured rate to two decimals, e.g. 150 at rate 25 shows 6.00;
                // without a positive rate the previous count stays on screen.
                if(!TextUtils.isEmpty(AppConfig.getUsdtRate())&&Double.parseDouble(AppConfig.getUsdtRate())>0){
                    usdtCountText.setText(String.format(Locale.ENGLISH, "%.2f",(Double.parseDouble(usdtAmountInput.getText().toString().trim())/Double.parseDouble(AppConfig.getUsdtRate()))));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Every starter sets AppState.openingWithdraw before launching; this one passes only pageType,
     * so onCreate defaults moneyCount to 0 and withdrawFlag to false.
     */
    public static void start(Context context, int pageType) {
        AppState.openingWithdraw = true;
        Intent intent = new Intent(context, MoneyOutToCardActivity.class);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }

    /**
     * Adds the balance to show, but withdrawFlag still defaults to false, so pageType 1 card
     * submits stop at the tip dialog.
     */
    public static void startWithAmount(Context context, int pageType, double moneyAmount) {
        AppState.openingWithdraw = true;
        Intent intent = new Intent(context, MoneyOutToCardActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("moneyCount", moneyAmount);
        context.startActivity(intent);
    }
    /**
     * The only starter that passes withdrawFlag and the content shown when a pageType 1 card
     * withdrawal is refused.
     */
    public static void startWithDetails(Context context, int pageType,double moneyCount,boolean withdrawFlag,String content) {
        AppState.openingWithdraw = true;
        Intent intent = new Intent(context, MoneyOutToCardActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("moneyCount", moneyCount);
        intent.putExtra("withdraw", withdrawFlag);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @SuppressLint({"WrongViewCast", "SetTextI18n"})
    public void initViews() {
        bankInfo = null;
        HttpClient.getInstance().getBankInfo(new ResultCallback<BankInfo>() {

            @Override
            public void onComplete() {
                super.onComplete();
                hideLoadingDialog();
            }

            @Override
            public void onResult(int code, String message, BankInfo bankCardInfo) {
                // Only a successful response refreshes the card views; on failure the message is
                // toasted and the previous layout stays.
                if (code == 0) {
                    bankInfo = bankCardInfo;
                    refreshWithdrawView();
                    // When getIshaveCashPwd() is 0 and a card number exists, the link to the card
                    // screen replaces the password field; otherwise the password field is shown.
                    if (bankCardInfo.getIshaveCashPwd() == 0 && !StringUtils.isBlank(bankCardInfo.getCardNo())) {
                        toBankCardText.setVisibility(View.VISIBLE);
                        passwordInput.setVisibility(View.GONE);
                    } else {
                        toBankCardText.setVisibility(View.GONE);
                        passwordInput.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showCenteredText(message);
                }
            }
        });
    }
    /**
     * Re-reads the USDT amount and password at confirm time, so edits made after the dialog opened
     * are sent. pageType 3 goes to PromotionApi with type 2, and other page types go to
     * requestUsdtWithdrawByCount.
     */
    public void submitWithdraw(){
        if(pageType==3){
            requestUsdtWithdraw(2,Long.parseLong(usdtAmountInput.getText().toString().trim()),usdtPassInput.getText().toString().trim());
        }else {
            requestUsdtWithdrawByCount(Long.parseLong(usdtAmountInput.getText().toString().trim()),usdtPassInput.getText().toString().trim());
        }
    }


    @SuppressLint("SetTextI18n")
    public void refreshWithdrawView() {
        ((TextView)findViewById(R.id.withdraw_currency_symbol)).setText(BalanceUnit.getCurrencySymbol());
        currentUser = UserManager.getUser();
        if (pageType == 1) {
            quotaText.setVisibility(View.GONE);
            quotaText.setText("(" + getString(R.string.currentGold) + NumberFormatUtils.trimTrailingZeros(currentUser.getGoldCoin()) + ")");
            balanceText.setText(getString(R.string.withdraw_balances) + NumberFormatUtils.trimTrailingZeros(moneyCount) + BalanceUnit.getCurrencySymbol());
        } else if (pageType == 2) {
            quotaText.setVisibility(View.GONE);
            // The anchor coin balance is scaled by the exchange rate string, e.g. 12 coins at rate
            // 1000 gives 12000.
            moneyCount = currentUser.getAnchorCoin() * Double.parseDouble(BalanceUnit.getExchangeRate());
            balanceText.setText(getString(R.string.withdraw_balances) + NumberFormatUtils.trimTrailingZeros(moneyCount) + BalanceUnit.getCurrencySymbol());
        } else {
            quotaText.setVisibility(View.GONE);
            balanceText.setText(getString(R.string.withdraw_balances) + NumberFormatUtils.trimTrailingZeros(moneyCount) + BalanceUnit.getCurrencySymbol());
        }
        totalBalanceText.setText(NumberFormatUtils.trimTrailingZeros(moneyCount) + BalanceUnit.getCurrencySymbol());
        if(bankInfo==null){
            cardValid=false;
        }else{
            // A card counts as bound only with a non-blank number of at least 5 characters, which
            // keeps the four-character substrings below in range.
            if(StringUtils.isBlank(bankInfo.getCardNo())||String.valueOf(bankInfo.getCardNo()).length()<5){
                cardValid=false;
            }else{
                cardValid=true;
            }
        }
        if (cardValid) {
            cardLayout.setVisibility(View.VISIBLE);
            bindCardLayout.setVisibility(View.GONE);
            bankNameText.setText(bankInfo.getBankName());
            // Shows the first and last four characters, e.g. 6222021234567890 gives 6222 and 7890;
            // for a five-character number the two overlap.
            cardTopNoText.setText(bankInfo.getCardNo().substring(0, 4));
            cardEndNoText.setText(bankInfo.getCardNo().substring(bankInfo.getCardNo().length() - 4));
            Glide.with(this).load(bankInfo.getLogs()).into(bankLogoImage);
        } else {
            cardLayout.setVisibility(View.GONE);
            bindCardLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Clears bankInfoList so withdraw_submit sees nothing bound until the USDT list arrives.
     */
    public  void loadBankCardList() {
        bankInfoList=null;
        HttpClient.getInstance().getUsdtList(new ResultCallback<List<BankInfo>>() {

            @Override
            public void onComplete() {
                super.onComplete();
                hideLoadingDialog();
            }

            @Override
            public void onResult(int code, String message, List<BankInfo> bankCardInfo) {
                if (code == 0) {
                    // A null or empty list shows the bind prompt; otherwise only the first entry
                    // is displayed, and requestUsdtWithdrawByCount later withdraws to it.
                    if(bankCardInfo==null||bankCardInfo.size()==0){
                        bindUsdtLayout.setVisibility(View.VISIBLE);
                        withUsdtLayout.setVisibility(View.GONE);
                    }else{
                        bindUsdtLayout.setVisibility(View.GONE);
                        withUsdtLayout.setVisibility(View.VISIBLE);
                               bankInfoList=bankCardInfo;
                               bindText.setText(bankInfoList.get(0).getCardNo());

                    }
                } else {
                    ToastUtils.showCenteredText(message);
                }
            }
        });
    }
    /**
     * PromotionApi route for pageType 3; confirmWithdraw passes type 1 and submitWithdraw passes
     * type 2. Success shows a tip and closes the screen without touching the cached user, and
     * failure shows the server message.
     */
    public void requestUsdtWithdraw(int type,long number,String pass) {
        showLoadingDialog();
        PromotionApi.getInstance().withdraw(type,number,pass,new ResultCallback<String>() {
            @Override
            public void onComplete() {
                super.onComplete();
                hideLoadingDialog();
            }
            @Override
            public void onResult(int code, String message, String response) {
                hideLoadingDialog();
                if (code == 0) {
                    showTipDialog(true, getString(R.string.tixianSuccess));
                    finish();
                }else {
                    showTipDialog(false, message);
                }
            }
        });
    }
    /**
     * Withdraws to bankInfo's card, so bankInfo must be set; it passes 1 and an empty string where
     * the USDT route passes 2 and the displayed USDT count.
     */
    public void requestCardWithdraw(long amount,String password) {
        showLoadingDialog();
        HttpClient.getInstance().withdraw(bankInfo.getCardId(), 1, amount, "", password, pageType, new ResultCallback<String>() {
            @Override
            public void onComplete() {
                super.onComplete();
                hideLoadingDialog();
            }

            @Override
            public void onResult(int code, String message, String response) {
                hideLoadingDialog();
                if (code == 0) {
                    // Deducts the amount divided by the exchange rate from the cached user, e.g.
                    // 5000 at rate 1000 removes 5 gold coins, then saves the user as JSON so other
                    // screens read the new balance.
                    if (pageType == 1) {
                        currentUser.setGoldCoin(currentUser.getGoldCoin() - amount / Double.parseDouble(BalanceUnit.getExchangeRate()));
                    } else {
                        currentUser.setAnchorCoin(currentUser.getAnchorCoin() - amount / Double.parseDouble(BalanceUnit.getExchangeRate()));
                    }
                    String s = new Gson().toJson(currentUser);
                    UserManager.saveUser(s);
                    showTipDialog(true, getString(R.string.tixianOver));
                    finish();
                }else {
                    showTipDialog(false, message);
                }
            }
        });
    }

    /**
     * Needs a non-empty bankInfoList, which the submit check ensures; sends the first address's
     * card id together with the converted count currently shown in usdtCountText.
     */
    public void requestUsdtWithdrawByCount(long amount, String password) {
        showLoadingDialog();
        HttpClient.getInstance().withdraw(bankInfoList.get(0).getCardId(),2, amount, usdtCountText.getText().toString().trim(), password, pageType, new ResultCallback<String>() {
            @Override
            public void onComplete() {
                super.onComplete();
                hideLoadingDialog();
            }

            @Override
            public void onResult(int code, String message, String response) {
                hideLoadingDialog();
                if (code == 0) {
                    // Same local deduction as the card route, based on the typed amount, not on
                    // the USDT count.
                    if (pageType == 1) {
                        currentUser.setGoldCoin(currentUser.getGoldCoin() - amount / Double.parseDouble(BalanceUnit.getExchangeRate()));
                    } else {
                        currentUser.setAnchorCoin(currentUser.getAnchorCoin() - amount / Double.parseDouble(BalanceUnit.getExchangeRate()));
                    }
                    String s = new Gson().toJson(currentUser);
                    UserManager.saveUser(s);
                    showTipDialog(true, getString(R.string.tixianOver));
                    finish();
                }else {
                    showTipDialog(false, message);
                }
            }
        });
    }

    /**
     * Uses withdrawAmount stored by withdraw_submit together with the password passed in; pageType
     * 3 goes to PromotionApi with type 1, and other page types go to the bound card.
     */
    public void confirmWithdraw(String pass){
        if(pageType==3){
            requestUsdtWithdraw(1,withdrawAmount, pass);
        }else {
            requestCardWithdraw(withdrawAmount, pass);
        }

    }
    @Override
    public void onClick(View v) {
        // Every case that needs bankInfo for a phone number or card does nothing while bankInfo is
        // null, for example before the bank info response arrives.
        switch (v.getId()) {
            case R.id.layout_bindcard:
                if (bankInfo != null) {
                    BindCardActivity.start(this, bankInfo.getMobile());
                }
                break;
            case R.id.layout_bindusdt:
                if (bankInfo != null) {
                    BindUsdtActivity.start(this, bankInfo.getMobile());
                }
                break;
            case R.id.tvUforget:
                if (bankInfo != null) {
                    BindUsdtForgetPassActivity.start(this, bankInfo.getMobile());
                }
                break;
            case R.id.tv_allout:
                // Fills the integer part of the balance and moves the cursor to its end, e.g.
                // 1234.56 becomes 1234 with the cursor at 4; a zero balance only shows a toast.
                if(moneyCount>0){
                    if (pendingCallback != null) {
                        pendingCallback.setEditable(false);
                        throw null;
                    }
                    moneyInput.setText(""+(int) moneyCount);
                    Selection.setSelection(moneyInput.getText(), String.valueOf((int) moneyCount).length());
                }else{
                    ToastUtils.showCenteredText(getString(R.string.withdrawn_zero));
                }
                break;
            case R.id.tv_toBankCard:
                if (bankInfo != null&&bankInfo.getCardNo()!=null) {
                    BindCardActivity.startWithCard(this, bankInfo.getCardNo(), bankInfo.getBankName(), bankInfo.getTrueName(),
                            bankInfo.getBankProvince(), bankInfo.getBankCity(),
                            bankInfo.getBankSub(), bankInfo.getMobile());
                }
                break;
            case R.id.withdraw_submit:
                // Without any bound address, submit opens the bind screen instead of withdrawing.
                if(usdtSelected){//usdt提现
                    if(bankInfoList==null||bankInfoList.size()==0){
                        if (bankInfo != null) BindUsdtActivity.start(this, bankInfo.getMobile());
                    }else{
                        if(TextUtils.isEmpty(usdtAmountInput.getText().toString().trim())){
                            ToastUtils.showCenteredText(getString(R.string.bind_usdt_money_not_null));
                            return;
                        }
                        if(TextUtils.isEmpty(usdtPassInput.getText().toString().trim())){
                            ToastUtils.showCenteredText(getString(R.string.bind_usdt_pass_not_null));
                            return;
                        }
                        KeyboardUtils.hideKeyboardFromActivity(this);
                        // The dialog shows the parsed amount, but its listener calls
                        // submitWithdraw, which reads the fields again.
                        ConfirmDialog dialog = ConfirmDialog.newInstance(pageType,Long.parseLong(usdtAmountInput.getText().toString().trim()));
                        dialog.show(getSupportFragmentManager(), "");
                        dialog.setOnConfirmListener(new MoneyOutCardConfirmCallback(this));

                    }

                }else{//卡提现
                    // Checks run in this order: bound card, non-empty amount, the pageType 1
                    // withdraw flag, a numeric amount, a six-character password, and for pageType
                    // 2 the anchor coin limit.
                    String input = moneyInput.getText().toString().trim();
                    if (!cardValid) {
                        showTipDialog(false, getString(R.string.bandFirst));
                        return;
                    }else if (StringUtils.isBlank(input)) {
                        ToastUtils.showCenteredText(getString(R.string.qInputJiner));
                        return;
                    } else if (1==pageType&&!withdrawFlag) {
                        showTipDialog(false, withdrawContent);
                        return;
                    } else {
                        try {
                            // Commas are stripped, so 1,500 parses as 1500; any other non-numeric
                            // text ends the click without a message.
                            withdrawAmount = Long.parseLong(input.replaceAll(",", ""));
                        } catch (NumberFormatException e) {
                            return;
                        }
                        String password = String.valueOf(passwordInput.getText()).trim();
                        if (StringUtils.isBlank(password) || password.length() != 6) {
                            ToastUtils.showCenteredText(getString(R.string.qSixtiPassword));
                            return;
                        }
                        if (pageType == 2) {
                            LogUtils.debug(withdrawAmount + "," + currentUser.getAnchorCoin());
                            // Rejects amounts above 1000 times the anchor coin balance, e.g. with
                            // 5 coins, 6000 is refused and 5000 passes.
                            if (withdrawAmount > 1000 * currentUser.getAnchorCoin()) {
                                showTipDialog(false, getString(R.string.duihuangBigger));
                                return;
                            }
                        }
                    }
                    KeyboardUtils.hideKeyboardFromActivity(this);
                    ConfirmDialog dialog = ConfirmDialog.newInstance(pageType,withdrawAmount);
                    dialog.show(getSupportFragmentManager(), "");
                    // The password is captured now and handed to the listener, while the amount
                    // stays in withdrawAmount for confirmWithdraw.
                    dialog.setOnConfirmListener(new WithdrawConfirmListener(this,String.valueOf(passwordInput.getText()).trim()));
                }
                break;
            // Each tab swaps the highlighted background and the visible panel, and usdtSelected
            // decides the submit branch.
            case R.id.llCard:{
                cardTab.setBackgroundResource(R.drawable.shape_white_stroke_red_corners_10);
                usdtTab.setBackgroundResource(R.drawable.shape_f2f3f7_round_10);
                cardWithdrawPanel.setVisibility(View.VISIBLE);
                usdtWithdrawPanel.setVisibility(View.GONE);
                usdtSelected=false;
            }break;
            case R.id.llUsdt:{
                cardTab.setBackgroundResource(R.drawable.shape_f2f3f7_round_10);
                usdtTab.setBackgroundResource(R.drawable.shape_white_stroke_red_corners_10);
                cardWithdrawPanel.setVisibility(View.GONE);
                usdtWithdrawPanel.setVisibility(View.VISIBLE);
                usdtSelected=true;
            }break;
            case R.id.layout_card:
                if (bankInfo != null&&bankInfo.getCardNo()!=null) {
                    BankCardDialog bankCardDialog = BankCardDialog.newInstance(bankInfo.getCardNo());
                    if (!bankCardDialog.isAdded()) {
                        bankCardDialog.show(getSupportFragmentManager(), "");
                        bankCardDialog.setOnItemClickListener(new WithdrawSuccessListener(this));
                    }
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_card);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // These extras must be read before initViews15, which builds the title from pageType.
        pageType = getIntent().getIntExtra("pageType", 1);
        moneyCount = getIntent().getDoubleExtra("moneyCount", 0);
        withdrawFlag=getIntent().getBooleanExtra("withdraw",false);
        withdrawContent=getIntent().getStringExtra("content");
        initViews15();
    }

    @Override
    protected void onResume() {
        // Both requests run again on every resume, so a card or address bound in another screen
        // appears on return.
        super.onResume();
        initViews();
        loadBankCardList();
    }
}
