/*
 * Tests football betting, once through the room's match sheet and once through direct server
 * calls, with the server's clock moved forward to settle a bet. orders reads a user's bet records
 * of a given type, and each test compares record counts or balances taken before and after the
 * bet. The settle test reads a match, its first market and its first option from the server,
 * builds a bet body from them, and after passTime finds the order among type 5 records. It checks
 * the win or loss against anchors().result for the market.
 */
package com.live.fox.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.live.fox.R;
import com.live.fox.stubserver.Store;
import com.live.fox.ui.live.BetFragment;
import com.live.fox.ui.live.PlayLiveActivity;

import org.junit.Test;

/** Football bets inside the room. */
public class FootballTest extends AnchorTestBase {

    /**
     * The first page of up to 50 records; type 0 holds the open bets and type 5 the settled ones,
     * as the two tests use them.
     */
    private static JsonArray orders(String token, int type) {
        return ok("/fb-client/user/fbGame/betRecord", token, "{\"page\":0,\"pageSize\":50,\"type\":" + type + "}").getAsJsonArray("data");
    }

    /** In the room's match sheet a viewer taps an odd of the match in play, enters a stake and bets. */
    @Test
    public void viewerBetsOnMatchInPlay() {
        login(VIEWER);
        server().store().addGold(Store.VIEWER_UID, 1000);
        // Game wallets back to the gold first, so opening the sheet moves no money of its own.
        ok("/center-client/sys/user/backAllGameCoin", VIEWER, "{}");
        // Counting the existing records lets the test check exactly one new order, whatever
        // earlier tests left.
        int before = orders(VIEWER, 0).size();
        double gold = server().store().balance(Store.VIEWER_UID)[0];
        PlayLiveActivity room = enterRoom(goLive(ANCHOR));
        room.findViewById(R.id.tvMatch).performClick();
        waitFor(() -> room.liveRoomFragment.getChildFragmentManager().findFragmentByTag("match") != null);
        Fragment sheet = room.liveRoomFragment.getChildFragmentManager().findFragmentByTag("match");
        BetFragment[] rolling = new BetFragment[1];
        waitFor(() -> {
            for (Fragment f : sheet.getChildFragmentManager().getFragments()) {
                // The null check on rolling[0] keeps the first BetFragment with a view, so later
                // pages of the sheet do not replace it.
                rolling[0] = rolling[0] == null && f instanceof BetFragment && f.getView() != null ? (BetFragment) f : rolling[0];
            }
            return rolling[0] != null;
        });
        RecyclerView odds = rolling[0].getView().findViewById(R.id.rvBet);
        // Waits for the first match row and for the odds grid nested inside it, whose first cell
        // is the odd that gets tapped.
        waitFor(() -> odds.getChildCount() > 0 && ((RecyclerView) odds.getChildAt(0).findViewById(R.id.recyclerView)).getChildCount() > 0);
        ((RecyclerView) odds.getChildAt(0).findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        EditText stake = sheet.getView().findViewById(R.id.etBet);
        // The hint changes to the stake range, 10~10000, only once an odd is selected, so it shows
        // that the tap took effect.
        waitFor(() -> stake.getHint() != null && stake.getHint().toString().equals("10~10000"));
        stake.setText("100");
        sheet.getView().findViewById(R.id.layBet).performClick();
        waitFor(() -> sheet.getView().findViewById(R.id.layOrder).getVisibility() == View.VISIBLE);
        assertEquals(before + 1, orders(VIEWER, 0).size());
        assertEquals(gold - 100, server().store().balance(Store.VIEWER_UID)[0], 0.001);
    }

    /** Stakes outside the limits cost nothing; a bet settles when its match ends against the result drawn and kept. */
    @Test
    public void betSettlesAgainstDrawnResult() {
        server().store().addGold(10002L, 1000);
        JsonObject match = ok("/fb-client/user/fbGame/match/list", VIEWER2, "{\"current\":1,\"matchType\":1,\"size\":50}")
                .getAsJsonObject("data").getAsJsonArray("records").get(0).getAsJsonObject();
        int matchId = match.get("id").getAsInt();
        JsonObject market = ok("/fb-client/user/fbGame/match/detail", VIEWER2, "{\"matchId\":" + matchId + "}")
                .getAsJsonObject("data").getAsJsonArray("mg").get(0).getAsJsonObject().getAsJsonArray("mks").get(0).getAsJsonObject();
        int marketId = market.get("id").getAsInt();
        JsonObject option = market.getAsJsonArray("op").get(0).getAsJsonObject();
        String bet = "{\"matchId\":" + matchId + ",\"unitStake\":%s,\"betOptionList\":[{\"marketId\":" + marketId
                + ",\"optionType\":" + option.get("ty").getAsInt() + ",\"odds\":" + option.get("od").getAsDouble() + ",\"oddsFormat\":1}]}";
        double gold = server().store().balance(10002L)[0];
        // A stake of 5 is below the lowest stake, so the bet is refused with code 1 and the
        // balance stays the same.
        assertEquals(1, call("/fb-client/user/fbGame/singlePass", VIEWER2, String.format(bet, 5)).get("code").getAsInt());
        assertEquals(gold, server().store().balance(10002L)[0], 0.001);
        // On success the data field is the order number itself, a plain string rather than an
        // object.
        String orderNum = ok("/fb-client/user/fbGame/singlePass", VIEWER2, String.format(bet, 100)).get("data").getAsString();

        // Moves the server clock by two hours and one minute, which the test relies on to end the
        // match and settle the bet.
        anchors().passTime(2 * 3600_000L + 60_000L);
        JsonObject settled = null;
        // Keeps the last settled record whose orderNum matches, and stays null if none does.
        for (int i = 0; i < orders(VIEWER2, 5).size(); i++) {
            JsonObject o = orders(VIEWER2, 5).get(i).getAsJsonObject();
            settled = o.get("orderNum").getAsString().equals(orderNum) ? o : settled;
        }
        boolean won = anchors().result(marketId) == option.get("ty").getAsInt();
        // Settle result 4 is expected for a win and 3 for a loss, decided by whether the kept
        // market result equals the option type that was bet.
        assertEquals(won ? 4 : 3, settled.get("settleResult").getAsInt());
        // Payout is stake times odds rounded to cents: at odds 1.857, 100 × 1.857 × 100 = 18570,
        // which gives 185.7, and a loss pays 0.
        double pay = won ? Math.round(100 * option.get("od").getAsDouble() * 100) / 100.0 : 0;
        assertEquals(gold - 100 + pay, server().store().balance(10002L)[0], 0.001);
        // The settled order must no longer be listed among the open bets.
        assertTrue(orders(VIEWER2, 0).size() == 0 || !orders(VIEWER2, 0).toString().contains(orderNum));
    }
}
