/*
 * Robolectric tests drive the main screen's game tab, a full-screen game page, the sports page
 * reached from the home tab's hot list, a category screen with favourites and search, and the PG
 * game list, all against the local server that GameTestBase reaches. Each test opens a screen
 * either with openTab or by building the activity from the intent the previous screen started. It
 * then uses waitFor to ride out asynchronous loads and checks views alongside server state read
 * through games() and gold(). Page bridges are found on the WebView shadow and invoked by
 * reflection, the same way the page's own script would call them.
 */
package com.live.fox.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.cache.DataCache;
import com.live.fox.ui.game.GameFragment1;
import com.live.fox.ui.game.GameFullWebViewActivity;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.live.fox.ui.game.AllGameActivity1;
import com.live.fox.ui.game.GameHallActivity;
import com.live.fox.ui.game.GameSearchActivity;
import com.live.fox.ui.game.SupportGameDetailsActivity;
import com.live.fox.ui.home.HotFragment;
import com.live.fox.ui.mine.activity.RechargeActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The game hall tab, game pages, a category with favourites and search, PG labels. */
public class GameHallTest extends GameTestBase {
    /**
     * Shared prefix of the favourite add, list and delete endpoints used in the category test.
     */
    private static final String CONFIG = "/config-client/config-client";

    /** The main screen's game tab, once its columns show. */
    private GameFragment1 openHall() {
        GameFragment1 hall = openTab(MainActivity.TAB_GAME);
        // The column list is looked up once, so the wait below polls the same RecyclerView
        // instance until its adapter arrives.
        RecyclerView columns = hall.getView().findViewById(R.id.rvGame);
        // the stand-in's hall has four columns; only list types 1-3 are shown
        waitFor(() -> columns.getAdapter() != null && columns.getAdapter().getItemCount() == 3);
        return hall;
    }

    @Test
    public void hallTabShowsColumnsBannersAndBringsGameMoneyBack() {
        // Moves 20 into game wallet 2 with tradeType 1, the direction that takes gold away (as
        // LotteryRulesTest shows), so the retrieve button has money to bring back.
        post("/center-client/game/upOrDownBalance", "{\"amount\":\"20\",\"gameType\":2,\"tradeType\":1}");
        GameFragment1 hall = openHall();
        View page = hall.getView();
        assertEquals("Fox Viewer", ((TextView) page.findViewById(R.id.tvName)).getText().toString());
        // The banner list is cached only after the hall's advert request returns, so reading it
        // earlier would find it empty.
        waitFor(() -> !DataCache.getGameAdverts().isEmpty());
        assertEquals("game-banner.jpg", DataCache.getGameAdverts().get(0).getContent());

        // The expected gain is the sum of wallets 1 and 2 taken before the tap. For example, 20
        // from the transfer above plus whatever wallet 1 held; wallet 3 is not counted.
        double inGames = games().walletBalance(VIEWER, 1) + games().walletBalance(VIEWER, 2);
        double before = gold();
        // tap waits more than 1.6 s first, because the app drops taps that come less than 1.5 s
        // apart.
        tap(page.findViewById(R.id.ivRetrieve));
        // Only wallet 2 is polled; the gold check then relies on wallet 1 being emptied by the
        // same retrieval.
        waitFor(() -> games().walletBalance(VIEWER, 2) == 0);
        assertEquals(before + inGames, gold(), 0.001);
    }

    @Test
    public void gameOpensFullScreenWithItsWalletAndClosesFromThePage() throws Exception {
        GameFragment1 hall = openHall();
        RecyclerView columns = hall.getView().findViewById(R.id.rvGame);
        RecyclerView firstColumn = row(columns, 0).findViewById(R.id.rvColumnGames);
        row(firstColumn, 0).performClick(); // KY Poker
        // In Robolectric the click only records the intent, so the game activity is built from it
        // below to carry its extras through.
        Intent started = shadowOf(hall.requireActivity()).getNextStartedActivity();
        assertEquals(GameFullWebViewActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<GameFullWebViewActivity> game = Robolectric.buildActivity(GameFullWebViewActivity.class, started).setup();
        WebView web = game.get().findViewById(R.id.webview_);
        // The URL is loaded after setup returns, so it is polled rather than read at once.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server().baseUrl() + "/game/play?gameId=ky"));
        // Fetches the page itself to check that it names the game and calls the bridge with code
        // 666, the same code used below to close it.
        String html = get(url);
        assertTrue(html.contains("KY Poker") && html.contains("android.onJsCalled(666"));
        TextView money = game.get().findViewById(R.id.tvMoney);
        // The wallet amount is filled in by a later request, so the test waits for any text.
        waitFor(() -> money.getText().length() > 0);

        // the page's exit button calls the bridge, which closes the game
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        assertNotNull(bridge);
        // Looked up by the exact signature (int, String); calling it with 666 and "close" must
        // finish the activity.
        Method exit = bridge.getClass().getMethod("onJsCalled", int.class, String.class);
        exit.invoke(bridge, 666, "close");
        assertTrue(game.get().isFinishing());
    }

    @Test
    public void sportsGamePageGetsTheTokenAndOpensRecharge() throws Exception {
        // the home tab's hot page lists the hot games; KY Poker (type 100) is a sports page
        Fragment home = openTab(MainActivity.TAB_HOME);
        // A one-element array lets the lambda keep the fragment it finds.
        Fragment[] hot = new Fragment[1];
        waitFor(() -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                // Keeps the last HotFragment that has a view; when none matches, hot[0] keeps its
                // previous value and the wait goes on.
                hot[0] = f instanceof HotFragment && f.getView() != null ? f : hot[0];
            }
            return hot[0] != null;
        });
        RecyclerView games = hot[0].getView().findViewById(R.id.rvGame);
        waitFor(() -> rows(games) == 2); // Lottery, KY Poker
        row(games, 1).performClick();
        // Built from the intent that the row click started.
        SupportGameDetailsActivity page = Robolectric.buildActivity(SupportGameDetailsActivity.class,
                shadowOf(home.requireActivity()).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.webview_);
        String url = shadowOf(web).getLastLoadedUrl();
        // The token in the query is the signed-in viewer's, so the page gets the session without
        // another sign-in.
        assertTrue(url, url.startsWith("https://games.example/ky?token=token-10001&device=android"));

        // This page type registers its bridge under a different name than the full-screen game.
        Object bridge = shadowOf(web).getJavascriptInterface("fbsandroid");
        // An empty argument is enough for funcRecharge to start the recharge screen; onClose then
        // finishes the page.
        bridge.getClass().getMethod("funcRecharge", String.class).invoke(bridge, "");
        assertEquals(RechargeActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        bridge.getClass().getMethod("onClose", String.class).invoke(bridge, "");
        assertTrue(page.isFinishing());
    }

    @Test
    public void categoryKeepsFavouritesAndSearchesItsGames() {
        // no view of the app opens a category (GameHallActivity.start has no caller): started as its launcher would
        FragmentActivity from = host();
        GameHallActivity.start(from, "Hot", 1, 0);
        GameHallActivity hall = Robolectric.buildActivity(GameHallActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView all = hall.findViewById(R.id.rvAll);
        waitFor(() -> all.getAdapter().getItemCount() == 2); // KY Poker, Lottery
        // Marks the first row as a favourite; the counter below rises to "1" once the server
        // confirms it.
        row(all, 0).findViewById(R.id.ivCollection).performClick();
        TextView favourites = hall.findViewById(R.id.tvColloNums);
        waitFor(() -> "1".equals(favourites.getText().toString()));
        // Checks the server-side list for parentId 1 and type 0 as well, so the favourite is
        // proven stored and not only drawn.
        assertTrue(post(CONFIG + "/config/game/list/collect", "{\"parentId\":1,\"type\":0}").contains("\"gameId\":\"ky\""));

        tap(hall.findViewById(R.id.ivSearch));
        Intent search = shadowOf(hall).getNextStartedActivity();
        GameSearchActivity searching = Robolectric.buildActivity(GameSearchActivity.class, search).setup().get();
        EditText box = searching.findViewById(R.id.etSearch);
        box.setText("ky");
        // Only the key-down event is sent, and it is enough to start the search.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView results = searching.findViewById(R.id.rvSearch);
        // The query "ky" matches exactly one game of the category.
        waitFor(() -> results.getAdapter().getItemCount() == 1);
        // Removes the favourite again, so it does not stay on the server after the test.
        post(CONFIG + "/config/game/del/collect", "{\"gameId\":\"ky\"}");
    }

    @Test
    public void pgGamesFilterByLabel() {
        openHall(); // caches the hall's games
        // no view of the app opens this screen: started as the framework would
        AllGameActivity1 games = Robolectric.buildActivity(AllGameActivity1.class,
                new Intent(RuntimeEnvironment.getApplication(), AllGameActivity1.class)).setup().get();
        RecyclerView list = games.findViewById(R.id.rvAll);
        // Four games are listed before any label is picked.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        // the labels come from the server; the popup lists them after "all"
        PopupWindow[] popup = new PopupWindow[1];
        // The popup can be built before the labels arrive, so tapping is repeated until it shows
        // three entries; each try also pays tap's pause.
        waitFor(() -> {
            tap(games.findViewById(R.id.relDown));
            popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The first child of the popup content holds the entries: "all" followed by two
            // labels.
            return popup[0] != null && ((ViewGroup) ((ViewGroup) popup[0].getContentView()).getChildAt(0)).getChildCount() == 3;
        });
        ((ViewGroup) ((ViewGroup) popup[0].getContentView()).getChildAt(0)).getChildAt(1).performClick(); // Cards
        assertEquals("Cards", ((TextView) games.findViewById(R.id.tvDown)).getText().toString());
        // Picking the entry at index 1 renames the header and cuts the list from four games to
        // two.
        assertEquals(2, list.getAdapter().getItemCount()); // KY Poker, PP Slots
    }
}
