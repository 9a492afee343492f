/*
 * Shows the user's withdrawable amount and betting turnover figures and leads on to the withdrawal
 * screen. Each onResume shows a loading view and fetches a GameStatement. A success stores it, and
 * refreshPage fills every label from it and from the cached user, while an error code shows the
 * message and closes the screen. quota, the withdrawable cash, is computed in refreshPage and
 * handed to MoneyOutToCardActivity when the withdraw button is tapped, a tap that does nothing
 * until a statement has loaded.
 */
package com.live.fox.ui.mine.activity.moneyout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.roundview.RoundTextView;
import com.live.fox.AppState;
import com.live.fox.BalanceUnit;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.GameStatement;
import com.live.fox.entity.User;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.live.fox.utils.CalcUtils;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;
import com.live.fox.utils.StringUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.lzy.okgo.model.Response;

/**
 * 提现页面
 *
 */
public class MoneyOutActivity extends BaseHeadActivity {
    private TextView tvMoney;
    private RoundTextView tvMoneyRound;
    private TextView tvCurrentStatement, tvNeedStatement;
    private TextView tvRule;
    private TextView tvAllStatement;
    private LinearLayout bottomLayout;
    private TextView tvActivityGoinCoin, tvActivityGoinCoinRecord;
    
    /**
     * Last statement from the server; null until the first successful load.
     */
    GameStatement statement;
    /**
     * Withdrawable amount; -1 until refreshPage computes it from a loaded statement.
     */
    double quota = -1;
    /**
     * Binds views, hides the turnover lines and rule block until data arrives, puts the service
     * icon in the header, and shows the exchange rate line from BalanceUnit.
     */
    private void initView() {
        tvMoney = (TextView)findViewById(R.id.tv_money);
        tvMoneyRound = (RoundTextView)findViewById(R.id.tv_money2);
        tvCurrentStatement = (TextView)findViewById(R.id.tv_currentStatement);
        tvNeedStatement = (TextView)findViewById(R.id.tv_needStatement);
        bottomLayout = (LinearLayout)findViewById(R.id.ll_bottom);
        tvRule = (TextView)findViewById(R.id.tv_rule);
        tvAllStatement = (TextView)findViewById(R.id.tv_allStatement);
        tvActivityGoinCoin = (TextView)findViewById(R.id.tv_activityGoinCoin);
        tvActivityGoinCoinRecord = (TextView)findViewById(R.id.tv_activityGoinCoinRecord);
        findViewById(R.id.tv_moneyoutrecodre).setOnClickListener(this);
        findViewById(R.id.tv_moneyout).setOnClickListener(this);
        StatusBarUtils.applyStyle(this);
        StatusBarHelper.setStatusBarMode(this,false);
        setHeaderBasic(getString(R.string.goldTixian),true,true);
        setRightIcon(R.drawable.kefua);
        getRightIconView().setOnClickListener(new MoneyOutClickListener(this));
        tvMoneyRound.setVisibility(View.INVISIBLE);
        tvCurrentStatement.setVisibility(View.INVISIBLE);
        tvNeedStatement.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        ((TextView)findViewById(R.id.withdraw_proportion)).setText(String.format(getString(R.string.exchangeRate), BalanceUnit.getExchangeRatio(), BalanceUnit.getCurrencyUnit()));
    }
    
    public static void start(Context context) {
        AppState.pageJumping = true;
        context.startActivity(new Intent(context, MoneyOutActivity.class));
    }
    
    /**
     * On success the statement is stored and the page drawn; on a transport error only the loading
     * view is hidden, so the screen stays open with the turnover lines still invisible.
     */
    public void loadStatement() {
        HttpClient.getInstance().getGameStatement(new ResultCallback<GameStatement>() {
            @Override
            public void onResult(int code, String message, GameStatement data) {
                hideLoadingView();
                if (code == 0) {
                    statement = data;
                    refreshPage();
                } else {
                    ToastUtils.showCenteredText(message);
                    finish();
                }
            }
            @Override
            public void onError(Response<String> response) {
                hideLoadingView();
            }
         });

    }
    
    /**
     * Converts statement values into currency by multiplying them by the exchange ratio string
     * from BalanceUnit, parsed each time; the two activity figures are shown in gold without
     * conversion.
     */
    public void refreshPage() {
        User user = UserManager.getUser();

        tvMoney.setText(NumberFormatUtils.trimTrailingZeros( statement.getGoinCoin()));
        Log.e("refreshPage", "========isWithdraw===========>"+statement.isWithdraw());
        Log.e("refreshPage", "========getGoldCoin===========>"+user.getGoldCoin());
        Log.e("refreshPage", "========getExchangeRatio===========>"+BalanceUnit.getExchangeRatio());
        // quota is gold coins times the ratio when withdrawal is allowed, otherwise 0; for
        // example, 100 gold at ratio 1000 gives 100000.
        quota = statement.isWithdraw() ? CalcUtils.multiply(user.getGoldCoin(), Double.parseDouble(BalanceUnit.getExchangeRatio())):0;
        Log.e("refreshPage", "========quota===========>"+quota);
        String tvm2 = String.format(getString(R.string.withdrawal_amount),NumberFormatUtils.trimTrailingZeros(quota), BalanceUnit.getCurrencyUnit());
        tvMoneyRound.setText(tvm2);

        String tvc = String.format(getString(R.string.currentBill),NumberFormatUtils.trimTrailingZeros(statement.getAllNowStatement() * Integer.parseInt(BalanceUnit.getExchangeRatio())), BalanceUnit.getCurrencyUnit());
        tvCurrentStatement.setText(tvc);
        
        // The historical total is cast to long before formatting, so 1.2345 times 1000 shows as
        // 1234 rather than 1234.5.
        String tva = String.format(getString(R.string.historyBill), NumberFormatUtils.trimTrailingZeros((double)(long)(statement.getAllStatement() * Integer.parseInt(BalanceUnit.getExchangeRatio()))), BalanceUnit.getCurrencyUnit());
        tvAllStatement.setText(tva);
        
        // Turnover still required before withdrawing, in the same converted unit.
        double daw = (statement.getNeedStatement() * Integer.parseInt(BalanceUnit.getExchangeRatio()));

        String tvn = String.format(getString(R.string.withdraw_tip), NumberFormatUtils.trimTrailingZeros(daw), BalanceUnit.getCurrencyUnit());

        tvNeedStatement.setText(tvn);
        String activityGold = String.format(getString(R.string.activity_prize), NumberFormatUtils.trimTrailingZeros((double) statement.getActivityGoinCoin()), getString(R.string.gold));
        tvActivityGoinCoin.setText(activityGold);
        String activityGoldTurnover = String.format(getString(R.string.activity_prize_turnover), NumberFormatUtils.trimTrailingZeros((double) statement.getActivityGoinCoinRecord()), getString(R.string.gold));
        tvActivityGoinCoinRecord.setText(activityGoldTurnover);

        // Only the two turnover lines are made visible here; the rule block appears only when the
        // statement has non-blank withdraw content, which is rendered as HTML.
        tvCurrentStatement.setVisibility(View.VISIBLE);
        tvNeedStatement.setVisibility(View.VISIBLE);
        if (!StringUtils.isBlank(statement.getWithDrawContent())) {
            bottomLayout.setVisibility(View.VISIBLE);
            tvRule.setText(Html.fromHtml(statement.getWithDrawContent()));
        }
    }

    /**
     * Opens the customer service screen.
     */
    public void onServiceClick(View v) {
        ServicesActivity.start(this);
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // The record link opens FragmentContentActivity.
            case R.id.tv_moneyoutrecodre:
                FragmentContentActivity.start(this);
                break;
            case R.id.tv_moneyout:
                // statement and quota are set together in the success path, so this check keeps
                // the initial -1 quota from being passed on; the arguments are 1, the quota, the
                // withdraw flag and the statement content.
                if (statement != null) {
                    MoneyOutToCardActivity.startWithDetails(this, 1, quota, statement.isWithdraw(), statement.getContent());
                }
                break;

        }
        
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moneyout_activity);
        // Clears the secure window flag, allowing screen capture here.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the figures after returning from the withdrawal or
        // another screen.
        showLoadingView();
        loadStatement();
    }
}
