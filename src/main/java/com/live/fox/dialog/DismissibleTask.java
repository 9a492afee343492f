package com.live.fox.dialog;

import android.os.Bundle;
import android.view.View;

import com.live.fox.R;
import com.live.fox.entity.response.ChipsVO;
import com.live.fox.utils.ClickThrottle;

/**
 * Sheet of the lotteries without a sheet of their own (ssc, pk10, k3, ...): the timed lottery
 * sheet built from the lottery's bet tabs, shown under its own tag; its chip picker reports back
 * as type 1.
 */
public class DismissibleTask extends MinuteGameDialog {

    public static DismissibleTask newInstance(ChipsVO chipsInfo, long liveId) {
        DismissibleTask dialog = new DismissibleTask();
        Bundle args = new Bundle();
        args.putSerializable(ChipsVO.class.getSimpleName(), chipsInfo);
        args.putLong("liveId", liveId);
        dialog.setArguments(args);
        return dialog;
    }

    /** Shows the chip just chosen in ChipsDialog. */
    public void refreshAfterDismiss() {
        updateChipDisplay();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCode || v.getId() == R.id.tvCode_bg) {
            if (ClickThrottle.isFastClick()) {
                return;
            }
            ChipsVO chips = (ChipsVO) requireArguments().getSerializable(ChipsVO.class.getSimpleName());
            ChipsDialog dialog = ChipsDialog.newInstance(1, chips == null ? null : chips.getName());
            dialog.show(requireActivity().getSupportFragmentManager(), ChipsDialog.class.getSimpleName());
            return;
        }
        super.onClick(v);
    }
}
