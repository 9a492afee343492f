package com.live.fox.game;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.AppTestBase;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.stubserver.GameHandlers;
import com.live.fox.svga.BetSelectionManager;
import com.live.fox.svga.ChipSelectionManager;
import com.live.fox.stubserver.Store;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

/** Helpers of the game area's tests: a signed-in viewer, a host for sheets, taps. */
public abstract class GameTestBase extends AppTestBase {
    protected static final long VIEWER = Store.VIEWER_UID;

    /** Signs the viewer in; no bet picks are left over from an earlier screen. */
    @Before
    public void signIn() {
        login(Store.VIEWER_TOKEN);
        ChipSelectionManager.getInstance().clear();
        BetSelectionManager.getInstance().clear();
    }

    @After
    public void realClock() {
        games().setClock(System::currentTimeMillis);
    }

    protected static GameHandlers games() {
        return server().games();
    }

    protected static double gold() {
        return server().store().balance(VIEWER)[0];
    }

    /**
     * Runs the lotteries' clock at a fixed time seconds into a period of periodSeconds (the
     * draw of the period before is then over and betting is open); returns that time.
     */
    protected static long openPeriod(int periodSeconds, int seconds) {
        long len = periodSeconds * 1000L;
        long time = (System.currentTimeMillis() / len) * len + seconds * 1000L;
        games().setClock(() -> time);
        return time;
    }

    /** A plain FragmentActivity, as the app's screens host their pages and sheets. */
    protected static FragmentActivity host() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Shows a sheet the way the game sheets open each other. */
    protected static <T extends DialogFragment> T show(FragmentActivity activity, T dialog, String tag) {
        dialog.showNow(activity.getSupportFragmentManager(), tag);
        waitFor(() -> dialog.getView() != null);
        return dialog;
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        return (T) activity.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    /** Taps after the pause a user leaves between taps (the app ignores taps under 1.5 s apart). */
    protected static void tap(View view) {
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 1600);
        view.performClick();
    }

    /** The row view at position, scrolled to and laid out. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        rows(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Posts a JSON body to the stand-in as the signed-in viewer; returns the reply text. */
    protected static String post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("token", AppConfig.getToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return read(c);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    protected static String get(String url) {
        try {
            return read((HttpURLConnection) new URL(url).openConnection());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static String read(HttpURLConnection c) throws IOException {
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
