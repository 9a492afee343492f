/*
 * Tests cover the viewer's bet history screen with its lottery filter, and the per-lottery records
 * screens that lead down to one bet's detail page. Bets are placed straight through the lottery
 * bet endpoint while openPeriod holds the clock inside an open period. Each screen is then built
 * from the intent the previous one started. Expected counts come from todaysBets, which counts the
 * server's stored bets for the viewer, so the checks follow whatever bets the server holds rather
 * than a fixed number.
 */
package com.live.fox.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.dialog.FilterDialog;
import com.live.fox.ui.mine.activity.BetRecordActivity;
import com.live.fox.ui.mine.activity.MyGameRecordActivity;
import com.live.fox.ui.mine.activity.MyTouzuRecordActivity;
import com.live.fox.ui.mine.activity.gamerecord.HNCPCaiDetailActivity;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My bet history with filters, and my lottery records grouped by lottery. */
public class GameRecordsTest extends GameTestBase {

    /** Bets stake on one symbol of the open period of a one-minute lottery, as its sheet does. */
    private static String bet(String lottery, String type, String num, String titleType, int stake) {
        // The period current at the fixed clock; it is returned so a test can match it on the
        // detail page.
        String expect = games().currentExpect(lottery);
        // The body is built by concatenation with no escaping, so the arguments must not contain
        // quotes.
        String reply = post("/lottery-client/lottery/bet", "{\"lotteryName\":\"" + lottery + "\",\"expect\":\"" + expect
                + "\",\"times\":1,\"playNum\":[{\"type\":\"" + type + "\",\"num\":\"" + num + "\",\"titleType\":\""
                + titleType + "\",\"index\":0,\"betAmount\":" + stake + ",\"multiple\":1}]}");
        // A code of 0 means the bet was accepted (refusals come back as 1); the reply text is the
        // failure message.
        assertEquals(reply, 0, new com.google.gson.JsonParser().parse(reply).getAsJsonObject().get("code").getAsInt());
        return expect;
    }

    /**
     * Counts the viewer's bets for one lottery, or all of them when lottery is null.
     */
    private static int todaysBets(String lottery) {
        int n = 0;
        for (Map<String, Object> b : games().bets(VIEWER)) {
            if (lottery == null || lottery.equals(b.get("lotteryName"))) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void betHistoryShowsTotalsAndFiltersByLottery() {
        // Fixes the clock 10 s into a 60 s period, so betting is open for both bets.
        openPeriod(60, 10);
        bet("yuxx", "DS", "2", "2", 10);
        // A second lottery makes filtering to txssc change the count from 2 bets to 1.
        bet("txssc", "ZH", "大", "大", 20);
        // the Mine tab's "betting history" menu entry
        Fragment mine = openTab(MainActivity.TAB_MINE);
        RecyclerView menus = mine.getView().findViewById(R.id.rvMenu);
        waitFor(() -> rows(menus) > 0);
        for (int i = 0; i < rows(menus); i++) {
            // Menu rows are matched by their tag, the betting-history string, and every matching
            // row is tapped.
            if (mine.getString(R.string.betting_history).equals(row(menus, i).getTag())) {
                tap(row(menus, i));
            }
        }
        BetRecordActivity records = Robolectric.buildActivity(BetRecordActivity.class,
                shadowOf(mine.requireActivity()).getNextStartedActivity()).setup().get();
        TextView count = records.findViewById(R.id.tvNum);
        // Once loaded, tvNum shows the total of all the viewer's bets.
        waitFor(() -> String.valueOf(todaysBets(null)).equals(count.getText().toString()));

        tap(records.findViewById(R.id.layType));
        // The dialog is found by its tag, then its Dialog is awaited, because the list lives
        // inside it.
        waitFor(() -> records.getSupportFragmentManager().findFragmentByTag("type dialog") != null);
        FilterDialog types = (FilterDialog) records.getSupportFragmentManager().findFragmentByTag("type dialog");
        waitFor(() -> types.getDialog() != null);
        RecyclerView list = types.getDialog().findViewById(R.id.dialog_filter_list);
        // If no entry is named Tencent SSC, ssc stays -1 and row fails to find a holder.
        int ssc = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Entries are read from the BaseQuickAdapter's data and compared by getAssertName.
            if ("Tencent SSC".equals(((com.live.fox.entity.FilterTypeEntity) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                    list.getAdapter()).getData().get(i)).getAssertName())) {
                ssc = i;
            }
        }
        row(list, ssc).performClick();
        // After the pick, the count shown drops to the txssc bets only.
        waitFor(() -> String.valueOf(todaysBets("txssc")).equals(count.getText().toString()));
        assertEquals("Tencent SSC", ((TextView) records.findViewById(R.id.filterType)).getText().toString());
    }

    @Test
    public void lotteryRecordsGroupByLotteryAndOpenABetsDetails() {
        openPeriod(60, 10);
        // A stake of 15 on this play; the detail page later has to show "15.0".
        String expect = bet("yuxx", "DZ", "3,3", "3,3", 15);
        // no view of the app opens these records (MyGameRecordActivity has no caller): started as the framework would
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyGameRecordActivity.class).putExtra("uid", VIEWER);
        MyGameRecordActivity grouped = Robolectric.buildActivity(MyGameRecordActivity.class, open).setup().get();
        RecyclerView lotteries = grouped.findViewById(R.id.record_game_recycler);
        waitFor(() -> lotteries.getAdapter() != null && lotteries.getAdapter().getItemCount() > 0);
        int yuxx = -1;
        for (int i = 0; i < lotteries.getAdapter().getItemCount(); i++) {
            TextView name = row(lotteries, i).findViewById(R.id.tv_gameName);
            // Rows are matched by the lottery's display name, the one paired with yuxx in
            // LotteryRulesTest.
            if ("Fish Prawn Crab".equals(name.getText().toString())) {
                yuxx = i;
            }
        }
        // The row's count has to equal the server's yuxx bet count.
        assertEquals(String.valueOf(todaysBets("yuxx")),
                ((TextView) row(lotteries, yuxx).findViewById(R.id.tv_lotteryCount)).getText().toString());
        row(lotteries, yuxx).performClick();

        Intent tabs = shadowOf(grouped).getNextStartedActivity();
        assertEquals(MyTouzuRecordActivity.class.getName(), tabs.getComponent().getClassName());
        MyTouzuRecordActivity bets = Robolectric.buildActivity(MyTouzuRecordActivity.class, tabs).setup().get();
        // The first fragment of the tabs screen, once it has a view, is taken as the list of all
        // bets.
        waitFor(() -> !bets.getSupportFragmentManager().getFragments().isEmpty()
                && bets.getSupportFragmentManager().getFragments().get(0).getView() != null);
        Fragment all = bets.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = all.getView().findViewById(R.id.rv_);
        // Waits until the list holds every yuxx bet, so position 0 is the newest one placed above.
        waitFor(() -> rows.getAdapter().getItemCount() == todaysBets("yuxx"));
        row(rows, 0).performClick(); // newest first

        Intent detail = shadowOf(bets).getNextStartedActivity();
        HNCPCaiDetailActivity page = Robolectric.buildActivity(HNCPCaiDetailActivity.class, detail).setup().get();
        // The detail page has to show the period and stake of the bet placed at the start of the
        // test.
        assertEquals(expect, ((TextView) page.findViewById(R.id.tv_qihao)).getText().toString());
        assertEquals("15.0", ((TextView) page.findViewById(R.id.tv_duzhu)).getText().toString());
    }
}
