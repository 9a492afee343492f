package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.live.fox.cache.AppConfig;
import com.live.fox.ui.game.GameFragment1;
import com.live.fox.ui.home.RankFragment;
import com.live.fox.utils.FragmentContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The start chain: launcher, splash with its advert and agreement, deep link, main tabs. */
public class AppStartTest extends AppTestBase {

    private SplashActivity launch(Intent intent) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent);
        return controller.setup().get();
    }

    /** A1: progress reaches 100, the server's launch advert shows, skip opens the main screen. */
    @Test
    public void splashShowsAdvertThenSkipOpensMain() {
        SplashActivity splash = launch(new Intent());
        View ad = splash.findViewById(R.id.splash_iv_ad);
        waitFor(() -> ad.getVisibility() == View.VISIBLE);
        assertEquals(100, ((ProgressBar) splash.findViewById(R.id.progressBar)).getProgress());
        splash.findViewById(R.id.tv_time).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** A2: a deep link with an agent and a parent user registers the device with the server. */
    @Test
    public void deepLinkBindsDeviceToAgent() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("livefox://open?agentId=77&puid=10001&_ukid=k1"));
        launch(link);
        waitFor(() -> AppConfig.getUdid() != null && server().store().device(AppConfig.getUdid()) != null);
        assertEquals("10001", server().store().device(AppConfig.getUdid()).get("agent"));
    }

    /** A3: tapping the agreement text opens the agreement page in the web container. */
    @Test
    public void agreementOpensWebPage() {
        SplashActivity splash = launch(new Intent());
        splash.findViewById(R.id.tvEnter).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FragmentContentActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A4: the bottom bar switches pages; the game page is created on first use and kept. */
    @Test
    public void bottomBarSwitchesTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.layRank).performClick();
        waitFor(() -> visible(main, "tab1"));
        assertTrue(fragment(main, "tab1") instanceof RankFragment);
        main.openGameCenter();
        waitFor(() -> visible(main, "tab2"));
        assertTrue(fragment(main, "tab2") instanceof GameFragment1);
        assertTrue(!visible(main, "tab1"));
        assertTrue(main.findViewById(R.id.layGame).isSelected());
    }

    /** A4: MainActivity.start(context, tab) opens that tab; an unknown tab opens home. */
    @Test
    public void startWithTabSelectsIt() {
        Intent intent = new Intent().putExtra("tab", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> visible(main, "tab4"));
        main.onNewIntent(new Intent().putExtra("tab", 12));
        waitFor(() -> visible(main, "tab0"));
        assertNotNull(fragment(main, "tab0"));
    }

    private static Fragment fragment(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static boolean visible(MainActivity main, String tag) {
        Fragment f = fragment(main, tag);
        return f != null && f.isAdded() && !f.isHidden();
    }
}
