/*
 * Turns a flat list of promotion records into a date-grouped list for a sticky-header list view.
 * groupItems buckets the records by a formatted day-month label, keeping first-seen order. It then
 * writes each label as a header row (type 1), followed by that group's records (type 0), into
 * items. Every count, view and stickiness query reads items. notifyDataSetChanged rebuilds items
 * from promoteList before notifying, so callers change promoteList and then call
 * notifyDataSetChanged.
 */
package com.live.fox.ui.home;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.entity.PromoteEntity.ListDTO;
import com.live.fox.entity.PromoteItem;
import com.live.fox.utils.DateUtils;
import com.live.fox.view.listview.PullStickyListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class PromoteAdapter extends BaseAdapter implements PullStickyListView.StickyHeaderProvider {
   /**
    * Maps each label to its records in insertion order, so a group appears where its first record
    * appears in promoteList.
    */
   private LinkedHashMap<String, ArrayList<ListDTO>> groupedItems;
   private Activity activity;
   /**
    * Stored as passed, not copied. Edits the caller makes to this list show up once groupItems
    * runs again.
    */
   private ArrayList<ListDTO> promoteList;
   /**
    * The rows actually shown. It stays empty until groupItems runs, so getCount is 0 right after
    * construction.
    */
   private ArrayList<PromoteItem> items;

    public PromoteAdapter(Activity activity, ArrayList<ListDTO> promoteList) {
        this.activity = activity;
        this.promoteList = promoteList;
        this.items = new ArrayList<>();
        this.groupedItems = new LinkedHashMap<>();
    }

    /**
     * Clears both structures first, so calling it again rebuilds the rows instead of doubling
     * them. Example: records for day A, day A and day B give five rows: header A, record, record,
     * header B, record.
     */
    public void groupItems() {
        items.clear();
        groupedItems.clear();
        for (ListDTO itemData : this.promoteList) {
            // The label is the formatted day-month with its hyphen replaced by a spaced localized
            // word, plus a localized suffix. Records that yield the same label share one group.
            String groupDate = DateUtils.formatDayMonth(itemData.getCreateTime()).replace("-"," "+ activity.getString(R.string.effectiveDay)+" ")+" "+activity.getString(R.string.yueban);
            if (groupedItems != null && groupedItems.containsKey(groupDate)) {
                groupedItems.get(groupDate).add(itemData);
            } else {
                ArrayList<ListDTO> newGroup = new ArrayList<>();
                newGroup.add(itemData);
                groupedItems.put(groupDate, newGroup);
            }
        }

        // 创建包含组标题的列表项
        for (Map.Entry<String, ArrayList<ListDTO>> entry : groupedItems.entrySet()) {
             // A type 1 row holds only the group label; each type 0 row that follows wraps one
             // record of that group.
             items.add(new PromoteItem(1,entry.getKey()));
            for (ListDTO item : entry.getValue()) {
                items.add(new PromoteItem(0,item));
            }
        }
    }

    @Override
    public boolean isSticky(int position) {
        // Out-of-range positions return false instead of throwing, so the list view can probe any
        // index. Only header rows stick.
        return position >= 0 && position < items.size() && items.get(position).type == 1;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Types are only 0 and 1, which fits the range 0 to getViewTypeCount() minus 1 that
        // BaseAdapter requires.
        return items.get(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView ;
        PromoteItem item = (PromoteItem) getItem(position);

        if(item.type ==1){
            itemView =LayoutInflater.from(activity).inflate(R.layout.item_promote_center,null);
            TextView tvTime = itemView.findViewById(R.id.tvTime);
            tvTime.setText(item.groupName);
        }else {
            itemView =LayoutInflater.from(activity).inflate(R.layout.item_promote_center_child,null);
            TextView tvName = itemView.findViewById(R.id.tvName);
            TextView tvMoney = itemView.findViewById(R.id.tvMoney);
            TextView tvTime = itemView.findViewById(R.id.tvTime);
            TextView tvStatus = itemView.findViewById(R.id.tvStatus);
            ImageView ivStatus = itemView.findViewById(R.id.ivStatus);
            tvName.setText(item.getActivityLanguage());
            tvMoney.setText(item.getHandsel());
            tvTime.setText(DateUtils.formatDayMonthYearTime(item.getCreateTime()));
            tvStatus.setVisibility(View.GONE);
            ivStatus.setVisibility(View.INVISIBLE);
            // Status 1 shows only the icon. Status 2 shows a primary-coloured claim label. Status
            // 3 shows a grey pending label, and any other value shows a grey expired label.
            if(item.getRecordStatus()==1){
                ivStatus.setVisibility(View.VISIBLE);

            }else if(item.getRecordStatus() == 2){
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(activity.getString(R.string.to_receive));
                tvStatus.setBackgroundResource(R.drawable.shape_stroke_primary_5);
                tvStatus.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            }else if(item.getRecordStatus()  == 3){
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(activity.getString(R.string.promote_waite_provide));
                tvStatus.setBackgroundResource(R.drawable.shape_stroke_cccc_5);
                tvStatus.setTextColor(activity.getResources().getColor(R.color.colorCCCCCC));
            }else {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setText(activity.getString(R.string.promote_expired));
                tvStatus.setBackgroundResource(R.drawable.shape_stroke_cccc_5);
                tvStatus.setTextColor(activity.getResources().getColor(R.color.colorCCCCCC));
            }
            // Only the status label is clickable. It hands this row's item to the listener set
            // through setOnItemClickListener, and does nothing while none is set.
            tvStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clickListener!=null){
                        clickListener.onPromoteClick(item);
                    }
                }
            });
        }


        return itemView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Regrouping runs before the base notify, so the list view reads rows that already reflect
        // the current promoteList.
        groupItems();
        super.notifyDataSetChanged();
    }

    public interface  PromoteClickListener{
        void onPromoteClick(ListDTO data);
    }

    /**
     * Null until setOnItemClickListener is called.
     */
    PromoteClickListener clickListener;

    public void setOnItemClickListener(PromoteClickListener clickListener){
        this.clickListener = clickListener;
    }
}
