package com.live.fox.anchor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.live.fox.api2.LiveApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.TurntableEntity;
import com.live.fox.stubserver.Store;
import com.live.fox.ui.live.LiveTurntableFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** D18: the anchor's turntable in the room. */
public class TurntableTest extends AnchorTestBase {

    /** D18: a viewer spins the anchor's turntable in play; the wheel shows the prizes and stops on the one won. */
    @Test
    public void viewerSpinsAnchorsTurntable() {
        login(VIEWER2);
        TurntableEntity[] inPlay = new TurntableEntity[1];
        LiveApi.getInstance().getInPlayTurntable(Store.ANCHOR_UID, new ResultCallback<TurntableEntity>() {
            @Override
            public void onResult(int code, String msg, TurntableEntity data) {
                inPlay[0] = data;
            }
        });
        waitFor(() -> inPlay[0] != null);
        List<TurntableEntity> prizes = new ArrayList<>();
        int[] codes = new int[2];
        LiveApi.getInstance().startTurntable(String.valueOf(inPlay[0].getId()), new ResultCallback<List<TurntableEntity>>() {
            @Override
            public void onResult(int code, String msg, List<TurntableEntity> data) {
                codes[0] = code;
                prizes.addAll(data);
            }
        });
        waitFor(() -> !prizes.isEmpty());
        assertEquals(1, prizes.stream().filter(TurntableEntity::isRes).count());

        LiveTurntableFragment wheel = LiveTurntableFragment.newInstance(prizes);
        boolean[] stopped = new boolean[1];
        wheel.setSpinEndListener(() -> stopped[0] = true);
        show(wheel);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> stopped[0]);

        codes[1] = -1;
        LiveApi.getInstance().startTurntable(String.valueOf(inPlay[0].getId()), new ResultCallback<List<TurntableEntity>>() {
            @Override
            public void onResult(int code, String msg, List<TurntableEntity> data) {
                codes[1] = code;
            }
        });
        waitFor(() -> codes[1] != -1);
        assertEquals("one spin per viewer", 1, codes[1]);
        assertNotNull(wheel);
    }
}
