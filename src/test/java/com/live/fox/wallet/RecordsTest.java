package com.live.fox.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.ui.mine.activity.ConsumptionRecordActivity;
import com.live.fox.ui.mine.activity.TransactionActivity2;
import com.live.fox.ui.mine.activity.TransactionDetailActivity;

import org.junit.Test;

/** Transaction records with type and time filters and their detail; consumption records. */
public class RecordsTest extends WalletTestBase {

    /** Rows (day headers included) the record list shows once it holds count of them. */
    private static ListView list(Activity a, int count) {
        ListView list = a.findViewById(R.id.rvRecord);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list;
    }

    /** Picks the entry at position in the filter sheet shown under tag. */
    private static void pick(FragmentActivity a, int filter, String tag, int position) {
        tap(a.findViewById(filter));
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        RecyclerView entries = sheet.getDialog().findViewById(R.id.dialog_filter_list);
        row(entries, position).performClick();
    }

    /** A recharge and a withdrawal are listed; the type and time filters narrow them; a row opens its detail. */
    @Test
    public void transactionsFilterAndDetail() {
        String phone = newPhone();
        long uid = newUser(500, phone);
        bindCard(phone, "9704000077778888");
        long cardId = bankInfo().getCardId();
        assertEquals(0, call(cb -> HttpClient.getInstance().withdraw(cardId, 1, 30, "", "123456", 1, cb))[0]);
        paidRecharge(uid, 100);

        TransactionActivity2 t = fromMineMenu(R.string.transaction_title, TransactionActivity2.class);
        ListView rows = list(t, 3);
        pick(t, R.id.layType, "type dialog", 2);
        rows = list(t, 2);
        assertEquals("Withdrawal", text(t.getWindow().getDecorView(), R.id.filterType));
        View row = rows.getAdapter().getView(1, null, rows);
        row.performClick();
        TransactionDetailActivity d = next(t, TransactionDetailActivity.class);
        assertEquals("-30", text(d.getWindow().getDecorView(), R.id.transaction_detail_money));

        pick(t, R.id.layTime, "time dialog", 1);
        waitFor(() -> t.findViewById(R.id.relEmpty).getVisibility() == View.VISIBLE);
    }

    /** Gifts sent and bets placed are the consumption records; the type filter keeps one kind. */
    @Test
    public void consumptionRecordsByType() {
        long uid = newUser(0, null);
        long now = System.currentTimeMillis();
        store().recordGift(uid, com.live.fox.stubserver.Store.ANCHOR_UID, 66, false, now - 1000);
        store().recordBet(uid, 20, now - 500);
        ConsumptionRecordActivity c = fromMineMenu(R.string.consumption_record, ConsumptionRecordActivity.class);
        list(c, 3);
        pick(c, R.id.layType, "type dialog", 1);
        ListView rows = list(c, 2);
        assertEquals("Gift", text(rows.getAdapter().getView(1, null, rows), R.id.tvName));
    }
}
