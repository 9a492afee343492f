/*
 * Robolectric tests of the message centre, the system and official notice screens and private
 * chat, run against the test server. Letters are planted by posting as another user's token
 * through post. Each screen is then built from the intent the previous one recorded. The checks
 * cover the rows on screen, what still waits on the server (read through waitingFor and the notice
 * list) and the local LetterStore.
 */
package com.live.fox.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.MainActivity;
import com.live.fox.R;
import com.live.fox.chatdb.LetterStore;
import com.live.fox.entity.User;
import com.live.fox.ui.chat.ChatActivity;
import com.live.fox.ui.chat.GfNoticeActivity;
import com.live.fox.ui.chat.SysNoticeActivity;
import com.live.fox.ui.mine.activity.MessageActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Messages: the message centre, notices and private chat (the live room's letter sheet: LiveChatGiftTest). */
public class MessagesTest extends MsgTestBase {

    /** Opens the message centre from the Mine tab's message button. */
    private static MessageActivity openCentre() {
        // The centre is reached the way a user reaches it, through the Mine tab's message button
        // rather than a hand-made intent.
        Fragment mine = openTab(MainActivity.TAB_MINE);
        mine.getView().findViewById(R.id.iv_message).performClick();
        return Robolectric.buildActivity(MessageActivity.class, shadowOf(mine.requireActivity()).getNextStartedActivity()).setup().get();
    }

    /** Conversations or letters in the list (an empty list still shows one row: its empty text). */
    private static int data(RecyclerView list) {
        // rows first runs a layout pass, as row does. The size is then read from the adapter's
        // data because an empty list still lays out one row, and that row is its empty text.
        rows(list);
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void sendLetter(String fromToken, long to, String content) {
        // The JSON is built by string concatenation, so content must hold no quote or backslash.
        post(fromToken, "/center-client/letter/send", "{\"otherUid\":" + to + ",\"content\":\"" + content + "\"}");
    }

    /** Letters still waiting on the server for the user of token (fetching delivers them). */
    private static String waitingFor(String token) {
        // Listing with an empty body returns the caller's waiting letters. Because fetching
        // delivers them, calling this also empties the queue.
        return post(token, "/center-client/letter/list", "{}");
    }

    /** The centre takes a waiting letter into a conversation row and counts unread notices. */
    @Test
    public void centreShowsWaitingLetterAndUnreadNotices() {
        login("token-10001");
        // User 10002 (shown as Night Owl) writes to 10001, and the letter waits on the server
        // until 10001's centre fetches it.
        sendLetter("token-10002", 10001, "hi fox");
        MessageActivity centre = openCentre();
        RecyclerView list = centre.findViewById(R.id.rvMessage);
        // The centre loads in the background, so the test polls until exactly one conversation is
        // in the adapter.
        waitFor(() -> data(list) == 1);
        View row = row(list, 0);
        assertEquals("Night Owl", text(row, R.id.tv_name));
        assertEquals("hi fox", text(row, R.id.tv_content));
        // A single unfetched letter gives an unread count of 1 on the row.
        assertEquals("1", text(row, R.id.tv_unread));
        waitFor(() -> centre.findViewById(R.id.tvSystemUnread).getVisibility() == View.VISIBLE
                && centre.findViewById(R.id.tvOfficialUnread).getVisibility() == View.VISIBLE);
        // Two system notices and one official notice are unread for this user in the server's
        // data.
        assertEquals("2", text(centre.getWindow().getDecorView(), R.id.tvSystemUnread));
        assertEquals("1", text(centre.getWindow().getDecorView(), R.id.tvOfficialUnread));
        // The centre's fetch consumed the letter, so it no longer waits on the server.
        assertFalse(waitingFor("token-10001").contains("hi fox"));
    }

    /** A notice row opens its screen with the cached notices and marks them read on the server. */
    @Test
    public void noticeRowsOpenNoticesAndMarkThemRead() {
        login("token-20002");
        MessageActivity centre = openCentre();
        View badge = centre.findViewById(R.id.tvSystemUnread);
        waitFor(() -> badge.getVisibility() == View.VISIBLE
                && centre.findViewById(R.id.tvOfficialUnread).getVisibility() == View.VISIBLE);
        centre.findViewById(R.id.laySystem).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(SysNoticeActivity.class.getName(), next.getComponent().getClassName());
        // The system badge is hidden as soon as the row is clicked, before the notice screen is
        // even built.
        assertEquals(View.GONE, badge.getVisibility());
        SysNoticeActivity sys = Robolectric.buildActivity(SysNoticeActivity.class, next).setup().get();
        RecyclerView sysList = sys.findViewById(R.id.rv_);
        // The notice screen shows two rows; the second one holds the maintenance notice.
        assertEquals(2, rows(sysList));
        assertEquals("Maintenance tonight 02:00-03:00", text(row(sysList, 1), R.id.tv_text));

        centre.findViewById(R.id.layOfficial).performClick();
        next = shadowOf(centre).getNextStartedActivity();
        assertEquals(GfNoticeActivity.class.getName(), next.getComponent().getClassName());
        GfNoticeActivity gf = Robolectric.buildActivity(GfNoticeActivity.class, next).setup().get();
        assertEquals("Chào mừng đến LiveFox!", text(row(gf.findViewById(R.id.rv_), 0), R.id.tv_text));

        // Read on the server: nothing of either kind is unread for this user any more.
        waitFor(() -> !post("token-20002", "/center-client/notice/list", "{\"type\":1}").contains("\"read\":false")
                && !post("token-20002", "/center-client/notice/list", "{\"type\":2}").contains("\"read\":false"));
    }

    /** A conversation opens the chat; a reply reaches the other user and the chat shows it. */
    @Test
    public void chatShowsLettersAndSendsReply() {
        login("token-10001");
        // This time the letter comes from 20002, so the chat is with that user.
        sendLetter("token-20002", 10001, "are you there?");
        MessageActivity centre = openCentre();
        RecyclerView list = centre.findViewById(R.id.rvMessage);
        waitFor(() -> data(list) == 1);
        row(list, 0).performClick();
        Intent next = shadowOf(centre).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        RecyclerView letters = chat.findViewById(R.id.rv_chat);
        assertEquals(1, rows(letters));
        // Opening the chat zeroes the local unread count for the pair 20002 and 10001.
        assertEquals(0, LetterStore.getInstance().getUnreadCount(20002, 10001));
        ((EditText) chat.findViewById(R.id.et_chat)).setText("yes, here");
        chat.findViewById(R.id.tv_send).performClick();
        // Sending is asynchronous; the reply shows up as the second row, under the received
        // letter.
        waitFor(() -> rows(letters) == 2);
        assertEquals("yes, here", text(row(letters, 1), R.id.tv_text));
        // The reply now waits on the server for 20002, which shows it was delivered there.
        assertTrue(waitingFor("token-20002").contains("yes, here"));
        assertEquals("yes, here", LetterStore.getInstance().queryByUid(10001).get(0).getContent());
    }

    /** Blank input sends nothing; a letter the server refuses shows its message and is not kept (the chat's route). */
    @Test
    public void blankOrRefusedLetterIsNotKept() {
        login("token-10001");
        // Uid 99999 is a user the server does not know. It is passed straight in as the otherUser
        // extra, which skips the centre.
        User ghost = new User();
        ghost.setUid(99999);
        ghost.setNickname("Ghost");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("otherUser", ghost);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        EditText input = chat.findViewById(R.id.et_chat);
        // Input of spaces only counts as blank: the chat shows the not_send_null toast and sends
        // nothing.
        input.setText("   ");
        chat.findViewById(R.id.tv_send).performClick();
        assertEquals(chat.getString(R.string.not_send_null), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        input.setText("anyone?");
        chat.findViewById(R.id.tv_send).performClick();
        // The server's refusal text reaches the user as a toast, which the test polls for because
        // the send is asynchronous.
        waitFor(() -> "user not found".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Neither the chat list nor the LetterStore keeps a letter the server refused.
        assertEquals(0, rows(chat.findViewById(R.id.rv_chat)));
        assertTrue(LetterStore.getInstance().queryByUid(10001).isEmpty());
    }

    /** Swiping a conversation offers delete; confirming drops it here and its waiting letters on the server. */
    @Test
    public void deletingConversationDropsItEverywhere() {
        login("token-10001");
        sendLetter("token-20001", 10001, "first");
        MessageActivity centre = openCentre();
        SwipeMenuRecyclerView list = centre.findViewById(R.id.rvMessage);
        waitFor(() -> data(list) == 1);
        // This second letter is sent after the centre has already fetched the first, so it stays
        // waiting on the server. Deleting the conversation must drop it too.
        sendLetter("token-20001", 10001, "second, still waiting");
        rows(list);
        // rows lays out the list first, so row 0 exists before its swipe menu is opened in code.
        list.smoothOpenRightMenu(0);
        byText(row(list, 0), centre.getString(R.string.message_delete)).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // btn_2 is the dialog's confirm button.
        confirm.findViewById(R.id.btn_2).performClick();
        waitFor(() -> data(list) == 0);
        assertFalse(confirm.isShowing());
        // Once the list is empty, its only row is the message_empty text.
        assertTrue(byText(row(list, 0), centre.getString(R.string.message_empty)) != null);
        assertTrue(LetterStore.getInstance().getLetters(20001, 10001).isEmpty());
        // The still-waiting letter has been removed on the server as well, not just on screen.
        assertFalse(waitingFor("token-10001").contains("still waiting"));
    }
}
