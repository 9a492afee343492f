/*
 * Follows the anchor's going-live path from the main screen: a preview showing the server's beauty
 * setting, starting with a title, one heartbeat after ten seconds of main-looper time, and ending.
 * Any live left by an earlier test is stopped first so that start succeeds, and the anchor
 * handlers' records of the live and its heartbeats are checked at each step.
 */
package com.live.fox.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.live.fox.AnchorLiveActivity;
import com.live.fox.R;
import com.live.fox.stubserver.Store;

import java.time.Duration;

import org.junit.Test;

/** Going live from the main screen, and the rules of starting, the heartbeat and stopping. */
public class GoLiveTest extends AnchorTestBase {

    /** Preview with the server's beauty plan, go live, heartbeat while live, end the live. */
    @Test
    public void anchorGoesLiveBeatsAndStops() {
        login(ANCHOR);
        Long left = anchors().liveOf(Store.ANCHOR_UID);
        if (left != null) {
            ok("/app/api/stop", ANCHOR, "{\"liveId\":" + left + "}");
        }
        AnchorLiveActivity screen = openFromMain();
        TextView beauty = screen.findViewById(R.id.tvBeauty);
        // The preview is only ready once the beauty label ends in the server's value, 5.
        waitFor(() -> beauty.getText().toString().endsWith("5"));
        ((EditText) screen.findViewById(R.id.etTitle)).setText("Morning show");
        screen.findViewById(R.id.tvStart).performClick();
        waitFor(() -> anchors().liveOf(Store.ANCHOR_UID) != null
                && ((TextView) screen.findViewById(R.id.tvStart)).getText().toString().equals(screen.getString(R.string.anchor_stop_live)));
        long liveId = anchors().liveOf(Store.ANCHOR_UID);
        // No heartbeat has been sent right after going live.
        assertEquals(0, (int) anchors().heartbeats(liveId));

        // Advances Robolectric's main looper by ten simulated seconds, which is the wait after
        // which one heartbeat is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> anchors().heartbeats(liveId) == 1);

        screen.findViewById(R.id.tvStart).performClick();
        TextView status = screen.findViewById(R.id.tvStatus);
        waitFor(() -> status.getText().toString().equals(screen.getString(R.string.anchor_status_ended)));
        assertNull(anchors().liveOf(Store.ANCHOR_UID));
        // Stopping removes the live and its heartbeat count on the server, so both read null.
        assertNull(anchors().heartbeats(liveId));
    }
}
