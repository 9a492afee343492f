/*
 * Gives a ViewPager one card per privilege item, showing the item's picture, title and
 * description. Each page object is its own inflated card, so isViewFromObject compares by identity
 * and destroyItem removes that same view.
 */
package com.live.fox.ui.mine.activity.noble;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.live.fox.R;
import com.live.fox.entity.FunctionItem;

import java.util.List;

/**
 * One card per noble privilege: its picture, title and description.
 */
public class NobleDialogPagerAdapter extends PagerAdapter {
    private final List<FunctionItem> items;
    private final Context context;

    public NobleDialogPagerAdapter(List<FunctionItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so instantiateItem is never called.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The card is inflated unattached so that it keeps its layout params, and it is then added
        // once by hand.
        View card = LayoutInflater.from(context).inflate(R.layout.item_noble_card, container, false);
        FunctionItem item = items.get(position);
        ((ImageView) card.findViewById(R.id.ivFunction)).setImageResource(item.getResId());
        ((TextView) card.findViewById(R.id.tvFunTitle)).setText(item.getTitle());
        ((TextView) card.findViewById(R.id.tvFunDes)).setText(item.getDes());
        container.addView(card);
        return card;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object given here is the card returned by instantiateItem.
        container.removeView((View) object);
    }
}
