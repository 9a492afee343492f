/*
 * Drives the withdrawal entry (MoneyOutActivity), the card withdrawal screen and the records list,
 * and calls the withdraw API directly to check the server's refusals. Each test starts a fresh
 * account. Tests that withdraw give it a phone from newPhone and bind a card with cash password
 * 123456 through bindCard, because binding needs an SMS code sent to that phone. paidRecharge adds
 * gold whose amount must first be bet as turnover, which both the entry screen and the server
 * report. Balances are read from the server store through gold(uid).
 */
package com.live.fox.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.dialog.ConfirmDialog;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutActivity;
import com.live.fox.ui.mine.activity.moneyout.MoneyOutToCardActivity;
import com.live.fox.utils.FragmentContentActivity;

import org.junit.Test;

/** The withdrawal entry with its turnover statement, withdrawing to a card, the records. */
public class WithdrawTest extends WalletTestBase {

    /** The entry shows the withdrawable gold; gold from a paid recharge owes turnover first. */
    @Test
    public void entryShowsQuotaAndOwedTurnover() {
        // 500 gold and no recharge, so nothing is owed and all 500 can be withdrawn.
        long uid = newUser(500, null);
        MoneyOutActivity a = withdrawEntry();
        assertEquals("500", text(a.getWindow().getDecorView(), R.id.tv_money));
        // tv_money2 repeats the quota through the withdrawal_amount string, in VND.
        assertEquals(a.getString(R.string.withdrawal_amount, "500", "VND"), text(a.getWindow().getDecorView(), R.id.tv_money2));

        // Recharging 100 makes that 100 owe turnover; the entry is opened again so it loads the
        // new values.
        paidRecharge(uid, 100);
        MoneyOutActivity b = withdrawEntry();
        // The statement names the 100 still to be bet.
        assertEquals(b.getString(R.string.withdraw_tip, "100", "VND"), text(b.getWindow().getDecorView(), R.id.tv_needStatement));
        tap(b.findViewById(R.id.tv_moneyout));
        // The intent is only read, not launched, because only its extras are checked.
        Intent next = org.robolectric.Shadows.shadowOf(b).getNextStartedActivity();
        assertEquals(MoneyOutToCardActivity.class.getName(), next.getComponent().getClassName());
        // The defaults true and -1 mean these checks pass only if the extras are present with
        // false and 0.
        assertFalse(next.getBooleanExtra("withdraw", true));
        assertEquals(0, next.getDoubleExtra("moneyCount", -1), 0);
    }

    /** A card withdrawal takes the amount from the balance, says it is done and appears in the records. */
    @Test
    public void cardWithdrawalTakesGoldAndIsRecorded() {
        // A phone unique to this test, since binding sends an SMS code to it.
        String phone = newPhone();
        long uid = newUser(800, phone);
        bindCard(phone, "9704000011112222");
        MoneyOutActivity entry = withdrawEntry();
        tap(entry.findViewById(R.id.tv_moneyout));
        MoneyOutToCardActivity w = next(entry, MoneyOutToCardActivity.class);
        // layout_card shows only once the bound card has loaded.
        waitFor(() -> w.findViewById(R.id.layout_card).getVisibility() == View.VISIBLE);
        assertEquals("2222", text(w.getWindow().getDecorView(), R.id.tv_cardendno));
        // 300 of the 800 balance, with the password that bindCard set.
        type(w, R.id.withdraw_edit_text_money, "300");
        type(w, R.id.et_password, "123456");
        tap(w.findViewById(R.id.withdraw_submit));
        // Submitting opens a ConfirmDialog fragment; the loop keeps the last match, and if none is
        // shown confirm stays null and the next lines fail.
        ConfirmDialog confirm = null;
        for (Fragment f : w.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConfirmDialog) {
                confirm = (ConfirmDialog) f;
            }
        }
        // The dialog repeats the amount before anything is sent.
        assertEquals("300", text(confirm.getView(), R.id.tvMoney));
        confirm.getView().findViewById(R.id.tvConfrim).performClick();
        // 800 - 300 = 500 once the server takes the amount.
        waitFor(() -> gold(uid) == 500);
        waitFor(w::isFinishing);
        // Read through toast(), which also reads the app's own toast layout.
        assertEquals("Withdrawal successful", toast());

        MoneyOutActivity a = withdrawEntry();
        tap(a.findViewById(R.id.tv_moneyoutrecodre));
        FragmentContentActivity records = next(a, FragmentContentActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_);
        // The only record is this withdrawal.
        waitFor(() -> rows(list) == 1);
        assertEquals("-300", text(row(list, 0), R.id.tv_exchangemoney));
        // The record stays pending because nothing settles it.
        assertEquals(records.getString(R.string.wallet_status_pending), text(row(list, 0), R.id.tv_money));
    }

    /** Rules: the server refuses a wrong password, more than the balance, and gold whose turnover is owed. */
    @Test
    public void refusedWithdrawalsTakeNothing() {
        String phone = newPhone();
        long uid = newUser(200, phone);
        bindCard(phone, "9704000033334444");
        long cardId = bankInfo().getCardId();
        // 654321 does not match the 123456 set at binding.
        Object[] r = call(cb -> HttpClient.getInstance().withdraw(cardId, 1, 100, "", "654321", 1, cb));
        assertEquals("wrong cash password", r[1]);
        // 201 is one more than the 200 balance.
        r = call(cb -> HttpClient.getInstance().withdraw(cardId, 1, 201, "", "123456", 1, cb));
        assertEquals("balance not enough", r[1]);
        // The balance becomes 250, but the 50 owes turnover, so even 10 is refused.
        paidRecharge(uid, 50);
        r = call(cb -> HttpClient.getInstance().withdraw(cardId, 1, 10, "", "123456", 1, cb));
        assertEquals("Bet 50 more gold before withdrawing.", r[1]);
        // 200 + 50 = 250: none of the three refused withdrawals took gold.
        assertEquals(250, gold(uid), 0);
        // The cash password flag is still 1 after the refusals.
        assertTrue(bankInfo().getIshaveCashPwd() == 1);
    }
}
