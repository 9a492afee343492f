/*
 * Checks the room's history sheet: its draws page lists each lottery's latest draw, and its bets
 * page lists a bet placed beforehand, which opens a details dialog when tapped. The game server's
 * clock is pinned for the test and reset to real time after it. The page helper finds a sheet page
 * by class in the sheet's child fragment manager once that page has a view.
 */
package com.live.fox.anchor;

import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.dialog.BetDetailDialog;
import com.live.fox.dialog.HistoryDialog;
import com.live.fox.ui.live.KjFragment2;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.live.TzFragment;

import org.junit.After;
import org.junit.Test;

/** The room's history sheet: latest draws and my bets. */
public class HistorySheetTest extends AnchorTestBase {

    /**
     * Runs after each test so that the fixed clock set below does not carry over into later tests.
     */
    @After
    public void realClock() {
        server().games().setClock(System::currentTimeMillis);
    }

    /** The sheet's page of that type once its view exists, else null. */
    private static Fragment page(Fragment sheet, Class<?> type) {
        for (Fragment f : sheet.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return f;
            }
        }
        return null;
    }

    /** The room's draws sheet lists each lottery's latest draw; its second tab lists my bet, and a tap opens the bet's details. */
    @Test
    public void viewerSeesDrawsAndOwnBets() {
        login(VIEWER);
        // Fixed at the middle of the current minute: 125_400 ms becomes 120_000 + 30_000 =
        // 150_000, so the draw period cannot change between the bet and the check.
        long midPeriod = System.currentTimeMillis() / 60_000 * 60_000 + 30_000;
        server().games().setClock(() -> midPeriod);
        String expect = server().games().currentExpect("txssc");
        // A bet of 10 on one txssc option in the current period, so that the bets page has an
        // entry to show.
        ok("/lottery-client/lottery/bet", VIEWER, "{\"lotteryName\":\"txssc\",\"expect\":\"" + expect
                + "\",\"times\":1,\"playNum\":[{\"num\":\"大\",\"betAmount\":10,\"type\":\"ZH\",\"titleType\":\"大\",\"multiple\":1}]}");

        PlayLiveActivity activity = enterRoom(goLive(ANCHOR));
        activity.findViewById(R.id.tvHistory).performClick();
        waitFor(() -> activity.liveRoomFragment.getChildFragmentManager().findFragmentByTag("history") instanceof HistoryDialog);
        Fragment sheet = activity.liveRoomFragment.getChildFragmentManager().findFragmentByTag("history");
        waitFor(() -> page(sheet, KjFragment2.class) != null);
        RecyclerView draws = page(sheet, KjFragment2.class).getView().findViewById(R.id.rv_);
        // Waits on the adapter's data rather than on child views, because the test only needs the
        // draws loaded.
        waitFor(() -> draws.getAdapter() != null && ((BaseQuickAdapter<?, ?>) draws.getAdapter()).getData().size() > 0);

        ((ViewPager) sheet.getView().findViewById(R.id.viewpager_)).setCurrentItem(1);
        waitFor(() -> page(sheet, TzFragment.class) != null);
        RecyclerView bets = page(sheet, TzFragment.class).getView().findViewById(R.id.rv_);
        waitFor(() -> bets.getAdapter() != null && bets.getChildCount() > 0
                && ((BaseQuickAdapter<?, ?>) bets.getAdapter()).getData().size() > 0);
        bets.getChildAt(0).performClick();
        // The details dialog is shown in the activity's own fragment manager under its simple
        // class name, not in the room fragment's.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(BetDetailDialog.class.getSimpleName()) != null);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(BetDetailDialog.class.getSimpleName()).isAdded());
    }
}
