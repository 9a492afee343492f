package com.live.fox;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.live.fox.api.ConfigService;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.livelist.LiveListRepository;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.ui.home.HotFragment;
import com.live.fox.ui.live.PlayLiveActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.live.fox.stubserver.StubServer;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.UserManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import retrofit2.Retrofit;

/**
 * Base of the app's tests: one backend stand-in for the whole JVM (the app's HTTP clients keep
 * the base URL they were built with), the app (and its translation service) pointed at it, and helpers to sign in and to wait
 * for the app's asynchronous work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static StubServer server;

    /** The running stand-in server; started on first use on a free port of 127.0.0.1. */
    protected static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer().start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(AppConfig.BASE_URL_PROPERTY, server.baseUrl());
        System.setProperty(AppConfig.TRANSLATE_URL_PROPERTY, server.baseUrl() + "/language/translate/v2");
        return server;
    }

    protected AppTestBase() {
        server();
    }

    /** Each test starts signed out, on a device that has an Android id as a phone has. */
    @Before
    public void setUpDevice() throws ReflectiveOperationException {
        UserManager.clear();
        // a fresh event bus: screens of earlier tests in this JVM stay registered on the old one
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        forgetTaps();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60789");
    }

    /** Answers still on their way belong to this test: they arrive before the next test starts. */
    @After
    public void letAnswersArrive() {
        settle();
    }

    /**
     * Waits until the app's HTTP calls have ended and the screens have taken their answers (a
     * screen that shows cached rows at once replaces them when its own load answers).
     */
    protected static void settle() {
        Dispatcher[] dispatchers;
        try {
            Field okgo = com.live.fox.utils.okgo.HttpClient.class.getDeclaredField("client");
            Field retrofit = RetrofitManager.class.getDeclaredField("mRetrofit");
            okgo.setAccessible(true);
            retrofit.setAccessible(true);
            dispatchers = new Dispatcher[]{((OkHttpClient) okgo.get(com.live.fox.utils.okgo.HttpClient.getInstance())).dispatcher(),
                    ((OkHttpClient) ((Retrofit) retrofit.get(RetrofitManager.getInstance())).callFactory()).dispatcher()};
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        long end = System.currentTimeMillis() + 10_000;
        for (int quiet = 0; quiet < 2 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            quiet = dispatchers[0].runningCallsCount() + dispatchers[1].runningCallsCount() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * The app (and the picture library) ignore a tap within a second or so (real time) of the last
     * one; a person waiting for the screen taps later than that, so waiting forgets earlier taps.
     */
    private static void forgetTaps() {
        try {
            for (Field f : concat(ClickThrottle.class.getDeclaredFields(), DoubleUtils.class.getDeclaredFields())) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == long.class) {
                    f.setAccessible(true);
                    f.setLong(null, 0L);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field[] concat(Field[] a, Field[] b) {
        Field[] all = java.util.Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, all, a.length, b.length);
        return all;
    }

    /** Lays the list out (Robolectric gives views no size until asked) and returns its row count. */
    protected static int rows(RecyclerView list) {
        int w = View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY);
        list.measure(w, h);
        list.layout(0, 0, 1080, 5000);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Signs in as the seeded user of this token (e.g. token-10001) and loads its profile. */
    protected void login(String token) {
        AppConfig.saveToken(token);
        UserManager.refresh();
        waitFor(() -> UserManager.getUser() != null);
    }

    /** Caches the server's base info (settings, addresses), as the app's start does. */
    protected static void cacheBaseInfo() {
        try {
            JsonObject body = RetrofitManager.getInstance().create(ConfigService.class).getBaseInfo("2").execute().body();
            DataCache.saveBaseInfo(body.getAsJsonObject("data"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** What the address answers (a page the app opens or a file it downloads), read as text. */
    protected static String fetch(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the main screen (as the splash does) and taps the bottom bar's view of tab
     * (MainActivity.TAB_HOME ... TAB_YH); answers the tab's page once it shows. Its activity is the
     * main screen.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T openTab(int tab) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the bar's own views (a tab page may hold a view of the same id, as the hot page's layGame)
        View[] views = {main.layHome, main.layRank, main.layGame, main.layMine, main.layYh};
        views[tab].performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab" + tab) != null
                && main.getSupportFragmentManager().findFragmentByTag("tab" + tab).isResumed());
        return (T) main.getSupportFragmentManager().findFragmentByTag("tab" + tab);
    }

    /**
     * Enters the room of liveId as a user does, from the app's main screen: the home tab's hot
     * page lists the rooms the app's start cached, and a tap on the room's card opens it.
     */
    protected static PlayLiveActivity enterRoom(long liveId) {
        LiveListRepository.loadLiveList(null, null);
        waitFor(() -> DataCache.getLiveListV2() != null && DataCache.getLiveListV2().getListDataVos() != null
                && DataCache.getLiveListV2().getListDataVos().stream().anyMatch(r -> r.getLiveListRoomBaseVO().getLiveId() == liveId));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("tab0");
        HotFragment[] hot = new HotFragment[1];
        waitFor(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                hot[0] = f instanceof HotFragment && f.getView() != null ? (HotFragment) f : hot[0];
            }
            return hot[0] != null;
        });
        RecyclerView cards = hot[0].getView().findViewById(R.id.rvLive);
        int[] card = {-1};
        waitFor(() -> {
            List<?> rows = ((BaseQuickAdapter<?, ?>) cards.getAdapter()).getData();
            for (int i = 0; i < rows.size(); i++) {
                LiveListV2Entity.ListDataVosBean row = (LiveListV2Entity.ListDataVosBean) rows.get(i);
                card[0] = row.getLiveListRoomBaseVO() != null && row.getLiveListRoomBaseVO().getLiveId() == liveId ? i : card[0];
            }
            return card[0] >= 0;
        });
        cards.scrollToPosition(card[0]);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 5000);
        cards.findViewHolderForAdapterPosition(card[0]).itemView.performClick();
        Intent room = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PlayLiveActivity.class, room).setup().get();
    }

    /**
     * Runs the main looper, 10 ms of its clock at a time (an endless animation never lets a plain
     * idle end), until the condition holds, for at most 10 seconds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        forgetTaps();
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A small picture on disk, as the picker hands back. */
    protected static LocalMedia photo() throws IOException {
        File file = File.createTempFile("photo", ".png");
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        return media;
    }
}
