/*
 * Tests the hall websocket that the home page opens for a signed-in viewer, and what its pushes
 * change. openHome signs in as 10002, caches base info and the live list, opens the home tab, and
 * waits until both the app's AttributionManager and the server's hall report the connection. The
 * tests then act on the server side, by starting or stopping a live, opening a second socket, or
 * sending enter-room messages quickly. They check the cached live list, the preview mark, dialogs
 * and started activities.
 */
package com.live.fox.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.cache.DataCache;
import com.live.fox.dialog.TipCenterDialog;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.socket.RoomWsSender;
import com.live.fox.ui.home.HomeFragment;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.utils.UserManager;
import com.live.fox.websocket.AttributionManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The hall websocket the home page opens, and what its pushes change in the app. */
public class HallPushTest extends HomeTestBase {

    /**
     * Scans the cached live list for a row whose room id is liveId and returns false when there is
     * none.
     */
    private static boolean isLive(long liveId) {
        for (LiveListV2Entity.ListDataVosBean row : DataCache.getLiveListV2().getListDataVos()) {
            if (row.getLiveListRoomBaseVO().getLiveId() == liveId) {
                return true;
            }
        }
        return false;
    }

    /** Opens the home tab signed in as the second viewer (10002), whose hall connection opens. */
    private HomeFragment openHome() {
        login("token-10002");
        cacheBaseInfo();
        loadLiveList();
        HomeFragment home = openTab(MainActivity.TAB_HOME);
        // Pushes are only sent once the server lists 10002 as connected and the app side reports
        // the socket open.
        waitFor(() -> AttributionManager.getInstance().isConnected() && server().hall().isConnected(10002));
        return home;
    }

    /** A booked anchor going live reloads the list and marks the preview; a stopped live leaves it. */
    @Test
    public void pushesUpdateLiveListAndPreviewMark() {
        HomeFragment home = openHome();
        // The booking is made through the app's own HTTP service and blocks until it is answered,
        // so it exists before the anchor goes live.
        RetrofitManager.getInstance().create(HttpService.class).saveUserLiveBooking(1, 10002).blockingFirst();
        View previewMark = home.getView().findViewById(R.id.ivProview);
        // Hiding the mark first means the wait below can only pass once a push has shown it again.
        previewMark.setVisibility(View.GONE);
        // The server starts a new live and returns its id, which the list must then contain.
        long liveId = server().home().startLive(20002L, "Back again", 1L);
        waitFor(() -> isLive(liveId));
        waitFor(() -> previewMark.getVisibility() == View.VISIBLE);

        server().home().stopLive(liveId);
        waitFor(() -> !isLive(liveId));
        // Stopping one live leaves the seeded room 1 listed.
        assertTrue(isLive(1));
    }

    /** Signing in elsewhere pushes 4000: the token-expired prompt signs out and asks to sign in. */
    @Test
    public void signingInElsewhereEndsThisSession() {
        HomeFragment home = openHome();
        // A second connection with the same token, opened by a plain OkHttp client, stands for
        // signing in elsewhere.
        WebSocket other = new OkHttpClient().newWebSocket(
                new Request.Builder().url(server().hall().url() + "?token=token-10002").build(),
                new WebSocketListener() { });
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog2 && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        // After the prompt the hall manager reports that it can start again.
        assertTrue(AttributionManager.getInstance().canStart());
        assertEquals(prompt.getContext().getString(R.string.token_expire),
                ((TextView) prompt.findViewById(R.id.tvPromptTitle)).getText().toString());
        prompt.findViewById(R.id.btn_1).performClick();
        // Confirming the prompt clears the signed-in user.
        assertTrue(UserManager.getUser() == null);
        assertEquals(LoginModeSelActivity.class.getName(), shadowOf(home.getActivity())
                .getNextStartedActivity().getComponent().getClassName());
        // The second socket is closed with the normal close code 1000.
        other.close(1000, null);
    }

    /** Entering rooms faster than the server allows restricts entering for a while: a room card then only tells so. */
    @Test
    public void enteringRoomsTooFastIsRestricted() {
        HomeFragment home = openHome();
        // Eleven enter-room messages in a row are enough for the server to restrict entering.
        for (int i = 0; i < 11; i++) {
            RoomWsSender.sendEnterRoom(1);
        }
        waitFor(AttributionManager.getInstance()::isActive);
        RecyclerView cards = hotPage(home).getView().findViewById(R.id.rvLive);
        // The hot page's card count is the number of live ids in the first tag.
        int hotRooms = DataCache.getLiveListV2().getTagListVOS().get(0).getLiveIds().size();
        waitFor(() -> rows(cards) == hotRooms);
        clickRow(cards, 0);
        // While entering is restricted, a card starts the tip activity instead of the room.
        assertEquals(TipCenterDialog.class.getName(),
                shadowOf(home.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
