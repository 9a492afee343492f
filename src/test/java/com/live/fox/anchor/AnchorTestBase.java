package com.live.fox.anchor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.live.fox.AnchorLiveActivity;
import com.live.fox.AppTestBase;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.stubserver.AnchorHandlers;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.Robolectric;

/** Helpers of the anchor area's tests: server calls as a given user, going live, the anchor's screen from the main screen. */
public abstract class AnchorTestBase extends AppTestBase {
    protected static final String ANCHOR = "token-20001";
    protected static final String ANCHOR2 = "token-20002";
    protected static final String VIEWER = "token-10001";
    protected static final String VIEWER2 = "token-10002";
    private static final OkHttpClient HTTP = new OkHttpClient();

    protected static AnchorHandlers anchors() {
        return server().anchor();
    }

    /** Calls the server as the user of token (a POST with a JSON body, or a GET when json is null); answers the envelope. */
    protected static JsonObject call(String path, String token, String json) {
        Request.Builder b = new Request.Builder().url(server().baseUrl() + path).header("token", token);
        if (json != null) {
            b.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (Response response = HTTP.newCall(b.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Same as call, requiring code 0. */
    protected static JsonObject ok(String path, String token, String json) {
        JsonObject answer = call(path, token, json);
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer;
    }

    /** The anchor of token goes live afresh (a live left running by an earlier test is ended first); answers the liveId. */
    protected static long goLive(String token) {
        JsonObject answer = call("/live-client/live/start", token, "{\"title\":\"test\"}");
        if (answer.get("code").getAsInt() != 0) {
            long uid = Long.parseLong(token.substring("token-".length()));
            ok("/app/api/stop", token, "{\"liveId\":" + anchors().liveOf(uid) + "}");
            answer = ok("/live-client/live/start", token, "{\"title\":\"test\"}");
        }
        return answer.getAsJsonObject("data").get("liveId").getAsLong();
    }

    /** The anchor's screen, opened by the main screen's go-live button. */
    protected static AnchorLiveActivity openFromMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layout_openlive).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AnchorLiveActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AnchorLiveActivity.class, next).setup().get();
    }

    /** The signed-in anchor of token goes live on its screen (a live left running by an earlier test is ended first). */
    protected static AnchorLiveActivity liveOnScreen(String token) {
        Long left = anchors().liveOf(Long.parseLong(token.substring("token-".length())));
        if (left != null) {
            ok("/app/api/stop", token, "{\"liveId\":" + left + "}");
        }
        AnchorLiveActivity screen = openFromMain();
        screen.findViewById(R.id.tvStart).performClick();
        waitFor(() -> screen.findViewById(R.id.llLiveTools).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Taps an entry of the anchor's screen; answers the sheet it opens (shown under tag). */
    @SuppressWarnings("unchecked")
    protected static <T extends DialogFragment> T tapEntry(AnchorLiveActivity screen, int entry, String tag) {
        screen.findViewById(entry).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(tag) != null
                && screen.getSupportFragmentManager().findFragmentByTag(tag).isResumed());
        return (T) screen.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
