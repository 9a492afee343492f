/*
 * Draws a grid of picture bets whose look depends on the adapter-wide style and on each row's
 * position. The position picks which of six symbol drawables fill one, two or three image slots,
 * while the item supplies the odds text and its check flag. setStyle switches the mode and rebinds
 * every row, so the data's order must match the position tables below. A checked item gets a
 * marker and a highlighted background, and taps reach the host as llItem child clicks.
 */
package com.live.fox.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.utils.NumberFormatUtils;

import java.util.List;

public class FMinuteAdapter extends BaseQuickAdapter<MinuteTabItem, BaseViewHolder> {
    public FMinuteAdapter(List<MinuteTabItem> data) {
        super(R.layout.adapter_f_item, data);
    }

    /**
     * Read on every bind. Only 0 to 3 are handled; any other value leaves all three image slots as
     * they were.
     */
    private int style = 0;//0是1个的
    //2是2个   3是3个

    public void setStyle(int style) {
        this.style = style;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, MinuteTabItem item) {
        LinearLayout llItem = holder.getView(R.id.llItem);
        ImageView iv1 = holder.getView(R.id.iv1);
        ImageView iv2 = holder.getView(R.id.iv2);
        ImageView iv3 = holder.getView(R.id.iv3);

        // The odds text comes from the item whatever the style or position.
        holder.setText(R.id.tvGameRatio, NumberFormatUtils.trimTrailingZeros(item.getOdds()));
        // Style 0 shows one slot, and positions 0 to 5 each name one symbol in a fixed order:
        // fllu, flxie, frji, frfish, flpangxie, flxia.
        if (0 == style) {
            //1个的
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            // There is no default case, so a position beyond the table leaves the recycled view's
            // images in place.
            switch (holder.getAdapterPosition()) {
                case 0:
                    iv1.setImageResource(R.drawable.fllu);
                    break;
                case 1:
                    iv1.setImageResource(R.drawable.flxie);
                    break;
                case 2:
                    iv1.setImageResource(R.drawable.frji);
                    break;
                case 3:
                    iv1.setImageResource(R.drawable.frfish);
                    break;
                case 4:
                    iv1.setImageResource(R.drawable.flpangxie);
                    break;
                case 5:
                    iv1.setImageResource(R.drawable.flxia);
                    break;
            }
        } else if (1 == style) {
            //2个的
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.GONE);
            switch (holder.getAdapterPosition()) {
                case 0:
                    iv1.setImageResource(R.drawable.fllu);
                    iv2.setImageResource(R.drawable.fllu);
                    break;
                case 1:
                    iv1.setImageResource(R.drawable.flxie);
                    iv2.setImageResource(R.drawable.flxie);
                    break;
                case 2:
                    iv1.setImageResource(R.drawable.frji);
                    iv2.setImageResource(R.drawable.frji);
                    break;
                case 3:
                    iv1.setImageResource(R.drawable.frfish);
                    iv2.setImageResource(R.drawable.frfish);
                    break;
                case 4:
                    iv1.setImageResource(R.drawable.flpangxie);
                    iv2.setImageResource(R.drawable.flpangxie);
                    break;
                case 5:
                    iv1.setImageResource(R.drawable.flxia);
                    iv2.setImageResource(R.drawable.flxia);
                    break;
            }
        } else if (2 == style) {
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.GONE);
            switch (holder.getAdapterPosition()) {
                case 0:
                    iv1.setImageResource(R.drawable.fllu);
                    iv2.setImageResource(R.drawable.flxie);
                    break;
                case 1:
                    iv1.setImageResource(R.drawable.fllu);
                    iv2.setImageResource(R.drawable.frji);
                    break;
                case 2:
                    iv1.setImageResource(R.drawable.fllu);
                    iv2.setImageResource(R.drawable.frfish);
                    break;
                case 3:
                    iv1.setImageResource(R.drawable.fllu);
                    iv2.setImageResource(R.drawable.flpangxie);
                    break;
                case 4:
                    iv1.setImageResource(R.drawable.fllu);
                    iv2.setImageResource(R.drawable.flxia);
                    break;
                case 5:
                    iv1.setImageResource(R.drawable.flxie);
                    iv2.setImageResource(R.drawable.frji);
                    break;
                case 6:
                    iv1.setImageResource(R.drawable.flxie);
                    iv2.setImageResource(R.drawable.frfish);
                    break;
                case 7:
                    iv1.setImageResource(R.drawable.flxie);
                    iv2.setImageResource(R.drawable.flpangxie);
                    break;
                case 8:
                    iv1.setImageResource(R.drawable.flxie);
                    iv2.setImageResource(R.drawable.flxia);
                    break;
                case 9:
                    iv1.setImageResource(R.drawable.frji);
                    iv2.setImageResource(R.drawable.frfish);
                    break;
                case 10:
                    iv1.setImageResource(R.drawable.frji);
                    iv2.setImageResource(R.drawable.flpangxie);
                    break;
                case 11:
                    iv1.setImageResource(R.drawable.frji);
                    iv2.setImageResource(R.drawable.flxia);
                    break;
                case 12:
                    iv1.setImageResource(R.drawable.frfish);
                    iv2.setImageResource(R.drawable.flpangxie);
                    break;
                case 13:
                    iv1.setImageResource(R.drawable.frfish);
                    iv2.setImageResource(R.drawable.flxia);
                    break;
                case 14:
                    iv1.setImageResource(R.drawable.flpangxie);
                    iv2.setImageResource(R.drawable.flxia);
                    break;

            }
        } else if (3 == style) {
            iv2.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.VISIBLE);
            switch (holder.getAdapterPosition()) {
                case 0:
                    iv1.setImageResource(R.drawable.fllu);
                    iv2.setImageResource(R.drawable.fllu);
                    iv3.setImageResource(R.drawable.fllu);
                    break;
                case 1:
                    iv1.setImageResource(R.drawable.flxie);
                    iv2.setImageResource(R.drawable.flxie);
                    iv3.setImageResource(R.drawable.flxie);
                    break;
                case 2:
                    iv1.setImageResource(R.drawable.frji);
                    iv2.setImageResource(R.drawable.frji);
                    iv3.setImageResource(R.drawable.frji);
                    break;
                case 3:
                    iv1.setImageResource(R.drawable.frfish);
                    iv2.setImageResource(R.drawable.frfish);
                    iv3.setImageResource(R.drawable.frfish);
                    break;
                case 4:
                    iv1.setImageResource(R.drawable.flpangxie);
                    iv2.setImageResource(R.drawable.flpangxie);
                    iv3.setImageResource(R.drawable.flpangxie);
                    break;
                case 5:
                    iv1.setImageResource(R.drawable.flxia);
                    iv2.setImageResource(R.drawable.flxia);
                    iv3.setImageResource(R.drawable.flxia);
                    break;

            }
        }


        // setGone shows ivTop only while the item is checked and hides it otherwise.
        holder.setGone(R.id.ivTop, item.check);

        if (item.check) {
            // A checked item whose odds are exactly 180 gets the second white background, and any
            // other checked item gets the first; every unchecked row uses the plain one.
            llItem.setBackgroundResource(item.getOdds() == 180 ? R.drawable.ic_game_yuxx_white_bg2 : R.drawable.ic_game_yuxx_white_bg);//选中
        } else {
            llItem.setBackgroundResource(R.drawable.ic_game_yuxx_bg);
        }
        // Registered on each bind so the host's child-click listener gets taps anywhere on the
        // tile.
        holder.addOnClickListener(R.id.llItem);
    }
}
