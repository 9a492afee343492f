/*
 * Robolectric tests of search. Each test caches the live list, opens search from the home tab and
 * submits a keyword with an Enter press. It then reads the result pages by matching the fragments
 * the pager made. Anchor results come from the server and room results come from the cached live
 * list, which is why cachedRoomsMatching recomputes the expected room count from that cache. Other
 * checks cover the search history kept in AppConfig, following a result, opening results, the
 * no-data panel and the server refusing a blank keyword.
 */
package com.live.fox.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.cache.DataCache;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.ui.SearchActivity;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.ui.search.SearchFragment;
import com.live.fox.ui.search.SearchFragment2;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Search: anchors from the server, rooms from the cached live list, history, follow, open. */
public class SearchTest extends MsgTestBase {

    /** Opens search from the home tab's search button. */
    private static SearchActivity openSearch() {
        // Search is reached through the home tab's search button.
        Fragment home = openTab(MainActivity.TAB_HOME);
        home.getView().findViewById(R.id.iv_search).performClick();
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(home.requireActivity()).getNextStartedActivity()).setup().get();
    }

    private static SearchActivity searchFor(String keyword) {
        SearchActivity search = openSearch();
        EditText input = search.findViewById(R.id.et_searchhead);
        input.setText(keyword);
        // A down and an up Enter event together submit the keyword, as a keyboard would.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        return search;
    }

    /** The page of tab index (0 all, 1 anchors, 2 live rooms) once the pager has made it. */
    private static View page(SearchActivity search, int tab) {
        waitFor(() -> pageOrNull(search, tab) != null);
        return pageOrNull(search, tab);
    }

    /**
     * Tab 0 matches only the exact SearchFragment class. Tabs 1 and 2 match a SearchFragment2
     * whose type argument is tab minus one, e.g. tab 2 matches type 1, which lists live rooms.
     */
    private static View pageOrNull(SearchActivity search, int tab) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            boolean all = f.getClass() == SearchFragment.class;
            boolean typed = f instanceof SearchFragment2 && f.getArguments().getInt("type") == tab - 1;
            if ((tab == 0 ? all : typed) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** The result list of tab index (the all tab: its anchors). */
    private static RecyclerView results(SearchActivity search, int tab) {
        // The all tab keeps its anchor list in rvAnchor, while the typed tabs use recyclerView.
        return page(search, tab).findViewById(tab == 0 ? R.id.rvAnchor : R.id.recyclerView);
    }

    /** Rooms of the cached live list whose anchor id or title holds the keyword (the tab shows 4 at most). */
    private static int cachedRoomsMatching(String keyword) {
        // A room counts when its anchor id written as digits or its title contains the keyword.
        // Six matches, for example, give 4 because of the tab's cap.
        int n = 0;
        for (LiveListV2Entity.ListDataVosBean room : DataCache.getLiveListV2().getListDataVos()) {
            if (String.valueOf(room.getLiveListAnchorInfoVO().getAnchorId()).contains(keyword)
                    || room.getLiveListRoomBaseVO().getLiveTitle().contains(keyword)) {
                n++;
            }
        }
        return Math.min(n, 4);
    }

    /** A keyword lists matching anchors and rooms, is kept in the history, and a result can be followed. */
    @Test
    public void searchListsAnchorsAndRoomsKeepsHistoryAndFollows() {
        login("token-10002");
        loadLiveList();
        // Lucky matches exactly one anchor on the server, Lucky Star with uid 20002.
        SearchActivity search = searchFor("Lucky");
        RecyclerView anchors = results(search, 1);
        waitFor(() -> rows(anchors) == 1);
        assertTrue(((TextView) row(anchors, 0).findViewById(R.id.tv_name)).getText().toString().contains("Lucky Star"));
        RecyclerView rooms = results(search, 2);
        assertEquals(cachedRoomsMatching("Lucky"), rows(rooms));
        // The keyword leads the comma-joined history string kept in AppConfig.
        assertTrue(AppConfig.getSearchHistory().startsWith("Lucky,"));

        RecyclerView all = results(search, 0);
        waitFor(() -> rows(all) == 1);
        // The follow is tapped on the all tab; the label is then checked on the anchors tab, which
        // shows the follow reaches both tabs.
        tap(row(all, 0).findViewById(R.id.tv_follow));
        waitFor(() -> server().store().follows(10002L).contains(20002L));
        waitFor(() -> search.getString(R.string.focused)
                .equals(((TextView) row(anchors, 0).findViewById(R.id.tv_follow)).getText().toString()));

        SearchActivity again = openSearch();
        RecyclerView history = again.findViewById(R.id.rvHistory);
        assertTrue(rows(history) >= 1);
        // On a fresh search screen, the first history row is the keyword searched last.
        assertEquals("Lucky", ((TextView) row(history, 0).findViewById(R.id.tvHistory)).getText().toString());
    }

    /** A found anchor opens the profile, a found room (all tab) opens the live room. */
    @Test
    public void resultsOpenProfileAndRoom() {
        login("token-10002");
        loadLiveList();
        SearchActivity search = searchFor("Lucky");
        RecyclerView anchors = results(search, 1);
        waitFor(() -> rows(anchors) == 1);
        tap(row(anchors, 0));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
        // The profile intent carries the found anchor's uid.
        assertEquals(20002L, next.getLongExtra("uid", 0));

        String title = null;
        // The title of the first non-ad room is used, since ad entries are not rooms; the null
        // check keeps the first match even though the loop runs on.
        for (LiveListV2Entity.ListDataVosBean room : DataCache.getLiveListV2().getListDataVos()) {
            if (title == null && room.getLiveListRoomBaseVO().getIsAd() != 1) {
                title = room.getLiveListRoomBaseVO().getLiveTitle();
            }
        }
        search = searchFor(title);
        // Room results on the all tab sit in rvLive.
        RecyclerView rooms = page(search, 0).findViewById(R.id.rvLive);
        assertTrue(rows(rooms) >= 1);
        tap(row(rooms, 0));
        next = shadowOf(search).getNextStartedActivity();
        assertEquals(PlayLiveActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A keyword nothing matches shows the no-data panel; the server refuses a blank keyword. */
    @Test
    public void noMatchShowsNoDataAndBlankKeywordIsRefused() {
        login("token-10002");
        loadLiveList();
        SearchActivity search = searchFor("zzzz");
        // The no-data panel is checked on the anchors tab, which waits on the server's empty
        // answer.
        View noData = page(search, 1).findViewById(R.id.LayNoData);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        // The blank keyword is posted straight to the server, and its answer names the missing
        // keyword.
        assertTrue(post("token-10002", "/live-client/live/search", "{\"keyword\":\"  \"}").contains("keyword required"));
    }
}
