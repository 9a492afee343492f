/*
 * Checks the anchor's contact card end to end: the anchor fills it in through the live screen's
 * card sheet, and viewers see the contact only once their gifts reach the amount set. The UI test
 * drives the card sheet and its child sheets, finding each child in the sheet's child fragment
 * manager and polling with waitFor until it has a view. Both tests then read the stored card back
 * through card as a given user's token. The server calls run in a fixed order: the card is edited,
 * read as a viewer, gifts are sent, it is read again, and then it is switched off.
 */
package com.live.fox.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.live.fox.R;
import com.live.fox.stubserver.Store;
import com.live.fox.ui.live.anchorcard.AddAnchorCardFragment;
import com.live.fox.ui.live.anchorcard.ObtainGiftFragment;
import com.live.fox.ui.live.anchorcard.ObtainModeFragment;

import org.junit.Test;

/** The anchor's contact card, and how viewers unlock it. */
public class AnchorCardTest extends AnchorTestBase {

    /**
     * Reads the card of the anchor with uid Store.ANCHOR_UID as the user of token, so the same
     * card answers differently to the anchor and to each viewer; it fails the test on any code but
     * 0.
     */
    private static JsonObject card(String token) {
        return ok("/live-client/live/getAnchorCard", token, "{\"anchorUid\":" + Store.ANCHOR_UID + "}").getAsJsonObject("data");
    }

    /** Opens the unlock-mode sheet from the card and taps one of its choices. */
    private static void pickMode(AddAnchorCardFragment sheet, int choice) {
        sheet.getView().findViewById(R.id.relLjm).performClick();
        // A one-slot array because the lambda below can only assign to an effectively final
        // variable.
        ObtainModeFragment[] mode = new ObtainModeFragment[1];
        waitFor(() -> {
            // Scans every child fragment on each poll, so when several mode sheets exist the last
            // one with a view wins.
            sheet.getChildFragmentManager().getFragments().forEach(f -> mode[0] = f instanceof ObtainModeFragment && f.getView() != null ? (ObtainModeFragment) f : mode[0]);
            return mode[0] != null;
        });
        mode[0].getView().findViewById(choice).performClick();
        // Waits for the mode sheet to close, so the card's sections reflect the choice before the
        // caller asserts.
        waitFor(() -> !mode[0].isAdded());
    }

    /** Live, the anchor opens the card, picks the gift mode, chooses a gift worth at least 500 and saves the card. */
    @Test
    public void anchorSetsUpContactCard() {
        login(ANCHOR);
        AddAnchorCardFragment sheet = tapEntry(liveOnScreen(ANCHOR), R.id.tvAnchorCard, "anchorCard");
        View root = sheet.getView();
        // Picking one mode and then the other shows that the llLj section follows the choice both
        // ways.
        pickMode(sheet, R.id.tvLj);
        assertEquals(View.VISIBLE, root.findViewById(R.id.llLj).getVisibility());
        pickMode(sheet, R.id.tvGift);
        assertEquals(View.GONE, root.findViewById(R.id.llLj).getVisibility());

        root.findViewById(R.id.relGift).performClick();
        RecyclerView[] grid = new RecyclerView[1];
        waitFor(() -> {
            sheet.getChildFragmentManager().getFragments().forEach(f -> {
                if (f instanceof ObtainGiftFragment && f.getView() != null) {
                    grid[0] = firstGrid(f.getView());
                }
            });
            // At least three gift cells must be laid out before the third one, index 2, can be
            // tapped.
            return grid[0] != null && grid[0].getChildCount() > 2;
        });
        // The third gift of the first tab is the Rocket (1000 gold).
        grid[0].getChildAt(2).performClick();
        waitFor(() -> ((TextView) root.findViewById(R.id.tvGiftName)).getText().toString().equals("Rocket"));
        ((EditText) root.findViewById(R.id.etSetzh)).setText("zalo 0900 111");
        root.findViewById(R.id.tvSave).performClick();
        waitFor(() -> !sheet.isAdded());
        JsonObject card = card(ANCHOR);
        assertEquals("zalo 0900 111", card.get("contactInfo").getAsString());
        // The gift mode chosen above is stored as gain type 2, and the Rocket tapped in the grid
        // is stored as gift id 3.
        assertEquals(2, card.get("contactGainType").getAsInt());
        assertEquals(3, card.get("contactGiftId").getAsInt());
    }

    /**
     * Depth-first search in child order that returns the first RecyclerView at or below view, or
     * null when there is none.
     */
    private static RecyclerView firstGrid(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The contact shows to a viewer only while the card is on and the viewer's gifts since it was saved reach the amount. */
    @Test
    public void viewerUnlocksCardWithGifts() {
        long liveId = goLive(ANCHOR);
        ok("/live-client/live/editAnchorCard", ANCHOR,
                "{\"contactAmount\":\"500\",\"contactGainType\":1,\"contactFlag\":1,\"contactGiftId\":-1,\"contactInfo\":\"line fox\"}");
        // A contact amount of 499 is refused with code 1, while 500 is accepted just above, so 500
        // is the lowest amount the server takes.
        assertEquals(1, call("/live-client/live/editAnchorCard", ANCHOR,
                "{\"contactAmount\":\"499\",\"contactGainType\":1,\"contactFlag\":1,\"contactInfo\":\"x\"}").get("code").getAsInt());
        JsonObject locked = card(VIEWER2);
        assertFalse(locked.get("isComplete").getAsBoolean());
        // While the card is locked the contact arrives as an empty string rather than being left
        // out.
        assertEquals("", locked.get("contactInfo").getAsString());

        // 10002 is the uid behind VIEWER2's token, token-10002, so it is this viewer who gets the
        // gold to send gifts with.
        server().store().addGold(10002L, 1000);
        ok("/live-client/live/send/gift", VIEWER2, "{\"gid\":2,\"liveId\":" + liveId + ",\"count\":10,\"bagProp\":0}");
        JsonObject open = card(VIEWER2);
        assertTrue(open.get("isComplete").getAsBoolean());
        assertEquals("line fox", open.get("contactInfo").getAsString());

        ok("/live-client/live/editAnchorCardStatus", ANCHOR, "{\"anchorUid\":" + Store.ANCHOR_UID + ",\"liveId\":" + liveId + ",\"contactFlag\":0}");
        // Turning the card off hides the contact again, even from a viewer who has already reached
        // the amount.
        assertEquals("", card(VIEWER2).get("contactInfo").getAsString());
    }
}
