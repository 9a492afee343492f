/*
 * Tests the live room's game picker and the game sheets it opens, using Robolectric to drive real
 * views and the test server's game side, reached through games(), to hold periods, draws and bets.
 * pick enters a room, opens the picker and taps a game by its listed name. Each test then works
 * the sheet that opens: it places a bet through its cart or confirm dialog, checks the viewer's
 * gold and sets a draw. settled then moves the server clock past the period so the bet can be read
 * back with its award status. myBets and waitForBet read the viewer's bets for one lottery back
 * from the server in the server's order.
 */
package com.live.fox.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.dialog.BetConfirmDialog;
import com.live.fox.dialog.BetDialog;
import com.live.fox.dialog.ChildClickHandler;
import com.live.fox.dialog.DismissibleTask;
import com.live.fox.dialog.GameBetDialog;
import com.live.fox.dialog.GameChipsDialog;
import com.live.fox.dialog.GameCoinChangeDialog;
import com.live.fox.dialog.GameModeDialog;
import com.live.fox.dialog.GameWebDialog;
import com.live.fox.dialog.HelpDialog;
import com.live.fox.dialog.LotteryHistoryDialog2;
import com.live.fox.dialog.LotteryHistoryDialog5;
import com.live.fox.dialog.LuckyAirshipDialog;
import com.live.fox.dialog.MinuteGameDialog;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.ui.FullWebActivity;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.utils.NumberFormatUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * The room's game picker and the lottery sheets it opens, from picking a game to a bet
 * settled against the draw.
 */
public class LotterySheetsTest extends GameTestBase {

    /** Enters a room (the seeded live on the hot page), opens its game picker and taps the game named name; returns the room. */
    private static FragmentActivity pick(String name) {
        // Every pick enters the room afresh, so each call returns a new activity even within one
        // test.
        PlayLiveActivity room = enterRoom(1L);
        room.findViewById(R.id.tvGame).performClick();
        // Both checks are needed: the fragment is added before its view exists, and the lookups
        // below read from its view.
        waitFor(() -> room.liveRoomFragment.getChildFragmentManager().findFragmentByTag("game") != null
                && room.liveRoomFragment.getChildFragmentManager().findFragmentByTag("game").getView() != null);
        GameChipsDialog chips = (GameChipsDialog) room.liveRoomFragment.getChildFragmentManager().findFragmentByTag("game");
        RecyclerView list = chips.getView().findViewById(R.id.live_play_recycler_view);
        // The picker must list exactly six games before the scan, which only looks at those six
        // rows.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        // index stays -1 unless name matches one of the six names, so callers must pass a listed
        // name.
        int index = -1;
        for (int i = 0; i < 6; i++) {
            if (name.equals(((ChipsVO) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(i)).getName())) {
                // There is no break, so if two entries share a name the last one is tapped.
                index = i;
            }
        }
        // The row's llCp view takes the tap, and the wait that follows makes callers look for the
        // sheet only after the picker has closed.
        row(list, index).findViewById(R.id.llCp).performClick();
        waitFor(() -> !chips.isAdded());
        return room;
    }

    /**
     * count must be at least 1, because the last of the count bets is read at count - 1. The id is
     * returned as the server stored it, cast to Long.
     */
    private static long waitForBet(String lottery, int count) {
        waitFor(() -> myBets(lottery).size() == count);
        return (Long) myBets(lottery).get(count - 1).get("id");
    }

    /**
     * Keeps the server's order and returns an empty list when the viewer has no bet on this
     * lottery. lottery must not be null, since equals is called on it.
     */
    private static List<Map<String, Object>> myBets(String lottery) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : games().bets(VIEWER)) {
            if (lottery.equals(b.get("lotteryName"))) {
                out.add(b);
            }
        }
        return out;
    }

    /** Moves the lotteries' clock past the period of expect (periodSeconds long) and settles. */
    private static Map<String, Object> settled(String lottery, int periodSeconds, String expect) {
        // Period n is taken to end at (n + 1) * periodSeconds seconds, so this is one second past
        // the end of period expect. For expect "100" and 30 s this gives 101 * 30 * 1000 + 1000 =
        // 3,031,000 ms.
        long next = (Long.parseLong(expect) + 1) * periodSeconds * 1000L + 1000;
        // next is fixed when the lambda is made, so the clock stays at that instant until the next
        // setClock.
        games().setClock(() -> next);
        // The bets are read straight after the clock moves, with no wait. The list must not be
        // empty, and the newest bet on this lottery is returned.
        List<Map<String, Object>> bets = myBets(lottery);
        return bets.get(bets.size() - 1);
    }

    @Test
    public void pickingAGameInTheRoomOpensItsSheet() {
        // yuxx opens the minute-game sheet, whose title must read the game's display name.
        FragmentActivity room = pick("yuxx");
        waitFor(() -> shown(room, MinuteGameDialog.class) != null);
        assertEquals("Fish Prawn Crab", ((TextView) shown(room, MinuteGameDialog.class).getView()
                .findViewById(R.id.tvGameTitle)).getText().toString());

        // a lottery without a sheet of its own opens the common one, with its bet tabs
        FragmentActivity other = pick("txssc");
        // A second pick gives a separate room, and the common sheet shows in it as a
        // DismissibleTask.
        waitFor(() -> shown(other, DismissibleTask.class) != null);
        RecyclerView options = shown(other, DismissibleTask.class).getView().findViewById(R.id.rvCheck);
        waitFor(() -> options.getAdapter().getItemCount() == 8); // big, small, odd, even and their pairs
    }

    @Test
    public void vietnamLotteryBetCostsStakeAndPaysAHit() {
        openPeriod(30, 10);
        FragmentActivity room = pick("yncp30s");
        waitFor(() -> shown(room, GameModeDialog.class) != null);
        View sheet = shown(room, GameModeDialog.class).getView();
        // The spinner gets its adapter once the sheet has loaded its play methods. Betting earlier
        // would have no method to pick.
        waitFor(() -> ((android.widget.Spinner) sheet.findViewById(R.id.spinner_simple)).getAdapter() != null);
        String expect = games().currentExpect("yncp30s");
        // The sheet keeps the period in a static field. Waiting for it to match the server makes
        // the bet land in the period the draw below is set for.
        waitFor(() -> expect.equals(GameModeDialog.currentExpect));

        // type the numbers 12 and 34 and bet the first play method (lô: stake x 18 per number)
        ((RadioGroup) sheet.findViewById(R.id.rgShuru)).getChildAt(1).performClick();
        ((EditText) sheet.findViewById(R.id.et_shuru)).setText("12,34");
        double before = gold();
        tap(sheet.findViewById(R.id.rtvBet));
        // The confirm sheet is registered in the activity's manager under GameBetDialog's simple
        // name.
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag(GameBetDialog.class.getSimpleName()) != null);
        BetConfirmDialog confirm = (BetConfirmDialog) room.getSupportFragmentManager()
                .findFragmentByTag(GameBetDialog.class.getSimpleName());
        confirm.getView().findViewById(R.id.tvConfirm).performClick();
        waitForBet("yncp30s", 1);
        // Two numbers at a stake of 5, with the lô multiplier of 18 from the comment above, cost 5
        // * 2 * 18 = 180.
        assertEquals(before - 5 * 2 * 18, gold(), 0.001);

        // the draw has one prize ending in 12: one hit at 97 times the stake
        List<String> draw = new ArrayList<>(Collections.nCopies(18, "00000"));
        // Eighteen prizes of 00000 with index 3 set to 00012: number 12 ends one prize and 34 ends
        // none.
        draw.set(3, "00012");
        games().setDraw("yncp30s", expect, draw);
        Map<String, Object> bet = settled("yncp30s", 30, expect);
        // awardStatus 2 marks this winning bet, while the losing airship bet below reads 1.
        assertEquals(2, bet.get("awardStatus"));
        // One hit pays 97 * 5 = 485, so gold ends 180 lower and then 485 higher than before.
        assertEquals(before - 180 + 485, gold(), 0.001);
    }

    @Test
    public void minuteGameBetGoesThroughItsCart() {
        openPeriod(60, 10);
        FragmentActivity room = pick("yuxx");
        waitFor(() -> shown(room, MinuteGameDialog.class) != null);
        View sheet = shown(room, MinuteGameDialog.class).getView();
        RecyclerView options = sheet.findViewById(R.id.rvCheck);
        waitFor(() -> options.getAdapter().getItemCount() == 6);
        row(options, 0).findViewById(R.id.llItem).performClick(); // one die shows symbol 1
        double before = gold();
        tap(sheet.findViewById(R.id.rtvBet));
        // Betting from this sheet opens a cart, found as a ChildClickHandler, rather than a
        // confirm dialog.
        waitFor(() -> shown(room, ChildClickHandler.class) != null);
        View cart = shown(room, ChildClickHandler.class).getView();
        String expect = games().currentExpect("yuxx");
        // The cart's count label ends with the period number once it has loaded the current
        // period, and only then is it confirmed.
        waitFor(() -> ((TextView) cart.findViewById(R.id.tvCartCount)).getText().toString().endsWith(expect));
        cart.findViewById(R.id.tvConfirm).performClick();
        waitForBet("yuxx", 1);
        // One option at a stake of 5 costs 5.
        assertEquals(before - 5, gold(), 0.001);

        // Symbol 1 shows on one die of three, matching the single-die option picked.
        games().setDraw("yuxx", expect, List.of("1", "4", "6"));
        assertEquals(2, settled("yuxx", 60, expect).get("awardStatus"));
        // The win credits 9.85, which is 1.97 times the stake of 5.
        assertEquals(before - 5 + 9.85, gold(), 0.001);
    }

    @Test
    public void luckyAirshipBetsOnAPosition() {
        openPeriod(60, 10);
        FragmentActivity room = pick("xyft");
        waitFor(() -> shown(room, LuckyAirshipDialog.class) != null);
        View sheet = shown(room, LuckyAirshipDialog.class).getView();
        RecyclerView tabs = sheet.findViewById(R.id.rvCheck);
        // The airship sheet shows ten position tabs, each holding its own inner list of options.
        waitFor(() -> tabs.getAdapter().getItemCount() == 10);
        // Tab 0 is the champion position, and its first option is the big bet.
        RecyclerView champion = row(tabs, 0).findViewById(R.id.rvItem);
        row(champion, 0).findViewById(R.id.llItem).performClick(); // champion is big
        tap(sheet.findViewById(R.id.rtvBet));
        waitFor(() -> shown(room, BetDialog.class) != null);
        View cart = shown(room, BetDialog.class).getView();
        String expect = games().currentExpect("xyft");
        waitFor(() -> ((TextView) cart.findViewById(R.id.tvCartCount)).getText().toString().endsWith(expect));
        double before = gold();
        cart.findViewById(R.id.tvConfirm).performClick();
        waitForBet("xyft", 1);
        assertEquals(before - 5, gold(), 0.001);

        // The first number drawn, 3, is the champion's.
        games().setDraw("xyft", expect, List.of("3", "1", "2", "4", "5", "6", "7", "8", "9", "10"));
        // The champion is small, so the bet loses and awardStatus reads 1.
        assertEquals(1, settled("xyft", 60, expect).get("awardStatus")); // 3 is small
        // A lost bet pays nothing, so gold stays 5 below where it was before confirming.
        assertEquals(before - 5, gold(), 0.001);

        // its transfer button opens the wallet/game transfer sheet; with the game on top, "all" is what the game holds
        post("/center-client/game/upOrDownBalance", "{\"amount\":\"12.5\",\"gameType\":1,\"tradeType\":1}");
        tap(sheet.findViewById(R.id.tvTransfer));
        LuckyAirshipDialog airship = shown(room, LuckyAirshipDialog.class);
        // The transfer sheet is added to the airship sheet's own child manager under the tag
        // dialogFragment.
        waitFor(() -> airship.getChildFragmentManager().findFragmentByTag("dialogFragment") instanceof GameCoinChangeDialog);
        Fragment transfer = airship.getChildFragmentManager().findFragmentByTag("dialogFragment");
        waitFor(() -> transfer.getView() != null);
        // tvTop showing the wallet-centre label means the wallet is the source. ivQh swaps the
        // sides so the game is on top.
        if (room.getString(R.string.walletCenter).equals(((TextView) transfer.getView().findViewById(R.id.tvTop)).getText().toString())) {
            transfer.getView().findViewById(R.id.ivQh).performClick();
        }
        // tvAll fills the amount field with the top side's balance, formatted the way
        // NumberFormatUtils.formatAmount formats the server's value.
        transfer.getView().findViewById(R.id.tvAll).performClick();
        assertEquals(NumberFormatUtils.formatAmount(games().walletBalance(VIEWER, 1)),
                ((EditText) transfer.getView().findViewById(R.id.et_)).getText().toString());
    }

    @Test
    public void h5LotteryLoadsInTheSheetAndTalksToTheApp() throws Exception {
        cacheBaseInfo();
        FragmentActivity room = pick("tz");
        waitFor(() -> shown(room, GameWebDialog.class) != null);
        GameWebDialog sheet = shown(room, GameWebDialog.class);
        // The web view lives in the dialog's own window, so it is looked up there rather than in
        // the fragment's view.
        WebView web = sheet.getDialog().findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL carries the signed-in viewer's token.
        assertTrue(url, url.startsWith(server().baseUrl() + "/tz?token=token-10001"));
        // The served page calls onReady on the fbsandroid bridge, which is what the bridge calls
        // below stand in for.
        assertTrue(get(url).contains("fbsandroid.onReady"));

        // The bridge's type is not named here, so each of its methods is called by reflection with
        // one String argument.
        Object bridge = shadowOf(web).getJavascriptInterface("fbsandroid");
        bridge.getClass().getMethod("onReady", String.class).invoke(bridge, "");
        // This advances the main looper by 600 ms, so work that onReady posted with a delay has
        // run before the loading view is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(View.GONE, sheet.getDialog().findViewById(R.id.relLoading).getVisibility());
        // openRule opens the rules as a child of the web sheet.
        bridge.getClass().getMethod("openRule", String.class).invoke(bridge, "");
        waitFor(() -> sheet.getChildFragmentManager().findFragmentByTag(HelpDialog.class.getSimpleName()) != null);

        // a bet placed in the game, then its record button: Tai Xiu's draws and the viewer's bets
        openPeriod(60, 30);
        // The bet is posted to the server directly, as the page would post it, for the period that
        // is open now.
        String expect = games().currentExpect("tz");
        post("/lottery-client/lottery/bet", "{\"lotteryName\":\"tz\",\"expect\":\"" + expect
                + "\",\"times\":1,\"playNum\":[{\"type\":\"HE\",\"num\":\"大\",\"titleType\":\"大\",\"betAmount\":10}]}");
        // The count is checked with no wait, so the post must have been recorded by the time it
        // returns.
        assertEquals(1, myBets("tz").size());
        bridge.getClass().getMethod("funcShowRecord", String.class).invoke(bridge, "");
        waitFor(() -> sheet.getChildFragmentManager().findFragmentByTag(LotteryHistoryDialog2.class.getSimpleName()) != null);
        DialogFragment history = (DialogFragment) sheet.getChildFragmentManager().findFragmentByTag(LotteryHistoryDialog2.class.getSimpleName());
        // The history holds two pages: index 0 lists draws and index 1 lists the viewer's bets.
        // The wait covers the second view being built.
        waitFor(() -> history.getChildFragmentManager().getFragments().size() == 2
                && history.getChildFragmentManager().getFragments().get(1).getView() != null);
        RecyclerView draws = history.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_);
        // The draws page shows ten past draws.
        waitFor(() -> draws.getAdapter() != null && draws.getAdapter().getItemCount() == 10);
        RecyclerView bets = history.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.rv_);
        // The bets page shows the single bet posted above.
        waitFor(() -> bets.getAdapter() != null && bets.getAdapter().getItemCount() == 1);
        settled("tz", 60, expect); // its prize, if any, is paid now and not into a later test's balance
    }

    @Test
    public void rulesRoadMapAndDrawHistoryOpenFromASheet() {
        FragmentActivity room = pick("yuxx");
        waitFor(() -> shown(room, MinuteGameDialog.class) != null);
        View sheet = shown(room, MinuteGameDialog.class).getView();
        tap(sheet.findViewById(R.id.ivWanfa));
        waitFor(() -> shown(room, HelpDialog.class) != null);

        tap(sheet.findViewById(R.id.tvLudan));
        // The road map starts a full-screen web activity rather than a sheet.
        Intent ludan = shadowOf(room).getNextStartedActivity();
        assertEquals(FullWebActivity.class.getName(), ludan.getComponent().getClassName());
        boolean roadMap = false;
        // The extras are scanned by value so that any extra whose value starts with the road-map
        // address for yuxx counts, whatever its key.
        for (String key : ludan.getExtras().keySet()) {
            roadMap |= String.valueOf(ludan.getExtras().get(key)).startsWith("https://ludan.example/road?game=yuxx&");
        }
        assertTrue(roadMap);

        tap(sheet.findViewById(R.id.tvOpen));
        // The draw history is added to the activity's manager under LotteryHistoryDialog5's simple
        // name.
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag(LotteryHistoryDialog5.class.getSimpleName()) != null);
        DialogFragment history = (DialogFragment) room.getSupportFragmentManager()
                .findFragmentByTag(LotteryHistoryDialog5.class.getSimpleName());
        // The fragment under that tag must be a LotteryHistoryDialog2, whose page layout the
        // lookups below rely on.
        assertTrue(history instanceof LotteryHistoryDialog2);
        waitFor(() -> history.getChildFragmentManager().getFragments().size() > 0
                && history.getChildFragmentManager().getFragments().get(0).getView() != null);
        RecyclerView draws = history.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_);
        // Ten draws, as in the web game's history.
        waitFor(() -> draws.getAdapter() != null && draws.getAdapter().getItemCount() == 10);
    }

    @Test
    public void moneyMovesFromTheWalletIntoTheGame() {
        FragmentActivity room = pick("yncp30s");
        waitFor(() -> shown(room, GameModeDialog.class) != null);
        GameModeDialog game = shown(room, GameModeDialog.class);
        // The transfer button adds a GameCoinChangeDialog to the game sheet's child manager under
        // dialogFragment.
        tap(game.getView().findViewById(R.id.tvTransfer));
        waitFor(() -> game.getChildFragmentManager().findFragmentByTag("dialogFragment") != null);
        GameCoinChangeDialog transfer = (GameCoinChangeDialog) game.getChildFragmentManager().findFragmentByTag("dialogFragment");
        waitFor(() -> transfer.getView() != null);
        // The game balance is recorded before the transfer, so the wait below can look for exactly
        // 30 more.
        double inGame = games().walletBalance(VIEWER, 1);
        double before = gold();
        TextView from = transfer.getView().findViewById(R.id.tvTop);
        // The wallet-centre label must be on top for money to move from the wallet into the game.
        if (!room.getString(R.string.walletCenter).equals(from.getText().toString())) {
            transfer.getView().findViewById(R.id.ivQh).performClick(); // wallet on top: money goes in
        }
        ((EditText) transfer.getView().findViewById(R.id.et_)).setText("30");
        tap(transfer.getView().findViewById(R.id.tvTrun));
        // The server's game balance must rise by exactly 30.
        waitFor(() -> games().walletBalance(VIEWER, 1) == inGame + 30);
        // The 30 also leaves the viewer's gold.
        assertEquals(before - 30, gold(), 0.001);
        waitFor(() -> !transfer.isShowing()); // the server has moved the money before its answer reaches the sheet
        // Closing the transfer sheet must leave the game sheet in place.
        assertNotNull(game.getView());
    }
}
