/*
 * Binds bet option cells whose face depends on selectedStyle: the title as text (0 and -1), two
 * dice read from a comma-separated title (1), one die (2) or three matching dice (3). Each bind
 * first resets the text and dice views, then the style switch shows only what it needs, and the
 * check flag picks the top marker and background. GridSpacingItemDecoration adds side and bottom
 * gaps between grid cells.
 */
package com.live.fox.adapter;

import android.graphics.Rect;
import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.response.MinuteTabItem;
import com.live.fox.utils.NumberFormatUtils;

import java.util.Arrays;
import java.util.List;

public class OneMinuteAdapter extends BaseQuickAdapter<MinuteTabItem, BaseViewHolder> {

    public OneMinuteAdapter() {
        super(R.layout.adapter_minute_item);
    }

    /**
     * Any value outside -1 to 3, for example 4, hides the title and all dice, leaving only the
     * odds.
     */
    int selectedStyle = 0;

    public void setSelectedStyle(int selectedStyle) {
        this.selectedStyle = selectedStyle;
        // Rebinds every row so the new style shows at once.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MinuteTabItem item) {
        helper.setText(R.id.tvGameFont, item.getTitle());
        View view = helper.getView(R.id.llItem);
        helper.setText(R.id.tvGameRatio, NumberFormatUtils.trimTrailingZeros(item.getOdds()));
        ((RadioButton) helper.getView(R.id.tvGameFont)).setClickable(false);
        // Visibility is reset on every bind because holders are reused; the switch below then
        // turns on the views its style needs.
        helper.setGone(R.id.tvGameFont, selectedStyle == 0);
        helper.setGone(R.id.llImg, false);
        helper.setGone(R.id.ivImg, false);
        helper.setGone(R.id.llImg3, false);
        switch (selectedStyle) {
            case -1:
                helper.setGone(R.id.tvGameFont, true);
                break;
            case 1://骰子模式1（两个骰子）
                helper.setGone(R.id.llImg, true);
                helper.setGone(R.id.ivImg, false);
                helper.setGone(R.id.llImg3, false);
                // For title "3,5" the first value sets both iv1 and iv2 to face 3 and the second
                // overwrites iv2 with face 5; a single value "4" shows 4 on both dice.
                List<String> list = Arrays.asList(item.getTitle().split(","));
                boolean first = true;
                // With more than two values each later one overwrites iv2, so the last value wins;
                // values other than "1" to "6" set no image.
                for (String s:list){
                    switch (s){
                        case "1":
                            if (first) helper.setImageResource(R.id.iv1,R.drawable.dot01);
                            helper.setImageResource(R.id.iv2,R.drawable.dot01);
                            break;
                        case "2":
                            if (first) helper.setImageResource(R.id.iv1,R.drawable.dot02);
                            helper.setImageResource(R.id.iv2,R.drawable.dot02);
                            break;
                        case "3":
                            if (first) helper.setImageResource(R.id.iv1,R.drawable.dot03);
                            helper.setImageResource(R.id.iv2,R.drawable.dot03);
                            break;
                        case "4":
                            if (first) helper.setImageResource(R.id.iv1,R.drawable.dot04);
                            helper.setImageResource(R.id.iv2,R.drawable.dot04);
                            break;
                        case "5":
                            if (first) helper.setImageResource(R.id.iv1,R.drawable.dot05);
                            helper.setImageResource(R.id.iv2,R.drawable.dot05);
                            break;
                        case "6":
                            if (first) helper.setImageResource(R.id.iv1,R.drawable.dot06);
                            helper.setImageResource(R.id.iv2,R.drawable.dot06);
                            break;
                    }
                    first = false;
                }
                break;
            case 2://骰子模式2（一个骰子）
                helper.setGone(R.id.llImg, false);
                helper.setGone(R.id.ivImg, true);
                helper.setGone(R.id.llImg3, false);
                // The title must be exactly "1" to "6"; any other title sets no image on ivImg.
                switch (item.getTitle()){
                    case "1":
                        helper.setImageResource(R.id.ivImg,R.drawable.dot01);
                        break;
                    case "2":
                        helper.setImageResource(R.id.ivImg,R.drawable.dot02);
                        break;
                    case "3":
                        helper.setImageResource(R.id.ivImg,R.drawable.dot03);
                        break;
                    case "4":
                        helper.setImageResource(R.id.ivImg,R.drawable.dot04);
                        break;
                    case "5":
                        helper.setImageResource(R.id.ivImg,R.drawable.dot05);
                        break;
                    case "6":
                        helper.setImageResource(R.id.ivImg,R.drawable.dot06);
                        break;
                }
                break;
            case 3://骰子模式3（三个骰子）
                helper.setGone(R.id.llImg, false);
                helper.setGone(R.id.ivImg, false);
                helper.setGone(R.id.llImg3, true);
                // All three dice show the same face, taken from a single-digit title.
                switch (item.getTitle()){
                    case "1":
                        helper.setImageResource(R.id.iv31,R.drawable.dot01);
                        helper.setImageResource(R.id.iv32,R.drawable.dot01);
                        helper.setImageResource(R.id.iv33,R.drawable.dot01);
                        break;
                    case "2":
                        helper.setImageResource(R.id.iv31,R.drawable.dot02);
                        helper.setImageResource(R.id.iv32,R.drawable.dot02);
                        helper.setImageResource(R.id.iv33,R.drawable.dot02);
                        break;
                    case "3":
                        helper.setImageResource(R.id.iv31,R.drawable.dot03);
                        helper.setImageResource(R.id.iv32,R.drawable.dot03);
                        helper.setImageResource(R.id.iv33,R.drawable.dot03);
                        break;
                    case "4":
                        helper.setImageResource(R.id.iv31,R.drawable.dot04);
                        helper.setImageResource(R.id.iv32,R.drawable.dot04);
                        helper.setImageResource(R.id.iv33,R.drawable.dot04);
                        break;
                    case "5":
                        helper.setImageResource(R.id.iv31,R.drawable.dot05);
                        helper.setImageResource(R.id.iv32,R.drawable.dot05);
                        helper.setImageResource(R.id.iv33,R.drawable.dot05);
                        break;
                    case "6":
                        helper.setImageResource(R.id.iv31,R.drawable.dot06);
                        helper.setImageResource(R.id.iv32,R.drawable.dot06);
                        helper.setImageResource(R.id.iv33,R.drawable.dot06);
                        break;
                }
                break;
        }
        helper.setGone(R.id.ivTop, item.check);
        if (item.check) {
            // Checked options with odds of 30 or 180 use a second white background; other checked
            // options use the first.
            if (item.getOdds()==30 || item.getOdds()==180){
                view.setBackgroundResource(R.drawable.ic_game_yuxx_white_bg2);
            }else {
                view.setBackgroundResource(R.drawable.ic_game_yuxx_white_bg);
            }
        } else {
            view.setBackgroundResource(R.drawable.ic_game_yuxx_bg);
        }
        // Registering llItem sends taps to the adapter's child-click listener with the row's
        // position.
        helper.addOnClickListener(R.id.llItem);
    }

    /**
     * Gives every cell spacing on its left and right and spacing divided by the span count below,
     * with no top gap, so neighbouring cells end up twice spacing apart.
     */
    public static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        public int spacing;

        public GridSpacingItemDecoration(int space) {
            this.spacing = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Only a GridLayoutManager provides the span count, so any other layout manager gets
            // no offsets from this decoration.
            if (parent.getLayoutManager() == null)
                return;
            if (!(parent.getLayoutManager() instanceof GridLayoutManager))
                return;
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            int spanCount = gridLayoutManager.getSpanCount();
            // Integer division: spacing 12 with 4 spans gives (12, 0, 12, 3), and spacing 10 with
            // 3 spans gives a bottom of 3.
            outRect.set(spacing, 0, spacing, spacing / spanCount);
        }
    }
}
