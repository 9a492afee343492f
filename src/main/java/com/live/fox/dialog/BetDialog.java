/*
 * Bet cart for the lucky airship sheet. GameBetDialog does the listing, totalling and placing, and
 * this subclass only points it at the picks held by the BetSelectionManager singleton. After a bet
 * goes through, the picks are cleared and the listener receives the enterForm stored in the
 * arguments.
 */
package com.live.fox.dialog;

import android.os.Bundle;

import com.live.fox.entity.response.ChipsVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.svga.BetSelectionManager;

import java.util.List;

/**
 * Bet cart of the lucky airship sheet: the picks held by BetSelectionManager.
 */
public class BetDialog extends GameBetDialog {

    /** Told after a bet went through; requestType is the sheet's enterForm. */
    public interface BetListener {
        void betSuccess(int requestType);
    }

    private BetListener listener;

    /**
     * Builds the shared bet arguments and adds the methodId string next to them.
     */
    public static BetDialog newInstance(int enterForm, ChipsVO chips, int times, long liveId, String methodId) {
        BetDialog dialog = new BetDialog();
        Bundle args = arguments(enterForm, chips, times, liveId);
        args.putString("methodId", methodId);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(BetListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<MinuteTabItem> pickedItems() {
        return BetSelectionManager.getInstance().getItems();
    }

    @Override
    protected void removePicked(MinuteTabItem item) {
        BetSelectionManager.getInstance().removeItem(item);
    }

    @Override
    protected void onBetPlaced() {
        // Cleared before the listener runs, so anything the listener opens sees no leftover picks.
        // The cart reads the picks only when its view is created.
        BetSelectionManager.getInstance().clear();
        if (listener != null) {
            listener.betSuccess(requireArguments().getInt("enterForm"));
        }
    }
}
