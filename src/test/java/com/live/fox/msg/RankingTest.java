/*
 * Robolectric tests of the rankings. Each test first seeds gifts and bets into the server store,
 * with chosen givers, receivers, amounts and times. The tests then open the rank tab, a board's
 * detail activity and an anchor's ranking reached from a live room. Pages are found by walking
 * every fragment manager depth first and matching the arguments each page carries. The search
 * waits until the pager has created and laid out the right page. Taps on follow and podium places
 * go through tap so the app's click throttle does not drop them.
 */
package com.live.fox.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.ui.home.RankFragment;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.ui.rank.AnchorRankActivity;
import com.live.fox.ui.rank.AnchorRankFragment;
import com.live.fox.ui.rank.AnchorRankPageFragment;
import com.live.fox.ui.rank.RankDetaiActivity;
import com.live.fox.ui.rank.RankTabFragment;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Ranking: the rank tab's boards and periods, a board's detail page, an anchor's givers. */
public class RankingTest extends MsgTestBase {

    /** All fragments under fm, depth first. */
    private static List<Fragment> all(androidx.fragment.app.FragmentManager fm) {
        // Depth first: each fragment is added before the fragments nested under it, so nested
        // pager pages are found too.
        List<Fragment> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            out.add(f);
            out.addAll(all(f.getChildFragmentManager()));
        }
        return out;
    }

    /** The page of board type for period rankType (its arguments carry them as pageType / anchorId). */
    private static AnchorRankFragment page(Fragment root, int type, long rankType) {
        // The page is looked up a second time because a waitFor condition can only report true or
        // false, not return the page it found.
        waitFor(() -> find(root, type, rankType) != null);
        return find(root, type, rankType);
    }

    private static AnchorRankFragment find(Fragment root, int type, long second) {
        for (Fragment f : all(root.getChildFragmentManager())) {
            // Pages whose view is not yet created are skipped, since the tests read views from
            // them. The pageType and anchorId arguments select the board and the period.
            if (f instanceof AnchorRankFragment && f.getView() != null
                    && f.getArguments().getInt("pageType") == type && f.getArguments().getLong("anchorId") == second) {
                return (AnchorRankFragment) f;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The rank tab shows four boards; today's live board puts the anchor given most first; follow it. */
    @Test
    public void rankTabShowsTodaysLiveBoardAndFollows() {
        login("token-10001");
        // User 10002 gives 20001 a gift timed now. Per the assertion below, 20001 then tops
        // today's live board.
        server().store().recordGift(10002L, 20001L, 5e13, false, System.currentTimeMillis());
        // The live list is cached first, as the app's start does, because the rank boards are read
        // against it.
        loadLiveList();
        RankFragment rank = openTab(MainActivity.TAB_RANK);
        ViewPager boards = rank.getView().findViewById(R.id.viewpage);
        waitFor(() -> boards.getAdapter() != null);
        // The pager has four boards, and the board at index 1 carries the conBan title.
        assertEquals(4, boards.getAdapter().getCount());
        assertEquals(rank.getString(R.string.conBan), boards.getAdapter().getPageTitle(1));
        // Board type 1 in period 1 is today's live board.
        AnchorRankFragment today = page(rank, 1, 1);
        View v = today.getView();
        waitFor(() -> "Fox Anchor".equals(text(v, R.id.tv_name1)));

        tap(v.findViewById(R.id.tvFollow1));
        // The follow is checked on the server first, then on the button, whose label changes to
        // concerned.
        waitFor(() -> server().store().follows(10001L).contains(20001L));
        waitFor(() -> today.getString(R.string.concerned).equals(text(v, R.id.tvFollow1)));
    }

    /** A board's detail page (contribution, yesterday) puts the biggest giver on the podium. Nothing in the app opens this page yet. */
    @Test
    public void detailPageShowsYesterdaysContribution() {
        login("token-10001");
        // The gift is stamped at noon yesterday in the system zone, so it falls in yesterday
        // whatever the time of the run.
        long yesterdayNoon = LocalDate.now().minusDays(1).atTime(12, 0)
                .atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        server().store().recordGift(10002L, 20001L, 9e12, false, yesterdayNoon);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RankDetaiActivity.class)
                .putExtra("type", 2).putExtra("rankType", 4);
        RankDetaiActivity detail = Robolectric.buildActivity(RankDetaiActivity.class, intent).setup().get();
        waitFor(() -> "Night Owl".equals(text(detail.getWindow().getDecorView(), R.id.tv_rank1_1)));
        // The third text of the first podium place shows the contribution label.
        assertEquals(detail.getString(R.string.gongxianzhi), text(detail.getWindow().getDecorView(), R.id.tv_rank1_3));
    }

    /** The anchor header of a room opens that anchor's ranking: today's givers and all-time givers of that anchor only. */
    @Test
    public void anchorRankingListsItsGivers() {
        login("token-10001");
        // This time 10001 gives to anchor 20002, whose live room is started next so the test can
        // enter it.
        server().store().recordGift(10001L, 20002L, 3e13, false, System.currentTimeMillis());
        long liveId = server().home().startLive(20002L, "Star live", 1L);
        PlayLiveActivity room = enterRoom(liveId);
        room.findViewById(R.id.layAnchor).performClick();
        Intent intent = shadowOf(room).getNextStartedActivity();
        AnchorRankActivity activity = Robolectric.buildActivity(AnchorRankActivity.class, intent).setup().get();
        // The anchor's today page is the one whose pageType is 1.
        waitFor(() -> dayPage(activity) != null);
        View v = dayPage(activity).getView();
        // The top giver on 20002's today page is 10001, shown as Fox Viewer.
        waitFor(() -> "Fox Viewer".equals(text(v, R.id.tv_name1)));
        // The test ends the live it started.
        server().home().stopLive(liveId);
    }

    private static AnchorRankPageFragment dayPage(AnchorRankActivity activity) {
        for (Fragment f : all(activity.getSupportFragmentManager())) {
            if (f instanceof AnchorRankPageFragment && f.getView() != null && f.getArguments().getInt("pageType") == 1) {
                return (AnchorRankPageFragment) f;
            }
        }
        return null;
    }

    /** In the rank tab, a live anchor's podium place opens the room; another place opens that user's profile. */
    @Test
    public void podiumOpensRoomOrProfile() {
        login("token-10001");
        long now = System.currentTimeMillis();
        server().store().recordGift(10002L, 20001L, 5e13, false, now);
        // The bet by 10002 is what places that user on the games board, which is board type 4 at
        // pager index 3.
        server().store().recordBet(10002L, 1e12, now);
        loadLiveList();
        RankFragment rank = openTab(MainActivity.TAB_RANK);
        FragmentActivity activity = rank.requireActivity();
        View live = page(rank, 1, 1).getView();
        waitFor(() -> "Fox Anchor".equals(text(live, R.id.tv_name1)));
        // The live marker on the first podium place opens the anchor's room rather than a profile.
        tap(live.findViewById(R.id.layLiving1));
        Intent room = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayLiveActivity.class.getName(), room.getComponent().getClassName());
        // The room intent carries the list entry of the cached live list, and that entry's anchor
        // id is 20001.
        assertEquals(20001L, ((LiveListV2Entity.ListDataVosBean) room.getSerializableExtra("anchor")).getLiveListAnchorInfoVO().getAnchorId());

        ViewPager boards = rank.getView().findViewById(R.id.viewpage);
        // Moving the pager to index 3 makes it create the games page that page then waits for.
        boards.setCurrentItem(3);
        AnchorRankFragment games = page(rank, 4, 1);
        View v = games.getView();
        waitFor(() -> "Night Owl".equals(text(v, R.id.tv_name1)));
        tap(v.findViewById(R.id.ll_rank1));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(10002L, next.getLongExtra("uid", 0));
        // The games page sits under a RankTabFragment rather than directly under the rank tab.
        assertTrue(RankTabFragment.class.isInstance(games.getParentFragment()));
    }
}
