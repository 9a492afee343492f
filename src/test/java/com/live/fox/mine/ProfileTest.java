package com.live.fox.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.cache.DataCache;
import com.live.fox.livelist.LiveListRepository;
import com.live.fox.stubserver.Store;
import com.live.fox.ui.login.FacebookBindActivity;
import com.live.fox.ui.mine.activity.BlackLIstActivity;
import com.live.fox.ui.mine.activity.EditSexActivity;
import com.live.fox.ui.mine.activity.EditUserInfoActivity;
import com.live.fox.ui.mine.activity.EditorNameActivity;
import com.live.fox.ui.mine.activity.LiveRecordActivity;
import com.live.fox.ui.mine.activity.MyFansActivity;
import com.live.fox.ui.mine.activity.MyFollowActivity;
import com.live.fox.ui.mine.activity.ThirdAccountActivity;
import com.live.fox.ui.mine.activity.UserDetailActivity;
import com.live.fox.utils.UserManager;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Profiles: another user's page, editing mine, follows and fans, blacklist, linked accounts, live records. */
public class ProfileTest extends MineTestBase {

    private static UserDetailActivity profile(long uid) {
        return open(UserDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("uid", uid));
    }

    /** H2: someone's page shows their name and counts; following and blacklisting them reach the server. */
    @Test
    public void userPageFollowsAndBlacklists() {
        long other = store().createUser("Star Gazer", 2, "");
        long me = newUser("Visitor", 0);
        UserDetailActivity page = profile(other);
        waitFor(() -> text(page.getWindow().getDecorView(), R.id.tv_name).startsWith("Star Gazer"));
        assertEquals("0", text(page.getWindow().getDecorView(), R.id.tv_fansnum));
        assertEquals(View.GONE, page.findViewById(R.id.tvEditInfo).getVisibility());
        page.findViewById(R.id.llBtnFollow).performClick();
        waitFor(() -> "1".equals(text(page.getWindow().getDecorView(), R.id.tv_fansnum)));
        assertTrue(store().follows(me).contains(other));
        assertEquals(page.getString(R.string.focused), text(page.getWindow().getDecorView(), R.id.btn_follow));
        page.findViewById(R.id.ivBlack).performClick();
        waitFor(() -> page.getString(R.string.user_unblack).equals(text(page.getWindow().getDecorView(), R.id.tvBlack)));
        UserDetailActivity again = profile(other);
        waitFor(() -> page.getString(R.string.user_unblack).equals(text(again.getWindow().getDecorView(), R.id.tvBlack)));
    }

    /** H3: the profile editor changes nickname and sex on their screens, and uploads a new avatar. */
    @Test
    public void editProfileNameSexAndAvatar() throws IOException {
        long me = newUser("Old Name", 0);
        EditUserInfoActivity edit = open(EditUserInfoActivity.class, new Intent());
        assertEquals("Old Name", text(edit.getWindow().getDecorView(), R.id.tv_name));
        edit.findViewById(R.id.rlNick).performClick();
        EditorNameActivity name = open(EditorNameActivity.class, next(edit, EditorNameActivity.class));
        assertEquals("Old Name", ((EditText) name.findViewById(R.id.nick_editor)).getText().toString());
        ((EditText) name.findViewById(R.id.nick_editor)).setText("New Name");
        name.findViewById(R.id.tv_head_right).performClick();
        lastDialog().findViewById(R.id.btn_2).performClick();
        waitFor(name::isFinishing);
        assertEquals("New Name", store().user(me).get("nickname"));

        edit.findViewById(R.id.layMan).performClick();
        EditSexActivity sex = open(EditSexActivity.class, next(edit, EditSexActivity.class));
        sex.findViewById(R.id.relGirl).performClick();
        sex.getRightText().performClick();
        waitFor(sex::isFinishing);
        assertEquals(2, ((Number) store().user(me).get("sex")).intValue());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.layHead).performClick();
        waitFor(() -> edit.getSupportFragmentManager().findFragmentByTag("photo") != null);
        ((com.live.fox.dialog.ChoosePhotoDialog) edit.getSupportFragmentManager().findFragmentByTag("photo"))
                .getDialog().findViewById(R.id.tvAlbum).performClick();
        Intent picker = next(edit, com.luck.picture.lib.PictureSelectorActivity.class);
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(List.of(photo())));
        waitFor(() -> !"".equals(store().user(me).get("avatar")));
        String avatar = (String) store().user(me).get("avatar");
        assertTrue(avatar, avatar.startsWith(server().baseUrl() + "/oss/"));
        assertEquals(avatar, UserManager.getUser().getAvatar());
        assertNotNull(mine().upload(avatar.substring(server().baseUrl().length())));
    }

    /** A small picture on disk, as the picker hands back. */
    private static LocalMedia photo() throws IOException {
        File file = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3, 4});
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        return media;
    }

    /** H4: a fan is listed and followed back; the follow list shows them and unfollowing removes them. */
    @Test
    public void fansFollowBackAndUnfollow() {
        long fan = store().createUser("Big Fan", 1, "");
        long me = newUser("Idol", 0);
        store().setFollow(fan, me, true);
        LiveListRepository.loadLiveList(null, null);
        waitFor(() -> DataCache.getLiveListV2().getListDataVos() != null);
        MyFansActivity fans = open(MyFansActivity.class, new Intent());
        RecyclerView list = fans.findViewById(R.id.rv_);
        waitFor(() -> rows(list) == 1);
        row(list, 0).findViewById(R.id.tv_follow).performClick();
        waitFor(() -> store().follows(me).contains(fan));
        MyFollowActivity follows = open(MyFollowActivity.class, new Intent());
        RecyclerView followed = follows.findViewById(R.id.rv_);
        waitFor(() -> rows(followed) == 1);
        row(followed, 0).findViewById(R.id.tv_remove).performClick();
        waitFor(() -> rows(followed) == 0);
        assertFalse(store().follows(me).contains(fan));
    }

    /** H5: a blacklisted user shows in the blacklist, and removing them takes them off on the server. */
    @Test
    public void blacklistListsAndRemoves() {
        long troll = store().createUser("Troll", 1, "");
        newUser("Quiet One", 0);
        UserDetailActivity page = profile(troll);
        waitFor(() -> text(page.getWindow().getDecorView(), R.id.tv_name).startsWith("Troll"));
        page.findViewById(R.id.ivBlack).performClick();
        waitFor(() -> page.getString(R.string.user_unblack).equals(text(page.getWindow().getDecorView(), R.id.tvBlack)));
        BlackLIstActivity black = open(BlackLIstActivity.class, new Intent());
        RecyclerView list = black.findViewById(R.id.rv_);
        waitFor(() -> rows(list) == 1);
        assertTrue(text(row(list, 0), R.id.tv_name).startsWith("Troll"));
        row(list, 0).findViewById(R.id.tv_removeblack).performClick();
        waitFor(() -> rows(list) == 0);
        UserDetailActivity again = profile(troll);
        waitFor(() -> page.getString(R.string.user_black).equals(text(again.getWindow().getDecorView(), R.id.tvBlack)));
    }

    /** H6: linked accounts list Facebook and Zalo; linking one without a phone goes to binding a phone first. */
    @Test
    public void thirdAccountsListAndAskForPhone() {
        long me = newUser("No Phone", 0);
        ThirdAccountActivity third = open(ThirdAccountActivity.class, new Intent());
        RecyclerView list = third.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 2);
        assertEquals(third.getString(R.string.unbound), text(row(list, 0), R.id.tvStatus));
        row(list, 0).performClick();
        assertEquals(me, next(third, FacebookBindActivity.class).getLongExtra("uid", 0));
    }

    /** H15: an anchor's live records list their sessions; a tap opens a session's details. */
    @Test
    public void liveRecordsListAndExpand() {
        signIn(Store.ANCHOR_TOKEN);
        LiveRecordActivity records = open(LiveRecordActivity.class, new Intent());
        RecyclerView list = records.findViewById(R.id.rv_);
        waitFor(() -> rows(list) == 2);
        assertEquals("01:00:00", text(row(list, 0), R.id.tv_timelong));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.layout_extend).getVisibility());
        row(list, 0).performClick();
        waitFor(() -> row(list, 0).findViewById(R.id.layout_extend).getVisibility() == View.VISIBLE);
    }
}
