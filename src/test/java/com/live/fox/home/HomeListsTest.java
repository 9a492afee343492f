/*
 * Tests the home tab against the test server, working through the app's real screens and
 * fragments. The tests cover the columns from the server, the hot page's games, rooms and banner,
 * the live column's tag pages and tag picker, and the follow tag. They also cover advert cards,
 * the preview screen with its booking and follow, the check-in popup, and customer service. Most
 * tests sign in as 10001 and then start the app or open the home tab. Results are read from views,
 * from the intents the activity records as started, and from the server's stores.
 */
package com.live.fox.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.cache.DataCache;
import com.live.fox.dialog.TabSelectDialog;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.stubserver.Store;
import com.live.fox.ui.VidoPlayActivity;
import com.live.fox.ui.WebViewActivity;
import com.live.fox.ui.chat.MVChildFragment;
import com.live.fox.ui.game.GameFullWebViewActivity;
import com.live.fox.ui.game.SupportGameDetailsActivity;
import com.live.fox.ui.home.HomeFragment;
import com.live.fox.ui.home.HotFragment;
import com.live.fox.ui.home.LiveListFragment;
import com.live.fox.ui.home.LivePreviewActivity;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.kefu.ServicesActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home tab: column tabs, the hot page, live rooms by tag, previews, check-in, service. */
public class HomeListsTest extends HomeTestBase {

    /**
     * Each call takes one intent off the activity's started list, and fails with a message when
     * nothing was started.
     */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        return next.getComponent().getClassName();
    }

    /** Taps the home page's live column and returns its page once its tag tabs show. */
    private static LiveListFragment liveColumn(MainActivity main) {
        // The home fragment is the main screen's fragment tagged tab0.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        // The TabLayout's first child is the strip that holds one view per column, and child 1 is
        // the live column.
        ViewGroup columns = (ViewGroup) ((ViewGroup) home.getView().findViewById(R.id.tabLayout)).getChildAt(0);
        waitFor(() -> columns.getChildCount() == 2);
        columns.getChildAt(1).performClick();
        // The live column's page is a child of the home fragment, and is found once its view
        // exists.
        waitFor(() -> home.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LiveListFragment && f.getView() != null));
        LiveListFragment live = (LiveListFragment) home.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof LiveListFragment).findFirst().get();
        // The live column shows three tag tabs.
        waitFor(() -> ((TabLayout) live.getView().findViewById(R.id.tabLayout)).getTabCount() == 3);
        return live;
    }

    /** The home page builds its tabs from the server's columns: hot, then column 0. */
    @Test
    public void homeShowsColumnTabs() {
        login("token-10001");
        HomeFragment home = openTab(MainActivity.TAB_HOME);
        ViewPager pager = home.getView().findViewById(R.id.man_home_viewpager);
        waitFor(() -> pager.getAdapter() != null);
        // The pager holds two pages: the fixed hot page and the one column the server returns.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(home.getString(R.string.home_hot), pager.getAdapter().getPageTitle(0));
        // The second title comes from the server's column name.
        assertEquals("Live", pager.getAdapter().getPageTitle(1));
    }

    /** Pulling the hot page loads the banner, the hot games and the hot rooms; a game opens. */
    @Test
    public void hotPageShowsGamesAndRoomsAndOpensAGame() {
        login("token-10001");
        HomeFragment home = openTab(MainActivity.TAB_HOME);
        Activity activity = home.requireActivity();
        HotFragment hot = hotPage(home);
        settle(); // the page's first loads have answered before the user pulls it
        ((SmartRefreshLayout) hot.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        RecyclerView rooms = hot.getView().findViewById(R.id.rvLive);
        RecyclerView games = hot.getView().findViewById(R.id.rvGame);
        // The hot page shows two rooms and two games.
        waitFor(() -> rows(rooms) == 2 && rows(games) == 2);
        assertEquals(View.VISIBLE, hot.getView().findViewById(R.id.layGame).getVisibility());
        // Exactly one advert of type 1 is cached by the pull.
        assertEquals(1, DataCache.getAdverts().stream().filter(a -> a.getType() == 1).count());

        clickRow(games, 0);
        // The first hot game opens a full-screen web view.
        assertEquals(GameFullWebViewActivity.class.getName(), nextStarted(activity));
        clickRow(games, 1);
        // The second hot game opens its details page.
        assertEquals(SupportGameDetailsActivity.class.getName(), nextStarted(activity));
    }

    /** The live tab has one page per tag; a card shows its room's label and opens its room; "more" picks a tag. */
    @Test
    public void liveTabListsRoomsByTagAndOpensARoom() {
        login("token-10001");
        MainActivity activity = startApp();
        LiveListFragment live = liveColumn(activity);
        ViewPager pager = live.getView().findViewById(R.id.viewPager);
        // The tag pager starts on the first tag.
        assertEquals(0, pager.getCurrentItem());

        // Child fragment 0 is the first tag's page.
        MVChildFragment hotTag = (MVChildFragment) live.getChildFragmentManager().getFragments().get(0);
        RecyclerView cards = hotTag.getView().findViewById(R.id.rv_);
        waitFor(() -> rows(cards) == 2);
        // The label is the tag name followed by an ideographic space, U+3000.
        assertEquals("Hot\u3000", ((TextView) cards.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLtop)).getText().toString());
        clickRow(cards, 0);
        assertEquals(PlayLiveActivity.class.getName(), nextStarted(activity));

        live.getView().findViewById(R.id.layMore).performClick();
        // The tag picker is added under an empty tag.
        waitFor(() -> live.getChildFragmentManager().findFragmentByTag("") instanceof TabSelectDialog);
        TabSelectDialog picker = (TabSelectDialog) live.getChildFragmentManager().findFragmentByTag("");
        // Row 2 of the picker moves the pager to the third tag.
        clickRow(picker.getDialog().findViewById(R.id.recyclerView), 2);
        waitFor(() -> pager.getCurrentItem() == 2);
    }

    /** A signed-in start loads the user's follows; the home Follow tag shows the followed anchor's room. */
    @Test
    public void followTagShowsFollowedAnchorsRoom() {
        login("token-10001");
        // The follow is set on the server before the app starts, so the start loads it.
        server().store().setFollow(Store.VIEWER_UID, Store.ANCHOR_UID, true);
        LiveListFragment live = liveColumn(startApp());
        TabLayout tags = live.getView().findViewById(R.id.tabLayout);
        // Tag 1 is the Follow tag, whose page is child fragment 1.
        tags.getTabAt(1).view.performClick();
        MVChildFragment followTag = (MVChildFragment) live.getChildFragmentManager().getFragments().get(1);
        RecyclerView cards = followTag.getView().findViewById(R.id.rv_);
        waitFor(() -> rows(cards) > 0);
        List<LiveListV2Entity.ListDataVosBean> shown = ((BaseQuickAdapter<LiveListV2Entity.ListDataVosBean, ?>) cards.getAdapter()).getData();
        // Only the followed anchor's room is listed.
        assertEquals(1, shown.size());
        assertEquals(Store.ANCHOR_UID, shown.get(0).getLiveListAnchorInfoVO().getAnchorId());
    }

    /** An advert card opens its link in the player; a guest is sent to sign in first. */
    @Test
    public void adCardOpensPlayerAndGuestMustSignIn() {
        login("token-10001");
        MainActivity activity = startApp();
        MVChildFragment hotTag = (MVChildFragment) liveColumn(activity).getChildFragmentManager().getFragments().get(0);
        RecyclerView cards = hotTag.getView().findViewById(R.id.rv_);
        waitFor(() -> rows(cards) == 2);
        // Row 1 is the advert card, which starts the player with its link in the url extra.
        clickRow(cards, 1);
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VidoPlayActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://ads.example/promo", player.getStringExtra("url"));

        signOut();
        // After signing out, even a room card sends the user to sign in.
        tap(cards.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(LoginModeSelActivity.class.getName(), nextStarted(activity));
    }

    /** Home's preview button opens the previews: a thumbnail strip, the booking state; booking and following reach the server. */
    @Test
    public void previewsCanBeBookedAndTheAnchorFollowed() {
        login("token-10001");
        MainActivity main = startApp();
        main.getSupportFragmentManager().findFragmentByTag("tab0").getView().findViewById(R.id.ivProview).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The preview screen is built from the intent the button started.
        LivePreviewActivity preview = Robolectric.buildActivity(LivePreviewActivity.class, open).setup().get();
        RecyclerView strip = preview.findViewById(R.id.rvTab);
        // The strip must have its two thumbnails and at least one laid-out child.
        waitFor(() -> rows(strip) == 2 && strip.getChildCount() > 0);
        TextView notice = preview.findViewById(R.id.tvNotice);
        waitFor(() -> notice.getText().length() > 0);
        // Before booking, the notice shows the unbooked prompt.
        assertEquals(preview.getString(R.string.live_preview_notice), notice.getText().toString());

        tap(notice);
        // Tapping the notice books live 1 on the server for 10001.
        waitFor(() -> server().home().bookings(10001).contains(1L));
        // Once booked, the notice switches to the booked text.
        waitFor(() -> preview.getString(R.string.live_preview_ok).contentEquals(notice.getText()));

        View follow = preview.findViewById(R.id.tvFollow);
        tap(follow);
        // The follow button hides once the follow is sent.
        waitFor(() -> follow.getVisibility() == View.GONE);
        // The server now records 10001 as following anchor 20002.
        assertTrue(server().store().follows(10001).contains(20002L));
    }

    /** The check-in popup shows until the user has checked in; joining opens the activity page. */
    @Test
    public void checkInPopupOpensActivityUntilCheckedIn() {
        login("token-10001");
        HomeFragment home = openTab(MainActivity.TAB_HOME);
        Activity activity = home.requireActivity();
        // The check-in popup is a child of the home fragment tagged turntable, and is used once
        // its view exists.
        waitFor(() -> home.getChildFragmentManager().findFragmentByTag("turntable") != null
                && home.getChildFragmentManager().findFragmentByTag("turntable").getView() != null);
        home.getChildFragmentManager().findFragmentByTag("turntable").getView().findViewById(R.id.ivJoin).performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The activity page's link carries the activity id and the user's uid.
        assertEquals("https://h5.example/signin?activityId=7&uid=10001", web.getStringExtra("url"));

        // The user is marked as checked in on the server, and the home tab is opened again.
        server().home().signIn(10001);
        HomeFragment again = openTab(MainActivity.TAB_HOME);
        ViewPager pager = again.getView().findViewById(R.id.man_home_viewpager);
        // Waiting for the pager ensures the reopened home page has loaded before the popup is
        // looked for.
        waitFor(() -> pager.getAdapter() != null);
        // Once checked in, no popup is added.
        assertFalse(again.getChildFragmentManager().findFragmentByTag("turntable") != null);
    }

    /** The service button opens customer service, which lists the contacts and dials one. */
    @Test
    public void serviceButtonOpensContactsThatDial() {
        login("token-10001");
        HomeFragment home = openTab(MainActivity.TAB_HOME);
        home.getView().findViewById(R.id.iv_kefu).performClick();
        Intent open = shadowOf(home.requireActivity()).getNextStartedActivity();
        assertEquals(ServicesActivity.class.getName(), open.getComponent().getClassName());

        ServicesActivity service = Robolectric.buildActivity(ServicesActivity.class, open).setup().get();
        RecyclerView contacts = service.findViewById(R.id.rv);
        // Customer service lists two contacts.
        waitFor(() -> rows(contacts) == 2);
        clickRow(contacts, 1);
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The second contact dials its number.
        assertEquals("tel:0900000002", dial.getDataString());
    }
}
