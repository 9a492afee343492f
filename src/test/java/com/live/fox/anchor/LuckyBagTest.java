/*
 * Tests lucky bags in a live room: the anchor sets one up through the sheet, a viewer joins one
 * and wins, and the server rules for joining, drawing and refunds hold. liveWithoutBag moves the
 * server clock past any round left by earlier tests and tops up the anchor, and addBag creates a
 * bag by a direct call, charging the anchor for all its shares. Each test reads the bag through
 * bagOf and measures gold before and after. The viewer test also depends on real-time countdowns
 * in the room's sheets.
 */
package com.live.fox.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.live.fox.R;
import com.live.fox.stubserver.Store;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.live.blessing.LiveBlessingFragment;
import com.live.fox.ui.live.blessing.LiveBlessingInFragment;
import com.live.fox.ui.live.blessing.LiveBlessingLuckyFragment;
import com.live.fox.ui.live.blessing.LiveBlessingUtilsFragment;

import org.junit.Test;

/** Lucky bags (blessings) in a live room. */
public class LuckyBagTest extends AnchorTestBase {
    /**
     * Just over one minute of server time, which is long enough to end a round created with
     * countDown "1".
     */
    private static final long ROUND_MS = 61_000;

    /** The anchor's running bag as uid's app reads it. */
    private static JsonObject bagOf(String token) {
        // Reads the bag of the anchor with uid Store.ANCHOR_UID; the caller is identified by
        // token, not by the uid query, which is always 0.
        return ok("/promotion-client/luckBag/getGiftLuckBagRecordByUid?anchorId=" + Store.ANCHOR_UID + "&uid=0", token, null)
                .getAsJsonObject("data");
    }

    /** The anchor goes live with no bag running (rounds left by earlier tests are drawn first). */
    private static long liveWithoutBag() {
        long liveId = goLive(ANCHOR);
        // Sixteen minutes of server time draw any rounds still running, so no bag remains
        // afterwards.
        anchors().passTime(16 * 60_000);
        assertFalse(bagOf(ANCHOR).get("curIsHasLuckBag").getAsBoolean());
        // Gold for the anchor, who is charged for all the shares of each bag created.
        server().store().addGold(Store.ANCHOR_UID, 1000);
        return liveId;
    }

    private static void addBag(String joinType, String joinCase, String people) {
        // The anchor is charged averageGold × peopleNum, for example 10 × 5 = 50 for the bag in
        // luckyBagRules.
        ok("/promotion-client/luckBag/addGiftLuckBagRecord", ANCHOR, "{\"averageGold\":\"10\",\"peopleNum\":\"" + people
                + "\",\"joinType\":\"" + joinType + "\",\"numberNum\":\"1\",\"countDown\":\"1\",\"joinCase\":\"" + joinCase + "\"}");
    }

    /** Live, the anchor opens the lucky bag with the server's choices, picks 5 people; with a password typed, start sets up the bag. */
    @Test
    public void anchorSetsUpLuckyBag() {
        login(ANCHOR);
        liveWithoutBag();
        double gold = server().store().balance(Store.ANCHOR_UID)[0];
        LiveBlessingFragment sheet = tapEntry(liveOnScreen(ANCHOR), R.id.tvLuckyBag, "luckyBag");
        View root = sheet.getView();
        waitFor(() -> ((TextView) root.findViewById(R.id.tvType)).getText().length() > 0);
        root.findViewById(R.id.relPre).performClick();
        // The people picker is added under an empty tag, so it is looked up by that tag.
        waitFor(() -> sheet.getChildFragmentManager().findFragmentByTag("") != null);
        LiveBlessingUtilsFragment picker = (LiveBlessingUtilsFragment) sheet.getChildFragmentManager().findFragmentByTag("");
        waitFor(() -> picker.getView() != null);
        RecyclerView people = picker.getView().findViewById(R.id.rvUtils);
        waitFor(() -> people.getChildCount() > 1);
        // The second choice, index 1, is 5 people, which the gold check below relies on.
        people.getChildAt(1).performClick();
        picker.getView().findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> !picker.isAdded());
        ((EditText) root.findViewById(R.id.etTj)).setText("lucky fox");
        root.findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> !sheet.isAdded());
        JsonObject bag = bagOf(ANCHOR);
        assertTrue(bag.get("curIsHasLuckBag").getAsBoolean());
        assertEquals("lucky fox", bag.get("joinCase").getAsString());
        // Worked: 5 people at 10 gold each charges the anchor 50.
        assertEquals(gold - 50, server().store().balance(Store.ANCHOR_UID)[0], 0.001);
    }

    /** In the anchor's room a viewer joins a password bag from its entry; when its countdown ends the room lists the winners. */
    @Test
    public void viewerJoinsAndWins() {
        long liveId = liveWithoutBag();
        // A password bag, join type "10", with password "fox" and a single winner.
        addBag("10", "fox", "1");
        login(VIEWER);
        double gold = server().store().balance(Store.VIEWER_UID)[0];
        PlayLiveActivity room = enterRoom(liveId);
        FragmentManager sheets = room.liveRoomFragment.getChildFragmentManager();
        View entry = room.findViewById(R.id.tvBlessing);
        waitFor(() -> entry.getVisibility() == View.VISIBLE);
        // the round's last seconds, so that its countdown ends soon
        long left = bagOf(VIEWER).getAsJsonObject("giftLuckBagDetailVO").get("betweenTime").getAsLong();
        anchors().passTime((left - 5) * 1000);
        entry.performClick();
        waitFor(() -> sheets.findFragmentByTag("blessing") != null && sheets.findFragmentByTag("blessing").getView() != null);
        Fragment sheet = sheets.findFragmentByTag("blessing");
        sheet.getView().findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> !sheet.isAdded());
        assertTrue(bagOf(VIEWER).getAsJsonObject("giftLuckBagDetailVO").get("flagJoin").getAsBoolean());

        // the sheet's countdown runs out (in real time) and the app asks once for the winners
        waitFor(() -> sheets.findFragmentByTag("blessingLucky") != null && sheets.findFragmentByTag("blessingLucky").getView() != null);
        RecyclerView list = sheets.findFragmentByTag("blessingLucky").getView().findViewById(R.id.rvLucky);
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        // The list is measured and laid out by hand so that its rows exist as child views to be
        // counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1000);
        assertEquals(1, list.getChildCount());
        // The only joiner wins the single share of 10 gold.
        assertEquals(gold + 10, server().store().balance(Store.VIEWER_UID)[0], 0.001);
        // The room's entry hides once the round has been drawn.
        waitFor(() -> entry.getVisibility() == View.GONE);
    }

    /** Only those meeting the condition join; winners come from those who joined; the share nobody won goes back. */
    @Test
    public void luckyBagRules() {
        liveWithoutBag();
        // Join type "20" with no password, tied to whether the viewer follows the anchor, as the
        // follow toggling below shows; 5 shares of 10 gold.
        addBag("20", "", "5");
        JsonObject bag = bagOf(VIEWER2);
        String join = "{\"giftLuckBagConfigId\":\"" + bag.get("giftLuckBagConfigId").getAsString() + "\",\"giftLuckBagDetailId\":\""
                + bag.getAsJsonObject("giftLuckBagDetailVO").get("giftLuckBagDetailId").getAsString() + "\"}";
        server().store().setFollow(10002L, Store.ANCHOR_UID, false);
        // A viewer who does not follow the anchor is refused with code 4010.
        assertEquals(4010, call("/promotion-client/luckBag/userJoinLuckBag", VIEWER2, join).get("code").getAsInt());
        server().store().setFollow(10002L, Store.ANCHOR_UID, true);
        ok("/promotion-client/luckBag/userJoinLuckBag", VIEWER2, join);
        // Joining a second time is refused with code 1.
        assertEquals(1, call("/promotion-client/luckBag/userJoinLuckBag", VIEWER2, join).get("code").getAsInt());
        // The balance is read after the charge made by addBag, so the refund shows by itself.
        double anchorGold = server().store().balance(Store.ANCHOR_UID)[0];

        anchors().passTime(ROUND_MS);
        // The winner-list request names its ids with the prefix luckBag instead of giftLuckBag, so
        // the join body is reused with that prefix replaced.
        JsonArray won = ok("/promotion-client/luckBag/luckBagUserList", VIEWER, join.replace("giftLuckBag", "luckBag"))
                .getAsJsonArray("data");
        assertEquals(1, won.size());
        assertEquals(10002L, won.get(0).getAsJsonObject().get("uid").getAsLong());
        // Only 1 of the 5 shares was won, so 4 × 10 = 40 gold goes back to the anchor.
        assertEquals(anchorGold + 40, server().store().balance(Store.ANCHOR_UID)[0], 0.001);
    }
}
