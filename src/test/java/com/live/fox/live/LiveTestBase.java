package com.live.fox.live;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.live.fox.AppState;
import com.live.fox.AppTestBase;
import com.live.fox.cache.DataCache;
import com.live.fox.common.CommonApp;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.livelist.LiveListRepository;
import com.live.fox.net.ConfigApi;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.websocket.AttributionManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;

/** Helpers of the live room's tests: the app signed in with its live list and hall socket, a room open. */
public abstract class LiveTestBase extends AppTestBase {
    static final long FOX = 20001;
    static final long STAR = 20002;

    private static final long[] USERS = {10001, 10002, FOX, STAR};
    private final double[] goldBefore = new double[USERS.length];
    private final List<Long> rooms = new ArrayList<>();

    @Before
    public void noteGold() {
        for (int i = 0; i < USERS.length; i++) {
            goldBefore[i] = gold(USERS[i]);
        }
    }

    /** Leaves the server as other tests expect it: this test's lives end, balances are back. */
    @After
    public void closeRoom() {
        AttributionManager.getInstance().setStarted(false);
        AppState.isFloatWindowShowing = false;
        CommonApp.getInstance().getFloatView().hide();
        for (long liveId : rooms) {
            server().home().stopLive(liveId);
        }
        for (int i = 0; i < USERS.length; i++) {
            server().store().addGold(USERS[i], goldBefore[i] - gold(USERS[i]));
        }
    }

    /** Signs in, caches the base info and the live list and opens the hall socket, as the app's start does. */
    protected void startApp(String token) {
        login(token);
        long uid = server().store().uidOf(token);
        waitFor(() -> UserManager.getUser() != null && UserManager.getUser().getUid() == uid);
        try {
            JsonObject body = RetrofitManager.getInstance().create(ConfigApi.class).fetchBaseInfo("2").execute().body();
            SpUtils.getInstance("baseinfo").put("baseinfo", body.get("data").toString());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        LiveListRepository.loadLiveList(null, null);
        waitFor(() -> DataCache.getLiveListV2() != null && room(2) != null);
        AttributionManager.getInstance().setStarted(false);
        AttributionManager.getInstance().setStarted(true);
        AttributionManager.getInstance().start();
        waitFor(() -> AttributionManager.getInstance().isConnected());
    }

    /** A new live of the anchor (so no other test has touched it), loaded into the cached list. */
    protected long newRoom(long anchorUid, Long... tags) {
        long liveId = goLive(anchorUid, tags);
        LiveListRepository.loadLiveList(null, null);
        waitFor(() -> room(liveId) != null);
        return liveId;
    }

    /** A new live of the anchor, not yet in the app's cached list. */
    protected long goLive(long anchorUid, Long... tags) {
        long liveId = server().home().startLive(anchorUid, "Test live", tags);
        rooms.add(liveId);
        return liveId;
    }

    protected static String streamOf(long liveId) {
        return "rtmp://live.example/room" + liveId;
    }

    /** The cached live-list row of a room. */
    protected static LiveListV2Entity.ListDataVosBean room(long liveId) {
        if (DataCache.getLiveListV2() == null || DataCache.getLiveListV2().getListDataVos() == null) {
            return null;
        }
        for (LiveListV2Entity.ListDataVosBean row : DataCache.getLiveListV2().getListDataVos()) {
            if (row.getLiveListRoomBaseVO() != null && row.getLiveListRoomBaseVO().getLiveId() == liveId) {
                return row;
            }
        }
        return null;
    }

    /** Viewers the server counts in a room. */
    protected static int viewers(long liveId) {
        Object info = server().home().roomInfo(liveId);
        return info == null ? -1 : ((Number) ((Map<?, ?>) info).get("rq")).intValue();
    }

    /** Waits until the room plays (the player reports playing its stream). */
    protected static void waitPlaying() {
        waitFor(() -> AppState.livePlayer != null && AppState.livePlayer.isPlaying() == 1);
    }

    /** Taps a view after the pause screens with a tap throttle need (1.5 s since the last tap). */
    protected static void tap(View view) {
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 1600);
        view.performClick();
    }

    /** Lays a list out and taps its row at position. */
    protected static void clickRow(RecyclerView list, int position) {
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Posts a JSON body to the server as the user of token (what another user's app sends); the reply text. */
    protected static String post(String token, String path, String json) {
        Request request = new Request.Builder().url(server().baseUrl() + path).header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The room's anchor sets its charge (type 1 per minute, 2 per show, 3 password); the list shows it. */
    protected static void setCharge(String anchorToken, long liveId, int type, long price, String pwd) {
        String reply = post(anchorToken, "/live-client/live/charge/room/change",
                "{\"liveId\":" + liveId + ",\"type\":" + type + ",\"price\":" + price + ",\"pwd\":\"" + pwd + "\"}");
        if (!reply.contains("\"code\":0")) {
            throw new AssertionError(reply);
        }
        LiveListRepository.loadLiveList(null, null);
        waitFor(() -> room(liveId) != null && room(liveId).getLiveListRoomBaseVO().getType() == type);
    }

    protected static double gold(long uid) {
        return server().store().balance(uid)[0];
    }
}
