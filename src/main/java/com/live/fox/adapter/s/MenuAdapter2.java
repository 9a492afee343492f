/*
 * Renders a column-style menu list of MenuItem2 rows, choosing which parts of one shared layout to
 * show from each item's type code. Each bind first hides every optional view and restores the
 * right text's original colour. The switch then turns on only the parts that type needs, so
 * recycled rows carry nothing over from a previous item. Types above 10 add a right arrow, and
 * type 0 is a section header. Clicks report the position captured at bind time when a listener was
 * set before binding.
 */
package com.live.fox.adapter.s;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;

import java.util.List;

public class MenuAdapter2 extends RecyclerView.Adapter<MenuAdapter2.ColumnViewHolder> {

    private List<MenuItem2> items;
    private Context context;
    private OnItemClickListener itemClickListener;

    public MenuAdapter2(Context context, List<MenuItem2> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_column, parent, false);
        return new ColumnViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ColumnViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MenuItem2 item = items.get(position);

        if (itemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    itemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }

        holder.itemView.setTag(item.getName());
        // Both branches give the container full width, wrap height and zero margins, and hide the
        // top line.
        if (item.isFixed() || item.getName().equals(context.getString(R.string.anchorDetails))) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            holder.container.setLayoutParams(layoutParams);
            holder.topLine.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            holder.container.setLayoutParams(layoutParams);
            holder.topLine.setVisibility(View.GONE);
        }

        // The divider is hidden under positions 3 and 6 and under the last row. For example, in an
        // eight-item list it shows everywhere except positions 3, 6 and 7.
        if (position == 3 || position == 6) {
            holder.line.setVisibility(View.GONE);
        } else {
            if (position == items.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }

        // Type 0 shows the header title in place of the whole column layout.
        if (item.getType() == 0) {
            holder.title.setVisibility(View.VISIBLE);
            holder.columnLayout.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.GONE);
            holder.columnLayout.setVisibility(View.VISIBLE);
        }
        // Resets every optional view, because holders are reused across item types.
        holder.text.setVisibility(View.GONE);
        holder.leftIcon.setVisibility(View.GONE);
        holder.leftDes.setVisibility(View.GONE);
        holder.rightDes.setVisibility(View.GONE);
        holder.rightArrow.setVisibility(View.GONE);
        holder.rightDes.setVisibility(View.GONE);
        holder.rightDesIcon.setVisibility(View.GONE);
        // Restores the colour saved when the holder was created, undoing any colour a type 9 row
        // set earlier.
        holder.rightDes.setTextColor(holder.rightDesDefaultColors);

        // Paired codes share a layout and differ only in the arrow. For example, 5 and 51 both
        // show text, left icon and right text, but only 51 is above 10 and gets the arrow.
        switch (item.getType()) {
            case 0:
                holder.title.setText(item.getName());
                break;
            case 1:
            case 11:
                holder.text.setVisibility(View.VISIBLE);
                holder.text.setText(item.getName());
                break;
            case 2:
            case 21:
                holder.text.setVisibility(View.VISIBLE);
                holder.leftDes.setVisibility(View.VISIBLE);
                holder.text.setText(item.getName());
                holder.leftDes.setText(item.getLabel());
                break;
            case 3:
            case 31:
                holder.text.setVisibility(View.VISIBLE);
                holder.rightDes.setVisibility(View.VISIBLE);
                holder.text.setText(item.getName());
                holder.rightDes.setText(item.getSubtitle());
                break;
            case 4:
            case 41:
                holder.text.setVisibility(View.VISIBLE);
                holder.leftIcon.setVisibility(View.VISIBLE);
                holder.text.setText(item.getName());
                holder.leftIcon.setImageResource(item.getIconRes());
                break;
            case 5:
            case 51:
                holder.text.setVisibility(View.VISIBLE);
                holder.leftIcon.setVisibility(View.VISIBLE);
                holder.rightDes.setVisibility(View.VISIBLE);
                holder.text.setText(item.getName());
                holder.leftIcon.setImageResource(item.getIconRes());
                holder.rightDes.setText(item.getSubtitle());
                break;
            // Types 6 and 61 show only the left label; the main text stays hidden.
            case 6:
            case 61:
                holder.leftDes.setVisibility(View.VISIBLE);
                holder.leftDes.setText(item.getLabel());
                break;
            case 71:
                holder.leftDes.setVisibility(View.VISIBLE);
                holder.rightDes.setVisibility(View.VISIBLE);
                holder.leftDes.setText(item.getLabel());
                holder.rightDes.setText(item.getSubtitle());
                break;
            case 7:
                holder.leftDes.setVisibility(View.VISIBLE);
                holder.rightDes.setVisibility(View.VISIBLE);
                holder.leftDes.setText(item.getLabel());
                holder.rightDes.setText(item.getSubtitle());
                break;
            // Type 8 makes the right icon visible without setting an image, so it shows whatever
            // the layout declares.
            case 8:
                holder.text.setVisibility(View.VISIBLE);
                holder.rightDesIcon.setVisibility(View.VISIBLE);
                holder.leftIcon.setVisibility(View.VISIBLE);
                holder.leftIcon.setImageResource(item.getIconRes());
                holder.text.setText(item.getName());
                break;
            case 9:
                holder.text.setVisibility(View.VISIBLE);
                holder.rightDes.setVisibility(View.VISIBLE);
                holder.text.setText(item.getName());
                holder.rightDes.setText(item.getSubtitle());
                // Type 9 colours the right text with the item's text colour, which defaults to
                // white.
                holder.rightDes.setTextColor(item.getTextColor());
                break;
            default:
                break;
        }

        // INVISIBLE keeps the arrow's space reserved, so text lines up across rows with and
        // without an arrow. Types 7, 8 and 9 are not above 10, so they get no arrow.
        if (item.getType() > 10) {
            holder.rightArrow.setVisibility(View.VISIBLE);
        } else {
            holder.rightArrow.setVisibility(View.INVISIBLE);
        }


    }

    class ColumnViewHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView text;
        TextView leftDes;
        TextView title;
        TextView rightDes;
        ImageView rightDesIcon;
        ImageView leftIcon;
        ImageView topLine;
        RelativeLayout columnLayout;
        ImageView rightArrow;

        View line;
        ColorStateList rightDesDefaultColors;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_columntitle);
            columnLayout = (RelativeLayout) itemView.findViewById(R.id.rl_columnlayout);
            topLine = (ImageView) itemView.findViewById(R.id.iv_topline);
            leftIcon = (ImageView) itemView.findViewById(R.id.iv_leftic);
            text = (TextView) itemView.findViewById(R.id.tv_title);
            leftDes = (TextView) itemView.findViewById(R.id.tv_leftdes);
            rightArrow = (ImageView) itemView.findViewById(R.id.iv_rightarrow);
            rightDes = (TextView) itemView.findViewById(R.id.tv_rightdes);
            // Captured before any bind changes the colour, so it holds the layout's own colours
            // for the reset.
            rightDesDefaultColors = rightDes.getTextColors();
            rightDesIcon = (ImageView) itemView.findViewById(R.id.iv_rightdes);
            container = (LinearLayout) itemView.findViewById(R.id.view);
            line = itemView.findViewById(R.id.vLine1);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

}
