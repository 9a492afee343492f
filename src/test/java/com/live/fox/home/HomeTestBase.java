package com.live.fox.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.AppTestBase;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.SplashActivity;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.livelist.LiveListRepository;
import com.live.fox.ui.home.HomeFragment;
import com.live.fox.ui.home.HotFragment;
import com.live.fox.utils.UserManager;
import com.live.fox.websocket.AttributionManager;


import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Helpers of the home area's tests: the launcher start, the hot page, the live list, signing out. */
public abstract class HomeTestBase extends AppTestBase {

    /** A device with a working network connection. */
    @Before
    public void connectNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void stopHallSocket() {
        AttributionManager.getInstance().setStarted(false);
    }

    /** The home page's hot page once it shows. */
    protected static HotFragment hotPage(HomeFragment home) {
        waitFor(() -> home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HotFragment && f.isResumed()));
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HotFragment) {
                return (HotFragment) f;
            }
        }
        throw new AssertionError();
    }

    /** Starts the app from its launcher: the splash loads, its skip opens the main screen. */
    protected static MainActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ProgressBar progress = splash.findViewById(R.id.progressBar);
        waitFor(() -> progress.getProgress() == 100);
        splash.findViewById(R.id.tv_time).performClick();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    /** Loads the live list into the cache, as the app's start does before the home page shows. */
    protected static void loadLiveList() {
        LiveListRepository.loadLiveList(null, null);
        waitFor(() -> DataCache.getLiveListV2().getListDataVos() != null
                && !DataCache.getLiveListV2().getListDataVos().isEmpty());
    }

    protected static void signOut() {
        AppConfig.clearToken();
        UserManager.clear();
    }

    /**
     * Taps a view after the pause a user leaves between taps (the app ignores a tap closer than
     * 1.5 s to the one before, whichever screen took it).
     */
    protected static void tap(View view) {
        long start = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - start > 1600);
        view.performClick();
    }

    /** Taps the row at position, as a user does. */
    protected static void clickRow(RecyclerView list, int position) {
        rows(list);
        list.scrollToPosition(position);
        rows(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
