/*
 * Binds each draw-result string to one TextView cell, picking text or a background from the item's
 * form and the style given at construction. A "+" item is shown as bare text with no background.
 * An item containing "#" is split into a displayed number and a colour code. For styles jsks,
 * jsks5 and yuxx, the values "1" to "6" each pick a drawable. Anything else is shown as bold text
 * on a white tile.
 */
package com.live.fox.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.common.CommonApp;

import java.util.List;

public class PrizeShowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    /**
     * Fixed for the adapter's lifetime; it is only consulted for items that are neither "+" nor
     * contain "#".
     */
    private final String style;

    public PrizeShowAdapter(List<String> list,String style) {
        super(R.layout.adapter_item_prizer, list);
        this.style = style;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tvPrize);
        if ("+".equals(item)) {
            textView.setText(item);
            // The background is cleared because a recycled cell may still carry a number or image
            // drawable from an earlier item.
            textView.setBackground(null);
        } else if (item.contains("#")){

            // Example: "7#3" splits into "7", which becomes the text, and "3", which becomes the
            // colour code.
            String [] numsArr = item.split("#");
            textView.setText(numsArr[0]); //中奖号码

            // Colour code "3" gives blue and "2" gives green; any other code falls back to red.
            if ("3".equals(numsArr[1])) {
                //蓝色
                textView.setBackgroundResource(R.drawable.prizer_num_bg_blue);
            } else if("2".equals(numsArr[1])){
                textView.setBackgroundResource(R.drawable.prizer_num_bg_green);
            } else {
                textView.setBackgroundResource(R.drawable.prizer_num_bg_red);
            }
        } else if ("jsks".equals(style) || "jsks5".equals(style)) {
            // Only the background is set in these branches, so the cell keeps whatever text the
            // recycled view had, and values outside "1" to "6" change nothing.
            if ("1".equals(item)){
                textView.setBackgroundResource(R.drawable.dot01);
            } else if ("2".equals(item)){
                textView.setBackgroundResource(R.drawable.dot02);
            } else if ("3".equals(item)){
                textView.setBackgroundResource(R.drawable.dot03);
            }else if ("4".equals(item)){
                textView.setBackgroundResource(R.drawable.dot04);
            } else if ("5".equals(item)){
                textView.setBackgroundResource(R.drawable.dot05);
            } else if ("6".equals(item)){
                textView.setBackgroundResource(R.drawable.dot06);
            }
        } else if ("yuxx".equals(style)) {
            if ("1".equals(item)){
                textView.setBackgroundResource(R.drawable.fllu);
            } else if ("2".equals(item)){
                textView.setBackgroundResource(R.drawable.flxie);
            } else if ("3".equals(item)){
                textView.setBackgroundResource(R.drawable.frji);
            }else if ("4".equals(item)){
                textView.setBackgroundResource(R.drawable.frfish);
            } else if ("5".equals(item)){
                textView.setBackgroundResource(R.drawable.flpangxie);
            } else if ("6".equals(item)){
                textView.setBackgroundResource(R.drawable.flxia);
            }
        } else {
            textView.setText(item);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            // The colour is resolved through the application-wide resources from CommonApp, not
            // through the view's own context.
            textView.setTextColor(CommonApp.getInstance().getResources().getColor(R.color.colorText));
            textView.setBackgroundResource(R.drawable.ic_game_item_white);
        }
    }
}
