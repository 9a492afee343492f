package com.live.fox.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.entity.FunctionItem;
import com.live.fox.stubserver.Store;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.mine.activity.MyLevelActivity;
import com.live.fox.ui.mine.activity.MyPronActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.ui.mine.activity.ShopActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.ui.mine.activity.noble.MyNobleActivity;
import com.live.fox.ui.mine.activity.noble.NobleActivity;
import com.live.fox.ui.mine.activity.noble.NobleBadgeFactory;
import com.live.fox.ui.mine.activity.noble.NobleDialogActiviy;
import com.live.fox.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Noble grades, my noble, levels, the car shop with my props, and noble badges in a room's chat. */
public class NobleShopTest extends MineTestBase {

    /** The noble page on platinum, as the Mine tab's grade chips open it. */
    private static NobleActivity platinumPage() {
        Fragment mine = openTab(MainActivity.TAB_MINE);
        View root = mine.getView();
        waitFor(() -> root.findViewById(R.id.container_vip).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.tv_grade_platinum).performClick();
        NobleActivity page = tapTo(mine.requireActivity(), root.findViewById(R.id.tv_see_vip_privilege), NobleActivity.class);
        ViewPager pager = page.findViewById(R.id.vp);
        waitFor(() -> pager.getAdapter() != null);
        return page;
    }

    private static View gradePage(NobleActivity page, int index) {
        ViewPager pager = page.findViewById(R.id.vp);
        pager.setCurrentItem(index);
        NobleBadgeFactory grade = (NobleBadgeFactory) ((androidx.fragment.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
        waitFor(() -> grade.getView() != null);
        return grade.getView();
    }

    /** Grades (from the Mine tab's grade chips) show price and privileges; a privilege opens its cards; buying costs the price, and past the balance offers a recharge. */
    @Test
    public void nobleGradesBuyAndRefuseBeyondBalance() {
        long me = newUser("Would-be Noble", 1500);
        NobleActivity page = platinumPage();
        assertEquals(1, ((ViewPager) page.findViewById(R.id.vp)).getCurrentItem());
        View platinum = gradePage(page, 1);
        assertTrue(text(platinum, R.id.tvMoney).contains("3000"));
        RecyclerView privileges = platinum.findViewById(R.id.rvRoble);
        assertEquals(4, rows(privileges));
        row(privileges, 3).performClick();
        assertEquals(3, next(page, NobleDialogActiviy.class).getIntExtra("position", -1));

        platinum.findViewById(R.id.tvBuy).performClick();
        lastDialog().findViewById(R.id.btn_2).performClick();
        waitFor(() -> page.getString(R.string.insufficient_blance).equals(tipText()));
        assertEquals(1500, gold(me), 0);
        lastDialog().findViewById(R.id.btn_2).performClick();
        next(page, RechargeActivity.class);

        View gold = gradePage(page, 0);
        gold.findViewById(R.id.tvBuy).performClick();
        lastDialog().findViewById(R.id.btn_2).performClick();
        waitFor(() -> gold(me) == 500);
        waitFor(() -> UserManager.getUser().getBadgeList().contains(6));
    }

    /** My noble (Mine tab menu) shows the grade; a grade-4 noble may hide on entering rooms but not in chat, claims the daily reward once, and upgrades once the balance allows. */
    @Test
    public void myNobleHideToggleRewardAndUpgrade() {
        long me = newUser("Count", 60000);
        MinePageTest.buyNoble(4);
        MyNobleActivity mine = fromMineMenu(R.id.rvMenu, R.string.myNovel, MyNobleActivity.class);
        waitFor(() -> text(mine.getWindow().getDecorView(), R.id.tvDate).startsWith(mine.getString(R.string.endTime)));
        mine.findViewById(R.id.rtvJf).performClick();
        waitFor(() -> nobleField("roomHide") == 1);
        // the room toggle (now on) and the chat toggle (off) each show their label on the button's colour
        TextView room = mine.findViewById(R.id.rtvJf), chat = mine.findViewById(R.id.rtvLt);
        waitFor(() -> room.getBackground() instanceof GradientDrawable && background(room) != Color.WHITE);
        assertNotEquals(background(room), room.getCurrentTextColor());
        assertNotEquals(background(chat), chat.getCurrentTextColor());
        mine.findViewById(R.id.rtvLt).performClick();
        assertEquals(0, nobleField("chatHide"));
        mine.findViewById(R.id.tvFee).performClick();
        lastDialog().findViewById(R.id.btn_2).performClick();
        waitFor(() -> gold(me) == 40040);
        ShadowToast.reset();
        mine.findViewById(R.id.tvImprove).performClick();
        lastDialog().findViewById(R.id.btn_2).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null); // grade 5 costs 50000: refused
        store().addGold(me, 10000);
        mine.findViewById(R.id.tvImprove).performClick();
        lastDialog().findViewById(R.id.btn_2).performClick();
        waitFor(() -> gold(me) == 40);
        waitFor(() -> nobleField("levelId") == 5);
    }

    private static int background(TextView button) {
        return ((GradientDrawable) button.getBackground()).getColor().getDefaultColor();
    }

    /** A field of the noble the server keeps for the signed-in user. */
    private static long nobleField(String name) {
        return ((Number) mine().noble(UserManager.getUser().getUid()).get(name)).longValue();
    }

    /** My level (from my own page, the Mine tab's avatar) shows the exp still needed; "to do" opens the tasks tab. */
    @Test
    public void myLevelShowsExpAndOpensTasks() {
        newUser("Climber", 0);
        UserDetailActivity own = fromMine(R.id.iv_headimg, UserDetailActivity.class);
        waitFor(() -> text(own.getWindow().getDecorView(), R.id.tv_name).startsWith("Climber"));
        own.findViewById(R.id.iv_more).performClick();
        MyLevelActivity level = open(MyLevelActivity.class, next(own, MyLevelActivity.class));
        waitFor(() -> text(level.getWindow().getDecorView(), R.id.tvExp).equals(level.getString(R.string.next_level, "60")));
        level.findViewById(R.id.tvTodo).performClick();
        assertEquals(5, next(level, MainActivity.class).getIntExtra("tab", -1));
    }

    /** A car bought in the shop (Mine tab menu) costs its price, shows in my props (Mine tab menu) and can be put on show; past the balance a recharge is offered. */
    @Test
    public void shopBuysCarShownInMyProps() {
        long me = newUser("Driver", 1000);
        ShopActivity shop = fromMineMenu(R.id.rvMenu, R.string.buy, ShopActivity.class);
        RecyclerView cars = shop.findViewById(R.id.rv_);
        waitFor(() -> count(cars) == 3);
        row(cars, 0).performClick();
        shop.getSupportFragmentManager().executePendingTransactions();
        DialogFragment buy = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("buy");
        waitFor(() -> buy.getView() != null);
        buy.getView().findViewById(R.id.iv_buy).performClick();
        waitFor(() -> gold(me) == 300);
        row(cars, 1).performClick();
        shop.getSupportFragmentManager().executePendingTransactions();
        DialogFragment expensive = (DialogFragment) shop.getSupportFragmentManager().findFragmentByTag("buy");
        waitFor(() -> expensive.getView() != null);
        expensive.getView().findViewById(R.id.iv_buy).performClick();
        waitFor(() -> shop.getString(R.string.insufficient_blance).equals(tipText()));
        assertEquals(300, gold(me), 0);

        MyPronActivity props = fromMineMenu(R.id.rvMenu, R.string.myProps, MyPronActivity.class);
        RecyclerView held = props.findViewById(R.id.rv_);
        waitFor(() -> count(held) == 1);
        assertEquals("Red Racer", text(row(held, 0), R.id.tvName));
        row(held, 0).findViewById(R.id.tvUse).performClick();
        waitFor(() -> props.getString(R.string.prop_in_use).equals(text(row(held, 0), R.id.tvUse)));
    }

    /** In a room's chat (entered from its home card) a diamond noble's line shows the grade's badge and takes its card's colour. */
    @Test
    public void nobleBadgeShowsInRoomChat() {
        newUser("Duke", 8000);
        MinePageTest.buyNoble(3);
        long liveId = server().home().startLive(Store.ANCHOR_UID, "Noble talk", 1L);
        PlayLiveActivity room = enterRoom(liveId);
        ((EditText) room.findViewById(R.id.etChat)).setText("greetings");
        room.findViewById(R.id.tvSend).performClick();
        RecyclerView chat = room.findViewById(R.id.rvChat);
        waitFor(() -> chat.getAdapter().getItemCount() == 1);
        Spanned line = (Spanned) ((TextView) row(chat, 0).findViewById(R.id.tv_message)).getText();
        server().home().stopLive(liveId);
        FunctionItem diamond = NobleBadgeFactory.getItem(room, 3);
        assertEquals(room.getString(R.string.grade_diamond), diamond.getTitle());
        List<Integer> icons = new ArrayList<>();
        for (ImageSpan icon : line.getSpans(0, line.length(), ImageSpan.class)) {
            icons.add(shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        assertTrue(icons.contains(R.drawable.ic_noble_grade_3));
        List<Integer> colours = new ArrayList<>();
        for (ForegroundColorSpan colour : line.getSpans(0, line.length(), ForegroundColorSpan.class)) {
            colours.add(colour.getForegroundColor());
        }
        assertTrue(colours.contains(Color.parseColor(diamond.colorRes)));
    }
}
