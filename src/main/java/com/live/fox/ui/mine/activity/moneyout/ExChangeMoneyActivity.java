/*
 * Lets the user exchange an earned balance, entered as a whole number, for gold coins, and shows
 * what is left. pageType picks the balance: 4 uses the logged-in user's anchor coin and 3 uses the
 * moneyCount passed in the Intent. A tap on the submit button validates the amount, stores it in
 * exchangeCount and opens a ConfirmDialog. onExchangeConfirmed then sends the amount to the
 * matching server call, whose success handler subtracts it locally and either redraws the balance
 * or closes the screen when nothing is left. Touch dispatch also hides the keyboard when a press
 * lands outside the focused EditText.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.api2.PromotionApi;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.ConfirmDialog;
import com.live.fox.entity.User;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.LogUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.EditTextWithDel;

/**
 * 收益兑换黄金币
 *
 */
public class ExChangeMoneyActivity extends BaseHeadActivity {

    private EditTextWithDel etMoney;
    private TextView tvMyMoney;
    
    /**
     * Current user, reloaded from UserManager by every refreshMoney call and updated in place
     * after an anchor coin exchange succeeds.
     */
    User user;
    /**
     * Amount validated by the submit click and read later by onExchangeConfirmed; it only holds a
     * checked value after a validation has passed.
     */
    long exchangeCount;
    /**
     * Balance source, where 4 means anchor coin and 3 means the moneyCount balance; onCreate
     * overwrites this default from the Intent.
     */
    int pageType = 4;
    /**
     * Balance for pageType 3, taken from the Intent and reduced locally after each successful gold
     * exchange.
     */
    long moneyCount = 0;

    /**
     * Sets up the header and binds the amount field and the balance label; the fill-all view and
     * the submit button both route their clicks to onClick.
     */
    private void initView() {
        StatusBarUtils.applyStyle(this);
        StatusBarHelper.setStatusBarMode(this, false);
        setHeaderBasic(getString(R.string.proceedsForGold),true,true);
        setTitleText(getString(R.string.proceedsForGold));
        etMoney = (EditTextWithDel) findViewById(R.id.et_money);
        tvMyMoney = (TextView) findViewById(R.id.tv_mymoney);
        findViewById(R.id.tv_allout).setOnClickListener(this);
        findViewById(R.id.btn_).setOnClickListener(this);
    }
    
    /**
     * Starts the screen without a moneyCount extra, so onCreate reads 0 for it.
     */
    public static void start(Context context, int pageType) {
        AppState.pageJumping = true;
        Intent intent = new Intent(context, ExChangeMoneyActivity.class);
        intent.putExtra("pageType", pageType);
        context.startActivity(intent);
    }
    
    public static void start(Context context, int pageType, long moneyCount) {
        AppState.pageJumping = true;
        Intent intent = new Intent(context, ExChangeMoneyActivity.class);
        intent.putExtra("pageType", pageType);
        intent.putExtra("moneyCount", moneyCount);
        context.startActivity(intent);
    }

    /**
     * Writes the current balance into the label after the currentProfit text; for any pageType
     * other than 4 or 3 the label is left unchanged.
     */
    public void refreshMoney() {
        user = UserManager.getUser();
        if (pageType == 4 ) {
            tvMyMoney.setText(getString(R.string.currentProfit) + NumberFormatUtils.trimTrailingZeros(user.getAnchorCoin()));
        }else if (pageType == 3 ) {
            tvMyMoney.setText(getString(R.string.currentProfit) + NumberFormatUtils.trimTrailingZeros((double) moneyCount));
        }
    }
    
    /**
     * Sends the anchor coin exchange. The loading dialog is dismissed before the result code is
     * checked, so it closes on both success and failure.
     */
    public void exchangeAnchorCoin(final long anchorCoin) {
        showLoadingDialog();
        HttpClient.getInstance().exchangeAnchorCoin(anchorCoin, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String data) {
                if (data != null) {
                    LogUtils.log(code + "," + message + "," + new Gson().toJson(data));
                }
                dismissLoadingDialog();
                if (code == 0) {
                    // Mirrors the server deduction on the cached user and saves it. For example,
                    // 500 minus 200 leaves 300, so the label is redrawn, while exchanging all 500
                    // leaves 0 and the screen finishes.
                    user.setAnchorCoin(user.getAnchorCoin() - anchorCoin);
                    AppConfig.saveUser(user);
                    showResult(true, getString(R.string.duiSuccess));
                    etMoney.setText("");
                    if (user.getAnchorCoin() > 0) {
                        refreshMoney();
                    } else {
                        finish();
                    }
                } else {
                    showResult(false, message);
                }
            }
        });
    }

    /**
     * Runs the exchange for the stored exchangeCount: pageType 4 calls the anchor coin exchange
     * and every other value calls the gold exchange, then the dialog is dismissed.
     */
    public void onExchangeConfirmed(ConfirmDialog dialog) {
        if (pageType == 4 ) {
            exchangeAnchorCoin(exchangeCount);
        }else {
            exchangeGold(exchangeCount);
        }
        dialog.dismiss();
    }

    /**
     * Returns true only when the focused view is an EditText and the touch point lies outside its
     * window rectangle; a null or non-EditText focus gives false.
     */
    public boolean isTouchOutsideEditText(View currentFocus, MotionEvent ev) {
        boolean isOutside = false;
        if (currentFocus != null && (currentFocus instanceof EditText)) {
            int[] location = new int[]{0, 0};
            currentFocus.getLocationInWindow(location);
            // Bounds come from the view's position in the window plus its size; for example, left
            // 20, top 100, width 300 and height 50 give right 320 and bottom 150.
            int left = location[0];
            int top = location[1];
            int bottom = top + currentFocus.getHeight();
            int right = left + currentFocus.getWidth();
            // 判断触摸点是否不在EditText内部
            if (!(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom)) {
                // The comparisons are strict, so a touch exactly on an edge counts as outside;
                // with the bounds above, (200, 120) is inside and (200, 160) is outside.
                isOutside = true;
            }
        }
        return isOutside;
    }

    /**
     * Same flow as exchangeAnchorCoin but against PromotionApi, deducting from moneyCount instead
     * of the user's anchor coin and saving no user.
     */
    public void exchangeGold(final long gold) {
        showLoadingDialog();
        PromotionApi.getInstance().exchange(gold, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String message, String data) {
                if (data != null) {
                    LogUtils.log(code + "," + message + "," + new Gson().toJson(data));
                }
                dismissLoadingDialog();
                if (code == 0) {
                    // Local deduction only; a fresh start of the screen takes moneyCount from the
                    // Intent again.
                    moneyCount = moneyCount - gold;
                    showResult(true, getString(R.string.goldDuiSuccess));
                    etMoney.setText("");
                    if (moneyCount > 0) {
                        refreshMoney();
                    } else {
                        finish();
                    }
                } else {
                    showResult(false, message);
                }
            }
        });
    }

    // 点击EditText外部区域收回键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The keyboard check runs only on the press that starts a gesture, before the event is
        // passed on normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // Other actions go straight to the window's views, falling back to onTouchEvent when
            // none consumed the event.
            return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped so the fill-in or the confirm dialog is not triggered
        // twice.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_allout:
                long count = 0;
                if (pageType == 4 ) {
                    // The cast drops any fraction, so 120.75 anchor coins fills in 120.
                    count = (long) user.getAnchorCoin();
                }else if (pageType == 3 ) {
                    count = moneyCount;
                }
                
                // Fills in the whole balance and moves the cursor to the end of the inserted text.
                if (count >= 0) {
                    etMoney.setText(String.valueOf(count));
                    Editable editable = etMoney.getText();
                    Selection.setSelection(editable, editable.length());
                }
                break;
            case R.id.btn_:
                // Blank, non-numeric, too large for a long, zero or negative input is ignored with
                // no message.
                String amount = etMoney.getText().toString().trim();
                if (StringUtils.isBlank(amount)) {
                    return;
                }
                try {
                    exchangeCount = Long.parseLong(amount);
                } catch (NumberFormatException e) {
                    return;
                }
                if (exchangeCount <= 0) {
                    return;
                }
                // An amount above the balance shows the biggerdui message and stops; for pageType
                // 3 the limit is moneyCount.
                if (pageType == 4 ) {
                    if (exchangeCount > user.getAnchorCoin()) {
                        showResult(false, getString(R.string.biggerdui));
                        return;
                    }
                }else if (pageType == 3 ) {
                    if (exchangeCount > moneyCount) {
                        showResult(false, getString(R.string.biggerdui
                        ));
                        return;
                    }
                }
                
                
                // Hides the keyboard, then shows the confirm dialog with the page type and amount;
                // its confirm listener is built from this activity and the dialog.
                KeyboardUtils.hideKeyboard(etMoney);
                ConfirmDialog dialog = ConfirmDialog.newInstance(pageType, exchangeCount);
                dialog.show(getSupportFragmentManager(), "");
                dialog.setOnConfirmListener(new ExChangeDialogCallback(this, dialog));
                break;
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchangemoney_activity);
        // Clears the secure window flag so this screen may be captured or shown in previews.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Missing extras default to pageType 1 and moneyCount 0.
        pageType = getIntent().getIntExtra("pageType", 1);
        moneyCount = getIntent().getLongExtra("moneyCount", 0);
        initView();

    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the user each time the screen returns to the front, so the balance reflects
        // changes made elsewhere.
        refreshMoney();
    }
}
