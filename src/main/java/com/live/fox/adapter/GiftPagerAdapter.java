/*
 * Builds the gift panel's category pages. The titles list sets how many pages there are and their
 * order, and giftMap gives each page its gifts, looked up by title. Each bind makes a new
 * GiftDialog grid for the page. A tap on a gift is passed to the panel listener together with a
 * callback tied to that grid, so the panel can later mark the cell as selected or sending. Scrolls
 * of each grid are passed on to the same listener.
 */
package com.live.fox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.GiftDialog;
import com.live.fox.GiftItemCallback;
import com.live.fox.R;
import com.live.fox.entity.Gift;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Pages of the gift panel, one per category title, each a 4-column gift grid. A tap reaches the
 * listener together with the grid's GiftItemCallback, through which the panel marks the item.
 */
public class GiftPagerAdapter extends RecyclerView.Adapter<GiftPagerAdapter.PageHolder> {

    /** Told about taps on a gift and about scrolling of a page's grid. */
    public interface OnGiftItemClickListener {
        void onGiftItemClick(GiftItemCallback giftItemCallback, View view, int position, Gift item);

        void onListScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    static class PageHolder extends RecyclerView.ViewHolder {
        final RecyclerView recyclerView;
        final LinearLayout emptyLayout;

        PageHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rvItem);
            emptyLayout = itemView.findViewById(R.id.layNoData);
        }
    }

    private final Context context;
    private LinkedHashMap<String, List<Gift>> giftMap;
    private List<String> titles;
    private OnGiftItemClickListener listener;

    public GiftPagerAdapter(Context context, LinkedHashMap<String, List<Gift>> giftMap, List<String> titles) {
        this.context = context;
        this.giftMap = giftMap;
        this.titles = titles;
    }

    /**
     * The listener is read when a tap or scroll happens rather than at bind time, so setting it
     * later still affects pages that are already shown.
     */
    public void setListener(OnGiftItemClickListener listener) {
        this.listener = listener;
    }

    /** Takes new pages; the caller notifies. */
    public void update(LinkedHashMap<String, List<Gift>> giftMap, List<String> titles) {
        this.giftMap = giftMap;
        this.titles = titles;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(context).inflate(R.layout.gift_viewpager_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        String title = titles.get(position);
        List<Gift> gifts = giftMap.get(title);
        // the last page titled as the bag shows owned counts instead of prices
        boolean isBag = position == titles.size() - 1 && TextUtils.equals(title, context.getString(R.string.gift_bag));
        // A new grid adapter is made on every bind, so a page's selection marks are lost when it
        // is rebound.
        GiftDialog grid = new GiftDialog(context, gifts, title, isBag);
        // The callback is bound to this page's grid, so a status the panel sets later reaches the
        // grid that was tapped and not another page.
        GiftItemCallback callback = grid::updateItemStatus;
        grid.setOnItemClickListener((GiftDialog.OnGiftSelectListener) (view, pos, gift) -> {
            if (listener != null) {
                listener.onGiftItemClick(callback, view, pos, gift);
            }
        });
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        holder.recyclerView.setAdapter(grid);
        // Page holders are reused across positions; clearing first leaves one scroll relay per
        // list instead of adding another on every bind.
        holder.recyclerView.clearOnScrollListeners();
        holder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (listener != null) {
                    listener.onListScrolled(recyclerView, dx, dy);
                }
            }
        });
        // The empty-state layout shows when this title's gift list has no items, because the grid
        // then has no cells.
        holder.emptyLayout.setVisibility(gifts.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }
}
