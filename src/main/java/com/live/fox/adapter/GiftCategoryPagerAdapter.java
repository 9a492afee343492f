/*
 * Shows one page per title, each holding a 4-column grid whose adapter is a new GiftDialog over
 * that title's gifts from the grouped map. A page whose list is empty shows an empty layout
 * instead. Item clicks and scrolls from every inner grid reach the single CategoryPageListener,
 * with the inner GiftDialog that raised each click. setData swaps the map and titles for later
 * binds.
 */
package com.live.fox.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.GiftDialog;
import com.live.fox.R;
import com.live.fox.entity.Gift;

import java.util.LinkedHashMap;
import java.util.List;

public class GiftCategoryPagerAdapter extends RecyclerView.Adapter<GiftCategoryPagerAdapter.CategoryViewHolder> {

    private Context context;
    private LinkedHashMap<String, List<Gift>> groupedGifts;
    private List<String> titles;
    /**
     * Public and also settable through setListener; while null, clicks and scrolls from the inner
     * grids are dropped.
     */
    public CategoryPageListener listener;

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        LinearLayout emptyLayout;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rvItem);
            emptyLayout = itemView.findViewById(R.id.layNoData);

        }
    }

    public GiftCategoryPagerAdapter(Context context, LinkedHashMap<String, List<Gift>> groupedGifts
                , List<String> titles) {
        this.context = context;
        this.groupedGifts = groupedGifts;
        this.titles = titles;
    }
    /**
     * Only replaces the references and sends no change notification, so pages already on screen
     * keep their old content until the caller notifies the adapter.
     */
    public void setData(LinkedHashMap<String, List<Gift>> groupedGifts
            , List<String> titles){
        this.groupedGifts = groupedGifts;
        this.titles = titles;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.gift_viewpager_item, parent, false);
        return new CategoryViewHolder(view);
    }

    /**
     * Forwards a click together with the GiftDialog adapter of the page that raised it; nothing
     * happens without a listener.
     */
    public void dispatchItemClick(GiftDialog giftAdapter, View view, int position, Gift gift) {
        if(listener != null){
            listener.onItemClick(giftAdapter, view, position, gift);
        }
    }

    @Override
    public int getItemCount() {
        // One page per title; every title must be a key in groupedGifts, or the bind reads a null
        // list and gifts.size() throws.
        return titles.size();
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        String title = titles.get(position);
        List<Gift> gifts = groupedGifts.get(title);
        Log.e("gifts","=========onBindViewHolder========>"+ gifts.size());

        // Count mode is used only for the last page when its title equals R.string.gift_bag; a bag
        // title in any other position is shown with coin values.
        boolean isBagPage = position == titles.size() - 1 && TextUtils.equals(title
                , context.getString(R.string.gift_bag)); // 检查标题是否为"背包"

        // A new GiftDialog is built on every bind, so whatever it holds besides the Gift objects
        // does not survive a rebind of the page.
        GiftDialog giftAdapter = new GiftDialog(context, gifts, titles.get(position), isBagPage);
        holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        holder.recyclerView.setAdapter(giftAdapter);
        giftAdapter.setOnItemClickListener(new GiftDialogListener(this, giftAdapter));

        // An empty list still gets an adapter; the empty layout is then shown over the empty grid.
        if (gifts.size() > 0) {
            holder.emptyLayout.setVisibility(View.GONE);
        }else {
            holder.emptyLayout.setVisibility(View.VISIBLE);

        }

        // Clearing first keeps one scroll listener per page even when the holder is recycled and
        // bound again.
        holder.recyclerView.clearOnScrollListeners();
        holder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(listener != null){
                    listener.onListScrolled(recyclerView ,dx, dy);
                }
            }
        });
    }

    public void setListener(CategoryPageListener listener) {
        this.listener = listener;
    }


    /**
     * Gets scroll deltas from whichever inner grid scrolls and clicks on any gift cell, across all
     * pages.
     */
    public interface CategoryPageListener{
        void onListScrolled(RecyclerView recyclerView ,int dx, int dy);

        void onItemClick(GiftDialog giftAdapter, View view, int position, Gift gift);
    }

}
