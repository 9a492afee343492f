/*
 * Drives the wallet screens under Robolectric and checks each step against the stub server's state
 * as well as the visible text. The first test seeds a user whose gold is 1000, moves 300 into the
 * game wallet shown in row 1 and recalls everything. The second logs in the viewer and compares
 * the bonus figure with the store's balance array.
 */
package com.live.fox.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.dialog.GameCoinChangeDialog;
import com.live.fox.stubserver.Store;
import com.live.fox.ui.mine.activity.MyBalanceNewActivity;

import org.junit.Test;

/** Balances, moving gold into a game wallet and recalling it all; the bonus tip. */
public class BalanceTest extends WalletTestBase {

    /** The wallet screen (from "my" page) lists game wallets; a transfer moves gold in, "recall all" brings it back. */
    @Test
    public void transferToGameAndRecallAll() {
        // The first argument is the starting gold, as the checks show: the total reads "1000" and
        // gold falls to 700 after a 300 transfer.
        long uid = newUser(1000, null);
        MyBalanceNewActivity b = fromMine(R.id.ll_wallet_center, MyBalanceNewActivity.class);
        RecyclerView wallets = b.findViewById(R.id.rvBalance);
        // Row 1 of the three wallet rows is the game wallet the server knows as id 2, used in
        // walletBalance(uid, 2) below.
        waitFor(() -> rows(wallets) == 3);
        waitFor(() -> "1000".equals(text(b.getWindow().getDecorView(), R.id.tv_mymoney)));
        row(wallets, 1).findViewById(R.id.tv_kychange).performClick();
        waitFor(() -> b.getSupportFragmentManager().findFragmentByTag("dialogFragment") != null);
        View dialog = b.getSupportFragmentManager().findFragmentByTag("dialogFragment").getView();
        assertTrue(b.getSupportFragmentManager().findFragmentByTag("dialogFragment") instanceof GameCoinChangeDialog);
        ((android.widget.EditText) dialog.findViewById(R.id.et_)).setText("300");
        tap(dialog.findViewById(R.id.tvTrun));
        // Both sides must settle, game wallet 300 and gold 1000 − 300 = 700, so a credit without
        // the matching debit fails.
        waitFor(() -> server().games().walletBalance(uid, 2) == 300 && gold(uid) == 700);
        waitFor(() -> "300".equals(text(row(wallets, 1), R.id.tv_kymoney)));

        tap(b.findViewById(R.id.iv_allback), 3100);
        // Recall all must restore 700 + 300 = 1000 gold and leave the game wallet at 0.
        waitFor(() -> gold(uid) == 1000 && server().games().walletBalance(uid, 2) == 0);
        waitFor(() -> "1000".equals(text(b.getWindow().getDecorView(), R.id.tv_mymoney)));
    }

    /** My page shows the bonus ("caijin") balance and its tip. */
    @Test
    public void bonusBalanceTip() {
        login(Store.VIEWER_TOKEN);
        View page = openTab(MainActivity.TAB_MINE).getView();
        waitFor(() -> page.findViewById(R.id.llCj).getVisibility() == View.VISIBLE);
        // Index 1 of the store's balance array is the bonus, and it is formatted by
        // String.valueOf.
        assertEquals(String.valueOf(store().balance(Store.VIEWER_UID)[1]), text(page, R.id.tvCj));
        tap(page.findViewById(R.id.ivCjTips));
        // The tip is read as the latest popup of the whole application, so it must be the last
        // popup shown after the tap.
        PopupWindow tip = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
    }
}
