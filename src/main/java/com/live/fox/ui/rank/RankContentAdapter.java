/*
 * Fills one list row per Rank entry. Each row shows a rank number derived from its position, a
 * circular avatar and a live marker whose visibility depends on the list type given at
 * construction. It also shows a gender icon next to the user level, an anchor level image, the
 * rank value and a follow button. That button is hidden on the signed-in user's own row, and taps
 * on it are registered as child clicks on the adapter.
 */
package com.live.fox.ui.rank;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.Rank;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.UserManager;

public class RankContentAdapter extends BaseQuickAdapter<Rank, BaseViewHolder> {
    /**
     * Compared only with 2 and 4 in convert; any other value takes the branch that hides the live
     * marker for entries with a live id.
     */
    private final int type;

    public RankContentAdapter(int type) {
        super(R.layout.item_rank_content);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Rank item) {
        // The shown number is the layout position plus 3: the first row reads 3 and position 5
        // reads 8.
        helper.setText(R.id.item_rank_number, String.valueOf(helper.getLayoutPosition() + 3));
        ImageView imageView = (ImageView) helper.getView(R.id.item_rank_avatar);
        GlideUtils.loadCircleImage(mContext, item.getAvatar(), R.drawable.img_default, R.drawable.img_default, imageView);
        ImageView ivLiveStart = (ImageView) helper.getView(R.id.item_rank_live_start);
        // The marker is hidden only when the live id is nonzero and type is neither 2 nor 4. For
        // example, type 1 with live id 7 hides it, while live id 0 shows it under every type.
        if (item.getLiveId() != 0) {
            if (2 == type || 4 == type) {
                ivLiveStart.setVisibility(View.VISIBLE);
            } else {
                ivLiveStart.setVisibility(View.GONE);
            }
        } else {
            ivLiveStart.setVisibility(View.VISIBLE);
        }
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.item_rank_bottom_line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.item_rank_bottom_line).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.item_rank_name, item.getNickname());
        TextView tv = (TextView) helper.getView(R.id.item_rank_gender);
        Drawable drawable = null;
        // Every sex value other than 1, including 0, gets the female icon.
        if (item.getSex() == 1) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_male);
        } else {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_female);
        }
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        tv.setText(String.valueOf(item.getUserLevel()));
        ((ImageView) helper.getView(R.id.item_rank_level)).setImageLevel(item.getAnchorLevel());
        TextView tvFollow = ((TextView) helper.getView(R.id.item_rank_focus));
        // Both branches set the background and elevation because rows are recycled; otherwise a
        // row that last showed the current user would keep the stroke and raised elevation.
        if (item.getUid() == UserManager.getCurrentUser().getUid()) {
            tvFollow.setVisibility(View.GONE);
            imageView.setBackgroundResource(R.drawable.shape_oval_stroke_3);
            ViewCompat.setElevation(imageView, 4.0F);
            ViewCompat.setElevation(ivLiveStart, 4.0F);
        } else {
            tvFollow.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(0);
            ViewCompat.setElevation(imageView, 0F);
            ViewCompat.setElevation(ivLiveStart, 0F);
        }
        helper.setText(R.id.item_rank_coin_number, String.valueOf(item.getRankValue()));
        // Routes taps on the follow button to the adapter's child-click listener, not to the row
        // click.
        helper.addOnClickListener(R.id.item_rank_focus);
    }
}
