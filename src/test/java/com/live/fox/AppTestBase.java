package com.live.fox;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.live.fox.api.ConfigService;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.luck.picture.lib.tools.DoubleUtils;
import com.live.fox.stubserver.StubServer;
import com.live.fox.utils.ClickThrottle;
import com.live.fox.utils.UserManager;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
