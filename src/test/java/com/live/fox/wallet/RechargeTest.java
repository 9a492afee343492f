/*
 * Drives the recharge screen opened from the Mine tab under Robolectric and checks each result
 * against the server's wallet state, read through wallet() and gold(). Each test signs in a fresh
 * account with newUser, then open() waits for the channel list before anything is tapped. Orders
 * are created by tapping tvRecharge and read back from wallet().orders(uid). Gold is credited only
 * after the test itself calls markPaid, so balance checks before and after that call tell order
 * creation apart from payment. Dialogs and toasts are read through ShadowDialog and ShadowToast.
 */
package com.live.fox.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.ui.mine.activity.RechargeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Recharge by channel, USDT and agent; orders stay unpaid until the payment is reported. */
public class RechargeTest extends WalletTestBase {

    /**
     * Callers rely on the loaded list: the USDT test clicks row 2 and the bank test reads the
     * preselected bank, so nothing may be tapped before the rows exist.
     */
    private RechargeActivity open() {
        RechargeActivity a = fromMine(R.id.layDeposit, RechargeActivity.class);
        waitFor(() -> rows(a.findViewById(R.id.rvChannel)) == 3);
        return a;
    }

    /** A bank order waits unpaid; once the payment service reports it paid, "I have paid" shows the gold. */
    @Test
    public void bankOrderCreditsGoldOnlyOncePaid() {
        // Starting gold of 1000 lets the final check show 1000 + 100 = 1100 once the order is
        // paid.
        long uid = newUser(1000, null);
        RechargeActivity a = open();
        // The form opens with amount 100 and the first channel's bank preselected, and the order
        // below carries that bank.
        assertEquals("100", text(a.getWindow().getDecorView(), R.id.etMoney));
        assertEquals("Vietcombank", text(a.getWindow().getDecorView(), R.id.tvBank));
        // A bank order needs the depositor's name (see incompleteOrdersAreNotSent), so it is typed
        // before the tap.
        type(a, R.id.etName, "Nguyen Van A");
        tap(a.findViewById(R.id.tvRecharge));
        // The order reaches the server asynchronously; waiting for exactly one keeps get(0) from
        // failing.
        waitFor(() -> wallet().orders(uid).size() == 1);
        Map<String, Object> order = wallet().orders(uid).get(0);
        // Status 0 is the unpaid state the order keeps until markPaid.
        assertEquals(0, order.get("status"));
        assertEquals("Vietcombank", order.get("bank"));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_des) != null); // once the app has the answer
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must quote the order number that the server issued.
        assertTrue(text(dialog.getWindow().getDecorView(), R.id.tv_des).contains((String) order.get("orderNo")));
        // Still 1000: creating an order credits nothing.
        assertEquals(1000, gold(uid), 0);

        // Payment is reported before btn_2 is tapped, so the balance the app reloads already
        // includes the 100.
        assertTrue(wallet().markPaid((String) order.get("orderNo")));
        dialog.findViewById(R.id.btn_2).performClick();
        // 1000 starting gold plus the 100 paid gives "1100".
        waitFor(() -> "1100".equals(text(a.getWindow().getDecorView(), R.id.tvBalance)));
    }

    /** A USDT order shows its deposit address and amount in the USDT sheet. */
    @Test
    public void usdtOrderShowsDepositAddress() {
        long uid = newUser(0, null);
        RechargeActivity a = open();
        RecyclerView channels = a.findViewById(R.id.rvChannel);
        // Row 2, the third channel, is USDT; picking it changes the default amount to 10.
        row(channels, 2).performClick();
        assertEquals("10", text(a.getWindow().getDecorView(), R.id.etMoney));
        tap(a.findViewById(R.id.tvRecharge));
        waitFor(() -> wallet().orders(uid).size() == 1);
        Map<String, Object> order = wallet().orders(uid).get(0);
        // 10 USDT is recorded as 250000 gold, that is, 25000 gold per USDT.
        assertEquals(250000L, order.get("goldCoin"));
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvTotal) != null);
        // The sheet shows the amount in USDT, not in gold.
        assertEquals("10 USDT", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvTotal));
        // Still 0, because this order is never marked paid.
        assertEquals(0, gold(uid), 0);
    }

    /** The agent tab lists agents; confirming one copies its WeChat to pay through them. */
    @Test
    public void agentContactIsCopied() {
        newUser(0, null);
        RechargeActivity a = open();
        View agentTab = a.findViewById(R.id.rbAgent);
        // The agent tab becomes visible only after the agents load, so the test waits before
        // clicking it.
        waitFor(() -> agentTab.getVisibility() == View.VISIBLE);
        agentTab.performClick();
        RecyclerView agents = a.findViewById(R.id.rvAgent);
        // The server lists two agents.
        assertEquals(2, rows(agents));
        row(agents, 0).performClick();
        // Tapping an agent shows a fragment tagged "agent" whose tv_sure confirms the copy.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("agent") != null);
        View tip = a.getSupportFragmentManager().findFragmentByTag("agent").getView();
        tip.findViewById(R.id.tv_sure).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("lan_pay", clip.getPrimaryClip().getItemAt(0).getText().toString());
        row(agents, 1).findViewById(R.id.ivQQ).performClick();
        // The clipboard still holds the first agent's id from the earlier copy.
        assertEquals("lan_pay", clip.getPrimaryClip().getItemAt(0).getText().toString()); // no QQ: nothing copied
    }

    /** Rules: no order without an amount, nor a bank order without the depositor's name. */
    @Test
    public void incompleteOrdersAreNotSent() {
        long uid = newUser(0, null);
        RechargeActivity a = open();
        // The amount is checked first: this toast asks for the amount even though the name is also
        // missing.
        type(a, R.id.etMoney, "");
        tap(a.findViewById(R.id.tvRecharge));
        assertEquals(a.getString(R.string.inputMoney), ShadowToast.getTextOfLatestToast());
        type(a, R.id.etMoney, "300");
        tap(a.findViewById(R.id.tvRecharge));
        // With an amount given, the missing depositor name is the next rule to refuse.
        assertEquals(a.getString(R.string.wallet_hint_name), ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> orders = wallet().orders(uid);
        // Neither refused tap created an order.
        assertTrue(orders.isEmpty());
        // markPaid returns false for an order number the server never issued.
        assertTrue(!wallet().markPaid("R-unknown"));
    }
}
