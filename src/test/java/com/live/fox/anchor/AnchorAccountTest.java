package com.live.fox.anchor;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.fox.R;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RequestBodyUtils;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.ui.AuthActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

import org.junit.Test;
import org.robolectric.Robolectric;

/** PK, the room's charge and anchor authentication, through the app's calls (no view of the app offers them). */
public class AnchorAccountTest extends AnchorTestBase {

    private static HttpService service() {
        return RetrofitManager.getInstance().create(HttpService.class);
    }

    private static <T> RxRoot<T> await(Observable<RxRoot<T>> call) {
        return call.blockingFirst();
    }

    private static Map<String, Object> body(Object... kv) {
        Map<String, Object> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** An anchor starts a PK with another live and finishes it; the one given more gifts meanwhile wins. */
    @Test
    public void anchorsPk() {
        long mine = goLive(ANCHOR);
        long other = goLive(ANCHOR2);
        login(ANCHOR);
        RxRoot<String> merged = await(service().mergestream(RequestBodyUtils.getBody(body("liveId", mine, "otherLiveId", other))));
        assertEquals("0", merged.getCode());
        assertEquals("1", await(service().mergestream(RequestBodyUtils.getBody(body("liveId", mine, "otherLiveId", other)))).getCode());
        server().store().addGold(10002L, 500);
        ok("/live-client/live/send/gift", VIEWER2, "{\"gid\":2,\"liveId\":" + other + ",\"count\":2,\"bagProp\":0}");
        RxRoot<String> result = await(service().finishPk());
        JsonObject score = JsonParser.parseString(result.getData()).getAsJsonObject();
        assertEquals(20002L, score.get("winner").getAsLong());
        assertEquals(100, score.get("scoreB").getAsDouble(), 0.001);
        assertEquals("1", await(service().cancelPk(RequestBodyUtils.getBody(body()))).getCode());
    }

    /** The anchor turns the live room into a password room; a wrong password keeps viewers out. */
    @Test
    public void anchorSwitchesRoomType() {
        long liveId = goLive(ANCHOR);
        login(ANCHOR);
        assertEquals("0", await(service().changeRoomType(RequestBodyUtils.getBody(body("liveId", liveId, "type", 3, "pwd", "1234")))).getCode());
        assertEquals(4005, call("/live-client/live/charge/room/chLoginP", VIEWER, "{\"liveId\":" + liveId + ",\"pwd\":\"0000\"}")
                .get("code").getAsInt());
        ok("/live-client/live/charge/room/chLoginP", VIEWER, "{\"liveId\":" + liveId + ",\"pwd\":\"1234\"}");
    }

    /** A viewer submits the anchor authentication; the application waits for review and can't be sent twice. */
    @Test
    public void viewerSubmitsAuthentication() throws IOException {
        login(VIEWER2);
        AuthActivity screen = Robolectric.buildActivity(AuthActivity.class).setup().get();
        screen.findViewById(R.id.btn_).performClick();
        waitFor(screen::isFinishing);
        JsonObject state = ok("/center-client/live/is/auth", VIEWER2, "{}").getAsJsonObject("data");
        assertEquals(1, state.get("auth").getAsInt());
        assertEquals(1, call("/center-client/live/auth/submit", VIEWER2, "{}").get("code").getAsInt());
        assertEquals(2, ok("/center-client/live/is/auth", ANCHOR, "{}").getAsJsonObject("data").get("auth").getAsInt());
    }
}
