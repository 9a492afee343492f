/*
 * Tests the Mine tab page against the stub server: the balance, id, VIP grade prices, the noble
 * menu, and the screens its header and menus open. Every test first makes or signs in a user, then
 * calls show. show opens the tab and stores the page and its activity in fields, which the later
 * next calls use to catch started screens. Balances and nobles are set through the store or
 * through the app's own calls, and the page is then waited on until its text shows them.
 */
package com.live.fox.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.cache.AppConfig;
import com.live.fox.ui.WebViewActivity;
import com.live.fox.ui.mine.MineFragment2;
import com.live.fox.ui.mine.activity.AboutUsActivity;
import com.live.fox.ui.mine.activity.MyAncListActivity;
import com.live.fox.ui.mine.activity.MyJionActivity;
import com.live.fox.ui.mine.activity.MyPronActivity;
import com.live.fox.ui.mine.activity.SettingActivity;
import com.live.fox.ui.mine.activity.ShopActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.ui.mine.activity.ZblbActivity;
import com.live.fox.ui.mine.activity.feedback.FeedBackActivity;
import com.live.fox.ui.mine.activity.noble.MyNobleActivity;
import com.live.fox.ui.mine.activity.noble.NobleActivity;
import com.live.fox.stubserver.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The mine tab (MineFragment2): balance, VIP grades, menus and the screens they open. */
public class MinePageTest extends MineTestBase {

    /**
     * Set by show; it is read only after show has run in the same test.
     */
    private MineFragment2 page;
    private FragmentActivity activity;

    /** Opens the Mine tab from the main screen's bottom bar; returns its page's view. */
    private View show() {
        page = openTab(MainActivity.TAB_MINE);
        activity = page.requireActivity();
        return page.getView();
    }

    /** My page shows the balance, id, the VIP grades with the first grade's price, and the menus. */
    @Test
    public void myPageShowsBalanceGradesAndMenus() {
        long uid = newUser("Page Owner", 1500);
        View root = show();
        // The new user's 1500 gold appears once the page has loaded it.
        waitFor(() -> "1500".equals(text(root, R.id.tv_money)));
        assertEquals("ID " + uid, text(root, R.id.tv_idnum));
        // The VIP block shows with the first grade's price of 1000.
        waitFor(() -> root.findViewById(R.id.container_vip).getVisibility() == View.VISIBLE
                && text(root, R.id.tv_vip_need_gold).contains("1000"));
        menu(root, R.id.rvMenu, R.string.myProps);
        menu(root, R.id.rvMenu2, R.string.feedback);
        RecyclerView grid = root.findViewById(R.id.rvMenu);
        // Menu rows carry their title string as a tag, so no row may carry the noble title for a
        // user without a badge.
        for (int i = 0; i < rows(grid); i++) {
            assertFalse("no noble menu without a badge", page.getString(R.string.myNovel).equals(row(grid, i).getTag()));
        }
    }

    /** A noble holder gets the "my noble" menu, which opens MyNobleActivity, and sees the grade's end. */
    @Test
    public void nobleHolderGetsMyNobleMenu() {
        newUser("Noble Owner", 1500);
        // buyNoble reloads the user, so the page opened next already sees the badge.
        buyNoble(1);
        View root = show();
        // A holder's grade line shows the end-time text in place of a price.
        waitFor(() -> text(root, R.id.tv_vip_need_gold).startsWith(page.getString(R.string.endTime)));
        tap(menu(root, R.id.rvMenu, R.string.myNovel));
        next(activity, MyNobleActivity.class);
    }

    /** Copy id, hide and show the balance, refresh it after a top-up, first-deposit shortcut. */
    @Test
    public void idCopyBalanceToggleRefreshAndFirstDeposit() {
        long uid = newUser("Wallet Owner", 200);
        View root = show();
        waitFor(() -> "200".equals(text(root, R.id.tv_money)));
        root.findViewById(R.id.tv_idnum_copy).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(uid), clip.getPrimaryClip().getItemAt(0).getText().toString());
        // The first tap masks the balance and the second unmasks it, so the refreshed value can be
        // read below.
        root.findViewById(R.id.iv_see).performClick();
        assertEquals("******", text(root, R.id.tv_money));
        root.findViewById(R.id.iv_see).performClick();
        // Adds 50 gold on the server; after refresh 200 + 50 shows as 250.
        store().addGold(uid, 50);
        tap(root.findViewById(R.id.ivRefresh));
        waitFor(() -> "250".equals(text(root, R.id.tv_money)));
        tap(root.findViewById(R.id.tv_first_deposit));
        // The first-deposit shortcut reopens the main screen on tab 4.
        assertEquals(4, next(activity, MainActivity.class).getIntExtra("tab", -1));
    }

    /** Choosing a grade shows its price; "see privileges" opens the noble page on that grade. */
    @Test
    public void pickingVipGradeOpensNoblePageOnIt() {
        newUser("Grade Picker", 0);
        View root = show();
        waitFor(() -> root.findViewById(R.id.container_vip).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.tv_grade_platinum).performClick();
        // The platinum grade's price is 3000, and its privileges page opens with badge extra 7.
        waitFor(() -> text(root, R.id.tv_vip_need_gold).contains("3000"));
        tap(root.findViewById(R.id.tv_see_vip_privilege));
        assertEquals(7, next(activity, NobleActivity.class).getIntExtra("badge", 0));
    }

    /** The header and menus open their screens. */
    @Test
    public void menusOpenTheirScreens() {
        long uid = newUser("Menu User", 0);
        View root = show();
        // Menu rows load after the page opens; the wait keeps the menu lookups below from missing
        // them.
        waitFor(() -> ((RecyclerView) root.findViewById(R.id.rvMenu)).getAdapter().getItemCount() > 0);
        tap(root.findViewById(R.id.iv_setting));
        next(activity, SettingActivity.class);
        tap(root.findViewById(R.id.iv_headimg));
        assertEquals(uid, next(activity, UserDetailActivity.class).getLongExtra("uid", 0));
        tap(menu(root, R.id.rvMenu, R.string.myProps));
        next(activity, MyPronActivity.class);
        tap(menu(root, R.id.rvMenu, R.string.buy));
        next(activity, ShopActivity.class);
        tap(menu(root, R.id.rvMenu2, R.string.myjion));
        next(activity, MyJionActivity.class);
        tap(menu(root, R.id.rvMenu2, R.string.mine_help));
        Intent help = next(activity, WebViewActivity.class);
        // The help address carries the user's token, which has the form "token-" followed by the
        // uid here, and the page it loads holds the help heading.
        assertTrue(help.getStringExtra("url").contains("/faq?token=token-" + uid));
        assertTrue(fetch(help.getStringExtra("url")).contains("<h1>Help</h1>"));
        tap(menu(root, R.id.rvMenu2, R.string.feedback));
        next(activity, FeedBackActivity.class);
        tap(menu(root, R.id.rvMenu2, R.string.about));
        AboutUsActivity about = open(AboutUsActivity.class, next(activity, AboutUsActivity.class));
        // The version text ends with two spaces and the version 1.0.
        assertTrue(text(about.getWindow().getDecorView(), R.id.tvVersion).endsWith("  1.0"));
    }

    /** The anchor details menu opens the family list for a family manager, the own list otherwise. */
    @Test
    public void anchorDetailsOpensFamilyOrOwnSessions() {
        // Signs in as the seeded anchor, whose details menu opens MyAncListActivity with that
        // anchor's uid.
        signIn(Store.ANCHOR_TOKEN);
        View root = show();
        waitFor(() -> ((RecyclerView) root.findViewById(R.id.rvMenu)).getAdapter().getItemCount() > 0);
        tap(menu(root, R.id.rvMenu, R.string.anchorDetails));
        assertEquals(Store.ANCHOR_UID, next(activity, MyAncListActivity.class).getLongExtra("uid", 0));
        // Switching to a new user and calling show again rebuilds the page and resets the fields,
        // so the menu now opens the user's own list.
        newUser("Solo Anchor", 0);
        View solo = show();
        waitFor(() -> ((RecyclerView) solo.findViewById(R.id.rvMenu)).getAdapter().getItemCount() > 0);
        tap(menu(solo, R.id.rvMenu, R.string.anchorDetails));
        next(activity, ZblbActivity.class);
    }

    /** Buys noble grade level for the signed-in user through the app's call. */
    static void buyNoble(int level) {
        // Integer.MIN_VALUE marks that no answer has come yet, since the server answers with an
        // int code.
        int[] code = {Integer.MIN_VALUE};
        com.live.fox.api2.HttpClient.getInstance().buyNoble(level, new com.live.fox.common.ResultCallback<String>() {
            @Override
            public void onResult(int c, String msg, String data) {
                code[0] = c;
            }
        });
        waitFor(() -> code[0] != Integer.MIN_VALUE);
        assertEquals(0, code[0]);
        // Signs in again with the same token to reload the user, so the new noble grade is in the
        // saved user.
        signIn(AppConfig.getToken());
    }
}
