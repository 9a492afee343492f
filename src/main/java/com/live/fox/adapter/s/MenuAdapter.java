/*
 * Shows MenuItem2 entries as icon-and-name cells inflated with the context given at construction.
 * A click listener is attached only if one was set before the row binds. It reports the row view
 * and the position captured at bind time.
 */
package com.live.fox.adapter.s;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;

import java.util.List;

public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.MenuViewHolder> {

    private List<MenuItem2> items;
    private Context context;
    private OnItemClickListener itemClickListener;

    public MenuAdapter(Context context, List<MenuItem2> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_mine_menu_column, parent, false);
        return new MenuViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MenuItem2 item = items.get(position);

        // A listener set after rows are bound reaches them only once they are bound again.
        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        // The tag holds the item's name, so click handlers can tell rows apart by the view alone.
        holder.itemView.setTag(item.getName());

        holder.icon.setImageResource(items.get(position).getIconRes());

        holder.name.setText(items.get(position).getName());
        // A TextView with marquee ellipsizing scrolls only while selected.
        holder.name.setSelected(true);

    }

    class MenuViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;


        public MenuViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            name = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

}
