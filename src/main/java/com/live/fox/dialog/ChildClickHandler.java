/*
 * Points the shared bet cart at the ChipSelectionManager singleton, where the timed lottery sheets
 * keep their picks. A tap on a row opens an InputBetDialog for that row's option. Its callback
 * goes to onStakeChanged, which redraws that row and the total. After a bet goes through, the
 * whole selection is reset and then the optional success callback runs.
 */
package com.live.fox.dialog;

import com.live.fox.entity.response.ChipsVO;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.svga.ChipSelectionManager;

import java.util.List;

/**
 * Bet cart of the timed lottery sheets (MinuteGameDialog and its kin): the picks held by
 * ChipSelectionManager; a tap on a row changes its stake.
 */
public class ChildClickHandler extends GameBetDialog {
    /**
     * Optional; if it is null, a placed bet only resets the selection.
     */
    private BaseAPIView.SuccessCallback successCallback;

    public static ChildClickHandler newInstance(int enterForm, ChipsVO chips, int times, long liveId) {
        ChildClickHandler dialog = new ChildClickHandler();
        dialog.setArguments(arguments(enterForm, chips, times, liveId));
        return dialog;
    }

    public void setOnBetSuccessListener(BaseAPIView.SuccessCallback callback) {
        this.successCallback = callback;
    }

    @Override
    protected List<MinuteTabItem> pickedItems() {
        return ChipSelectionManager.getInstance().getSelectedItems(false);
    }

    @Override
    protected void removePicked(MinuteTabItem item) {
        ChipSelectionManager.getInstance().removeBetItem(item);
    }

    @Override
    protected void onRowClick(int position) {
        MinuteTabItem item = cartItem(position);
        // The row position travels with the dialog, because onStakeChanged redraws by position and
        // needs it handed back.
        InputBetDialog dialog = InputBetDialog.newInstance(item.getId(), position, false);
        dialog.setCallback(this::onStakeChanged);
        dialog.show(getChildFragmentManager(), InputBetDialog.class.getSimpleName());
    }

    @Override
    protected void onBetPlaced() {
        // Reset before the callback so that the callback already sees an empty selection.
        ChipSelectionManager.getInstance().reset();
        if (successCallback != null) {
            successCallback.onSuccess();
        }
    }
}
