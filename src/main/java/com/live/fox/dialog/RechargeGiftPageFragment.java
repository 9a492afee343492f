/*
 * Shows one recharge gift pack. newInstance stores the entity in the arguments under "gift", and
 * isUserVisible reads it back to fill the content text and a three-column grid of the pack's
 * gifts. loadData does nothing, so all of the page's work happens in isUserVisible.
 */
package com.live.fox.dialog;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.RechargeGiftEntity;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;

/**
 * One page of the recharge gift dialog: what the pack costs and the gifts it holds.
 */
public class RechargeGiftPageFragment extends LoadingActionBarFragment {

    /**
     * The entity travels as Serializable in the arguments Bundle, which the platform keeps, so a
     * recreated page can rebuild itself from it.
     */
    public static RechargeGiftPageFragment newInstance(RechargeGiftEntity entity) {
        RechargeGiftPageFragment fragment = new RechargeGiftPageFragment();
        Bundle args = new Bundle();
        args.putSerializable("gift", entity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recharge_gift_page;
    }

    /**
     * Each call builds a new layout manager and adapter, so repeated calls replace the list rather
     * than adding rows.
     */
    @Override
    protected void isUserVisible() {
        RechargeGiftEntity entity = (RechargeGiftEntity) getArguments().getSerializable("gift");
        // A null entry under "gift" leaves the text and grid unset.
        if (entity == null) {
            return;
        }
        TextView content = getContentLayout().findViewById(R.id.tvContent);
        content.setText(entity.getContent());
        RecyclerView list = getContentLayout().findViewById(R.id.rvGift);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        list.setAdapter(new BaseQuickAdapter<RechargeGiftEntity.GiftsBean, BaseViewHolder>(
                R.layout.item_recharge_gift_pack, entity.getGifts()) {
            @Override
            protected void convert(BaseViewHolder helper, RechargeGiftEntity.GiftsBean item) {
                helper.setText(R.id.tvName, item.getGiftName());
                // The count gets an x prefix: giftNum 5 is shown as "x5".
                helper.setText(R.id.tvNum, "x" + item.getGiftNum());
                ImageView cover = helper.getView(R.id.ivGift);
                // Glide's into() cancels any earlier load on a recycled view before it starts this
                // cover's url.
                Glide.with(cover).load(item.getGiftCover()).into(cover);
            }
        });
    }

    @Override
    protected void loadData() {
    }
}
