/*
 * Tests gift crowdfunding in a live room through the anchor's setup sheet, the viewer's room sheet
 * and direct server calls. crowdOf reads the anchor's running record as the room does. endCrowd
 * sets a running record's status to -1 and is called before each test, because the server allows
 * only one running crowdfunding and earlier tests may leave one behind. The viewer test starts its
 * record by a server call, enters the room, and follows the sheet's progress text and the gold
 * balance across two gifts. The rules test checks that a second record is refused and that a gift
 * sent to an ended record costs nothing.
 */
package com.live.fox.anchor;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.live.fox.R;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.GiftStatusEntity;
import com.live.fox.stubserver.Store;
import com.live.fox.ui.live.CrowdFundingDialogFragment;
import com.live.fox.ui.live.PlayLiveActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Gift crowdfunding in a live room. */
public class CrowdfundingTest extends AnchorTestBase {

    /** The anchor's running crowdfunding as the room reads it (status 0 when none). */
    private static JsonObject crowdOf(long anchor) {
        // A GET, because the body passed is null; it reads as VIEWER whichever anchor is asked
        // about, and status 1 marks a record that is running.
        return ok("/promotion-client/gift/getGiftCrowdfundingRecordByUid?uid=0&anchorId=" + anchor, VIEWER, null).getAsJsonObject("data");
    }

    /** The anchor goes live without a crowdfunding running. */
    private static long liveWithoutCrowd() {
        long liveId = goLive(ANCHOR);
        // Going live does not clear an old record, so it is ended here before a test creates one.
        endCrowd();
        return liveId;
    }

    /** Ends the anchor's running crowdfunding, if any. */
    private static void endCrowd() {
        JsonObject running = crowdOf(Store.ANCHOR_UID);
        if (running.get("status").getAsInt() == 1) {
            // Status -1 ends the record; the id is passed as the JSON value of the record's own id
            // field.
            ok("/promotion-client/gift/updateGiftCrowdfundingRecord", ANCHOR, "{\"id\":" + running.get("id") + ",\"status\":-1}");
        }
    }

    /** Live, the anchor opens crowdfunding, picks the second gift, sets the target, writes a note and starts. */
    @Test
    public void anchorStartsCrowdfunding() {
        login(ANCHOR);
        // Ends any leftover record first, so the sheet opens in its start state rather than its
        // running state.
        endCrowd();
        CrowdFundingDialogFragment sheet = tapEntry(liveOnScreen(ANCHOR), R.id.tvCrowdfunding, "crowdfunding");
        View root = sheet.getView();
        RecyclerView amounts = root.findViewById(R.id.rvMoney);
        waitFor(() -> amounts.getChildCount() > 1);
        // The second gift choice, index 1, is the gift stored as configPropBaseId "4" below.
        amounts.getChildAt(1).performClick();
        ((EditText) root.findViewById(R.id.etAllCoin)).setText("3000");
        ((EditText) root.findViewById(R.id.etTips)).setText("A rocket for the show");
        root.findViewById(R.id.tvStrat).performClick();
        waitFor(() -> root.findViewById(R.id.llStrat).getVisibility() == View.VISIBLE);
        JsonObject running = crowdOf(Store.ANCHOR_UID);
        assertEquals(1, running.get("status").getAsInt());
        assertEquals("A rocket for the show", running.get("crowdfundingContent").getAsString());
        assertEquals(3000, running.get("giftGold").getAsInt());
        assertEquals("4", running.get("configPropBaseId").getAsString());

        // the same sheet ends it: the record just started is the one ended
        root.findViewById(R.id.tvStrat).performClick();
        // Ending goes through a TipDialog2 confirmation; btn_2 is the button that confirms it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        // The test only waits for the status to leave 1 and does not assert which status the ended
        // record gets.
        waitFor(() -> crowdOf(Store.ANCHOR_UID).get("status").getAsInt() != 1);
    }

    /** In the anchor's room a viewer opens the running crowdfunding and gives its gift; the sheet shows the total, and closes at the target. */
    @Test
    public void viewerPaysIntoCrowdfunding() {
        long liveId = liveWithoutCrowd();
        String order = ok("/promotion-client/gift/addGiftCrowdfundingRecord", ANCHOR,
                "{\"configPropBaseId\":\"4\",\"crowdfundingContent\":\"Yacht\",\"giftGold\":4000,\"status\":1}")
                .getAsJsonObject("data").get("crowdfundingOrderNo").getAsString();
        login(VIEWER);
        // Gold is added before the balance is read, so goldBefore already includes it and the
        // final check counts only what the gifts cost.
        server().store().addGold(Store.VIEWER_UID, 5000);
        double goldBefore = server().store().balance(Store.VIEWER_UID)[0];
        PlayLiveActivity room = enterRoom(liveId);
        View entry = room.findViewById(R.id.tvCrowd);
        waitFor(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        waitFor(() -> room.liveRoomFragment.getChildFragmentManager().findFragmentByTag("crowdfunding") != null);
        Fragment sheet = room.liveRoomFragment.getChildFragmentManager().findFragmentByTag("crowdfunding");
        View root = sheet.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.llStrat).getVisibility());
        root.findViewById(R.id.tvGive).performClick();
        // The target is 4000 gold; the first give charges 2000, so progress reads 50% in the sheet
        // and 0.5 on the server.
        waitFor(() -> ((TextView) root.findViewById(R.id.tvPross)).getText().toString().endsWith("50%"));
        assertEquals(0.5, crowdOf(Store.ANCHOR_UID).get("schedulePercentage").getAsDouble(), 0.001);
        root.findViewById(R.id.ivNumAdd).performClick();
        root.findViewById(R.id.tvGive).performClick();
        // After ivNumAdd raises the count, the second give charges 4000, which brings the total to
        // 6000 and past the 4000 target, so the sheet closes and the room's entry hides.
        waitFor(() -> !sheet.isAdded() && entry.getVisibility() == View.GONE);
        // Status 2 is the state the server reports for the order after its target is reached.
        assertEquals(2, ok("/promotion-client/gift/getSchedulePercentageByOrderNo?trn=" + order, VIEWER, null)
                .getAsJsonObject("data").get("status").getAsInt());
        // Worked: goldBefore minus 2000 for the first give and 4000 for the second.
        assertEquals(goldBefore - 2000 - 4000, server().store().balance(Store.VIEWER_UID)[0], 0.001);
    }

    /** One crowdfunding at a time; an ended one takes no more gifts and charges nothing. */
    @Test
    public void crowdfundingRules() {
        long liveId = liveWithoutCrowd();
        JsonObject started = ok("/promotion-client/gift/addGiftCrowdfundingRecord", ANCHOR,
                "{\"configPropBaseId\":\"3\",\"crowdfundingContent\":\"Rocket\",\"giftGold\":1000,\"status\":1}").getAsJsonObject("data");
        // A second record is refused with code 1 even when it uses the same gift as the running
        // one.
        assertEquals(1, call("/promotion-client/gift/addGiftCrowdfundingRecord", ANCHOR,
                "{\"configPropBaseId\":\"3\",\"crowdfundingContent\":\"Again\",\"giftGold\":1000,\"status\":1}").get("code").getAsInt());
        // A different gift is refused as well, so the limit of one is per anchor, not per gift.
        assertEquals(1, call("/promotion-client/gift/addGiftCrowdfundingRecord", ANCHOR,
                "{\"configPropBaseId\":\"1\",\"crowdfundingContent\":\"Rose\",\"giftGold\":1000,\"status\":1}").get("code").getAsInt());
        ok("/promotion-client/gift/updateGiftCrowdfundingRecord", ANCHOR, "{\"id\":" + started.get("id") + ",\"status\":-1}");

        server().store().addGold(10002L, 2000);
        double gold = server().store().balance(10002L)[0];
        String trn = started.get("crowdfundingOrderNo").getAsString();
        // Passing the ended record's order number as trn makes the gift send fail with code 1.
        assertEquals(1, call("/live-client/live/send/gift", VIEWER2,
                "{\"gid\":3,\"liveId\":" + liveId + ",\"count\":1,\"bagProp\":0,\"trn\":\"" + trn + "\"}").get("code").getAsInt());
        // The balance is unchanged, so the refused gift charged nothing.
        assertEquals(gold, server().store().balance(10002L)[0], 0.001);
    }
}
