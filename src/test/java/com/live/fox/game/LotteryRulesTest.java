/*
 * Tests exercise the lottery bet endpoint, its settlement and game wallet transfers directly
 * against the server, plus one sheet check in the UI. The clock is pinned with openPeriod or
 * setClock and draws are forced with setDraw, so every payout can be worked out from known odds.
 * Settlement is seen by moving the clock past the period's end and reading the last stored bet; a
 * reply code of 0 means accepted and 1 refused.
 */
package com.live.fox.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.fox.R;
import com.live.fox.dialog.ChipsDialog;
import com.live.fox.dialog.MinuteGameDialog;
import com.live.fox.entity.response.ChipsVO;

import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The rules the lottery and wallet jobs rest on: when bets are taken, how they pay, transfers. */
public class LotteryRulesTest extends GameTestBase {

    /**
     * Parses the reply as a JSON object; the test fails if the reply is anything else.
     */
    private static JsonObject reply(String path, String json) {
        return JsonParser.parseString(post(path, json)).getAsJsonObject();
    }

    /**
     * plays is one or more play() strings joined by commas, placed with times 1.
     */
    private static JsonObject bet(String lottery, String expect, String plays) {
        return reply("/lottery-client/lottery/bet", "{\"lotteryName\":\"" + lottery + "\",\"expect\":\"" + expect
                + "\",\"times\":1,\"playNum\":[" + plays + "]}");
    }

    /**
     * Builds one play entry with multiple 1.
     */
    private static String play(String type, String num, String titleType, int index, int stake) {
        return "{\"type\":\"" + type + "\",\"num\":\"" + num + "\",\"titleType\":\"" + titleType
                + "\",\"index\":" + index + ",\"betAmount\":" + stake + ",\"multiple\":1}";
    }

    /**
     * The last stored bet is taken to be the one just placed; an empty list throws.
     */
    private static Map<String, Object> lastBet() {
        List<Map<String, Object>> bets = games().bets(VIEWER);
        return bets.get(bets.size() - 1);
    }

    @Test
    public void betsAreRefusedOutsideTheOpenPeriodPastTheBalanceOrForUnknownPlays() {
        double before = gold();
        openPeriod(60, 2); // the last draw is still shown
        String expect = games().currentExpect("txssc");
        // At 2 s into the period a bet on the current period is refused.
        assertEquals(1, bet("txssc", expect, play("ZH", "大", "大", 0, 10)).get("code").getAsInt());
        openPeriod(60, 30);
        // The period before the current one; the code treats periods as consecutive numbers.
        String previous = String.valueOf(Long.parseLong(games().currentExpect("txssc")) - 1);
        assertEquals(1, bet("txssc", previous, play("ZH", "大", "大", 0, 10)).get("code").getAsInt());
        String open = games().currentExpect("txssc");
        // A stake of 1,000,000 is beyond the balance and is refused.
        assertEquals(1, bet("txssc", open, play("ZH", "大", "大", 0, 1_000_000)).get("code").getAsInt());
        // A num the play type does not know is refused.
        assertEquals(1, bet("txssc", open, play("ZH", "大大", "大大", 0, 10)).get("code").getAsInt());
        // Gold is unchanged, so no refused bet took money.
        assertEquals(before, gold(), 0.001);
    }

    @Test
    public void playsPayByTheirOddsAgainstTheDraw() {
        openPeriod(60, 30);
        String expect = games().currentExpect("txssc");
        double before = gold();
        // draw 9,1,5,7,9: sum 31 (big, odd), first ball equals the last (dragon and tiger lose)
        games().setDraw("txssc", expect, List.of("9", "1", "5", "7", "9"));
        // Four plays of 10 each; all 40 is taken at placement.
        assertEquals(0, bet("txssc", expect, play("ZH", "大单", "大单", 0, 10) + "," + play("ZH", "小", "小", 0, 10)
                + "," + play("LH", "龙", "龙", 0, 10) + "," + play("BZ", "豹子", "豹子", 0, 10)).get("code").getAsInt());
        assertEquals(before - 40, gold(), 0.001);
        // The code treats the period number as the count of 60 s periods since the epoch, so
        // (expect + 1) * 60000 is the next period's start; 1 s later the bet is settled.
        long next = (Long.parseLong(expect) + 1) * 60_000L + 1000;
        games().setClock(() -> next);
        Map<String, Object> bet = lastBet();
        // The settled bet must have awardStatus 2.
        assertEquals(2, bet.get("awardStatus"));
        assertEquals(37.5, ((Number) bet.get("realProfitAmount")).doubleValue(), 0.001); // only 大单 at 3.75
        // The payout includes the stake: 10 × 3.75 = 37.5 is added to the 40 already taken.
        assertEquals(before - 40 + 37.5, gold(), 0.001);

        openPeriod(60, 30);
        String dice = games().currentExpect("yuxx");
        games().setDraw("yuxx", dice, List.of("4", "4", "2"));
        bet("yuxx", dice, play("DZ", "4,4", "4,4", 0, 10) + "," + play("SS", "2,5", "2,5", 0, 10));
        long after = (Long.parseLong(dice) + 1) * 60_000L + 1000;
        games().setClock(() -> after);
        // 120 = 10 × 12, so the second play adds nothing to the payout.
        assertEquals(120.0, ((Number) lastBet().get("realProfitAmount")).doubleValue(), 0.001); // the pair pays 12

        openPeriod(60, 30);
        String tz = games().currentExpect("tz");
        games().setDraw("tz", tz, List.of("6", "4", "1")); // sum 11: tai (big) from 11
        // Two plays on opposite sides with 20 staked; the 19.7 expected below is 10 × 1.97 from
        // one side alone.
        bet("tz", tz, play("HE", "大", "大", 0, 10) + "," + play("HE", "小", "小", 0, 10));
        long drawn = (Long.parseLong(tz) + 1) * 60_000L + 1000;
        games().setClock(() -> drawn);
        assertEquals(19.7, ((Number) lastBet().get("realProfitAmount")).doubleValue(), 0.001);
    }

    @Test
    public void gameWalletsMoveOnlyWhatTheyHold() {
        // Moving out wallet + 1 (tradeType 2) is more than wallet 3 holds, so it is refused.
        double wallet = games().walletBalance(VIEWER, 3);
        assertEquals(1, reply("/center-client/game/upOrDownBalance",
                "{\"amount\":\"" + (wallet + 1) + "\",\"gameType\":3,\"tradeType\":2}").get("code").getAsInt());
        double gold = gold();
        // Moving 12.5 in raises the reported wallet balance by 12.5 and lowers gold by the same
        // amount.
        JsonObject in = reply("/center-client/game/upOrDownBalance", "{\"amount\":\"12.5\",\"gameType\":3,\"tradeType\":1}");
        assertEquals(wallet + 12.5, in.getAsJsonObject("data").get("balance").getAsDouble(), 0.001);
        assertEquals(gold - 12.5, gold(), 0.001);
        JsonObject back = reply("/center-client/sys/user/backAllGameCoin", "{}");
        // allBalance can include other wallets, hence at least wallet + 12.5; afterwards wallet 3
        // is empty.
        assertTrue(back.getAsJsonObject("data").get("allBalance").getAsDouble() >= wallet + 12.5);
        assertEquals(0, games().walletBalance(VIEWER, 3), 0.001);
    }

    @Test
    public void chipPickedInThePickerIsTheSheetsStake() {
        // the sheet itself: LotterySheetsTest.minuteGameBetGoesThroughItsCart opens it from a room
        FragmentActivity room = host();
        // A minimal lottery description built from JSON with the name yuxx.
        ChipsVO yuxx = new com.google.gson.Gson().fromJson("{\"id\":\"3\",\"name\":\"yuxx\",\"chinese\":\"Fish Prawn Crab\",\"gameType\":1}", ChipsVO.class);
        // The tag is the class's simple name, which is what shown() searches for.
        MinuteGameDialog sheet = show(room, MinuteGameDialog.newInstance(yuxx, 0), MinuteGameDialog.class.getSimpleName());
        View view = sheet.getView();
        tap(view.findViewById(R.id.tvCode));
        waitFor(() -> shown(room, ChipsDialog.class) != null && shown(room, ChipsDialog.class).getView() != null);
        RecyclerView chips = shown(room, ChipsDialog.class).getView().findViewById(R.id.rvChips);
        row(chips, 2).findViewById(R.id.rll).performClick(); // the 50 chip
        // The picked chip's value appears on the sheet's stake button.
        waitFor(() -> "50".equals(((TextView) view.findViewById(R.id.tvCode)).getText().toString()));
        RecyclerView options = view.findViewById(R.id.rvCheck);
        waitFor(() -> options.getAdapter().getItemCount() == 6);
        // Picking the first option records a selection; signIn cleared the manager, so index 0 is
        // this pick and carries the 50 stake.
        row(options, 0).findViewById(R.id.llItem).performClick();
        assertEquals("50", com.live.fox.svga.ChipSelectionManager.getInstance().getSelectedItems(false).get(0).betMoney);
    }
}
