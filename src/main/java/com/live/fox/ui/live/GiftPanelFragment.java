/*
 * The anchor comes from the arguments. setAnchor replaces it, writes it back to the arguments and
 * updates the panel's live id. Sends go through GiftSendManager, and the callback does nothing
 * once the fragment is detached. On success it reads goldCoin from the reply to update the panel
 * and the cached user, reloads the bag after a bag gift and tells a LiveRoomFragment parent. A
 * gift asked for before the panel's titles are loaded is kept in pendingGid and selected by a
 * later show.
 */
package com.live.fox.ui.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.live.fox.R;
import com.live.fox.common.ResultCallback;
import com.live.fox.dialog.DialogHelper2;
import com.live.fox.entity.Gift;
import com.live.fox.entity.LiveListV2Entity;
import com.live.fox.entity.User;
import com.live.fox.rxcommon.base.base.BaseActivity;
import com.live.fox.svga.GiftSendManager;
import com.live.fox.utils.ToastUtils;
import com.live.fox.utils.UserManager;
import com.live.fox.view.GiftPanelView;

import org.json.JSONObject;

/**
 * The room's gift panel (a GiftPanelView laid over the room): sends the chosen gifts to the
 * anchor, shows the balance left and opens top-up when the server finds the balance short.
 */
public class GiftPanelFragment extends Fragment implements GiftPanelView.GiftSendListener {
    /** Server code of a send refused for a short balance. */
    public static final int CODE_BALANCE_SHORT = 4003;

    private GiftPanelView panel;
    private LiveListV2Entity.ListDataVosBean anchor;
    /**
     * Gift id to select the next time the panel opens with its titles loaded; -1 means none.
     */
    private int pendingGid = -1;

    public static GiftPanelFragment newInstance(LiveListV2Entity.ListDataVosBean anchor) {
        GiftPanelFragment fragment = new GiftPanelFragment();
        Bundle args = new Bundle();
        args.putSerializable("anchor", anchor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        anchor = (LiveListV2Entity.ListDataVosBean) requireArguments().getSerializable("anchor");
        panel = (GiftPanelView) inflater.inflate(R.layout.view_gift_panel, container, false);
        panel.setLiveId(anchor.getLiveListRoomBaseVO().getLiveId());
        panel.setOnGiftListener(this);
        return panel;
    }

    /** The room changed (swipe): later gifts go to this anchor. */
    public void setAnchor(LiveListV2Entity.ListDataVosBean anchor) {
        this.anchor = anchor;
        // Written back to the arguments so that a recreated fragment reads this anchor in
        // onCreateView.
        requireArguments().putSerializable("anchor", anchor);
        // Before onCreateView there is no panel yet; the panel takes the live id from the
        // arguments when it is created.
        if (panel != null) {
            panel.setLiveId(anchor.getLiveListRoomBaseVO().getLiveId());
        }
    }

    /** Slides the panel in with a fresh balance. */
    public void show() {
        if (panel == null) {
            return;
        }
        panel.showPanel();
        panel.loadBalance(false);
        // If the titles are not loaded yet, the gift stays pending for a later show. Once selected
        // it is reset to -1 so it is not selected again.
        if (pendingGid >= 0 && panel.titles != null) {
            panel.setChoose(pendingGid);
            pendingGid = -1;
        }
    }

    public void hide() {
        if (panel != null && panel.isPanelShown()) {
            panel.hidePanel();
        }
    }

    public boolean isShown() {
        return panel != null && panel.isPanelShown();
    }

    /** Opens the panel on the gift gid (e.g. the one an anchor card asks for). */
    public void selectGift(int gid) {
        pendingGid = gid;
        show();
    }

    @Override
    public void onGiftSend(Gift gift, int sendCount, boolean isBag) {
        // A null gift or a count of zero or less sends nothing.
        if (gift == null || sendCount <= 0) {
            return;
        }
        long anchorId = anchor.getLiveListAnchorInfoVO().getAnchorId();
        long liveId = anchor.getLiveListRoomBaseVO().getLiveId();
        GiftSendManager.ins().send(gift, sendCount, isBag, anchorId, liveId, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                // The reply can arrive after the fragment is detached. The panel and
                // requireActivity are used only while it is still added.
                if (!isAdded()) {
                    return;
                }
                if (code == 0) {
                    onSent(gift, sendCount, isBag, data);
                } else if (code == CODE_BALANCE_SHORT) {
                    DialogHelper2.showInsufficientBalance((BaseActivity) requireActivity(), liveId);
                } else {
                    ToastUtils.showCenteredText(msg);
                }
            }
        });
    }

    private void onSent(Gift gift, int count, boolean isBag, String data) {
        // -1 means no balance. A reply that is null, is not JSON or has no goldCoin leaves it at
        // -1, and nothing is updated. For example, {"goldCoin":120.5} sets both the panel and the
        // user to 120.5.
        double gold = -1;
        try {
            gold = new JSONObject(data).optDouble("goldCoin", -1);
        } catch (Exception ignored) {
            // no balance in the answer
        }
        User user = UserManager.getUser();
        if (gold >= 0) {
            panel.updateBalance(gold);
            if (user != null) {
                user.setGoldCoin(gold);
            }
        }
        // A bag gift is taken from the bag, so the panel reloads its bag info.
        if (isBag) {
            panel.reloadBagInfo();
        }
        // Only a LiveRoomFragment parent is told; with any other parent, or none, the send ends
        // here.
        if (getParentFragment() instanceof LiveRoomFragment) {
            ((LiveRoomFragment) getParentFragment()).onGiftSent(gift, count);
        }
    }

    @Override
    public void onGiftPanelDismissed(Gift gift) {
        // Closing the panel forgets the gift of the last send, so GiftSendManager's gid and play
        // type go back to -1.
        GiftSendManager.ins().clear();
    }
}
