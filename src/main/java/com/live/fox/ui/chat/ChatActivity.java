/*
 * Loads the stored letters of the conversation into the list behind a ChatAdapter. Taps, long
 * presses, list touches, editor actions and the send button reach the public handlers here through
 * small listener classes. ChatScrollRunnable is posted after the first load and after each send.
 * send trims the input and clears the field at once. Only a successful server reply builds a
 * Letter, hands it to both insertLetter and saveMessage of LetterStore, appends it to the list and
 * scrolls.
 */
package com.live.fox.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.chatdb.LetterStore;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Letter;
import com.live.fox.entity.User;
import com.live.fox.utils.ClipboardUtils;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import cn.andy.qpopuwindow.QPopuWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Private chat with one user (the "otherUser" extra): the stored letters of the conversation,
 * own letters on the sent layout, sending with the send button or the keyboard's send key, and
 * copying a letter from a long press. Opening it marks the conversation read.
 */
public class ChatActivity extends BaseHeadActivity {
    ChatAdapter adapter;
    RecyclerView recyclerView;
    private EditText inputView;
    private User otherUser;
    private User selfUser;
    private LetterStore letterStore;
    /**
     * This list is shared with the adapter, so a row appears only when the list is changed and the
     * adapter is then notified.
     */
    private final List<Letter> letters = new ArrayList<>();

    public static void start(Context context, User otherUser) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("otherUser", otherUser);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        otherUser = (User) getIntent().getSerializableExtra("otherUser");
        selfUser = UserManager.getUser();
        // Every store call and every send needs both uids, so a missing extra or no logged-in user
        // closes the screen before any listener or store call is set up.
        if (otherUser == null || selfUser == null) {
            finish();
            return;
        }
        setHeaderBasic(otherUser.getNickname(), true, true);
        recyclerView = findViewById(R.id.rv_chat);
        inputView = findViewById(R.id.et_chat);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new ChatAdapter(letters);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ChatItemClickListener(this));
        adapter.setOnItemLongClickListener(new ChatItemLongClickListener(this));
        recyclerView.setOnTouchListener(new ChatTouchListener(this));
        inputView.setOnEditorActionListener(new ChatEditorActionListener(this));
        findViewById(R.id.tv_send).setOnClickListener(new ChatViewClickListener(this));

        letterStore = LetterStore.getInstance();
        // Both store calls take the other user's uid first and the user's own uid second.
        letterStore.markRead(otherUser.getUid(), selfUser.getUid());
        letters.addAll(letterStore.getLetters(otherUser.getUid(), selfUser.getUid()));
        adapter.notifyDataSetChanged();
        // Posted so the scroll runs after the list has laid out the loaded rows.
        recyclerView.post(new ChatScrollRunnable(this));
    }

    /** The keyboard's send (or enter) key sends the input. */
    public boolean onInputEditorAction(TextView view, int actionId, KeyEvent event) {
        // An IME action such as send can arrive with a null event, so the enter check first tests
        // for null.
        boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        if (actionId == EditorInfo.IME_ACTION_SEND || enter) {
            // The enter key arrives on both key down and key up, so it sends only on up. The IME
            // send action, which has no enter event, sends at once. For example, enter down
            // returns true without sending and enter up sends. Returning true in both cases
            // consumes the event.
            if (!enter || event.getAction() == KeyEvent.ACTION_UP) {
                send();
            }
            return true;
        }
        return false;
    }

    public void onViewClick(View view) {
        if (view.getId() == R.id.tv_send) {
            send();
        }
    }

    /** Tapping a letter closes the keyboard. */
    public void onMessageItemClick(BaseQuickAdapter adapter, View view, int position) {
        KeyboardUtils.hideKeyboard(inputView);
    }

    /** A long press offers to copy the letter. */
    public boolean onMessageLongClick(BaseQuickAdapter adapter, View view, int position) {
        new QPopuWindow(this)
                .setPopupItemList(new String[]{getString(R.string.copy)})
                .setOnPopuListItemListener(new ChatPopupItemListener(this))
                .show(view, position);
        return true;
    }

    public void onPopupItemClick(View anchor, int letterPosition, int itemPosition) {
        // The popup returns the row position it was shown for. The bounds check skips a row that
        // no longer exists, and item 0 is the only popup entry, copy.
        if (itemPosition == 0 && letterPosition >= 0 && letterPosition < letters.size()) {
            ClipboardUtils.copyToClipboard(letters.get(letterPosition).getContent());
            ToastUtils.showCenteredText(getString(R.string.copySuccess));
        }
    }

    /** Touching the list closes the keyboard; the list still scrolls. */
    public boolean onListTouch(View view, MotionEvent event) {
        // The keyboard is hidden only on ACTION_DOWN, once per gesture and not on every move.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            KeyboardUtils.hideKeyboard(inputView);
        }
        return false;
    }

    private void send() {
        // Input made only of whitespace trims to empty and is refused with a toast.
        String content = inputView.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showCenteredText(getString(R.string.not_send_null));
            return;
        }
        // The field is cleared as soon as the request is made, not when the reply arrives.
        inputView.setText("");
        HttpClient.getInstance().sendPrivateMessage(otherUser.getUid(), content, new ResultCallback<Integer>() {
            @Override
            public void onResult(int code, String msg, Integer letterId) {
                // A zero code without an id also counts as a failure, because the stored letter
                // needs the server's id.
                if (code != 0 || letterId == null) {
                    ToastUtils.showCenteredText(msg);
                    return;
                }
                Letter letter = new Letter();
                letter.setLetterId(letterId);
                letter.setSendUid(selfUser.getUid());
                letter.setOtherUid(otherUser.getUid());
                letter.setType(1);
                letter.setNickname(selfUser.getNickname());
                letter.setAvatar(selfUser.getAvatar());
                letter.setContent(content);
                // The timestamp is the local time when the reply arrives.
                letter.setTimestamp(System.currentTimeMillis());
                letter.setLayout(1);
                letterStore.insertLetter(letter);
                // saveMessage gets the same id, content and timestamp as the inserted letter, so
                // the two records match.
                letterStore.saveMessage(otherUser, selfUser.getUid(), letterId, content,
                        letter.getTimestamp(), true, 0);
                letters.add(letter);
                adapter.notifyItemInserted(letters.size() - 1);
                // The scroll is posted again so it runs after the inserted row is laid out.
                recyclerView.post(new ChatScrollRunnable(ChatActivity.this));
            }
        });
    }
}
