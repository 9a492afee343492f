/*
 * Binds a fixed-size slice of a shared gift list into grid cells: the name, the price formatted by
 * NumberFormatUtils, and the cover loaded through GlideUtils with a default placeholder. The list
 * is kept by reference, so items added or removed elsewhere only show after the adapter is
 * notified.
 */
package com.live.fox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.entity.Gift;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.NumberFormatUtils;

import java.util.List;

/**
 * One page (8 cells) of a gift grid: page `page` shows gifts page*8 .. page*8+7 of the list.
 * A tap reports the cell view and its position within the page.
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.Holder> {
    /** Gifts per grid page. */
    private static final int PAGE_SIZE = 8;

    private final Context context;
    private final List<Gift> gifts;
    /**
     * Zero-based page index; the page's slice starts at page * PAGE_SIZE in the list.
     */
    private final int page;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public GiftAdapter(Context context, List<Gift> gifts, int page) {
        this.context = context;
        this.gifts = gifts;
        this.page = page;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_gift_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // position counts from the start of this page, so the page start is added to reach the
        // list index; for example, page 2, cell 3 reads gifts.get(19).
        Gift gift = gifts.get(page * PAGE_SIZE + position);
        holder.name.setText(gift.getGname());
        holder.value.setText(NumberFormatUtils.trimTrailingZeros(gift.getGoldCoin()));
        GlideUtils.loadImageWithPlaceholder(context, gift.getCover(), R.drawable.img_default, holder.image);
        // The listener is read at tap time, so one set after binding still gets clicks;
        // getAdapterPosition is the cell's index within the page, not its index in the list.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, with 20 gifts, pages 0 and 1 get 8 cells and page 2 gets 4; page 3 would
        // give 20 - 24 = -4, which is clamped to 0, so the page is empty.
        return Math.max(0, Math.min(PAGE_SIZE, gifts.size() - page * PAGE_SIZE));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name;
        final TextView value;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_item_gift_panel_gift);
            name = itemView.findViewById(R.id.tv_item_gift_panel_name);
            value = itemView.findViewById(R.id.tv_item_gift_panel_value);
        }
    }
}
