/*
 * Robolectric tests for the short-video feed and the player screens, run against the test server
 * from HomeTestBase. openFeed reaches the video tab the way a user would, building each next
 * activity from the intent the previous click recorded. page digs into the ViewPager2's inner
 * RecyclerView to get a bound page. The feed tests compare on-screen counters and follow state
 * with the server's home and store data, and the player tests check that playback starts and that
 * the finish button closes the screen.
 */
package com.live.fox.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.live.fox.AppState;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.dialog.GameChipsDialog;
import com.live.fox.ui.PlayerActivity;
import com.live.fox.ui.TestMP4Activity;
import com.live.fox.ui.VidoPlayActivity;
import com.live.fox.ui.home.HomeFragment;
import com.live.fox.ui.home.VideoFragment;
import com.live.fox.ui.live.ShareVideoDialogFragment;
import com.live.fox.ui.mine.activity.MyLevelActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.view.videoplayer.player.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The short-video feed and the players. */
public class ShortVideoTest extends HomeTestBase {

    /** Opens the feed as a user does: my page, my profile, my level, whose "to do" opens the video tab. */
    private VideoFragment openFeed() {
        login("token-10001");
        // The first-visit hand guide loops its animation until tapped; this user has seen it.
        AppConfig.setShowVideoGuide(false);
        // Each click below only records an intent, and the next activity is built from it.
        Fragment mine = openTab(MainActivity.TAB_MINE);
        mine.getView().findViewById(R.id.iv_headimg).performClick();
        UserDetailActivity own = Robolectric.buildActivity(UserDetailActivity.class,
                shadowOf(mine.requireActivity()).getNextStartedActivity()).setup().get();
        own.findViewById(R.id.iv_more).performClick();
        MyLevelActivity level = Robolectric.buildActivity(MyLevelActivity.class, shadowOf(own).getNextStartedActivity()).setup().get();
        level.findViewById(R.id.tvTodo).performClick();
        // The level screen's "to do" starts a new MainActivity, and the feed is taken from that
        // one, not from the first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(level).getNextStartedActivity()).setup().get();
        // The fragment tagged "tab5" has to be both a VideoFragment and resumed before its pages
        // can be used.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("tab5") instanceof VideoFragment
                && main.getSupportFragmentManager().findFragmentByTag("tab5").isResumed());
        return (VideoFragment) main.getSupportFragmentManager().findFragmentByTag("tab5");
    }

    /**
     * ViewPager2 keeps its pages in a RecyclerView as its first child; this waits until at least
     * two rows exist and the holder at position is bound, then returns its item view.
     */
    private static View page(VideoFragment feed, int position) {
        RecyclerView pages = (RecyclerView) ((ViewPager2) feed.getView().findViewById(R.id.viewPager)).getChildAt(0);
        waitFor(() -> rows(pages) >= 2 && pages.findViewHolderForAdapterPosition(position) != null);
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The feed loads; like toggles the count on the server and on screen; follow follows the author. */
    @Test
    public void feedLikesAndFollows() {
        VideoFragment feed = openFeed();
        View first = page(feed, 0);
        TextView likes = first.findViewById(R.id.tvLikeNum);
        // The starting count is read from the server, so the test does not depend on the seeded
        // number of likes.
        int before = server().home().likeNum("v1");
        assertEquals(String.valueOf(before), likes.getText().toString());

        first.findViewById(R.id.ivLike).performClick();
        waitFor(() -> server().home().likeNum("v1") == before + 1);
        // page is looked up again on every poll, so a view rebound after the count change is still
        // read.
        waitFor(() -> String.valueOf(before + 1).contentEquals(((TextView) page(feed, 0).findViewById(R.id.tvLikeNum)).getText()));
        // A second tap undoes the like, and the server count must return to its starting value.
        page(feed, 0).findViewById(R.id.ivLike).performClick();
        waitFor(() -> server().home().likeNum("v1") == before);

        // Follow toggles, so the expectation is relative to the starting state rather than to "not
        // following".
        boolean following = server().store().follows(10001).contains(20001L);
        page(feed, 0).findViewById(R.id.ivFollow).performClick();
        waitFor(() -> server().store().follows(10001).contains(20001L) != following);
    }

    /** The share button opens the share sheet once; the game button opens the game sheet. */
    @Test
    public void shareOpensTheShareSheet() {
        VideoFragment feed = openFeed();
        tap(page(feed, 0).findViewById(R.id.layShare));
        waitFor(() -> feed.getChildFragmentManager().findFragmentByTag("share") instanceof ShareVideoDialogFragment);
        tap(page(feed, 0).findViewById(R.id.ivGame));
        // The game sheet is looked up in the activity's fragment manager, while the share sheet
        // above lives in the feed's child manager.
        waitFor(() -> feed.requireActivity().getSupportFragmentManager().findFragmentByTag("GameChipsDialog") instanceof GameChipsDialog);
    }

    /** The hot page's advert card opens the player screen, which plays its address and closes with its finish button. */
    @Test
    public void playerScreenPlaysTheStream() {
        login("token-10001");
        // The live list is loaded before the home tab opens, so the hot page has its two cards;
        // row 1 is the advert card.
        loadLiveList();
        HomeFragment home = openTab(MainActivity.TAB_HOME);
        RecyclerView cards = hotPage(home).getView().findViewById(R.id.rvLive);
        waitFor(() -> rows(cards) == 2);
        clickRow(cards, 1);
        Intent open = shadowOf(home.requireActivity()).getNextStartedActivity();
        VidoPlayActivity player = Robolectric.buildActivity(VidoPlayActivity.class, open).setup().get();
        // isPlaying returns an int here, and 1 is expected right after setup.
        assertEquals(1, AppState.livePlayer.isPlaying());
        assertEquals("https://ads.example/promo", AppState.livePlayer.getStreamList().get(0).url);
        // the spinner goes once the player reports that it plays
        waitFor(() -> player.findViewById(R.id.loading).getVisibility() == View.GONE);
        // The finish button must close the screen, which shows as isFinishing.
        player.findViewById(R.id.ivFinish).performClick();
        assertTrue(player.isFinishing());
    }

    /** The developer players start playing on open. */
    @Test
    public void developerPlayersStart() {
        // Built without an intent, the player must already have left the idle state once setup is
        // done.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class).setup().get();
        VideoView video = player.findViewById(R.id.player);
        assertTrue(video.getPlayState() != VideoView.STATE_IDLE);

        TestMP4Activity vap = Robolectric.buildActivity(TestMP4Activity.class).setup().get();
        // Stopping and then playing again must not close the activity.
        vap.findViewById(R.id.btnStop).performClick();
        vap.findViewById(R.id.btnPlay).performClick();
        assertTrue(!vap.isFinishing());
    }
}
