/*
 * Drives the live room end to end against the test server and checks both sides: what the room
 * shows, and what the server records (viewer counts from viewers, balances from gold, follows from
 * the store). Each test signs in with startApp, then opens a room that newRoom or goLive started.
 * Player, socket and list loads finish asynchronously, so every wait polls a condition with
 * waitFor instead of sleeping. The private helpers find a shown dialog fragment by its tag, tap
 * entries of the more menu and synthesize a vertical swipe. LiveTestBase's @After stops every live
 * a test started and restores the balances, so a test may spend gold freely.
 */
package com.live.fox.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.common.CommonApp;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.ui.live.LiveFinishFragment;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.live.RoomPayFragment;
import com.live.fox.ui.mine.activity.RechargeActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The live room: entering and playing, paid and password rooms, swiping, the websocket, the more menu. */
public class LiveRoomTest extends LiveTestBase {

    /**
     * Reads the first stream of the shared AppState.livePlayer, so the player must be set and hold
     * at least one stream. A null player or an empty stream list makes this throw instead of
     * returning null.
     */
    private static String playingUrl() {
        return AppState.livePlayer.getStreamList().get(0).url;
    }

    /**
     * A DialogFragment is added under its tag before its Dialog is created and shown, so this
     * waits for each in turn. Callers then use either the returned fragment's dialog or its view.
     */
    private static DialogFragment dialog(PlayLiveActivity room, String tag) {
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag(tag) != null);
        DialogFragment d = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag(tag);
        waitFor(() -> d.getDialog() != null && d.getDialog().isShowing());
        return d;
    }

    /** Taps an entry of the room's more menu. */
    private static void more(PlayLiveActivity room, int entry) {
        // Opening the menu is asynchronous; dialog() waits until the "more" sheet is actually
        // showing, so the entry click lands on a live view.
        room.findViewById(R.id.tvMore).performClick();
        dialog(room, "more").getDialog().findViewById(entry).performClick();
    }

    /** A room card of the home page opens the room; the stream plays and the server counts the viewer. */
    @Test
    public void homeCardOpensAndPlaysRoom() {
        startApp("token-10001");
        long liveId = newRoom(STAR, 1L);
        PlayLiveActivity room = enterRoom(liveId);
        waitPlaying();
        // streamOf builds the URL the test server gives this live, so a match proves the player
        // pulled this room and not another.
        assertEquals(streamOf(liveId), playingUrl());
        assertEquals("Lucky Star", ((TextView) room.findViewById(R.id.tvAnchorName)).getText().toString());
        // The cover image must be hidden once the stream is shown.
        waitFor(() -> room.findViewById(R.id.iv_conver).getVisibility() == View.GONE);
        // The live is new, so exactly one viewer means this app's entry was counted once.
        waitFor(() -> viewers(liveId) == 1);
    }

    /** Rank and follow lists open a room by id: from the cached list, else after reloading it; an ended live only says so. */
    @Test
    public void roomOpensByLiveId() {
        startApp("token-10001");
        android.app.Application app = RuntimeEnvironment.getApplication();
        long cached = newRoom(FOX);
        // The live is already in the cached list, so the start is asserted at once, without
        // waiting.
        PlayLiveActivity.start(app, cached);
        assertEquals(cached, ((LiveListV2Entity.ListDataVosBean) shadowOf(app).getNextStartedActivity().getSerializableExtra("anchor")).getLiveId().longValue());

        // goLive does not reload the cached list, so start must fetch it first.
        // peekNextStartedActivity waits without consuming the intent, and the get below then reads
        // it.
        long fresh = goLive(STAR);
        PlayLiveActivity.start(app, fresh);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(fresh, ((LiveListV2Entity.ListDataVosBean) shadowOf(app).getNextStartedActivity().getSerializableExtra("anchor")).getLiveId().longValue());

        // For a live that has already ended, the only result is the closed-room toast; no activity
        // is started.
        long ended = goLive(STAR);
        server().home().stopLive(ended);
        PlayLiveActivity.start(app, ended);
        waitFor(() -> app.getString(R.string.live_room_closed).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /** A paid room says so and plays once paid (the price moves to the anchor); a short balance offers top-up. */
    @Test
    public void paidRoomPlaysAfterPaying() {
        // Two paid rooms of the same anchor: type 1 at 50 per minute, and type 2 at 100000 per
        // show, a price the viewer's balance is expected not to cover.
        long liveId = newRoom(STAR, 1L);
        setCharge("token-20002", liveId, 1, 50, "");
        long dear = newRoom(STAR, 1L);
        setCharge("token-20002", dear, 2, 100000, "");
        startApp("token-10001");
        // Balances are read after setup and before entering, so the later checks measure only this
        // test's payment.
        double viewerGold = gold(10001);
        double anchorGold = gold(STAR);
        PlayLiveActivity room = enterRoom(liveId);
        waitFor(() -> room.getSupportFragmentManager().findFragmentById(R.id.pay_container) instanceof RoomPayFragment);
        waitFor(() -> room.findViewById(R.id.ll_pricepay) != null);
        // isPlaying reports an int, where 0 means not playing and 1 means playing.
        assertEquals(0, AppState.livePlayer.isPlaying());
        assertEquals(room.getString(R.string.live_change_to_paid), ((TextView) room.findViewById(R.id.tv_window)).getText().toString());

        tap(room.findViewById(R.id.live_room_pay_sure));
        waitPlaying();
        assertEquals(streamOf(liveId), playingUrl());
        assertEquals(View.GONE, room.findViewById(R.id.tv_window).getVisibility());
        // The price moves from viewer to anchor: a viewer holding 1000 ends at 950, and the anchor
        // gains exactly 50.
        assertEquals(viewerGold - 50, gold(10001), 0.001);
        assertEquals(anchorGold + 50, gold(STAR), 0.001);
        // The pay page is removed from pay_container once payment succeeds.
        waitFor(() -> room.getSupportFragmentManager().findFragmentById(R.id.pay_container) == null);

        PlayLiveActivity poor = enterRoom(dear);
        waitFor(() -> poor.findViewById(R.id.live_room_pay_sure) != null);
        tap(poor.findViewById(R.id.live_room_pay_sure));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog2);
        // Unchanged since the first payment, so the refused second payment charged nothing.
        assertEquals(viewerGold - 50, gold(10001), 0.001);
        // btn_2 of the short-balance dialog leads to the top-up screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(poor).getNextStartedActivity().getComponent().getClassName());
    }

    /** A password room from the home page says so and checks the typed password before the server lets the viewer in. */
    @Test
    public void passwordRoomNeedsTheRightPassword() {
        long liveId = newRoom(FOX, 1L);
        // Type 3 marks a password room; the price is 0 and the password is "1234".
        setCharge("token-20001", liveId, 3, 0, "1234");
        startApp("token-10001");
        PlayLiveActivity room = enterRoom(liveId);
        waitFor(() -> room.findViewById(R.id.ll_pwdpay) != null && room.findViewById(R.id.ll_pwdpay).getVisibility() == View.VISIBLE);
        assertEquals(room.getString(R.string.live_change_to_password), ((TextView) room.findViewById(R.id.tv_window)).getText().toString());
        EditText pwd = room.findViewById(R.id.et_);
        pwd.setText("9999");
        tap(room.findViewById(R.id.tv_sure_pwd));
        // A wrong password only raises a toast: nothing plays and the password notice stays up.
        assertEquals(room.getString(R.string.enter_room_pwd_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppState.livePlayer.isPlaying());
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_window).getVisibility());

        // The same field is reused; tap waits out the click throttle again before resubmitting.
        pwd.setText("1234");
        tap(room.findViewById(R.id.tv_sure_pwd));
        waitPlaying();
        assertEquals(streamOf(liveId), playingUrl());
        assertEquals(View.GONE, room.findViewById(R.id.tv_window).getVisibility());
    }

    /** Swipes the room vertically by dy pixels (negative: up). */
    private static void swipe(PlayLiveActivity room, int dy) {
        View slide = room.findViewById(R.id.room_slide);
        // Touches at nine tenths of the width, starting from mid height.
        int x = slide.getWidth() * 9 / 10;
        int from = slide.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        // The move goes in thirds with integer division: for dy = -200 the events sit at from-66,
        // from-133 and from-200, 20 ms apart.
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, from + dy / 3, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, from + dy * 2 / 3, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, from + dy, 0));
    }

    /** Swiping up leaves this room for the next one of the list, down goes back; the server follows. */
    @Test
    public void swipeGoesToNextAndPreviousRoom() {
        startApp("token-10001");
        // Lives are listed in start order, so swiping up from first should reach second.
        long first = newRoom(FOX, 1L);
        long second = newRoom(STAR, 1L);
        PlayLiveActivity room = enterRoom(first);
        waitFor(() -> viewers(first) == 1);

        swipe(room, -200);
        // Both counts are checked, so leaving the old room must also reach the server, not only
        // joining the new one.
        waitFor(() -> viewers(second) == 1 && viewers(first) == 0);
        assertEquals("Lucky Star", ((TextView) room.findViewById(R.id.tvAnchorName)).getText().toString());
        waitFor(() -> streamOf(second).equals(playingUrl()));

        swipe(room, 200);
        waitFor(() -> viewers(first) == 1 && viewers(second) == 0);
        waitFor(() -> streamOf(first).equals(playingUrl()));
    }

    /** The room keeps the viewer in over the websocket; leaving offers to follow first. */
    @Test
    public void leavingTheRoomLeavesOnTheServerAndMayFollow() {
        startApp("token-10002");
        long liveId = newRoom(FOX, 1L);
        PlayLiveActivity room = enterRoom(liveId);
        waitFor(() -> viewers(liveId) == 1);
        // The main looper's clock is advanced 61 seconds. The count staying at 1 shows that the
        // room's socket keeps the viewer in over that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals(1, viewers(liveId));

        room.findViewById(R.id.tvClose).performClick();
        // btn_2 of the leave dialog follows the anchor and then leaves.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        assertTrue(room.isFinishing());
        waitFor(() -> server().store().follows(10002).contains(FOX));
        waitFor(() -> viewers(liveId) == 0);

        long other = newRoom(STAR, 1L);
        PlayLiveActivity again = enterRoom(other);
        waitFor(() -> viewers(other) == 1);
        again.findViewById(R.id.tvClose).performClick();
        // btn_1 leaves without following, as the next assertion checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_1).performClick();
        assertTrue(again.isFinishing());
        waitFor(() -> viewers(other) == 0);
        assertFalse(server().store().follows(10002).contains(STAR));
        // Undoes the follow made above; the @After cleanup restores lives and gold but not
        // follows.
        server().store().setFollow(10002, FOX, false);
    }

    /** The live stopping while watched shows the end page, which enters another room. */
    @Test
    public void endedLiveShowsEndPageWithOtherRooms() {
        startApp("token-10001");
        long ending = newRoom(FOX, 1L);
        long next = newRoom(STAR, 1L);
        PlayLiveActivity room = enterRoom(ending);
        waitPlaying();
        server().home().stopLive(ending);
        // The end page is shown in the same pay_container slot, and the player stops.
        waitFor(() -> room.getSupportFragmentManager().findFragmentById(R.id.pay_container) instanceof LiveFinishFragment);
        assertEquals(0, AppState.livePlayer.isPlaying());

        RecyclerView others = room.findViewById(R.id.rvLike);
        // Taps the last suggested room and expects it to be next, which the following waits check.
        clickRow(others, others.getAdapter().getItemCount() - 1);
        waitFor(() -> viewers(next) == 1);
        waitFor(() -> streamOf(next).equals(playingUrl()));
    }

    /**
     * The more menu names its entries with their icons; its small window keeps watching in
     * a corner window over the next screen, and closing that window stops the stream and leaves.
     */
    @Test
    public void smallWindowKeepsPlayingUntilClosed() {
        // another user than most tests here: the server lets a user enter 10 rooms a minute
        startApp("token-10002");
        long liveId = newRoom(FOX, 1L);
        PlayLiveActivity room = enterRoom(liveId);
        waitPlaying();
        room.findViewById(R.id.tvMore).performClick();
        Dialog menu = dialog(room, "more").getDialog();
        int[] entries = {R.id.tvSmall, R.id.tvShare, R.id.tvNo, R.id.tvHd};
        int[] labels = {R.string.live_more_small, R.string.share, R.string.live_more_no, R.string.live_more_hd};
        for (int i = 0; i < entries.length; i++) {
            TextView entry = menu.findViewById(entries[i]);
            assertEquals(room.getString(labels[i]), entry.getText().toString());
            assertNotNull(entry.getCompoundDrawablesRelative()[0]);
        }
        // The gift entry's label is the first child of llGift, not a view with its own id.
        TextView gift = (TextView) ((ViewGroup) menu.findViewById(R.id.llGift)).getChildAt(0);
        assertEquals(room.getString(R.string.live_more_gift), gift.getText().toString());
        assertNotNull(gift.getCompoundDrawablesRelative()[0]);
        // Taken before leaving, because tvSmall finishes this activity while the view stays in
        // use.
        View close = room.findViewById(R.id.iv_close_window);
        menu.findViewById(R.id.tvSmall).performClick();
        assertTrue(room.isFinishing());
        assertTrue(AppState.isFloatWindowShowing);
        assertTrue(CommonApp.getInstance().getFloatView().isShowing());
        // Starts an unrelated activity as the next screen; the stream must keep playing over it.
        Robolectric.buildActivity(FragmentActivity.class).setup();
        assertEquals(1, AppState.livePlayer.isPlaying());
        waitFor(() -> viewers(liveId) == 1);

        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertFalse(CommonApp.getInstance().getFloatView().isShowing());
        assertEquals(0, AppState.livePlayer.isPlaying());
        waitFor(() -> viewers(liveId) == 0);
    }

    /** The more menu's quality sheet saves the chosen quality and pulls the stream again. */
    @Test
    public void qualitySheetSavesChoice() {
        startApp("token-10001");
        long liveId = newRoom(FOX, 1L);
        PlayLiveActivity room = enterRoom(liveId);
        waitPlaying();
        more(room, R.id.tvHd);
        DialogFragment hd = dialog(room, "hd");
        // Picking row 2 saves the high-quality setting at once, before Commit.
        clickRow(hd.getView().findViewById(R.id.rvHd), 2);
        assertEquals(room.getString(R.string.live_check_gq), AppConfig.getHd());
        hd.getView().findViewById(R.id.tvCommit).performClick();
        // Commit dismisses the sheet; the later waitPlaying confirms that the stream was pulled
        // again.
        waitFor(() -> !hd.isAdded());
        waitPlaying();
        assertEquals(streamOf(liveId), playingUrl());
    }
}
