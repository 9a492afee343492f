/*
 * Shows an anchor's profit account. Two record pages sit in a ViewPager that is kept in step with
 * a two-button RadioGroup, and a balance panel is re-read from UserManager on every resume.
 * Buttons open rule dialogs or the exchange and withdrawal screens. The view fields are filled by
 * LiveProfitActivity_ViewBinding, not by this class. Rule text is fetched from the server by rule
 * type and shown in a RuleDialog whose title depends on that type.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.live.fox.AppState;
import com.live.fox.BalanceUnit;
import com.live.fox.R;
import com.live.fox.adapter.TabFragmentAdapter;
import com.live.fox.api2.HttpClient;
import com.live.fox.base.BaseFragment;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.RuleDialog;
import com.live.fox.entity.RuleBean;
import com.live.fox.entity.User;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.ui.mine.activity.moneyout.ExChangeMoneyActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutRecordFragment;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutToCardActivity;
import com.live.fox.ui.mine.activity.moneyout.WithdrawRecordFragment;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

/**
 * 主播-账户明细
 */
public class LiveProfitActivity extends BaseActivity {
    /**
     * Assigned by LiveProfitActivity_ViewBinding; null until that binding runs and set back to
     * null by its unbind.
     */
    TextView tvMl;
    TextView tvMoney;
    RadioButton rbJb;
    RadioButton rbTx;
    RadioGroup rg;
    ViewPager viewPager;

    public static void start(Context context) {
        // Sets the shared AppState.internalLaunch flag before starting; any Context is accepted.
        AppState.internalLaunch = true;
        Intent intent = new Intent(context, LiveProfitActivity.class);
        context.startActivity(intent);
    }

    TabFragmentAdapter<BaseFragment> adapter;
    /**
     * Index 0 holds MoneyOutRecordFragment.newInstance(2) and index 1 holds
     * WithdrawRecordFragment; the same indices are used by onTabChecked and onPageSelected.
     */
    BaseFragment[] pages = new BaseFragment[2];

    private void loadRule(int ruleType) {
        // The loading indicator is dismissed in the callback whatever the result. Code 0 with a
        // body opens a RuleDialog, code 0 with a null body shows the no-data toast, and any other
        // code shows the server message. Type 1 gets the withdrawal-rule title and every other
        // type gets the gold-exchange title, so the 2 sent from onClick takes the else branch.
        showLoading();
        HttpClient.getInstance().getRule(ruleType, new ResultCallback<RuleBean>() {
            @Override
            public void onResult(int code, String msg, RuleBean bean) {
                dismissLoadingDialog();
                if (code == 0) {
                    if (bean == null) {
                        ToastUtils.showCenteredText(getString(R.string.noData));
                    } else {
                        final androidx.fragment.app.DialogFragment dialog;
                        if (ruleType == 1) {
                            dialog = RuleDialog.newInstance(getString(R.string.tixianRule), bean.getContent());
                        } else {
                            dialog = RuleDialog.newInstance(getString(R.string.gold_exchange_in_rules), bean.getContent());
                        }
                        dialog.show(getSupportFragmentManager(), "");
                    }
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        pages[0] = MoneyOutRecordFragment.newInstance(2);
        pages[1] = WithdrawRecordFragment.newInstance();
        adapter = new TabFragmentAdapter<>(getSupportFragmentManager());
        String titles[] = {
                getString(R.string.duihuangjinbi),
                getString(R.string.xianjintixiazn)
        };
        // Pairs each title with the page at the same index, so titles and pages must stay the same
        // length.
        for (int i = 0; i < titles.length; i++) {
            adapter.addFragment(pages[i], titles[i]);
        }
        viewPager.setAdapter(adapter);
        // With two pages, a limit of 1 keeps both fragments alive at the same time.
        viewPager.setOffscreenPageLimit(1);
        rg.setOnCheckedChangeListener(new LiveProfitCheckedListener(this));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e("onPageScrolled", "==============>" + position);
                // Both buttons are set explicitly so a swipe updates the tabs; any position other
                // than 0 or 1 is ignored.
                switch (position) {
                    case 0:
                        rbJb.setChecked(true);
                        rbTx.setChecked(false);
                        break;
                    case 1:
                        rbJb.setChecked(false);
                        rbTx.setChecked(true);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void refreshBalance() {
        // The rate and minimum-withdrawal texts are filled before the null-user return, so they
        // show even without a user. The balance is anchor coins times the exchange rate parsed as
        // an int; for example 150 coins at rate "100" gives 15000, which is formatted and shown
        // with the currency unit.
        User user = UserManager.getUser();
        TextView withdrawLowestMoney = findViewById(R.id.withdraw_lowest_money);
        TextView withdrawLiveProportion = findViewById(R.id.withdraw_live_proportion);
        withdrawLiveProportion.setText(String.format(getString(R.string.liveProfitExchangeRate), BalanceUnit.getExchangeRate(), BalanceUnit.getCurrencyUnit()));
        withdrawLowestMoney.setText(String.format(getString(R.string.minimumCashAmount), BalanceUnit.getMinWithdraw(), BalanceUnit.getCurrencyUnit()));
        if (user == null) return;
        tvMl.setText(NumberFormatUtils.format(user.getAnchorCoin()));
        double money = user.getAnchorCoin() * Integer.parseInt(BalanceUnit.getExchangeRate());
        String currentBalance = String.format(getString(R.string.currentBalance), NumberFormatUtils.format(money), BalanceUnit.getCurrencyUnit());
        tvMoney.setText(currentBalance);
    }

    public void onTabChecked(RadioGroup group, int checkedId) {
        // Maps rbJb to page 0 and rbTx to page 1; any other id leaves the pager alone. The page
        // change then fires onPageSelected, which checks the same button again.
        switch (checkedId) {
            case R.id.rbJb:
                viewPager.setCurrentItem(0);
                break;
            case R.id.rbTx:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The rule rows request rule type 2 (rl_dhgz) and type 1 (rl_txgz). The convert and
        // withdraw buttons start their screens with the arguments 4 and 2.
        switch (v.getId()) {
            case R.id.ivAback:
                finish();
                break;
            case R.id.rl_dhgz:
                loadRule(2);
                break;
            case R.id.rl_txgz:
                loadRule(1);
                break;
            case R.id.tv_convertmoney:
                ExChangeMoneyActivity.start(this, 4);
                break;
            case R.id.lie_profit_withdraw:
                MoneyOutToCardActivity.start(this, 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the balance each time the screen comes back, including after screens launched
        // from here are closed.
        refreshBalance();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_live_profit;
    }

    @Override
    protected void initViews() {
        Window window = getWindow();
        // Clearing FLAG_SECURE means screenshots and screen recording are not blocked for this
        // window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        setTitleText(getString(R.string.liveProfit));
    }
}
