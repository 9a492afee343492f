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

import androidx.fragment.app.FragmentActivity;

import com.live.fox.R;
import com.live.fox.ui.FullWebActivity;
import com.live.fox.ui.WebActivity;
import com.live.fox.ui.WebViewActivity;
import com.live.fox.ui.h5.H5Activity;
import com.live.fox.ui.h5.UserIndexActivity;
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

    /** N1: a page with a title bar loads the url under the given title; back closes it. */
    @Test
    public void titledPageLoadsUrlAndBackCloses() {
        FragmentActivity host = from();
        WebViewActivity.start(host, "Rules", URL);
        WebViewActivity page = next(host, WebViewActivity.class);
        assertEquals(URL, shadowOf(webView(page)).getLastLoadedUrl());
        assertEquals("Rules", ((TextView) page.findViewById(R.id.tv_head_title)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.relTit).getVisibility());
        page.findViewById(R.id.ivBack).performClick();
        assertTrue(page.isFinishing());
    }

    /** N2: the full-screen page loads the url and closes when the page asks (fbsandroid.closeBrowser). */
    @Test
    public void fullScreenPageClosesItself() throws Exception {
        FragmentActivity host = from();
        FullWebActivity.start(host, URL);
        FullWebActivity page = next(host, FullWebActivity.class);
        assertEquals(URL, shadowOf(webView(page)).getLastLoadedUrl());
        call(bridge(webView(page), "fbsandroid"), "closeBrowser");
        assertTrue(page.isFinishing());
    }

    /** N3: the generic container shows the url; the page's reload and close calls act on it. */
    @Test
    public void containerLoadsUrlAndObeysPage() throws Exception {
        FragmentActivity host = from();
        FragmentContentActivity.startWithUrl(host, "", URL);
        FragmentContentActivity page = next(host, FragmentContentActivity.class);
        WebView web = webView(page);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        Object bridge = bridge(web, "android");
        call(bridge, "reload");
        waitFor(() -> shadowOf(web).getReloadInvocations() == 1);
        shadowOf(web).setCanGoBack(true);
        page.findViewById(R.id.ivBack).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        call(bridge, "onClose", "");
        waitFor(page::isFinishing);
    }

    /** N4: the H5 page loads its url and shares it; an HTML snippet shows in the plain web screen. */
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

    /** N5: a page calling the app through the bridge makes it fetch the signed-in user again. */
    @Test
    public void pageCallRefreshesUser() throws Exception {
        login("token-10001");
        FragmentActivity host = from();
        WebViewActivity.start(host, "Game", URL);
        WebViewActivity page = next(host, WebViewActivity.class);
        UserManager.saveUser("{\"uid\":10001,\"nickname\":\"stale\"}");
        call(bridge(webView(page), "android"), "onJsCalled", 1, "{}");
        waitFor(() -> "Fox Viewer".equals(UserManager.getUser().getNickname()));
    }

    /** N6: web links open in the app's container, other links go to the system, blank ones nowhere. */
    @Test
    public void routerSendsLinksToTheRightPlace() {
        FragmentActivity host = from();
        JumpUtils.open(host, URL);
        Intent inApp = shadowOf(host).getNextStartedActivity();
        assertEquals(FragmentContentActivity.class.getName(), inApp.getComponent().getClassName());
        assertEquals(URL, inApp.getStringExtra("url"));

        JumpUtils.openUrl(host, "zalo://chat?id=1");
        Intent outside = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(Uri.parse("zalo://chat?id=1"), outside.getData());

        JumpUtils.open(host, "  ");
        JumpUtils.openBrowser(host, "");
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
