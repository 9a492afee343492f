/*
 * Shows one bet record (MyTZResult) as a bottom sheet. newInstance stores the record in the
 * arguments bundle, and onCreateDialog sizes and places the window. onViewCreated then reads the
 * record back, and bindViews fills in the logo, result numbers, status, prize, pay method and
 * times. The first two result numbers are shown at once. Tapping the extend row toggles a lower
 * panel that holds all eighteen, but only when the list has at least 18 entries. The numbers field
 * is shared between binding and toggling.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.live.fox.R;
import com.live.fox.entity.MyTZResult;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.UiUtils;

import java.util.List;

public class BetResultDialog extends DialogFragment {


    /**
     * Filled from betResult.getResultList() in bindViews and read later by onLayoutChanged and
     * toggleExtendedNumbers, so those two depend on bindViews having run first.
     */
    private List<String> numbers;
    private MyTZResult betResult;
    private TextView title;
    private TextView period, betAmount, betTimes, betTime, betNumber;
    private TextView numberA, numberB;
    private LinearLayout upperLayout, lowerLayout, extendLayout;
    private ImageView statusIcon, toggleIcon, logo;
    private TextView statusText, prizeText, methodText, updateTimeText;

    /**
     * Stores the record under the key "myTZResult". onViewCreated reads that same key, so both
     * places must change together.
     */
    public static BetResultDialog newInstance(MyTZResult mMyTZResult) {
        BetResultDialog dialog = new BetResultDialog();
        Bundle args = new Bundle();
        args.putSerializable("myTZResult", mMyTZResult);
        dialog.setArguments(args);
        return dialog;
    }


    /**
     * The window is full width and 496dp tall (converted to pixels), pinned to the bottom, with a
     * very light dim and a transparent window background.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_lhc);
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = UiUtils.DensityUtils.dp2px(requireContext(),496);
        window.setGravity(Gravity.BOTTOM);

        window.setDimAmount(0.05f);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // Applied last so that the width and height edits made on the params object above take
        // effect.
        window.setAttributes(layoutParams);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lhc, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before bindViews, which dereferences betResult straight away; without
        // arguments, getArguments() returns null and this line throws.
        betResult = (MyTZResult) getArguments().getSerializable("myTZResult");
        bindViews(view);
    }



    private void bindViews(View view) {
        title = view.findViewById(R.id.tvTitle);
        period = view.findViewById(R.id.tv_qihao);
        betAmount = view.findViewById(R.id.tv_duzhu);
        betTimes = view.findViewById(R.id.tv_touzudian);
        betTime = view.findViewById(R.id.tv_touzusj);
        betNumber = view.findViewById(R.id.tv_touzuxq);
        extendLayout = view.findViewById(R.id.llExtend);
        numberA = view.findViewById(R.id.numa);
        numberB = view.findViewById(R.id.numb);
        upperLayout = view.findViewById(R.id.llup);
        toggleIcon = view.findViewById(R.id.iv_hn);
        logo = view.findViewById(R.id.ivLogo);
        lowerLayout = view.findViewById(R.id.llblow);
        statusIcon = view.findViewById(R.id.ivStatus);

        String icon = betResult.getIcon();
        GlideUtils.loadImageWithTransforms(
                getActivity(),
                icon,
                R.drawable.fbs_defalt_logo,
                R.drawable.fbs_defalt_logo,
                logo
        );

        numbers = betResult.getResultList();
        // Reduces to "null or fewer than two entries"; for example, a one-item list hides the
        // upper row instead of reaching get(1).
        if(numbers==null||numbers.size()==0||numbers.size()<2){
            upperLayout.setVisibility(View.GONE);
        }else{
            numberA.setText(String.valueOf(numbers.get(0)));
            numberB.setText(String.valueOf(numbers.get(1)));
        }

        // Status 0 picks the jyet icon and 1 picks jfail; any other value falls through to
        // jsuccess. The status text below repeats the same three-way split with its own strings.
        if (betResult.getAwardStatus() == 0) {
            statusIcon.setImageResource(R.drawable.jyet);
        } else if (1 == betResult.getAwardStatus()) {
            statusIcon.setImageResource(R.drawable.jfail);
        } else {
            statusIcon.setImageResource(R.drawable.jsuccess);
        }

        statusText = view.findViewById(R.id.tv_zhuangtai);
        prizeText = view.findViewById(R.id.tv_jiangjin);
        methodText = view.findViewById(R.id.tv_method);
        updateTimeText = view.findViewById(R.id.tv_jiangliqi);

        title.setText(betResult.getNickName());
        period.setText(betResult.getExpect());
        betAmount.setText(String.valueOf(betResult.getBetAmount()));
        betTimes.setText(String.valueOf(betResult.getTimes()));
        betTime.setText(DateUtils.formatDateTime(betResult.getCreateTime()));
        // Without a play request, the bet-number view keeps whatever text the layout gives it.
        if(betResult.getPlayNumReq()!=null){
            betNumber.setText(betResult.getPlayNumReq().getNum());
        }
        if (betResult.getAwardStatus() == 0) {
            statusText.setText(getString(R.string.lottery_open_prize_yet));
        } else if (1 == betResult.getAwardStatus()) {
            statusText.setText(getString(R.string.lottery_open_prize_lost));
        } else {
            statusText.setText(getString(R.string.zyd));
        }

        // When trimTrailingZeros returns an empty string, "0.00" is shown in its place.
        String realProfit = NumberFormatUtils.trimTrailingZeros(betResult.getRealProfitAmount());
        if("".equals(realProfit)){
            prizeText.setText("0.00");
        }else{
            prizeText.setText(realProfit);
        }

        // Pay method 0, 1 and any other value map to three different strings, in the same pattern
        // as the award status.
        if (betResult.getPayMethd() == 0) {
            methodText.setText(getString(R.string.lottery_open_rewards));
        } else if (1 == betResult.getPayMethd()) {
            methodText.setText(getString(R.string.lottery_bet_automatic));
        } else {
            methodText.setText(getString(R.string.lottery_additional_bonuses));
        }
        // The update time is a boxed value, so a missing one leaves the field blank instead of
        // failing on longValue().
        if (betResult.getUpdateTime() != null) {
            updateTimeText.setText(DateUtils.formatDateTime(betResult.getUpdateTime().longValue()));
        }

        view.findViewById(R.id.ivClose).setOnClickListener(this::onCloseClick);
        // The lambda captures the root view so the toggle can look up the extended TextViews
        // inside it.
        extendLayout.setOnClickListener(v -> onLayoutChanged(view,v));
    }

    public void onLayoutChanged(View view,View v) {
        // Fewer than 18 numbers makes the tap do nothing, because toggleExtendedNumbers reads
        // indices 0 through 17; a 17-item list returns here.
        if(numbers==null||numbers.size()==0||numbers.size()<18){
            return;
        }
        toggleExtendedNumbers(view);
    }

    public void onCloseClick(View view) {
        dismiss();
    }


    /**
     * On every call, rewrites all eighteen slots (numa to numd, then tvg4 to tvg17) from numbers,
     * then flips lowerLayout's visibility. It needs numbers.size() of at least 18, which
     * onLayoutChanged checks before calling it.
     */
    public void toggleExtendedNumbers(View view) {
        TextView numa = view.findViewById(R.id.numa);
        TextView numb = view.findViewById(R.id.numb);
        TextView numc = view.findViewById(R.id.numc);
        TextView numd = view.findViewById(R.id.numd);

        TextView tvg4 = view.findViewById(R.id.tvg4);
        TextView tvg5 = view.findViewById(R.id.tvg5);
        TextView tvg6 = view.findViewById(R.id.tvg6);
        TextView tvg7 = view.findViewById(R.id.tvg7);
        TextView tvg8 = view.findViewById(R.id.tvg8);
        TextView tvg9 = view.findViewById(R.id.tvg9);
        TextView tvg10 = view.findViewById(R.id.tvg10);
        TextView tvg11 = view.findViewById(R.id.tvg11);
        TextView tvg12 = view.findViewById(R.id.tvg12);
        TextView tvg13 = view.findViewById(R.id.tvg13);
        TextView tvg14 = view.findViewById(R.id.tvg14);
        TextView tvg15 = view.findViewById(R.id.tvg15);
        TextView tvg16 = view.findViewById(R.id.tvg16);
        TextView tvg17 = view.findViewById(R.id.tvg17);

        // The "" + concatenation turns each entry into text; a null entry would display as "null".
        numa.setText("" +numbers.get(0));
        numb.setText("" +numbers.get(1));
        numc.setText("" +numbers.get(2));
        numd.setText("" +numbers.get(3));
        tvg4.setText("" +numbers.get(4));
        tvg5.setText("" +numbers.get(5));
        tvg6.setText("" +numbers.get(6));
        tvg7.setText("" +numbers.get(7));
        tvg8.setText("" +numbers.get(8));
        tvg9.setText("" +numbers.get(9));
        tvg10.setText("" +numbers.get(10));
        tvg11.setText("" +numbers.get(11));
        tvg12.setText("" +numbers.get(12));
        tvg13.setText("" +numbers.get(13));
        tvg14.setText("" +numbers.get(14));
        tvg15.setText("" +numbers.get(15));
        tvg16.setText("" +numbers.get(16));
        tvg17.setText("" +numbers.get(17));

        lowerLayout.setVisibility(lowerLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

        // The icon is chosen from the visibility just set: hncblow when the panel is now hidden,
        // hncabove when it is now shown.
        if (View.GONE == lowerLayout.getVisibility()) {
            toggleIcon.setImageResource(R.drawable.hncblow);
        } else {
            toggleIcon.setImageResource(R.drawable.hncabove);
        }
    }



}
