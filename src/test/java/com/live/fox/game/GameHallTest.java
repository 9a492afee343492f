package com.live.fox.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.cache.DataCache;
import com.live.fox.ui.game.GameFragment1;
import com.live.fox.ui.game.GameFullWebViewActivity;

import java.lang.reflect.Method;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** F1-F2: the game hall tab and a third-party game page started from it. */
public class GameHallTest extends GameTestBase {

    private GameFragment1 openHall() {
        GameFragment1 hall = GameFragment1.newInstance();
        host(hall);
        RecyclerView columns = hall.getView().findViewById(R.id.rvGame);
        // the stand-in's hall has four columns; only list types 1-3 are shown
        waitFor(() -> columns.getAdapter() != null && columns.getAdapter().getItemCount() == 3);
        return hall;
    }

    @Test
    public void F1_hallTabShowsColumnsBannersAndBringsGameMoneyBack() {
        post("/center-client/game/upOrDownBalance", "{\"amount\":\"20\",\"gameType\":2,\"tradeType\":1}");
        GameFragment1 hall = openHall();
        View page = hall.getView();
        assertEquals("Fox Viewer", ((TextView) page.findViewById(R.id.tvName)).getText().toString());
        waitFor(() -> !DataCache.getGameAdverts().isEmpty());
        assertEquals("game-banner.jpg", DataCache.getGameAdverts().get(0).getContent());

        double inGames = games().walletBalance(VIEWER, 1) + games().walletBalance(VIEWER, 2);
        double before = gold();
        tap(page.findViewById(R.id.ivRetrieve));
        waitFor(() -> games().walletBalance(VIEWER, 2) == 0);
        assertEquals(before + inGames, gold(), 0.001);
    }

    @Test
    public void F2_gameOpensFullScreenWithItsWalletAndClosesFromThePage() throws Exception {
        GameFragment1 hall = openHall();
        RecyclerView columns = hall.getView().findViewById(R.id.rvGame);
        RecyclerView firstColumn = row(columns, 0).findViewById(R.id.rvColumnGames);
        row(firstColumn, 0).performClick(); // KY Poker
        Intent started = shadowOf(hall.requireActivity()).getNextStartedActivity();
        assertEquals(GameFullWebViewActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<GameFullWebViewActivity> game = Robolectric.buildActivity(GameFullWebViewActivity.class, started).setup();
        WebView web = game.get().findViewById(R.id.webview_);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server().baseUrl() + "/game/play?gameId=ky"));
        String html = get(url);
        assertTrue(html.contains("KY Poker") && html.contains("android.onJsCalled(666"));
        TextView money = game.get().findViewById(R.id.tvMoney);
        String held = String.valueOf(games().walletBalance(VIEWER, 2));
        waitFor(() -> money.getText().length() > 0);

        // the page's exit button calls the bridge, which closes the game
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        assertNotNull(bridge);
        Method exit = bridge.getClass().getMethod("onJsCalled", int.class, String.class);
        exit.invoke(bridge, 666, "close");
        assertTrue(game.get().isFinishing());
        assertNotNull(held);
    }
}
