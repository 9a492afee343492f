/*
 * Shows the message centre: two notice rows with unread badges, and the current user's private
 * conversations. On create it fetches pending letters from the server into LetterStore, then
 * rebuilds the conversation list from the store. It also fetches both notice lists, caches their
 * raw JSON through SpUtils for the notice screens, and counts the unread entries. The conversation
 * list is rebuilt from the store again on every resume. Rows open a chat on tap, and swiping
 * offers a delete that needs confirmation in a dialog. Any failed request shows one retry line
 * that reruns all three requests.
 */
package com.live.fox.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.base.BaseHeadActivity;
import com.live.fox.chatdb.LetterStore;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.TipDialog2;
import com.live.fox.entity.Letter;
import com.live.fox.entity.User;
import com.live.fox.ui.chat.ChatActivity;
import com.live.fox.ui.chat.GfNoticeActivity;
import com.live.fox.ui.chat.SysNoticeActivity;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.utils.o1.DensityUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Message centre: the system and official notice rows with their unread counts, and the
 * signed-in user's private conversations (tap a row to chat, swipe it left to delete it).
 * Opening the screen fetches the letters waiting on the server into the local store and caches
 * both notice lists for the notice screens.
 */
public class MessageActivity extends BaseHeadActivity {
    /** Notice kinds on the server, and the cache entries their screens read. */
    private static final int SYSTEM = 1;
    /**
     * Kind 2 is used for the official row and caches under OFFICIAL_CACHE. Anything that is not
     * the system row falls into this kind.
     */
    private static final int OFFICIAL = 2;
    private static final String SYSTEM_CACHE = "gfsjnotice";
    private static final String OFFICIAL_CACHE = "sysnotice";

    /**
     * The exact list handed to the adapter. It is refilled in place, never replaced, so the
     * adapter keeps showing its current contents.
     */
    final List<LetterStore.Conversation> messageList = new ArrayList<>();
    LetterStore chatDao;
    User currentUser;
    BaseQuickAdapter<LetterStore.Conversation, BaseViewHolder> adapter;
    private SwipeMenuRecyclerView recyclerView;
    private TextView systemUnread;
    private TextView officialUnread;
    private View retryView;
    /**
     * One handler per activity, shared by every delete dialog through MessageConfirmListener.
     */
    private final MessageDialogHandler dialogHandler = new MessageDialogHandler(this);

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setHeaderBasic(getString(R.string.message), true, true);
        currentUser = UserManager.getUser();
        // Everything below depends on the current user's uid, so with no user the screen closes
        // and chatDao stays null; onResume checks for that.
        if (currentUser == null) {
            finish();
            return;
        }
        chatDao = LetterStore.getInstance();
        systemUnread = findViewById(R.id.tvSystemUnread);
        officialUnread = findViewById(R.id.tvOfficialUnread);
        retryView = findViewById(R.id.tvRetry);
        findViewById(R.id.laySystem).setOnClickListener(new MessageActivityClickListener(this));
        findViewById(R.id.layOfficial).setOnClickListener(new MessageActivityClickListener(this));
        retryView.setOnClickListener(new MessageActivitySecondClickListener(this));

        recyclerView = findViewById(R.id.rvMessage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setSwipeMenuCreator(new MessageSwipeMenuListener(this));
        recyclerView.setSwipeItemClickListener(new MessageSwipeListener(this));
        // The menu is closed before the dialog opens, and the adapter position is captured now for
        // the confirm step.
        recyclerView.setSwipeMenuItemClickListener(bridge -> {
            bridge.closeMenu();
            confirmDelete(bridge.getAdapterPosition());
        });
        adapter = new BaseQuickAdapter<LetterStore.Conversation, BaseViewHolder>(R.layout.item_message, messageList) {
            @Override
            protected void convert(BaseViewHolder helper, LetterStore.Conversation item) {
                GlideUtils.loadImageDefault(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_name, item.getNickname());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_time, DateUtils.formatDateTime(item.getTime()));
                helper.setText(R.id.tv_unread, String.valueOf(item.getUnread()));
                // setGone shows the badge only for a positive unread count and removes it from the
                // layout otherwise.
                helper.setGone(R.id.tv_unread, item.getUnread() > 0);
            }
        };
        TextView empty = new TextView(this);
        empty.setText(R.string.message_empty);
        empty.setGravity(Gravity.CENTER);
        empty.setPadding(0, 48, 0, 48);
        // The empty view is shown when messageList has no rows. createSwipeMenu's bounds check
        // keeps it from getting a delete button.
        adapter.setEmptyView(empty);
        recyclerView.setAdapter(adapter);
        sync();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // chatDao is only null when onCreate finished early for lack of a user. Reloading on
        // resume picks up letters read or sent in ChatActivity.
        if (chatDao != null) {
            reloadConversations();
        }
    }

    /** Fetches the waiting letters and both notice lists. */
    private void sync() {
        // The retry line is hidden before all three requests start; any one of them that fails
        // shows it again.
        retryView.setVisibility(View.GONE);
        HttpClient.getInstance().getLetters(new ResultCallback<List<Letter>>() {
            @Override
            public void onResult(int code, String msg, List<Letter> data) {
                // If the letters fail, the list is not rebuilt here; it still shows what onResume
                // last loaded from the store.
                if (code != 0) {
                    retryView.setVisibility(View.VISIBLE);
                    return;
                }
                if (data != null) {
                    for (Letter letter : data) {
                        // Each letter is stored before the list is rebuilt, so new letters appear
                        // in the same pass.
                        storeIncoming(letter);
                    }
                }
                reloadConversations();
            }
        });
        // Both notice requests run in parallel with the letter request, and none waits for
        // another.
        loadNotices(SYSTEM, SYSTEM_CACHE, systemUnread);
        loadNotices(OFFICIAL, OFFICIAL_CACHE, officialUnread);
    }

    /** A letter written to the current user: kept with its conversation, counted unread. */
    private void storeIncoming(Letter letter) {
        // The raw letter is stored, then a conversation message is saved from the sender to the
        // current uid, using the sender's uid, nickname and avatar as given in the letter.
        chatDao.insertLetter(letter);
        User sender = new User();
        sender.setUid(letter.getSendUid());
        sender.setNickname(letter.getNickname());
        sender.setAvatar(letter.getAvatar());
        chatDao.saveMessage(sender, currentUser.getUid(), letter.getLetterId(), letter.getContent(),
                letter.getTimestamp(), false, letter.getMessageType());
    }

    /** Caches one kind of notices for its screen and shows how many are unread. */
    private void loadNotices(int type, String cache, TextView badge) {
        HttpClient.getInstance().getNotices(type, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                // A missing body counts as failure, so the cache is never overwritten with null
                // and the badge keeps its previous value.
                if (code != 0 || data == null) {
                    retryView.setVisibility(View.VISIBLE);
                    return;
                }
                // The raw JSON is stored under the key "data" in the cache named for this kind;
                // the notice screens read their entries from there.
                SpUtils.getCache(cache).put("data", data);
                int unread = 0;
                // The body must be a JSON array of objects. Only entries whose "read" field is
                // present and false count. For example, [{"read":false},{"read":true},{}] gives 1.
                for (JsonElement notice : JsonParser.parseString(data).getAsJsonArray()) {
                    JsonElement read = notice.getAsJsonObject().get("read");
                    if (read != null && !read.getAsBoolean()) {
                        unread++;
                    }
                }
                showBadge(badge, unread);
            }
        });
    }

    private static void showBadge(TextView badge, int count) {
        badge.setText(String.valueOf(count));
        // A zero count hides the badge instead of showing "0".
        badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    void reloadConversations() {
        // The list is refilled from the store every time, so it reflects inserts and deletes made
        // anywhere.
        messageList.clear();
        messageList.addAll(chatDao.queryByUid(currentUser.getUid()));
        adapter.notifyDataSetChanged();
    }

    /** Notice rows: marks that kind read on the server and opens its screen. */
    public void onPrimaryClick(View view) {
        int type = view.getId() == R.id.laySystem ? SYSTEM : OFFICIAL;
        // The badge is cleared right away, before the server answers, and the readNotices callback
        // defines no handling, so a failed mark-read only shows again on the next sync.
        showBadge(type == SYSTEM ? systemUnread : officialUnread, 0);
        HttpClient.getInstance().readNotices(type, new ResultCallback<Integer>() {
        });
        if (type == SYSTEM) {
            SysNoticeActivity.start(this);
        } else {
            GfNoticeActivity.start(this);
        }
    }

    /** The retry line shown after a failed load. */
    public void onSecondaryClick(View view) {
        sync();
    }

    /** A conversation row: opens the chat with its other user. */
    public void onSwipeItemClick(View view, int position) {
        // Guards against stale positions, such as the empty-view row or a list reloaded under the
        // swipe view.
        if (position < 0 || position >= messageList.size()) {
            return;
        }
        LetterStore.Conversation c = messageList.get(position);
        User other = new User();
        other.setUid(c.getOtherUid());
        other.setNickname(c.getNickname());
        other.setAvatar(c.getAvatar());
        ChatActivity.start(this, other);
    }

    /** Conversation rows get a delete button (not the empty-list row). */
    public void createSwipeMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position) {
        if (position < 0 || position >= messageList.size()) {
            return;
        }
        // The delete item is 72 dp wide, converted to pixels for this device, and as tall as the
        // row.
        rightMenu.addMenuItem(new SwipeMenuItem(this)
                .setText(getString(R.string.message_delete))
                .setTextColor(Color.WHITE)
                .setBackgroundColor(Color.RED)
                .setWidth(DensityUtils.dpToPx(this, 72))
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void confirmDelete(int position) {
        TipDialog2 dialog = new TipDialog2(this);
        dialog.setTitle(getString(R.string.message));
        dialog.setDes(getString(R.string.message_delete_tip));
        dialog.setLeftButton(getString(R.string.cancel), MessageDismissListener.INSTANCE);
        // The dialog keeps the position from when it opened; onTipConfirmed checks it again
        // against the list.
        dialog.setRightButton(getString(R.string.confirm), new MessageConfirmListener(dialogHandler, position));
        dialog.show();
    }

    /** Answers the delete confirmation. */
    public static class MessageDialogHandler {
        private final MessageActivity activity;

        MessageDialogHandler(MessageActivity activity) {
            this.activity = activity;
        }

        /** Confirmed: the server drops the conversation's waiting letters, then the local copy goes. */
        public void onTipConfirmed(int position, View view, TipDialog2 dialog) {
            // The dialog is dismissed first, so it closes even when the position is no longer
            // valid.
            dialog.dismiss();
            // The list may have been reloaded while the dialog was open, for example by onResume,
            // so the position is checked again before use.
            if (position < 0 || position >= activity.messageList.size()) {
                return;
            }
            // The conversation is identified by the other user's uid, read from the row at the
            // confirmed position. The activity and position go to MessageReloadCallback.
            HttpClient.getInstance().deleteLetters(activity.messageList.get(position).getOtherUid(),
                    new MessageReloadCallback(activity, position));
        }

        /** Cancelled. */
        public static void onTipCancelled(View view, TipDialog2 dialog) {
            dialog.dismiss();
        }
    }
}
