package com.live.fox.wallet;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.live.fox.R;
import com.live.fox.dialog.RechargeGiftDialog;
import com.live.fox.dialog.RechargeGiftPageFragment;
import com.live.fox.stubserver.Store;
import com.live.fox.ui.live.PlayLiveActivity;
import com.live.fox.ui.mine.activity.RechargeActivity;
import com.live.fox.view.GiftPanelView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** In a room with the server's gift-pack switch on, "not enough balance" offers the packs, bought by a recharge. */
public class RechargeGiftTest extends WalletTestBase {

    /** Enters the anchor's room from the home tab and sends the first gift of the panel's second page; returns the room. */
    private static PlayLiveActivity sendGift() {
        PlayLiveActivity room = enterRoom(server().home().liveIdOf(Store.ANCHOR_UID));
        room.findViewById(R.id.tvGift).performClick();
        GiftPanelView panel = room.findViewById(R.id.gift_panel);
        ViewPager2 pages = panel.findViewById(R.id.gift_viewpager);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() >= 2);
        settle(); // the bag's answer has landed (it may drop the bag tab)
        pages.setCurrentItem(1, false); // showing a page selects its first gift
        waitFor(() -> panel.getGiftMap().get(panel.titles.get(1)).get(0).getStatus() == 1);
        panel.findViewById(R.id.layout_giftsend).performClick();
        return room;
    }

    /** With the server's switch on, a gift dearer than the balance in a room offers the packs and their gifts; "recharge" orders with the gift-pack tag. */
    @Test
    public void buyGiftPackThroughRecharge() {
        long uid = newUser(0, null);
        store().setSetting("rechargeGiftSwitch", "1");
        cacheBaseInfo();
        store().setSetting("rechargeGiftSwitch", "0");
        PlayLiveActivity room = sendGift();
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("gift") != null);
        RechargeGiftDialog gift = (RechargeGiftDialog) room.getSupportFragmentManager().findFragmentByTag("gift");
        View root = gift.getView();
        waitFor(() -> rows(root.findViewById(R.id.rvTab)) == 2);
        RechargeGiftPageFragment page = null;
        for (Fragment f : gift.getChildFragmentManager().getFragments()) {
            if (f instanceof RechargeGiftPageFragment && f.getView() != null) {
                page = (RechargeGiftPageFragment) f;
            }
        }
        RecyclerView gifts = page.getView().findViewById(R.id.rvGift);
        assertEquals(1, rows(gifts));
        assertEquals("Rose", text(row(gifts, 0), R.id.tvName));

        root.findViewById(R.id.tvRecharge).performClick();
        RechargeActivity r = next(room, RechargeActivity.class);
        RecyclerView channels = r.findViewById(R.id.rvChannel);
        waitFor(() -> rows(channels) == 3);
        row(channels, 1).performClick();
        tap(r.findViewById(R.id.tvRecharge));
        waitFor(() -> wallet().orders(uid).size() == 1);
        Map<String, Object> order = wallet().orders(uid).get(0);
        assertEquals("rechargeGift", order.get("bizType"));
        assertEquals(uid + ",50", order.get("bizNumber"));
    }

    /** With the switch off the prompt offers cancel or recharge; recharge opens the recharge screen. */
    @Test
    public void switchOffPromptsRecharge() {
        newUser(0, null);
        PlayLiveActivity room = sendGift();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_des) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(room.getString(R.string.insufficient_blance), text(prompt.getWindow().getDecorView(), R.id.tv_des));
        prompt.findViewById(R.id.btn_2).performClick();
        next(room, RechargeActivity.class);
    }
}
