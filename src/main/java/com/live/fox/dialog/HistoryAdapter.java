/*
 * Binds lottery draw records into expandable rows. Each row shows the draw's expect value and up
 * to eighteen result entries, and a tap on the header row opens or closes a lower panel. The
 * adapter keeps no state of its own; whether a row is open lives in the row's views. So convert
 * first resets every row to closed, and the click listener then flips it by reading the panel's
 * current visibility.
 */
package com.live.fox.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.LsResult;

import java.util.List;

class HistoryAdapter extends BaseQuickAdapter<LsResult, BaseViewHolder> {

    /**
     * item_history_hn is the row layout id handed to the base adapter, and list is its starting
     * data, read as LsResult records by convert.
     */
    public HistoryAdapter(int item_history_hn, List list) {
        super(item_history_hn, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LsResult item) {


        helper.setText(R.id.tv_qihao, item.getExpect());//期数


        LinearLayout llup = helper.getView(R.id.llup);
        LinearLayout llblow = helper.getView(R.id.llblow);
        ImageView iv_hn = helper.getView(R.id.iv_hn);
        // Recycled holders may come from an open row, so the panel, arrow icon and 30 background
        // are set back to the closed look before the new data is shown.
        llblow.setVisibility(View.GONE);
        iv_hn.setImageResource(R.drawable.hncblow);
        helper.getView(R.id.llRoot).setBackgroundResource(R.drawable.ic_game_record_item_bg30);

        // Result entries go to views by position: entries 0 to 3 fill numa to numd, and entry n
        // from 4 to 17 fills tvgn. A list of 5 fills numa, numb, numc, numd and tvg4. Entries past
        // the eighteenth are not shown, and a null list writes none of these views.
        List<String> lotteryResult = item.getLotteryResult();

        if (lotteryResult != null && lotteryResult.size() >= 1) {
            helper.setText(R.id.numa, "" + lotteryResult.get(0));

        }
        if (lotteryResult != null && lotteryResult.size() >= 2) {
            helper.setText(R.id.numb, "" + lotteryResult.get(1));

        }
        if (lotteryResult != null && lotteryResult.size() >= 3) {
            helper.setText(R.id.numc, "" + lotteryResult.get(2));

        }
        if (lotteryResult != null && lotteryResult.size() >= 4) {
            helper.setText(R.id.numd, "" + lotteryResult.get(3));

        }
        if (lotteryResult != null && lotteryResult.size() >= 5) {
            helper.setText(R.id.tvg4, "" + lotteryResult.get(4));

        }
        if (lotteryResult != null && lotteryResult.size() >= 6) {
            helper.setText(R.id.tvg5, "" + lotteryResult.get(5));

        }
        if (lotteryResult != null && lotteryResult.size() >= 7) {
            helper.setText(R.id.tvg6, "" + lotteryResult.get(6));

        }
        if (lotteryResult != null && lotteryResult.size() >= 8) {
            helper.setText(R.id.tvg7, "" + lotteryResult.get(7));

        }
        if (lotteryResult != null && lotteryResult.size() >= 9) {
            helper.setText(R.id.tvg8, "" + lotteryResult.get(8));

        }
        if (lotteryResult != null && lotteryResult.size() >= 10) {
            helper.setText(R.id.tvg9, "" + lotteryResult.get(9));

        }
        if (lotteryResult != null && lotteryResult.size() >= 11) {
            helper.setText(R.id.tvg10, "" + lotteryResult.get(10));

        }
        if (lotteryResult != null && lotteryResult.size() >= 12) {
            helper.setText(R.id.tvg11, "" + lotteryResult.get(11));

        }
        if (lotteryResult != null && lotteryResult.size() >= 13) {
            helper.setText(R.id.tvg12, "" + lotteryResult.get(12));

        }
        if (lotteryResult != null && lotteryResult.size() >= 14) {
            helper.setText(R.id.tvg13, "" + lotteryResult.get(13));

        }
        if (lotteryResult != null && lotteryResult.size() >= 15) {
            helper.setText(R.id.tvg14, "" + lotteryResult.get(14));

        }
        if (lotteryResult != null && lotteryResult.size() >= 16) {
            helper.setText(R.id.tvg15, "" + lotteryResult.get(15));

        }
        if (lotteryResult != null && lotteryResult.size() >= 17) {
            helper.setText(R.id.tvg16, "" + lotteryResult.get(16));

        }
        if (lotteryResult != null && lotteryResult.size() >= 18) {
            helper.setText(R.id.tvg17, "" + lotteryResult.get(17));

        }


        // The listener is set again on each bind and captures this binding's views, so a tap
        // toggles only this row. A closed row opens with the hncabove icon and the 160 background;
        // an open one closes back to hncblow and 30.
        llup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int vis = llblow.getVisibility();
                if (vis == View.GONE) {
                    llblow.setVisibility(View.VISIBLE);
                    iv_hn.setImageResource(R.drawable.hncabove);
                    helper.getView(R.id.llRoot).setBackgroundResource(R.drawable.ic_game_record_item_bg160);
                } else {
                    llblow.setVisibility(View.GONE);
                    iv_hn.setImageResource(R.drawable.hncblow);
                    helper.getView(R.id.llRoot).setBackgroundResource(R.drawable.ic_game_record_item_bg30);
                }
            }
        });
    }
}
