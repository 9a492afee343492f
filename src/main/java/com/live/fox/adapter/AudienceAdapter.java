/*
 * Keeps a short row of audience avatars. addAudience admits a viewer once per uid, holds at most
 * three and sorts them by user experience. removeAudience drops a viewer by uid. convert draws
 * each avatar, with a ringed nick area when the viewer holds a badge from 6 to 10. Both mutators
 * change the list returned by getData and then redraw every row.
 */
package com.live.fox.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.common.CommonApp;
import com.live.fox.entity.Audience;
import com.live.fox.entity.FunctionItem;
import com.live.fox.ui.mine.activity.noble.NobleBadgeFactory;
import com.live.fox.utils.DimensionUtils;
import com.live.fox.utils.GlideUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AudienceAdapter extends BaseQuickAdapter<Audience, BaseViewHolder> {

    public AudienceAdapter(List<Audience> data) {
        super(R.layout.item_audience, data);
    }

    /**
     * Linear scan for the first entry with this uid; a uid that is not present leaves the list
     * unchanged but still triggers a full refresh.
     */
    public void removeAudience(long uid) {
        List<Audience> list = getData();
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUid() == uid) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            remove(index);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Audience bean) {
        boolean isCard = false;
        FunctionItem mCard = null;
        // Badge ids 6 to 10 map to card levels 1 to 5 and are tested from 6 upward, so the lowest
        // id present wins: a list of [9, 7] gives level 2.
        if (bean.getBadgeList() != null && bean.getBadgeList().size() > 0) {
            if (bean.getBadgeList().contains(6)) {
                isCard = true;
                mCard = NobleBadgeFactory.getBadgeItem(holder.itemView.getContext(), 1);
            } else if (bean.getBadgeList().contains(7)) {
                isCard = true;
                mCard = NobleBadgeFactory.getBadgeItem(holder.itemView.getContext(), 2);
            } else if (bean.getBadgeList().contains(8)) {
                isCard = true;
                mCard = NobleBadgeFactory.getBadgeItem(holder.itemView.getContext(), 3);
            } else if (bean.getBadgeList().contains(9)) {
                isCard = true;
                mCard = NobleBadgeFactory.getBadgeItem(holder.itemView.getContext(), 4);
            } else if (bean.getBadgeList().contains(10)) {
                isCard = true;
                mCard = NobleBadgeFactory.getBadgeItem(holder.itemView.getContext(), 5);
            }
        }
        // Both branches set size and background, so a recycled row never keeps the previous
        // viewer's ring.
        if (isCard) {
            RelativeLayout nickLayout = holder.getView(R.id.rlNick);
            ViewGroup.LayoutParams lp = nickLayout.getLayoutParams();
            // A badge holder gets a 30dp square filled with the card's circle background.
            lp.width = DimensionUtils.dp2px(CommonApp.getInstance(), 30.0F);
            lp.height = DimensionUtils.dp2px(CommonApp.getInstance(), 30.0F);
            nickLayout.setLayoutParams(lp);
            nickLayout.setBackgroundResource(mCard.circleBg);
        } else {
            RelativeLayout nickLayout = holder.getView(R.id.rlNick);
            ViewGroup.LayoutParams lp = nickLayout.getLayoutParams();
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, and background resource 0 removes the
            // ring.
            lp.width = -2;
            lp.height = -2;
            nickLayout.setLayoutParams(lp);
            nickLayout.setBackgroundResource(0);
        }
        ImageView avatar = holder.getView(R.id.iv_audienceavatar);
        GlideUtils.loadDefaultImageWithError(mContext, bean.getAvatar(), avatar);
    }

    @SuppressLint("CheckResult")
    public void addAudience(Audience u) {
        // Null is ignored, and so is a uid already in the list.
        if (null == u)
            return;
        List<Audience> list = getData();
        // 是否已经存在
        boolean exist = false;
        for (Audience v : list) {
            if (v.getUid() == u.getUid()) {
                exist = true;
                break;
            }
        }
        if (exist) {
            return;
        }

        // New viewers are appended only while fewer than three are held; at three the list is
        // still sorted and refreshed, but u is not added.
        if (list.size() < 3) {
            list.add(u);
        }
        Comparator<Audience> comparator = new Comparator<Audience>() {
            @Override
            public int compare(Audience t1, Audience t2) {
                // Sorts by descending experience: with 120 and 50, compare(50, 120) gives 70, so
                // 120 comes first. Both values are cast to int before subtracting.
                return (int) t2.getUserExp() - (int) t1.getUserExp();
            }
        };
        Collections.sort(list, comparator);
        int idx = list.indexOf(u);

        // Needs the adapter attached to a RecyclerView with a LinearLayoutManager; the visible
        // window runs from the first to the last visible position.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) getRecyclerView().getLayoutManager();
        int itemCount = linearLayoutManager.findLastVisibleItemPosition() - linearLayoutManager.findFirstVisibleItemPosition();
        int startIndex = linearLayoutManager.findFirstVisibleItemPosition();
        if (idx >= startIndex && idx <= startIndex + itemCount) {
            notifyItemRangeChanged(startIndex, itemCount);
        }
        // Every path that gets this far ends in a full redraw, so rows outside the visible window
        // are rebound too.
        notifyDataSetChanged();
    }

}
