package com.live.fox.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.live.fox.R;
import com.live.fox.api2.LiveApi;
import com.live.fox.api2.RiskApi;
import com.live.fox.cache.DataCache;
import com.live.fox.chatdb.LetterStore;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.CloseLiveDialog;
import com.live.fox.dialog.LetterDialog;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.QuickCommentEntity;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.utils.MoneyFormat;
import com.live.fox.view.GiftPanelView;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** In the room: public chat, translation, gifts and top-up, follow, share and invite, letters, moderation. */
public class LiveChatGiftTest extends LiveTestBase {

    private static RecyclerView chat(PlayLiveActivity room) {
        return room.findViewById(R.id.rvChat);
    }

    private static View row(RecyclerView list, int position) {
        clickable(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void clickable(RecyclerView list) {
        list.requestLayout();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
    }

    /** Taps a part of a chat line as a finger on it does: 0 its sender, 1 what was said. */
    private static void tapLine(PlayLiveActivity room, int position, int part) {
        TextView line = row(chat(room), position).findViewById(R.id.tv_message);
        Spanned text = (Spanned) line.getText();
        int at = part == 0 ? 0 : text.length();
        text.getSpans(at, at, ClickableSpan.class)[0].onClick(line);
    }

    /** Calls an app API and returns the code its callback got. */
    private static int call(java.util.function.Consumer<ResultCallback<Object>> api) {
        AtomicInteger code = new AtomicInteger(Integer.MIN_VALUE);
        api.accept(new ResultCallback<Object>() {
            @Override
            public void onResult(int c, String msg, Object data) {
                code.set(c);
            }
        });
        waitFor(() -> code.get() != Integer.MIN_VALUE);
        return code.get();
    }

    /** A line another viewer (Night Owl) sends to the room. */
    private static void otherViewerSays(long liveId, String msg) {
        post("token-10002", "/live-client/live/chat", "{\"liveId\":" + liveId + ",\"msg\":\"" + msg + "\"}");
    }

    /** A typed line and a quick comment go to the server and come back into the room's chat; another viewer's line shows too. */
    @Test
    public void chatLinesComeBackFromTheServer() {
        startApp("token-10001");
        List<QuickCommentEntity> quick = RetrofitManager.getInstance().create(HttpService.class).getLiveQuickComment().blockingFirst().getData();
        quick.removeIf(q -> "0".equals(q.getStatus()));
        DataCache.saveQuickComments(quick);
        long liveId = newRoom(FOX, 1L);
        PlayLiveActivity room = enterRoom(liveId);
        waitFor(() -> viewers(liveId) == 1);
        EditText input = room.findViewById(R.id.etChat);
        input.setText("hello room");
        room.findViewById(R.id.tvSend).performClick();
        waitFor(() -> chat(room).getAdapter().getItemCount() == 1);
        assertEquals("hello room", server().live().chats(liveId).get(0).get("msg"));
        assertTrue(((TextView) row(chat(room), 0).findViewById(R.id.tv_message)).getText().toString().endsWith("hello room"));
        assertEquals("", input.getText().toString());

        row(room.findViewById(R.id.rvQuickComment), 0).performClick();
        waitFor(() -> chat(room).getAdapter().getItemCount() == 2);
        assertEquals("Hello!", server().live().chats(liveId).get(1).get("msg"));

        otherViewerSays(liveId, "good show");
        waitFor(() -> chat(room).getAdapter().getItemCount() == 3);
        assertTrue(((TextView) row(chat(room), 2).findViewById(R.id.tv_message)).getText().toString().endsWith("good show"));
    }

    /** Tapping another viewer's line opens it for translation into the app's language; reply starts an answer to its sender. */
    @Test
    public void chatLineOpensTranslateSheet() {
        startApp("token-10001");
        long liveId = newRoom(FOX, 1L);
        PlayLiveActivity room = enterRoom(liveId);
        waitFor(() -> viewers(liveId) == 1);
        otherViewerSays(liveId, "xin chào bạn");
        waitFor(() -> chat(room).getAdapter().getItemCount() == 1);
        tapLine(room, 0, 1);
        waitFor(() -> room.liveRoomFragment.getChildFragmentManager().findFragmentByTag("translate") != null);
        Fragment sheet = room.liveRoomFragment.getChildFragmentManager().findFragmentByTag("translate");
        waitFor(() -> sheet.getView() != null);
        TextView content = sheet.getView().findViewById(R.id.tvContent);
        assertEquals("xin chào bạn", content.getText().toString());

        sheet.getView().findViewById(R.id.tvTranslate).performClick();
        waitFor(() -> content.getText().toString().equals("hello friend"));

        sheet.getView().findViewById(R.id.tvReply).performClick();
        assertEquals("@Night Owl ", ((EditText) room.findViewById(R.id.etChat)).getText().toString());
    }

    /** Opens the room's gift panel and waits for its categories (and the bag). */
    private static GiftPanelView openGifts(PlayLiveActivity room) {
        room.findViewById(R.id.tvGift).performClick();
        GiftPanelView panel = room.findViewById(R.id.gift_panel);
        TabLayout tabs = panel.findViewById(R.id.tabLayout);
        waitFor(() -> panel.getVisibility() == View.VISIBLE && tabs.getTabCount() >= 2);
        settle(); // the bag's answer has landed (it may drop the bag tab)
        return panel;
    }

    /** Shows a page of the panel, which selects its first gift (a tap on it would start a combo). */
    private static void showPage(GiftPanelView panel, int page) {
        ViewPager2 pager = panel.findViewById(R.id.gift_viewpager);
        pager.setCurrentItem(page == 0 ? 1 : 0, false);
        waitFor(() -> pager.getCurrentItem() != page);
        pager.setCurrentItem(page, false);
        waitFor(() -> pager.getCurrentItem() == page && panel.getGiftMap().get(panel.titles.get(page)).get(0).getStatus() == 1);
    }

    /** A gift from the panel costs its price on the server and shows in the chat; a bag gift costs one from the bag, and a combo on it stops at the number left. */
    @Test
    public void giftsAreSentFromBalanceAndBag() {
        startApp("token-10001");
        long liveId = newRoom(STAR, 1L);
        PlayLiveActivity room = enterRoom(liveId);
        GiftPanelView panel = openGifts(room);
        double before = gold(10001);
        int bag = server().live().bagCount(10001, 1);

        showPage(panel, 0);
        panel.findViewById(R.id.layout_giftsend).performClick();
        waitFor(() -> gold(10001) == before - 10);
        waitFor(() -> chat(room).getAdapter().getItemCount() == 1);
        assertTrue(((TextView) row(chat(room), 0).findViewById(R.id.tv_message)).getText().toString().contains("Rose"));
        waitFor(() -> MoneyFormat.format(before - 10).equals(((TextView) panel.findViewById(R.id.tv_panel_money)).getText().toString()));

        showPage(panel, 2);
        panel.findViewById(R.id.layout_giftsend).performClick();
        waitFor(() -> server().live().bagCount(10001, 1) == bag - 1);
        waitFor(() -> chat(room).getAdapter().getItemCount() == 2);
        assertEquals(before - 10, gold(10001), 0.001);

        // a combo on the bag gift stops at the number left in the bag, and sends that many
        settle();
        ShadowChoreographer.setPaused(true); // frames wait for the clock (the combo's pulse repeats forever)
        showPage(panel, 2);
        RecyclerView pages = (RecyclerView) ((ViewPager2) panel.findViewById(R.id.gift_viewpager)).getChildAt(0);
        clickRow(pages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rvItem), 0);
        for (int i = 0; i < bag - 1; i++) {
            panel.findViewById(R.id.doubleHitClick).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        waitFor(() -> server().live().bagCount(10001, 1) == 0);
    }

    /** A gift dearer than the balance offers top-up instead of sending. */
    @Test
    public void tooDearGiftOffersTopUp() {
        startApp("token-10002");
        PlayLiveActivity room = enterRoom(newRoom(FOX, 1L));
        GiftPanelView panel = openGifts(room);
        double before = gold(10002);
        showPage(panel, 1);
        panel.findViewById(R.id.layout_giftsend).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof TipDialog2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_2).performClick();
        assertEquals(RechargeActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, gold(10002), 0.001);
    }

    /** Gift rules on the server: a short balance is refused, the bag limits bag gifts, an ended live takes none. */
    @Test
    public void giftRulesOnTheServer() {
        startApp("token-10002");
        long liveId = newRoom(FOX);
        double before = gold(10002);
        assertEquals(4003, call(cb -> LiveApi.getInstance().sendGift(5, "5000", FOX, liveId, 0, 1, "", 0, cb)));
        assertEquals(1, call(cb -> LiveApi.getInstance().sendGift(1, "10", FOX, liveId, 0, 1, "", 1, cb)));
        assertEquals(before, gold(10002), 0.001);
        assertEquals(0, call(cb -> LiveApi.getInstance().sendGift(2, "50", FOX, liveId, 1, 3, "", 0, cb)));
        assertEquals(before - 150, gold(10002), 0.001);
        server().home().stopLive(liveId);
        assertEquals(1, call(cb -> LiveApi.getInstance().sendGift(1, "10", FOX, liveId, 0, 1, "", 0, cb)));
    }

    /** Follow in the room header reaches the server and hides the button. */
    @Test
    public void followTheAnchorFromTheRoom() {
        startApp("token-10002");
        PlayLiveActivity room = enterRoom(newRoom(STAR, 1L));
        View follow = room.findViewById(R.id.tvFollow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        waitFor(() -> server().store().follows(10002).contains(STAR));
        waitFor(() -> follow.getVisibility() == View.GONE);
        server().store().setFollow(10002, STAR, false);
    }

    /** The anchor's card, switched on after the list was loaded, shows in the room from its enter info and opens the card. */
    @Test
    public void contactCardShowsInTheRoom() {
        startApp("token-10002");
        long liveId = newRoom(STAR, 1L);
        post("token-20002", "/live-client/live/editAnchorCard",
                "{\"contactAmount\":\"500\",\"contactGainType\":1,\"contactFlag\":1,\"contactInfo\":\"zalo star\"}");
        PlayLiveActivity room = enterRoom(liveId);
        View card = room.findViewById(R.id.tvCard);
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        card.performClick();
        waitFor(() -> room.liveRoomFragment.getChildFragmentManager().findFragmentByTag("anchorCard") != null);
        Fragment sheet = room.liveRoomFragment.getChildFragmentManager().findFragmentByTag("anchorCard");
        // the contact stays hidden until this viewer's gifts reach the amount
        waitFor(() -> sheet.getView() != null && ((TextView) sheet.getView().findViewById(R.id.tvBank)).getText().toString().equals("******"));
        post("token-20002", "/live-client/live/editAnchorCardStatus", "{\"anchorUid\":" + STAR + ",\"liveId\":" + liveId + ",\"contactFlag\":0}");
    }

    private static DialogFragment openShare(PlayLiveActivity room) {
        tap(room.findViewById(R.id.tvShare));
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("share") != null
                && room.getSupportFragmentManager().findFragmentByTag("share").getView() != null);
        return (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("share");
    }

    /** The share sheet lists the apps to share to, each sharing my invite link; its fans tab invites followed users to the room. */
    @Test
    public void shareSheetSharesAndInvitesFans() {
        server().store().setFollow(10001, 10002, true);
        startApp("token-10001");
        PlayLiveActivity room = enterRoom(newRoom(FOX, 1L));
        DialogFragment sheet = openShare(room);
        RecyclerView apps = sheet.getView().findViewById(R.id.rvShare);
        waitFor(() -> apps.getAdapter() != null && apps.getAdapter().getItemCount() == 2);
        RecyclerView loaded = sheet.getView().findViewById(R.id.rv_); // the fans tab loads with the sheet
        waitFor(() -> loaded.getAdapter() != null && loaded.getAdapter().getItemCount() == 1);
        row(apps, 1).performClick(); // Zalo is not installed: its web share page opens
        String link = server().baseUrl() + "/invite?puid=10001";
        assertEquals("https://zalo.me/share?url=" + URLEncoder.encode(link, StandardCharsets.UTF_8),
                shadowOf(room).getNextStartedActivity().getDataString());
        waitFor(() -> !sheet.isAdded());

        DialogFragment share = openShare(room);
        ViewPager tabs = share.getView().findViewById(R.id.vp);
        tabs.setCurrentItem(1);
        RecyclerView fans = share.getView().findViewById(R.id.rv_);
        waitFor(() -> fans.getAdapter() != null && fans.getAdapter().getItemCount() == 1);
        row(fans, 0).performClick();
        share.getView().findViewById(R.id.tvInvite).performClick();
        waitFor(() -> server().live().invitations(10002).contains(FOX));
        waitFor(() -> !share.isAdded());
        server().store().setFollow(10001, 10002, false);
    }

    /** A tap on the sender of a chat line opens a letter to them; the letter reaches them and is kept. */
    @Test
    public void letterToTheSenderOfAChatLine() {
        startApp("token-10001");
        long liveId = newRoom(FOX, 1L);
        PlayLiveActivity room = enterRoom(liveId);
        waitFor(() -> viewers(liveId) == 1);
        otherViewerSays(liveId, "hi all");
        waitFor(() -> chat(room).getAdapter().getItemCount() == 1);
        tapLine(room, 0, 0);
        waitFor(() -> room.liveRoomFragment.getChildFragmentManager().findFragmentByTag("letter") != null);
        LetterDialog letter = (LetterDialog) room.liveRoomFragment.getChildFragmentManager().findFragmentByTag("letter");
        waitFor(() -> letter.getDialog() != null && letter.getDialog().isShowing());
        assertEquals("Night Owl", ((TextView) letter.getDialog().findViewById(R.id.tv_name)).getText().toString());
        ((EditText) letter.getDialog().findViewById(R.id.et_)).setText("hi from the room");
        tap(letter.getDialog().findViewById(R.id.tv_send));
        RecyclerView list = letter.getDialog().findViewById(R.id.rv_letter);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(post("token-10002", "/center-client/letter/list", "{}").contains("hi from the room"));
        assertEquals(1, LetterStore.getInstance().getLetters(10002, 10001).size());
    }

    /**
     * The anchor makes a room manager; the manager mutes and blacklists a viewer, whose chat
     * is then refused, and closes the live; a plain viewer may do none of it; reports are kept.
     * No view of the room opens these (the user card is missing), so the test calls them.
     */
    @Test
    public void moderationByAnchorAndRoomManager() {
        long liveId = newRoom(FOX, 1L);
        login("token-20001");
        assertEquals(0, call(cb -> LiveApi.getInstance().setRoomManager(10002, FOX, true, cb)));
        startApp("token-10001");
        assertEquals(4001, call(cb -> LiveApi.getInstance().banUser(liveId, 10002, cb)));
        assertEquals(0, call(cb -> RiskApi.getInstance().updateBlackUser(10002, 1, cb)));
        PlayLiveActivity room = enterRoom(liveId);

        login("token-10002");
        assertEquals(0, call(cb -> LiveApi.getInstance().banUser(liveId, 10001, cb)));
        assertEquals(0, call(cb -> LiveApi.getInstance().setChatBlacklist(liveId, 10001, true, cb)));
        assertTrue(server().live().isMuted(liveId, 10001));

        login("token-10001");
        ((EditText) room.findViewById(R.id.etChat)).setText("let me talk");
        room.findViewById(R.id.tvSend).performClick();
        waitFor(() -> "you are muted in this room".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, chat(room).getAdapter().getItemCount());

        login("token-10002");
        CloseLiveDialog close = CloseLiveDialog.newInstance(liveId);
        close.show(room.getSupportFragmentManager(), "close");
        waitFor(() -> close.getDialog() != null && close.getDialog().isShowing());
        close.getDialog().findViewById(R.id.tvReason).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        MenuItem reason = menu.getMenu().getItem(0);
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(reason);
        close.getDialog().findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> viewers(liveId) == -1);
        waitFor(() -> !close.isAdded());
        login("token-20001");
        assertEquals(0, call(cb -> LiveApi.getInstance().setRoomManager(10002, FOX, false, cb)));
        login("token-10001");
        assertEquals(0, call(cb -> RiskApi.getInstance().updateBlackUser(10002, 2, cb)));
    }
}
