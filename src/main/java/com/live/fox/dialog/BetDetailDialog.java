/*
 * Shows one bet's details in a bottom sheet. newInstance stores the MyTZResult as a serializable
 * argument. onCreateDialog drops the title and lets an outside tap close the sheet. onStart makes
 * the window full width at the bottom with a transparent background, and onViewCreated reads the
 * argument back and fills each text view. The argument must be set before the fragment is shown,
 * because onViewCreated reads it and uses it without a null check.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.entity.MyTZResult;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.NumberFormatUtils;

/**
 * Bottom sheet with the details of one lottery bet (any lottery without its own result sheet):
 * lottery, issue, stake, time, numbers bet, status and prize. Create it through newInstance.
 */
public class BetDetailDialog extends DialogFragment {

    /**
     * Keeping the result in the arguments rather than a field lets it come back when the system
     * recreates the fragment. The key must match the one onViewCreated reads.
     */
    public static BetDetailDialog newInstance(MyTZResult result) {
        BetDetailDialog dialog = new BetDetailDialog();
        Bundle args = new Bundle();
        args.putSerializable("myTZResult", result);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_bet_detail, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so the width, gravity and transparent background are
        // applied again after a restart.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read back under the key newInstance used; without that argument the lines below would
        // fail on a null result.
        MyTZResult result = (MyTZResult) getArguments().getSerializable("myTZResult");
        ((TextView) view.findViewById(R.id.tvTitle)).setText(result.getNickName());
        ((TextView) view.findViewById(R.id.tv_qihao)).setText(result.getExpect());
        ((TextView) view.findViewById(R.id.tv_duzhu)).setText(getString(R.string.bet_amount) + ": "
                + NumberFormatUtils.trimTrailingZeros(result.getBetAmount()));
        ((TextView) view.findViewById(R.id.tv_touzusj)).setText(DateUtils.formatDateTime(result.getCreateTime()));
        // The picked numbers are optional; when they are absent the field keeps its layout text.
        if (result.getPlayNumReq() != null) {
            ((TextView) view.findViewById(R.id.tv_touzuxq)).setText(result.getPlayNumReq().getNum());
        }
        // Same status split as the result sheet: 0 not drawn yet, 1 lost, anything else won.
        int status = result.getAwardStatus();
        ((TextView) view.findViewById(R.id.tv_zhuangtai)).setText(getString(status == 0
                ? R.string.lottery_open_prize_yet : status == 1 ? R.string.lottery_open_prize_lost : R.string.zyd));
        ((TextView) view.findViewById(R.id.tv_jiangjin)).setText(NumberFormatUtils.trimTrailingZeros(result.getRealProfitAmount()));
        // The close icon's click is handed to a ClickForwarder3 built with this fragment.
        view.findViewById(R.id.ivClose).setOnClickListener(new ClickForwarder3(this));
    }

    /** The close button. */
    public void onButtonClick(View view) {
        // Dismisses whatever view was passed, so any view wired to this method closes the sheet.
        dismiss();
    }
}
