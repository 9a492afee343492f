/*
 * Runs the overlay of one playing room and can be moved to another room without being recreated.
 * bindAnchor swaps the shown anchor, clears the chat and points the gift panel at the new anchor.
 * Each network answer captures the anchor that was current when its request went out. Through
 * isCurrent, the answer is dropped if the fragment left its activity or the room changed
 * meanwhile, so late replies never paint over a newer room. loadRoomTools must run after the view
 * exists, since it touches the tool entries directly. Chat lines from the user, from the server
 * and from sent gifts all pass through addEntity into the list behind the adapter.
 */
package com.live.fox.ui.live;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.LiveRoomChatAdapter;
import com.live.fox.api2.HttpClient;
import com.live.fox.api2.LiveApi;
import com.live.fox.cache.DataCache;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.GameChipsDialog;
import com.live.fox.dialog.HistoryDialog;
import com.live.fox.dialog.LetterDialog;
import com.live.fox.dialog.TranslateDialog;
import com.live.fox.entity.BlessingRecordEntity;
import com.live.fox.entity.ChatEntity;
import com.live.fox.entity.Follow;
import com.live.fox.entity.Gift;
import com.live.fox.entity.GiftStatusEntity;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.QuickCommentEntity;
import com.live.fox.entity.TurntableEntity;
import com.live.fox.entity.User;
import com.live.fox.message.event.FollowChangedEvent;
import com.live.fox.ui.live.anchorcard.AmountReceiveFragment;
import com.live.fox.ui.live.blessing.LiveBlessingInFragment;
import com.live.fox.ui.live.blessing.LiveBlessingLuckyFragment;
import com.live.fox.ui.rank.AnchorRankActivity;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.KeyboardUtils;
import com.live.fox.utils.SpanUtils;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The controls laid over the playing room: anchor header (follow, contact card, viewers, the
 * anchor's ranking), the public chat with quick comments, the input bar and the gift, share and
 * more buttons, and the room's tools (games, football, draws, and the anchor's crowdfunding, lucky
 * bag and turntable while they run). Hosts the room's gift panel.
 */
public class LiveRoomFragment extends Fragment implements View.OnClickListener {
    /**
     * Null until onViewCreated commits it, which is why bindAnchor checks it.
     */
    public GiftPanelFragment giftPanelFragment;

    /**
     * The room shown now; isCurrent compares it by identity, so a swipe must hand in a different
     * bean for stale answers to be dropped.
     */
    private LiveListV2Entity.ListDataVosBean anchor;
    /**
     * Backs the chat adapter directly; every add must be followed by an adapter notification, as
     * addEntity does.
     */
    private final List<ChatEntity> chats = new ArrayList<>();
    private LiveRoomChatAdapter chatAdapter;
    private RecyclerView chatList;
    private ImageView avatarView;
    private TextView nameView;
    private TextView viewersView;
    private TextView followView;
    private TextView cardView;
    private EditText chatInput;
    private View crowdView;
    private View blessingView;
    private View turntableView;
    /**
     * Last crowdfunding status seen; it is passed to the sheet when the crowdfunding entry is
     * tapped.
     */
    private GiftStatusEntity crowdStatus;
    /**
     * Set only when the server reports a turntable in play; spinTurntable spins this one.
     */
    private TurntableEntity turntable;

    public static LiveRoomFragment newInstance(LiveListV2Entity.ListDataVosBean anchor) {
        LiveRoomFragment fragment = new LiveRoomFragment();
        Bundle args = new Bundle();
        args.putSerializable("anchor", anchor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_room, container, false);
        // bindAnchor at the end of this method relies on these views and the chat adapter being
        // set first.
        anchor = (LiveListV2Entity.ListDataVosBean) requireArguments().getSerializable("anchor");
        avatarView = view.findViewById(R.id.ivAnchorAvatar);
        nameView = view.findViewById(R.id.tvAnchorName);
        viewersView = view.findViewById(R.id.tvViewers);
        followView = view.findViewById(R.id.tvFollow);
        cardView = view.findViewById(R.id.tvCard);
        chatInput = view.findViewById(R.id.etChat);
        chatList = view.findViewById(R.id.rvChat);
        crowdView = view.findViewById(R.id.tvCrowd);
        blessingView = view.findViewById(R.id.tvBlessing);
        turntableView = view.findViewById(R.id.tvTurntable);
        // Each of these fourteen ids must exist in the layout, since each one gets this fragment
        // as its click listener.
        for (int id : new int[]{R.id.tvFollow, R.id.tvCard, R.id.tvClose, R.id.tvSend, R.id.tvGift, R.id.tvShare, R.id.tvMore,
                R.id.layAnchor, R.id.tvGame, R.id.tvMatch, R.id.tvHistory, R.id.tvCrowd, R.id.tvBlessing, R.id.tvTurntable}) {
            view.findViewById(id).setOnClickListener(this);
        }
        // The keyboard's send action posts the text the same way the send button does.
        chatInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendInput();
                return true;
            }
            return false;
        });
        chatList.setLayoutManager(new LinearLayoutManager(getContext()));
        chatAdapter = new LiveRoomChatAdapter(chats);
        chatAdapter.setListener(this::onChatClick);
        chatList.setAdapter(chatAdapter);
        initQuickComments(view.findViewById(R.id.rvQuickComment));
        // Runs while giftPanelFragment is still null, so only the header and the chat are set
        // here.
        bindAnchor(anchor);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new panel is made each time the view is created, for the anchor current at that
        // moment.
        giftPanelFragment = GiftPanelFragment.newInstance(anchor);
        // commitNow attaches the panel before this method returns, so a gift tap can show it right
        // away.
        getChildFragmentManager().beginTransaction().replace(R.id.gift_panel_container, giftPanelFragment).commitNow();
    }

    /** Shows this room (also after a swipe to another room): header, empty chat, panel target. */
    public void bindAnchor(LiveListV2Entity.ListDataVosBean anchor) {
        this.anchor = anchor;
        // Before onCreateView no views exist, so the anchor is only stored here and onCreateView
        // binds it later.
        if (nameView == null) {
            return;
        }
        LiveListV2Entity.ListDataVosBean.LiveListAnchorInfoVOBean info = anchor.getLiveListAnchorInfoVO();
        GlideUtils.loadImageDefault(getContext(), info.getAvatar(), avatarView);
        nameView.setText(info.getNickname());
        setViewers(anchor.getLiveListRoomBaseVO().getRq());
        // The follow button is hidden for an anchor already followed and for the user's own room.
        followView.setVisibility(info.isFollow() || isSelf() ? View.GONE : View.VISIBLE);
        cardView.setVisibility(info.getContactFlag() == 1 ? View.VISIBLE : View.GONE);
        // The chat belongs to the old room and is emptied.
        chats.clear();
        chatAdapter.notifyDataSetChanged();
        chatInput.setText("");
        if (giftPanelFragment != null) {
            // An open panel is closed before it starts sending to the new anchor.
            giftPanelFragment.hide();
            giftPanelFragment.setAnchor(anchor);
        }
    }

    private boolean isSelf() {
        User user = UserManager.getUser();
        // Without a logged-in user this is false, so the follow button shows.
        return user != null && user.getUid() == anchor.getLiveListAnchorInfoVO().getAnchorId();
    }

    public void setViewers(long count) {
        if (viewersView != null) {
            // The count is narrowed to int for the format argument.
            viewersView.setText(getString(R.string.live_viewers, (int) count));
        }
    }

    /** The anchor's contact card is shown (flag 1) or not, as the room's enter info says. */
    public void showCard(int contactFlag) {
        // Also stored in the bean, so a later bindAnchor of the same bean keeps the card's state.
        anchor.getLiveListAnchorInfoVO().setContactFlag(contactFlag);
        if (cardView != null) {
            cardView.setVisibility(contactFlag == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /** The anchor is followed now (from here or from another room panel). */
    public void showFollowed() {
        // Marked on the bean so that rebinding it keeps the follow button hidden.
        anchor.getLiveListAnchorInfoVO().setFollow(true);
        if (followView != null) {
            followView.setVisibility(View.GONE);
        }
    }

    private void initQuickComments(RecyclerView list) {
        List<QuickCommentEntity> comments = DataCache.getQuickComments();
        // With no cached comments, the strip is hidden and gets no adapter.
        if (comments == null || comments.isEmpty()) {
            list.setVisibility(View.GONE);
            return;
        }
        list.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        BaseQuickAdapter<QuickCommentEntity, BaseViewHolder> adapter =
                new BaseQuickAdapter<QuickCommentEntity, BaseViewHolder>(R.layout.item_live_quick_comment, comments) {
                    @Override
                    protected void convert(BaseViewHolder helper, QuickCommentEntity item) {
                        helper.setText(R.id.tvQuick, item.getContent());
                    }
                };
        // A tap posts the comment's text straight to the chat, without going through the input
        // box.
        adapter.setOnItemClickListener((a, v, position) -> sendChat(comments.get(position).getContent()));
        list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Casts the host; a tap inside any other activity would throw.
        PlayLiveActivity host = (PlayLiveActivity) requireActivity();
        int id = v.getId();
        if (id == R.id.tvFollow) {
            follow();
        } else if (id == R.id.tvCard) {
            AmountReceiveFragment.newInstance(anchor).show(getChildFragmentManager(), "anchorCard");
        } else if (id == R.id.tvClose) {
            host.onBackPressed();
        } else if (id == R.id.tvSend) {
            sendInput();
        } else if (id == R.id.tvGift) {
            KeyboardUtils.hideKeyboard(chatInput);
            giftPanelFragment.show();
        } else if (id == R.id.tvShare) {
            host.handleMoreAction(PlayLiveActivity.ACTION_SHARE);
        } else if (id == R.id.tvMore) {
            host.showMoreDialog();
        } else if (id == R.id.layAnchor) {
            AnchorRankActivity.start(host, anchor.getLiveListAnchorInfoVO().getAnchorId());
        } else if (id == R.id.tvGame) {
            // The game dialog is tied to this room's live id.
            GameChipsDialog.newInstance(anchor.getLiveListRoomBaseVO().getLiveId()).show(getChildFragmentManager(), "game");
        } else if (id == R.id.tvMatch) {
            LiveMatchDialog3.newInstance().show(getChildFragmentManager(), "match");
        } else if (id == R.id.tvHistory) {
            HistoryDialog.newInstance().show(getChildFragmentManager(), "history");
        } else if (id == R.id.tvCrowd) {
            // Opens with the last status from loadRoomTools or from a gift given; giving from the
            // sheet goes through giveToCrowd.
            CrowdFundingDialogFragment sheet = CrowdFundingDialogFragment.newInstance(false, crowdStatus);
            sheet.setGiveGiftCallback((gid, num, orderId) -> giveToCrowd(sheet, gid, num, orderId));
            sheet.show(getChildFragmentManager(), "crowdfunding");
        } else if (id == R.id.tvBlessing) {
            // Rechecks the bag and opens its sheet only if one still runs.
            loadBlessing(true);
        } else if (id == R.id.tvTurntable) {
            spinTurntable();
        }
    }

    /** On entering: the anchor's running crowdfunding, lucky bag and turntable show their entries. */
    public void loadRoomTools() {
        // Captures the room so that answers meant for an earlier room can be told apart.
        LiveListV2Entity.ListDataVosBean bean = anchor;
        long anchorId = bean.getLiveListAnchorInfoVO().getAnchorId();
        // All three entries start hidden and only show on an answer for this room.
        for (View tool : new View[]{crowdView, blessingView, turntableView}) {
            tool.setVisibility(View.GONE);
        }
        LiveApi.getInstance().getGiftCrowdfundingRecordByUid(anchorId, new ResultCallback<GiftStatusEntity>() {
            @Override
            public void onResult(int code, String msg, GiftStatusEntity data) {
                if (isCurrent(bean) && code == 0) {
                    // The entry shows only for status 1; see showCrowd.
                    showCrowd(data);
                }
            }
        });
        // Checks the lucky bag without opening its sheet.
        loadBlessing(false);
        LiveApi.getInstance().getInPlayTurntable(anchorId, new ResultCallback<TurntableEntity>() {
            @Override
            public void onResult(int code, String msg, TurntableEntity data) {
                if (isCurrent(bean) && code == 0 && data != null) {
                    turntable = data;
                    turntableView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /** The answer is for the room still shown. */
    private boolean isCurrent(LiveListV2Entity.ListDataVosBean bean) {
        // This compares identity, not equality, so a second bean for the same room counts as
        // another room.
        return isAdded() && bean == anchor;
    }

    private void showCrowd(GiftStatusEntity status) {
        crowdStatus = status;
        // Status 1 shows the entry; a null status or any other value hides it.
        crowdView.setVisibility(status != null && status.getStatus() == 1 ? View.VISIBLE : View.GONE);
    }

    /** Gives the crowdfunding's gift into its order; the sheet then shows the progress the server counts. */
    private void giveToCrowd(CrowdFundingDialogFragment sheet, int gid, int num, String orderId) {
        LiveListV2Entity.ListDataVosBean bean = anchor;
        // The gift id and count come from the sheet, and the anchor and live id come from the room
        // captured above. The order id ties the gift to the crowdfunding.
        LiveApi.getInstance().sendGift(gid, null, bean.getLiveListAnchorInfoVO().getAnchorId(), bean.getLiveListRoomBaseVO().getLiveId(),
                0, num, orderId, 0, new ResultCallback<String>() {
                    @Override
                    public void onResult(int code, String msg, String data) {
                        if (!isCurrent(bean)) {
                            return;
                        }
                        if (code != 0) {
                            ToastUtils.showCenteredText(msg);
                            return;
                        }
                        ((PlayLiveActivity) requireActivity()).updateGold(data);
                        // The order's progress is fetched only after a successful gift, so the
                        // entry and the sheet show the server's count, not a local one.
                        LiveApi.getInstance().getSchedulePercentageByOrderNo(orderId, new ResultCallback<GiftStatusEntity>() {
                            @Override
                            public void onResult(int code, String msg, GiftStatusEntity status) {
                                if (isCurrent(bean) && code == 0 && status != null) {
                                    showCrowd(status);
                                    // The sheet may have been closed while waiting, so only a
                                    // sheet still added is updated.
                                    if (sheet.isAdded()) {
                                        sheet.updateStatus(status);
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /** The anchor's lucky bag: its entry shows while one runs; open shows its sheet with a fresh countdown. */
    private void loadBlessing(boolean open) {
        LiveListV2Entity.ListDataVosBean bean = anchor;
        LiveApi.getInstance().getGiftLuckBagRecordByUid(bean.getLiveListAnchorInfoVO().getAnchorId(), new ResultCallback<BlessingRecordEntity>() {
            @Override
            public void onResult(int code, String msg, BlessingRecordEntity record) {
                if (!isCurrent(bean)) {
                    return;
                }
                // Running needs a success code, a record and its has-bag flag; anything else hides
                // the entry.
                boolean running = code == 0 && record != null && record.isCurIsHasLuckBag();
                blessingView.setVisibility(running ? View.VISIBLE : View.GONE);
                // Only a tap opens the sheet; the check from loadRoomTools only sets the entry.
                if (running && open) {
                    LiveBlessingInFragment sheet = LiveBlessingInFragment.newInstance(bean, record);
                    // The sheet's actions come back to onBlessingAction together with this record.
                    sheet.setListener(type -> onBlessingAction(type, record));
                    sheet.show(getChildFragmentManager(), "blessing");
                }
            }
        });
    }

    /** 1: the bag's countdown is over, the round's winners show; 2: the bag asks for a gift, the gift panel opens. */
    private void onBlessingAction(int type, BlessingRecordEntity record) {
        // The sheet can report after this fragment left its activity; in that case nothing
        // happens.
        if (!isAdded()) {
            return;
        }
        if (type == 2) {
            giftPanelFragment.show();
            return;
        }
        // Every type other than 2 lands here and shows the winners for this bag's config and
        // detail ids.
        LiveBlessingLuckyFragment.newInstance(record.getGiftLuckBagConfigId(), record.getGiftLuckBagDetailVO().getGiftLuckBagDetailId())
                .show(getChildFragmentManager(), "blessingLucky");
        // Rechecks the bag so that its entry hides if no bag runs any more.
        loadBlessing(false);
    }

    /** Spins the anchor's turntable (one spin each); the wheel stops on the prize the server drew. */
    private void spinTurntable() {
        // Uses the turntable stored by loadRoomTools; its entry only becomes visible once a
        // turntable was stored.
        LiveApi.getInstance().startTurntable(String.valueOf(turntable.getId()), new ResultCallback<List<TurntableEntity>>() {
            @Override
            public void onResult(int code, String msg, List<TurntableEntity> prizes) {
                if (!isAdded()) {
                    return;
                }
                // A failure or an empty prize list shows the server's message instead of the
                // wheel.
                if (code != 0 || prizes == null || prizes.isEmpty()) {
                    ToastUtils.showCenteredText(msg);
                    return;
                }
                LiveTurntableFragment wheel = LiveTurntableFragment.newInstance(prizes);
                // Once the spin stops, each prize marked isRes gets its own toast, so two marked
                // prizes give two toasts.
                wheel.setSpinEndListener(() -> {
                    for (TurntableEntity prize : prizes) {
                        if (prize.isRes()) {
                            ToastUtils.showCenteredText(wheel.getString(R.string.live_turntable_won, prize.getPropsName()));
                        }
                    }
                });
                wheel.show(getChildFragmentManager(), "turntable");
            }
        });
    }

    /** Follows the anchor; the follow list the server answers is cached. */
    public void follow() {
        // The room is captured because the answer may arrive after a swipe.
        LiveListV2Entity.ListDataVosBean bean = anchor;
        HttpClient.getInstance().follow(bean.getLiveListAnchorInfoVO().getAnchorId(), true, new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int code, String msg, List<Follow> data) {
                if (!isAdded()) {
                    return;
                }
                if (code == 0) {
                    // If the room is still shown, the header updates. Otherwise only the old bean
                    // is marked, so going back to it hides the button.
                    if (bean == anchor) {
                        showFollowed();
                    } else {
                        bean.getLiveListAnchorInfoVO().setFollow(true);
                    }
                    if (data != null) {
                        DataCache.saveFollows(data);
                    }
                    // Listeners for follow changes are told after every successful follow.
                    EventBus.getDefault().post(new FollowChangedEvent());
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    private void sendInput() {
        // The text is trimmed, so input of only spaces counts as empty.
        String text = chatInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showCenteredText(getString(R.string.not_send_null));
            return;
        }
        sendChat(text);
    }

    /** Posts text to the room's public chat; the line the server accepted comes back into the list. */
    public void sendChat(String text) {
        LiveListV2Entity.ListDataVosBean bean = anchor;
        long liveId = bean.getLiveListRoomBaseVO().getLiveId();
        LiveApi.getInstance().sendChat(liveId, text, 0, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                if (!isCurrent(bean)) {
                    return;
                }
                if (code != 0) {
                    ToastUtils.showCenteredText(msg);
                    return;
                }
                // The input is cleared only if it still holds what was sent. Text typed while
                // waiting stays, and so does text left in the box when a quick comment was sent.
                if (text.equals(chatInput.getText().toString().trim())) {
                    chatInput.setText("");
                }
                try {
                    // The answer is the accepted line as JSON; a reply that is null or not a JSON
                    // object is caught and adds nothing.
                    addChat(new JSONObject(data));
                } catch (JSONException | NullPointerException e) {
                    // nothing to show
                }
            }
        });
    }

    /** Adds one chat line {uid, nickname, userLevel, msg, chatHide, badgeList} to the list. */
    public void addChat(JSONObject json) {
        // requireContext throws when the fragment is detached, so this method needs the fragment
        // added.
        Context context = requireContext();
        User user = new User();
        user.setUid(json.optLong("uid"));
        user.setNickname(json.optString("nickname"));
        user.setUserLevel(json.optInt("userLevel"));
        int chatHide = json.optInt("chatHide");
        // Any nonzero chatHide replaces the nickname with the hidden-sender name, while the real
        // uid still goes into the user.
        String nickname = chatHide == 0 ? user.getNickname() : getString(R.string.mysteriousMan);
        SpanUtils sb = new SpanUtils();
        // The sender span is the badges, then the level icon, then a space and the name in the
        // level's text style.
        ChatSpanUtils.appendBadges(context, sb, json, chatHide);
        ChatSpanUtils.appendLevelIcon(sb, user.getUserLevel(), context);
        ChatSpanUtils.appendText(sb, " " + nickname, ChatSpanUtils.getLevelContentType(user.getUserLevel()), true);
        CharSequence sender = sb.create();
        sb = new SpanUtils();
        // The text follows a full-width colon; its tap item is built from the same JSON and hide
        // flag.
        ChatSpanUtils.appendContent(sb, "： " + json.optString("msg"), ChatSpanUtils.ContentType.Normal, false,
                ChatSpanUtils.getFunctionItem(context, json, chatHide));
        ChatEntity entity = new ChatEntity();
        // the sender and the text take taps of their own
        entity.setSprotType(9);
        entity.setUser(user);
        entity.setJsonObject(json);
        // The line is tagged with the live id of the room bound now.
        entity.setLiveId(anchor.getLiveListRoomBaseVO().getLiveId());
        entity.setName(sender);
        entity.setContent(sb.create());
        addEntity(entity);
    }

    /** A gift this user sent shows as a gift line; one with an effect also flies across as a banner. */
    public void onGiftSent(Gift gift, int count) {
        User self = UserManager.getUser();
        ChatEntity entity = new ChatEntity();
        // Without a logged-in user an empty User is set, and the line carries no name.
        entity.setUser(self == null ? new User() : self);
        entity.setSprotType(7);
        entity.setContent((self == null ? "" : self.getNickname() + " ") + getString(R.string.live_gift_sent, gift.getGname(), count));
        addEntity(entity);
        // Only gifts with a nonzero play type also fly as a banner, carrying the same text.
        if (gift.getPlayType() != 0) {
            ((PlayLiveActivity) requireActivity()).showBanner(entity.getContent().toString());
        }
    }

    private void addEntity(ChatEntity entity) {
        chats.add(entity);
        // Each line is added at the end and scrolled to, so the newest line comes into view.
        chatAdapter.notifyItemInserted(chats.size() - 1);
        chatList.scrollToPosition(chats.size() - 1);
    }

    /**
     * A tap on a chat line's sender (part 0) opens a letter to them; on its text, the line opens for
     * translation, and reply starts an answer to its sender.
     */
    private void onChatClick(int part, int position, ChatEntity entity) {
        // Part 0 is the sender; every other part counts as the text.
        if (part == 0) {
            LetterDialog.newInstance(entity.getUser()).show(getChildFragmentManager(), "letter");
            return;
        }
        // The raw message from the line's JSON is offered for translation, without badges or name.
        TranslateDialog dialog = TranslateDialog.newInstance(entity.getJsonObject().optString("msg"));
        dialog.setListener(() -> {
            // Reply fills in "@name " from the sender span's plain text and puts the cursor at the
            // end.
            chatInput.setText("@" + entity.getName().toString().trim() + " ");
            chatInput.setSelection(chatInput.getText().length());
        });
        dialog.show(getChildFragmentManager(), "translate");
    }

    /**
     * The room bound now, which can differ from the one the fragment was created with.
     */
    public LiveListV2Entity.ListDataVosBean getAnchor() {
        return anchor;
    }
}
