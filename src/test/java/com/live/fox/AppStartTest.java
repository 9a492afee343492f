package com.live.fox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.dialog.NotificationDialog;
import com.live.fox.dialog.TipButtomDialog;
import com.live.fox.dialog.TipCenterDialog;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.stubserver.Store;
import com.live.fox.ui.game.GameFragment1;
import com.live.fox.ui.home.RankFragment;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.UserManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start chain: launcher, splash with its advert and agreement, deep link, main tabs, and what
 * the app does on the server's session/update answers, without network and notifications.
 */
public class AppStartTest extends AppTestBase {

    private SplashActivity launch(Intent intent) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, intent);
        return controller.setup().get();
    }

    /** Progress reaches 100, the server's launch advert shows, skip opens the main screen. */
    @Test
    public void splashShowsAdvertThenSkipOpensMain() {
        SplashActivity splash = launch(new Intent());
        View ad = splash.findViewById(R.id.splash_iv_ad);
        ProgressBar progress = splash.findViewById(R.id.progressBar);
        waitFor(() -> ad.getVisibility() == View.VISIBLE && progress.getProgress() == 100);
        splash.findViewById(R.id.tv_time).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /** A deep link with an agent and a parent user registers the device with the server. */
    @Test
    public void deepLinkBindsDeviceToAgent() {
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("livefox://open?agentId=77&puid=10001&_ukid=k1"));
        launch(link);
        waitFor(() -> AppConfig.getUdid() != null && server().store().device(AppConfig.getUdid()) != null);
        assertEquals("10001", server().store().device(AppConfig.getUdid()).get("agent"));
    }

    /** Tapping the agreement text opens the agreement page in the web container. */
    @Test
    public void agreementOpensWebPage() {
        SplashActivity splash = launch(new Intent());
        // a person taps once the configuration that names the agreement page is in
        waitFor(() -> !TextUtils.isEmpty(BalanceUnit.getAgreementUrl()));
        splash.findViewById(R.id.tvEnter).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FragmentContentActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The bottom bar switches pages; the game page is created on first use and kept. */
    @Test
    public void bottomBarSwitchesTabs() {
        // the splash caches the live list that the rank page marks rooms from
        launch(new Intent());
        waitFor(() -> !DataCache.getLiveListV2().getListDataVos().isEmpty());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.layRank.performClick();
        waitFor(() -> visible(main, "tab1"));
        assertTrue(fragment(main, "tab1") instanceof RankFragment);
        main.openGameCenter();
        waitFor(() -> visible(main, "tab2"));
        assertTrue(fragment(main, "tab2") instanceof GameFragment1);
        assertTrue(!visible(main, "tab1"));
        assertTrue(main.layGame.isSelected() && !main.layRank.isSelected());
    }

    /** MainActivity.start(context, tab) opens that tab; an unknown tab opens home. */
    @Test
    public void startWithTabSelectsIt() {
        Intent intent = new Intent().putExtra("tab", 4);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> visible(main, "tab4"));
        main.onNewIntent(new Intent().putExtra("tab", 12));
        waitFor(() -> visible(main, "tab0"));
        assertNotNull(fragment(main, "tab0"));
    }

    /** A request refused with 992 (session over) signs the user out and says so. */
    @Test
    public void expiredSessionLogsOut() {
        String token = server().store().issueToken(Store.VIEWER_UID);
        login(token);
        server().store().expire(token);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        launch(new Intent());
        waitFor(() -> TextUtils.isEmpty(AppConfig.getToken()));
        Intent tip = shadowOf(main).getNextStartedActivity();
        assertEquals(TipButtomDialog.class.getName(), tip.getComponent().getClassName());
        assertNull(UserManager.getUser());
    }

    /** A request answered 9999 offers the update; accepting downloads the server's file. */
    @Test
    public void updateRequiredOffersDownload() {
        launch(new Intent());
        waitFor(() -> !TextUtils.isEmpty(AppConfig.getUpdateUrl()));
        server().store().requireUpdate(true);
        try {
            launch(new Intent());
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog2);
        } finally {
            server().store().requireUpdate(false);
        }
        TipDialog2 dialog = (TipDialog2) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_2).performClick();
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        waitFor(() -> shadowOf(manager).getRequestCount() == 1);
        assertEquals(AppConfig.getUpdateUrl(), shadowOf(shadowOf(manager).getRequest(0)).getUri().toString());
        assertTrue(fetch(AppConfig.getUpdateUrl()).startsWith("LiveFox update"));
    }

    /** With the network off, opening a live room tells so and leads to the Wi-Fi settings. */
    @Test
    public void networkOffLeadsToWifiSettings() {
        TipCenterDialog tip = Robolectric.buildActivity(TipCenterDialog.class).setup().get();
        tip.findViewById(R.id.btn_2).performClick();
        assertEquals("android.net.wifi.PICK_WIFI_NETWORK", shadowOf(tip).getNextStartedActivity().getAction());
        assertTrue(tip.isFinishing());
    }

    /** With notifications off the main screen asks once; confirming opens their settings. */
    @Test
    public void notificationsOffAskedOnce() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("notification") != null);
        NotificationDialog dialog = (NotificationDialog) main.getSupportFragmentManager().findFragmentByTag("notification");
        dialog.getDialog().findViewById(R.id.notification_dialog_confirm).performClick();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("notification"));
    }

    private static Fragment fragment(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static boolean visible(MainActivity main, String tag) {
        Fragment f = fragment(main, tag);
        return f != null && f.isAdded() && !f.isHidden();
    }
}
