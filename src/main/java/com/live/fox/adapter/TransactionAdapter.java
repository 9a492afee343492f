/*
 * Binds one asset-change record per row. Each row shows the creation time split onto two lines,
 * the record name, and the gold-coin amount with grouping separators. The amount is green when
 * isIncrease is 0 and red otherwise.
 */
package com.live.fox.adapter;

import android.annotation.SuppressLint;
import android.icu.text.NumberFormat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.TransactionEntity;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.NumberFormatUtils;

public class TransactionAdapter extends BaseQuickAdapter<TransactionEntity.CenterUserAssetsPlusVOSDTO, BaseViewHolder> {
    public TransactionAdapter() {
        super(R.layout.item_transaction);
    }


    /**
     * android.icu.text.NumberFormat needs API 24, and this annotation silences the lint check for
     * that.
     */
    @SuppressLint("NewApi")
    private String formatValue(Object value) {
        if (value == null) return "";
        String formattedValue;
        if (value instanceof Double) {
            // 正数显示为带 "+" 的整数
            Double num = (Double) value;
            // A positive Double is truncated, so 12.7 becomes "+12". Zero and negatives use locale
            // formatting, so -1234.5 gives "-1,234.5" in an English locale.
            formattedValue = (num.doubleValue() > 0) ?
                    "+" + num.intValue() :
                    NumberFormat.getInstance().format(value);
        } else {
        // 其他类型直接转为字符串
            formattedValue = String.valueOf(value);
        }
        return formattedValue;
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionEntity.CenterUserAssetsPlusVOSDTO vosdto) {
        String time = DateUtils.formatFullDateTime(vosdto.getGmtCreate());
        // The date is expected before the first space and the time after it, so each goes on its
        // own line.
        String[] timeSpt = time.split(" ");
        helper.setText(R.id.item_transaction_time, timeSpt[0] + "\n"+ timeSpt[1]);

        helper.setText(R.id.item_transaction_lottery,formatValue(vosdto.getName()));
        TextView typeResult = helper.getView(R.id.item_transaction_status_result_type);
        // The coin value is cast to long, so any fraction is dropped before formatting; 1500.9 is
        // shown from 1500.
        typeResult.setText(NumberFormatUtils.formatWithCommas((long) vosdto.getGoldCoin()));
        typeResult.setTextColor(vosdto.getIsIncrease() == 0 ? mContext.getResources().getColor(R.color.colorGreen) : mContext.getResources().getColor(R.color.colorRed));
    }
}
