package com.live.fox.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.ui.FullWebActivity;
import com.live.fox.ui.WebActivity;
import com.live.fox.ui.WebViewActivity;
import com.live.fox.ui.h5.H5Activity;
import com.live.fox.ui.h5.UserIndexActivity;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.JumpUtils;
import com.live.fox.utils.UserManager;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Web pages: title-bar page, full-screen page, generic container, H5 pages, bridges, URL router. */
public class WebPagesTest extends MsgTestBase {
    private static final String URL = "https://h5.example/activity?id=7";

    private static FragmentActivity from() {
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** Starts what the launcher started from the host. */
    private static <T extends Activity> T next(Activity host, Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webview_);
    }

    private static Object bridge(WebView web, String name) {
        return shadowOf(web).getJavascriptInterface(name);
    }

    /** Calls a page-side method of a bridge as the page's script would. */
    private static void call(Object bridge, String method, Object... args) throws Exception {
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        }
        throw new AssertionError("no " + method);
    }

    /** Joins the home tab's check-in popup: its activity page opens with a title bar. */
    private static WebViewActivity checkInPage() {
        Fragment home = openTab(MainActivity.TAB_HOME);
        waitFor(() -> home.getChildFragmentManager().findFragmentByTag("turntable") != null
                && home.getChildFragmentManager().findFragmentByTag("turntable").getView() != null);
        home.getChildFragmentManager().findFragmentByTag("turntable").getView().findViewById(R.id.ivJoin).performClick();
        return next(home.requireActivity(), WebViewActivity.class);
    }

    /** A page with a title bar loads the url under the given title; back closes it. */
    @Test
    public void titledPageLoadsUrlAndBackCloses() {
        login("token-10001");
        WebViewActivity page = checkInPage();
        assertEquals("https://h5.example/signin?activityId=7&uid=10001", shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals("Daily check-in", ((TextView) page.findViewById(R.id.tv_head_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.relTit).getVisibility());
        page.findViewById(R.id.ivBack).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * A lottery sheet's road map (a room's games, then a minute lottery) opens the full-screen
     * page; it closes when the page asks (fbsandroid.closeBrowser).
     */
    @Test
    public void fullScreenPageClosesItself() throws Exception {
        login("token-10001");
        PlayLiveActivity room = enterRoom(1L);
        room.findViewById(R.id.tvGame).performClick();
        FragmentManager roomPages = room.liveRoomFragment.getChildFragmentManager();
        waitFor(() -> roomPages.findFragmentByTag("game") != null && roomPages.findFragmentByTag("game").getView() != null);
        RecyclerView games = roomPages.findFragmentByTag("game").getView().findViewById(R.id.live_play_recycler_view);
        waitFor(() -> rows(games) == 6);
        int yuxx = 0;
        while (!"yuxx".equals(((ChipsVO) ((BaseQuickAdapter<?, ?>) games.getAdapter()).getData().get(yuxx)).getName())) {
            yuxx++;
        }
        row(games, yuxx).findViewById(R.id.llCp).performClick();
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("MinuteGameDialog") != null
                && room.getSupportFragmentManager().findFragmentByTag("MinuteGameDialog").getView() != null);
        tap(room.getSupportFragmentManager().findFragmentByTag("MinuteGameDialog").getView().findViewById(R.id.tvLudan));
        FullWebActivity page = next(room, FullWebActivity.class);
        assertTrue(shadowOf(webView(page)).getLastLoadedUrl().startsWith("https://ludan.example/road?game=yuxx&"));
        call(bridge(webView(page), "fbsandroid"), "closeBrowser");
        assertTrue(page.isFinishing());
    }

    /** A promotion (promotions tab) opens in the generic container; the page's reload and close calls act on it. */
    @Test
    public void containerLoadsUrlAndObeysPage() throws Exception {
        login("token-10001");
        Fragment offers = openTab(MainActivity.TAB_YH);
        RecyclerView list = offers.getView().findViewById(R.id.rv_);
        waitFor(() -> rows(list) == 3);
        row(list, 0).performClick();
        FragmentContentActivity page = next(offers.requireActivity(), FragmentContentActivity.class);
        WebView web = webView(page);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server().baseUrl() + "/activity/1?"));
        Object bridge = bridge(web, "android");
        call(bridge, "reload");
        waitFor(() -> shadowOf(web).getReloadInvocations() == 1);
        shadowOf(web).setCanGoBack(true);
        page.findViewById(R.id.ivBack).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        call(bridge, "onClose", "");
        waitFor(page::isFinishing);
    }

    /** The H5 page loads its url and shares it; an HTML snippet shows in the plain web screen. Nothing in the app opens these pages yet. */
    @Test
    public void h5PageSharesUrlAndSnippetShows() {
        FragmentActivity host = from();
        UserIndexActivity.start(host, "Home", URL, true);
        Intent intent = shadowOf(host).getNextStartedActivity();
        H5Activity page = Robolectric.buildActivity(H5Activity.class, intent.setClass(host, H5Activity.class)).setup().get();
        assertEquals(URL, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        page.getRightText().performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(URL, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        Intent snippet = new Intent(host, WebActivity.class).putExtra("source", "<p>Rules</p>");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, snippet).setup().get();
        assertEquals("<p>Rules</p>", shadowOf(webView(web)).getLastLoadDataWithBaseURL().data);
    }

    /** A page calling the app through the bridge makes it fetch the signed-in user again. */
    @Test
    public void pageCallRefreshesUser() throws Exception {
        login("token-10001");
        WebViewActivity page = checkInPage();
        UserManager.saveUser("{\"uid\":10001,\"nickname\":\"stale\"}");
        call(bridge(webView(page), "android"), "onJsCalled", 1, "{}");
        waitFor(() -> "Fox Viewer".equals(UserManager.getUser().getNickname()));
    }

    /**
     * An app of my invite sheet that is not installed (Zalo) hands its link to the system; web
     * links open in the app's container (as the splash's agreement text does), blank ones nowhere.
     */
    @Test
    public void routerSendsLinksToTheRightPlace() {
        login("token-10001");
        Fragment mine = openTab(MainActivity.TAB_MINE);
        tap(mine.getView().findViewById(R.id.container_share));
        waitFor(() -> mine.getChildFragmentManager().findFragmentByTag("share") instanceof DialogFragment);
        RecyclerView apps = ((DialogFragment) mine.getChildFragmentManager().findFragmentByTag("share")).getDialog().findViewById(R.id.rvShare);
        waitFor(() -> rows(apps) == 2);
        row(apps, 1).performClick();
        Activity host = mine.requireActivity();
        Intent outside = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse("https://zalo.me/share?url=" + Uri.encode(server().baseUrl() + "/invite?puid=10001")), outside.getData());

        JumpUtils.open(host, URL);
        Intent inApp = shadowOf(host).getNextStartedActivity();
        assertEquals(FragmentContentActivity.class.getName(), inApp.getComponent().getClassName());
        assertEquals(URL, inApp.getStringExtra("url"));

        JumpUtils.open(host, "  ");
        JumpUtils.openBrowser(host, "");
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
