/*
 * Tests the anchor's income using the store's "anchorCoin" field as the truth. One test exchanges
 * 100 to gold, withdraws 200 to the card and finds +100 and -200 in the two record tabs. The other
 * checks the income limits: the screen refuses an exchange of income + 1, and the server refuses a
 * withdrawal of the same amount. fragment() waits for a shown fragment of a given type, and
 * confirm() presses the OK button of a ConfirmDialog through it.
 */
package com.live.fox.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.dialog.ConfirmDialog;
import com.live.fox.dialog.RuleDialog;
import com.live.fox.stubserver.Store;
import com.live.fox.ui.mine.activity.LiveProfitActivity;
import com.live.fox.ui.mine.activity.moneyout.ExChangeMoneyActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutRecordFragment;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutToCardActivity;
import com.live.fox.ui.mine.activity.moneyout.WithdrawRecordFragment;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

/** The anchor's income, its rules, exchanging it to gold and withdrawing it. */
public class IncomeTest extends WalletTestBase {

    private static double income() {
        // The stored value is read as a Number, so an integer or a decimal both convert to a
        // double.
        return ((Number) store().user(Store.ANCHOR_UID).get("anchorCoin")).doubleValue();
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        // Waiting until an instance has a view lets callers use getView() at once; the loop below
        // then returns the first instance of the type in the manager's list.
        waitFor(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    return true;
                }
            }
            return false;
        });
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError();
    }

    private static void confirm(FragmentActivity a) {
        fragment(a, ConfirmDialog.class).getView().findViewById(R.id.tvConfrim).performClick();
    }

    /** The Mine tab's income menu; the rule sheet; income exchanged to gold and withdrawn to the card (said done), both in the records. */
    @Test
    public void exchangeAndWithdrawIncome() {
        login(Store.ANCHOR_TOKEN);
        double income = income();
        double gold = gold(Store.ANCHOR_UID);
        LiveProfitActivity p = fromMineMenu(R.string.liveProfit, LiveProfitActivity.class);
        // The expected text is built with the app's own NumberFormatUtils, so it matches whatever
        // formatting the screen applies.
        assertEquals(com.live.fox.utils.NumberFormatUtils.format(income), text(p.getWindow().getDecorView(), R.id.tv_ml));
        p.findViewById(R.id.rl_txgz).performClick();
        RuleDialog rule = fragment(p, RuleDialog.class);
        assertTrue(text(rule.getView(), R.id.tv_content).startsWith("Withdraw income"));
        rule.dismiss();

        p.findViewById(R.id.tv_convertmoney).performClick();
        ExChangeMoneyActivity x = next(p, ExChangeMoneyActivity.class);
        type(x, R.id.et_money, "100");
        tap(x.findViewById(R.id.btn_));
        confirm(x);
        // The exchange moves 100 across: with an income of 500, income becomes 400 and gold rises
        // by 100. Both are compared as exact doubles.
        waitFor(() -> income() == income - 100 && gold(Store.ANCHOR_UID) == gold + 100);

        p.findViewById(R.id.lie_profit_withdraw).performClick();
        MoneyOutToCardActivity w = next(p, MoneyOutToCardActivity.class);
        waitFor(() -> w.findViewById(R.id.layout_card).getVisibility() == View.VISIBLE);
        type(w, R.id.withdraw_edit_text_money, "200");
        type(w, R.id.et_password, "123456");
        tap(w.findViewById(R.id.withdraw_submit));
        confirm(w);
        // The drop from the start is 100 exchanged plus 200 withdrawn, which is 300.
        waitFor(() -> income() == income - 300);
        assertEquals("Withdrawal successful", toast());

        // A fresh profit screen is opened so that its record lists are loaded after both
        // operations.
        LiveProfitActivity again = fromMineMenu(R.string.liveProfit, LiveProfitActivity.class);
        RecyclerView exchanges = fragment(again, MoneyOutRecordFragment.class).getView().findViewById(R.id.rv_);
        waitFor(() -> rows(exchanges) > 0);
        assertEquals("+100", text(row(exchanges, 0), R.id.tv_exchangemoney));
        // rbTx switches to the withdrawal records tab, which holds WithdrawRecordFragment.
        again.findViewById(R.id.rbTx).performClick();
        RecyclerView cash = fragment(again, WithdrawRecordFragment.class).getView().findViewById(R.id.rv_);
        waitFor(() -> rows(cash) > 0);
        assertEquals("-200", text(row(cash, 0), R.id.tv_exchangemoney));
    }

    /** Rules: no exchange above the income (checked on the screen) nor a withdrawal of more than it (server). */
    @Test
    public void incomeLimits() {
        login(Store.ANCHOR_TOKEN);
        double income = income();
        LiveProfitActivity p = fromMineMenu(R.string.liveProfit, LiveProfitActivity.class);
        p.findViewById(R.id.tv_convertmoney).performClick();
        ExChangeMoneyActivity x = next(p, ExChangeMoneyActivity.class);
        // (long) income + 1 truncates and then adds one, so 250.7 gives 251, always above the
        // income.
        type(x, R.id.et_money, String.valueOf((long) income + 1));
        tap(x.findViewById(R.id.btn_));
        assertEquals(x.getString(R.string.biggerdui), toast());
        // The same too-large amount is sent directly to the API, skipping the screen, to reach the
        // server's own check.
        long cardId = bankInfo().getCardId();
        long amount = (long) income + 1;
        Object[] r = call(cb -> com.live.fox.api2.HttpClient.getInstance().withdraw(cardId, 1, amount, "", "123456", 2, cb));
        assertEquals("income not enough", r[1]);
        // A delta of 0 requires the refused withdrawal to leave the income exactly unchanged.
        assertEquals(income, income(), 0);
    }
}
