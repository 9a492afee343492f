package com.live.fox.anchor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.live.fox.R;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.view.GiftPanelView;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The anchor's turntable in the room. */
public class TurntableTest extends AnchorTestBase {

    /** Gifts 1-4 (the turntable's prizes) in the bag of uid. */
    private static int prizesInBag(long uid) {
        int n = 0;
        for (int gid = 1; gid <= 4; gid++) {
            n += server().live().bagCount(uid, gid);
        }
        return n;
    }

    /** A viewer taps the turntable in the anchor's room; the wheel stops on the prize drawn, which goes into the bag and shows in the next room's one bag tab. */
    @Test
    public void viewerSpinsAnchorsTurntable() {
        login(VIEWER2);
        PlayLiveActivity room = enterRoom(goLive(ANCHOR));
        View turntable = room.findViewById(R.id.tvTurntable);
        waitFor(() -> turntable.getVisibility() == View.VISIBLE);
        int before = prizesInBag(10002L);
        turntable.performClick();
        waitFor(() -> room.liveRoomFragment.getChildFragmentManager().findFragmentByTag("turntable") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("You won "));
        assertEquals(before + 1, prizesInBag(10002L));

        turntable.performClick();
        waitFor(() -> "you have already spun".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, prizesInBag(10002L));

        int won = 1;
        while (server().live().bagCount(10002L, won) == 0) {
            won++;
        }
        PlayLiveActivity next = enterRoom(goLive(ANCHOR2));
        next.findViewById(R.id.tvGift).performClick();
        GiftPanelView panel = next.findViewById(R.id.gift_panel);
        String bag = next.getString(R.string.gift_bag);
        settle();
        waitFor(() -> panel.titles.contains(bag) && !panel.getGiftMap().get(bag).isEmpty());
        assertEquals(1, Collections.frequency(panel.titles, bag));
        assertEquals(won, panel.getGiftMap().get(bag).get(0).getGid());
    }
}
