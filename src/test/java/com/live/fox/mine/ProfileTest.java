/*
 * Exercises profile screens end to end under Robolectric: each test signs in a fresh account
 * through MineTestBase, seeds relations such as follows straight into the stub server's store,
 * reaches a screen the way a user would (Mine tab, its menus or the settings), taps views and then
 * checks both the screen and the store. Server answers arrive asynchronously, so every effect is
 * awaited with waitFor, and each screen reached through tapTo is a new activity built from the
 * intent the previous one started.
 */
package com.live.fox.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.live.fox.R;
import com.live.fox.cache.DataCache;
import com.live.fox.livelist.LiveListRepository;
import com.live.fox.stubserver.Store;
import com.live.fox.ui.login.FacebookBindActivity;
import com.live.fox.ui.login.LoginModeSelActivity;
import com.live.fox.ui.mine.activity.BlackLIstActivity;
import com.live.fox.ui.mine.activity.EditSexActivity;
import com.live.fox.ui.mine.activity.EditUserInfoActivity;
import com.live.fox.ui.mine.activity.EditorNameActivity;
import com.live.fox.ui.mine.activity.LiveRecordActivity;
import com.live.fox.ui.mine.activity.MyAncListActivity;
import com.live.fox.ui.mine.activity.MyJionActivity;
import com.live.fox.ui.mine.activity.SettingActivity;
import com.live.fox.ui.mine.activity.ZblbActivity;
import com.live.fox.ui.mine.activity.s2.AnchorListFragment;
import com.live.fox.ui.mine.activity.s2.LiveStatsFragment;
import com.live.fox.ui.mine.activity.MyFansActivity;
import com.live.fox.ui.mine.activity.MyFollowActivity;
import com.live.fox.ui.mine.activity.ThirdAccountActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.UserManager;
import com.luck.picture.lib.PictureSelector;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Profiles: another user's page, editing mine, follows and fans, blacklist, linked accounts, live records. */
public class ProfileTest extends MineTestBase {

    /** A fan's page (my fans, from the Mine tab) shows their name and counts; following and blacklisting them reach the server. */
    @Test
    public void userPageFollowsAndBlacklists() {
        // Created before newUser, because newUser signs in as the account it makes and the test
        // must end signed in as me.
        long other = store().createUser("Star Gazer", 2, "");
        long me = newUser("Visitor", 0);
        // Makes the other user my fan, so they are the one row of my fans list.
        store().setFollow(other, me, true);
        MyFansActivity fans = fromMine(R.id.layFans, MyFansActivity.class);
        RecyclerView list = fans.findViewById(R.id.rv_);
        waitFor(() -> count(list) == 1);
        UserDetailActivity page = tapTo(fans, row(list, 0).findViewById(R.id.iv_head), UserDetailActivity.class);
        waitFor(() -> text(page.getWindow().getDecorView(), R.id.tv_name).startsWith("Star Gazer"));
        assertEquals("0", text(page.getWindow().getDecorView(), R.id.tv_fansnum));
        // The edit button is hidden on another user's page.
        assertEquals(View.GONE, page.findViewById(R.id.tvEditInfo).getVisibility());
        page.findViewById(R.id.llBtnFollow).performClick();
        // The fans count rising to 1 shows the follow was answered by the server.
        waitFor(() -> "1".equals(text(page.getWindow().getDecorView(), R.id.tv_fansnum)));
        assertTrue(store().follows(me).contains(other));
        assertEquals(page.getString(R.string.focused), text(page.getWindow().getDecorView(), R.id.btn_follow));
        page.findViewById(R.id.ivBlack).performClick();
        waitFor(() -> page.getString(R.string.user_unblack).equals(text(page.getWindow().getDecorView(), R.id.tvBlack)));
        // A second page, opened from the same fans row, loads the blacklist state afresh; showing
        // "unblack" there proves the server kept it.
        UserDetailActivity again = tapTo(fans, row(list, 0).findViewById(R.id.iv_head), UserDetailActivity.class);
        waitFor(() -> page.getString(R.string.user_unblack).equals(text(again.getWindow().getDecorView(), R.id.tvBlack)));
    }

    /** The profile editor (from the settings) changes nickname and sex on their screens, and uploads a new avatar. */
    @Test
    public void editProfileNameSexAndAvatar() throws IOException {
        long me = newUser("Old Name", 0);
        // Settings come from the Mine tab's gear.
        SettingActivity settings = settings();
        EditUserInfoActivity edit = tapTo(settings, settings.findViewById(R.id.layEditInfo), EditUserInfoActivity.class);
        assertEquals("Old Name", text(edit.getWindow().getDecorView(), R.id.tv_name));
        edit.findViewById(R.id.rlNick).performClick();
        EditorNameActivity name = open(EditorNameActivity.class, next(edit, EditorNameActivity.class));
        assertEquals("Old Name", ((EditText) name.findViewById(R.id.nick_editor)).getText().toString());
        ((EditText) name.findViewById(R.id.nick_editor)).setText("New Name");
        name.findViewById(R.id.tv_head_right).performClick();
        // The save asks for confirmation; its second button confirms.
        lastDialog().findViewById(R.id.btn_2).performClick();
        // The editor finishes only once the save has gone through, so the store check that follows
        // sees the new name.
        waitFor(name::isFinishing);
        assertEquals("New Name", store().user(me).get("nickname"));

        edit.findViewById(R.id.layMan).performClick();
        EditSexActivity sex = open(EditSexActivity.class, next(edit, EditSexActivity.class));
        // Choosing the girl row stores sex 2.
        sex.findViewById(R.id.relGirl).performClick();
        sex.getRightText().performClick();
        waitFor(sex::isFinishing);
        assertEquals(2, ((Number) store().user(me).get("sex")).intValue());

        // Granting the camera and storage permissions up front lets the photo choice go ahead
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.layHead).performClick();
        // The choose-photo dialog is shown as a fragment tagged "photo"; waiting for it makes sure
        // it is attached before its album row is tapped.
        waitFor(() -> edit.getSupportFragmentManager().findFragmentByTag("photo") != null);
        ((com.live.fox.dialog.ChoosePhotoDialog) edit.getSupportFragmentManager().findFragmentByTag("photo"))
                .getDialog().findViewById(R.id.tvAlbum).performClick();
        Intent picker = next(edit, com.luck.picture.lib.PictureSelectorActivity.class);
        // Hands back the test image from photo() as the picker's result, as if the user had chosen
        // it.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new java.util.ArrayList<>(List.of(photo()))));
        // The account was created with an empty avatar, so any non-empty value means the upload
        // finished.
        waitFor(() -> !"".equals(store().user(me).get("avatar")));
        String avatar = (String) store().user(me).get("avatar");
        // The stored avatar is a link on the stub server under /fox/.
        assertTrue(avatar, avatar.startsWith(server().baseUrl() + "/fox/"));
        assertEquals(avatar, UserManager.getUser().getAvatar());
        // The stub server kept an upload at the avatar's path, found by stripping the base URL.
        assertNotNull(mine().upload(avatar.substring(server().baseUrl().length())));
    }

    /** A fan is listed (Mine tab, fans) and followed back; the follow list shows them and unfollowing removes them. */
    @Test
    public void fansFollowBackAndUnfollow() {
        long fan = store().createUser("Big Fan", 1, "");
        long me = newUser("Idol", 0);
        store().setFollow(fan, me, true);
        // Fills DataCache's live list before the fans and follow screens open, waiting until its
        // list data is set.
        LiveListRepository.loadLiveList(null, null);
        waitFor(() -> DataCache.getLiveListV2().getListDataVos() != null);
        MyFansActivity fans = fromMine(R.id.layFans, MyFansActivity.class);
        RecyclerView list = fans.findViewById(R.id.rv_);
        waitFor(() -> count(list) == 1);
        // Follows the fan back from their row in the fans list.
        row(list, 0).findViewById(R.id.tv_follow).performClick();
        waitFor(() -> store().follows(me).contains(fan));
        MyFollowActivity follows = fromMine(R.id.layFocus, MyFollowActivity.class);
        RecyclerView followed = follows.findViewById(R.id.rv_);
        waitFor(() -> count(followed) == 1);
        // Lets the screen's own load replace the cached row before it is tapped, so the tap lands
        // on the row that stays.
        settle(); // the cached row shows at once; the screen's own load replaces it
        row(followed, 0).findViewById(R.id.tv_remove).performClick();
        // An empty list shows the unfollow was answered; the store is then checked as well.
        waitFor(() -> count(followed) == 0);
        assertFalse(store().follows(me).contains(fan));
    }

    /** A fan blacklisted from their page shows in the blacklist (settings), and removing them takes them off on the server. */
    @Test
    public void blacklistListsAndRemoves() {
        long troll = store().createUser("Troll", 1, "");
        long me = newUser("Quiet One", 0);
        store().setFollow(troll, me, true);
        MyFansActivity fans = fromMine(R.id.layFans, MyFansActivity.class);
        RecyclerView fanList = fans.findViewById(R.id.rv_);
        waitFor(() -> count(fanList) == 1);
        UserDetailActivity page = tapTo(fans, row(fanList, 0).findViewById(R.id.iv_head), UserDetailActivity.class);
        waitFor(() -> text(page.getWindow().getDecorView(), R.id.tv_name).startsWith("Troll"));
        // Blacklists the fan from their page; the label turning to "unblack" shows the server
        // answered.
        page.findViewById(R.id.ivBlack).performClick();
        waitFor(() -> page.getString(R.string.user_unblack).equals(text(page.getWindow().getDecorView(), R.id.tvBlack)));
        SettingActivity settings = settings();
        BlackLIstActivity black = tapTo(settings, settings.findViewById(R.id.layBlack), BlackLIstActivity.class);
        RecyclerView list = black.findViewById(R.id.rv_);
        waitFor(() -> count(list) == 1);
        assertTrue(text(row(list, 0), R.id.tv_name).startsWith("Troll"));
        // Removing from the blacklist empties the list once the server agrees.
        row(list, 0).findViewById(R.id.tv_removeblack).performClick();
        waitFor(() -> count(list) == 0);
        // Reopening the fan's page reads the state anew; "black" there shows the removal reached
        // the server.
        UserDetailActivity again = tapTo(fans, row(fanList, 0).findViewById(R.id.iv_head), UserDetailActivity.class);
        waitFor(() -> page.getString(R.string.user_black).equals(text(again.getWindow().getDecorView(), R.id.tvBlack)));
    }

    /** Linked accounts (settings) list Facebook and Zalo; linking one without a phone goes to binding a phone first. */
    @Test
    public void thirdAccountsListAndAskForPhone() {
        long me = newUser("No Phone", 0);
        SettingActivity settings = settings();
        ThirdAccountActivity third = tapTo(settings, settings.findViewById(R.id.layThird), ThirdAccountActivity.class);
        RecyclerView list = third.findViewById(R.id.recyclerView);
        // Two linked-account rows, Facebook and Zalo.
        waitFor(() -> count(list) == 2);
        // The fresh account has nothing linked, so the first row reads unbound.
        assertEquals(third.getString(R.string.unbound), text(row(list, 0), R.id.tvStatus));
        row(list, 0).performClick();
        // The next screen is the binding one, carrying the signed-in uid.
        assertEquals(me, next(third, FacebookBindActivity.class).getLongExtra("uid", 0));
    }

    /** An anchor's live records list their sessions; a tap opens a session's details (no view of the app opens LiveRecordActivity). */
    @Test
    public void liveRecordsListAndExpand() {
        // The anchor's token signs in an account that already has live sessions in the store.
        signIn(Store.ANCHOR_TOKEN);
        // Opened directly, as no view of the app leads here.
        LiveRecordActivity records = open(LiveRecordActivity.class, new Intent());
        RecyclerView list = records.findViewById(R.id.rv_);
        waitFor(() -> count(list) == 2);
        // The first session lasts one hour.
        assertEquals("01:00:00", text(row(list, 0), R.id.tv_timelong));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.layout_extend).getVisibility());
        row(list, 0).performClick();
        // A tap expands the row's hidden details.
        waitFor(() -> row(list, 0).findViewById(R.id.layout_extend).getVisibility() == View.VISIBLE);
    }

    /** A family manager's anchor details (Mine tab menu) list the family's anchors (searchable; a tap opens their sessions) and totals of their sessions. */
    @Test
    public void familyAnchorsAndSessionTotals() {
        signIn(Store.ANCHOR_TOKEN);
        MyAncListActivity family = fromMineMenu(R.id.rvMenu, R.string.anchorDetails, MyAncListActivity.class);
        ViewPager pager = family.findViewById(R.id.viewpager_);
        // The pager's first page lists the family's anchors.
        AnchorListFragment anchors = (AnchorListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        waitFor(() -> anchors.getView() != null);
        RecyclerView list = anchors.getView().findViewById(R.id.rv_);
        waitFor(() -> count(list) == 2);
        EditText search = anchors.getView().findViewById(R.id.etSearch);
        search.setText("lucky");
        // The search runs on the keyboard's search action, not on each keystroke, so the action is
        // sent after setting the text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(list) == 1);
        row(list, 0).performClick();
        // The one anchor matching "lucky" opens their sessions with uid 20002.
        assertEquals(20002L, next(family, ZblbActivity.class).getLongExtra("uid", 0));

        pager.setCurrentItem(1);
        LiveStatsFragment stats = (LiveStatsFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        waitFor(() -> stats.getView() != null);
        // A start date five days back widens the range to take in the family's sessions.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -5);
        ((TextView) stats.getView().findViewById(R.id.tv_from)).setText(
                from.get(Calendar.DAY_OF_MONTH) + "-" + (from.get(Calendar.MONTH) + 1) + "-" + from.get(Calendar.YEAR));
        stats.getView().findViewById(R.id.tv_cx).performClick();
        // Totals of the sessions in range: 3 h 30 min after the live-broadcast label.
        waitFor(() -> text(stats.getView(), R.id.tv_total_time).equals(family.getString(R.string.liveBroadcast) + "03:30:00"));
        // The amount is shown in short form, 2.8k.
        assertEquals("2.8k", text(stats.getView(), R.id.tv_money));
    }

    /** Cooperation (Mine tab menu) lists the service accounts; copying one puts its phone on the clipboard. */
    @Test
    public void cooperationAccountsCopyPhone() {
        newUser("Partner", 0);
        // Cooperation sits in the Mine tab's second menu list.
        MyJionActivity join = fromMineMenu(R.id.rvMenu2, R.string.myjion, MyJionActivity.class);
        RecyclerView list = join.findViewById(R.id.rv_);
        waitFor(() -> count(list) == 2);
        assertEquals("Service Anna", text(row(list, 0), R.id.tvName));
        // Copying the second account puts its phone number on the clipboard.
        row(list, 1).findViewById(R.id.tvCopy).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0900000002", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Settings (Mine tab's gear) open the profile editor, blacklist and linked accounts; signing out forgets the user and asks to sign in. */
    @Test
    public void settingsRowsAndSignOut() {
        newUser("Leaving", 0);
        SettingActivity settings = settings();
        settings.findViewById(R.id.layEditInfo).performClick();
        // next takes the started intent off the queue, so each later check sees only the screen
        // started after it.
        next(settings, EditUserInfoActivity.class);
        settings.findViewById(R.id.layBlack).performClick();
        next(settings, BlackLIstActivity.class);
        settings.findViewById(R.id.layThird).performClick();
        next(settings, ThirdAccountActivity.class);
        settings.findViewById(R.id.tvLogout).performClick();
        // Signing out asks first; the second button confirms.
        lastDialog().findViewById(R.id.btn_2).performClick();
        next(settings, LoginModeSelActivity.class);
        // The saved user is gone and the settings screen closes.
        assertNull(UserManager.getUser());
        assertTrue(settings.isFinishing());
    }
}
