package com.live.fox.anchor;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.live.fox.R;
import com.live.fox.api2.LiveApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.GiftStatusEntity;
import com.live.fox.stubserver.Store;
import com.live.fox.ui.live.CrowdFundingDialogFragment;

import org.junit.Test;

/** D14, D15: gift crowdfunding in a live room. */
public class CrowdfundingTest extends AnchorTestBase {

    /** The anchor's running crowdfunding as the room reads it (status 0 when none). */
    private static JsonObject crowdOf(long anchor) {
        return ok("/promotion-client/gift/getGiftCrowdfundingRecordByUid?uid=0&anchorId=" + anchor, VIEWER, null).getAsJsonObject("data");
    }

    /** The anchor goes live without a crowdfunding running. */
    private static long liveWithoutCrowd() {
        long liveId = goLive(ANCHOR);
        endCrowd();
        return liveId;
    }

    /** Ends the anchor's running crowdfunding, if any. */
    private static void endCrowd() {
        JsonObject running = crowdOf(Store.ANCHOR_UID);
        if (running.get("status").getAsInt() == 1) {
            ok("/promotion-client/gift/updateGiftCrowdfundingRecord", ANCHOR, "{\"id\":" + running.get("id") + ",\"status\":-1}");
        }
    }

    /** D15: live, the anchor opens crowdfunding, picks the second gift, sets the target, writes a note and starts. */
    @Test
    public void anchorStartsCrowdfunding() {
        login(ANCHOR);
        endCrowd();
        CrowdFundingDialogFragment sheet = tapEntry(liveOnScreen(ANCHOR), R.id.tvCrowdfunding, "crowdfunding");
        View root = sheet.getView();
        RecyclerView amounts = root.findViewById(R.id.rvMoney);
        waitFor(() -> amounts.getChildCount() > 1);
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
    }

    /** D14: a viewer gives the crowdfunding's gift from the sheet; the total grows and closes at the target. */
    @Test
    public void viewerPaysIntoCrowdfunding() {
        long liveId = liveWithoutCrowd();
        ok("/promotion-client/gift/addGiftCrowdfundingRecord", ANCHOR,
                "{\"configPropBaseId\":\"4\",\"crowdfundingContent\":\"Yacht\",\"giftGold\":4000,\"status\":1}");
        login(VIEWER);
        server().store().addGold(Store.VIEWER_UID, 5000);
        double goldBefore = server().store().balance(Store.VIEWER_UID)[0];
        GiftStatusEntity status = new Gson().fromJson(crowdOf(Store.ANCHOR_UID), GiftStatusEntity.class);
        CrowdFundingDialogFragment sheet = CrowdFundingDialogFragment.newInstance(false, status);
        // The room gives the gift as the sheet asks, into the crowdfunding's order.
        sheet.setGiveGiftCallback((gid, num, orderId) -> LiveApi.getInstance().sendGift(gid, null, Store.ANCHOR_UID, liveId,
                0, num, orderId, 0, new ResultCallback<String>() { }));
        show(sheet);
        View root = sheet.getView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.llStrat).getVisibility());
        root.findViewById(R.id.tvGive).performClick();
        waitFor(() -> crowdOf(Store.ANCHOR_UID).get("status").getAsInt() == 1
                && crowdOf(Store.ANCHOR_UID).get("schedulePercentage").getAsDouble() == 0.5);
        root.findViewById(R.id.ivNumAdd).performClick();
        root.findViewById(R.id.tvGive).performClick();
        String order = status.getCrowdfundingOrderNo();
        waitFor(() -> ok("/promotion-client/gift/getSchedulePercentageByOrderNo?trn=" + order, VIEWER, null)
                .getAsJsonObject("data").get("status").getAsInt() == 2);
        assertEquals(goldBefore - 2000 - 4000, server().store().balance(Store.VIEWER_UID)[0], 0.001);
    }

    /** One crowdfunding at a time; an ended one takes no more gifts and charges nothing. */
    @Test
    public void crowdfundingRules() {
        long liveId = liveWithoutCrowd();
        JsonObject started = ok("/promotion-client/gift/addGiftCrowdfundingRecord", ANCHOR,
                "{\"configPropBaseId\":\"3\",\"crowdfundingContent\":\"Rocket\",\"giftGold\":1000,\"status\":1}").getAsJsonObject("data");
        assertEquals(1, call("/promotion-client/gift/addGiftCrowdfundingRecord", ANCHOR,
                "{\"configPropBaseId\":\"3\",\"crowdfundingContent\":\"Again\",\"giftGold\":1000,\"status\":1}").get("code").getAsInt());
        assertEquals(1, call("/promotion-client/gift/addGiftCrowdfundingRecord", ANCHOR,
                "{\"configPropBaseId\":\"1\",\"crowdfundingContent\":\"Rose\",\"giftGold\":1000,\"status\":1}").get("code").getAsInt());
        ok("/promotion-client/gift/updateGiftCrowdfundingRecord", ANCHOR, "{\"id\":" + started.get("id") + ",\"status\":-1}");

        server().store().addGold(10002L, 2000);
        double gold = server().store().balance(10002L)[0];
        String trn = started.get("crowdfundingOrderNo").getAsString();
        assertEquals(1, call("/live-client/live/send/gift", VIEWER2,
                "{\"gid\":3,\"liveId\":" + liveId + ",\"count\":1,\"bagProp\":0,\"trn\":\"" + trn + "\"}").get("code").getAsInt());
        assertEquals(gold, server().store().balance(10002L)[0], 0.001);
    }
}
