/*
 * Turns a flat list of asset records into a sticky-header list. buildItems groups records by their
 * month-day value and flattens the groups into header rows, each followed by its record rows, and
 * getView draws each row from that flattened list. The overridden notifyDataSetChanged rebuilds
 * the list before notifying, so callers change the shared records list and then call it; before
 * the first such call the adapter reports no rows. Mode 20000 switches both headers and rows to a
 * betting layout, with header totals looked up in the per-day summaries; any other mode uses the
 * generic record layout with a click callback.
 */
package com.live.fox.ui.mine.activity.r2;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.entity.Item;
import com.live.fox.entity.RecordEntity;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.view.listview.PullStickyListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RecordAdapter extends BaseAdapter implements PullStickyListView.StickyHeaderProvider {

    private Activity activity;
    private int mode;
    /**
     * Flattened rows that every adapter method indexes into: type 1 entries carry a group name and
     * act as headers, and type 0 entries wrap one record.
     */
    private ArrayList<Item> items;

    /**
     * Used only inside buildItems; LinkedHashMap keeps groups in the order their first record
     * appears, and that order is the on-screen order.
     */
    private LinkedHashMap<String, ArrayList<RecordEntity.CenterUserAssetsPlusVOSBean>> groupedRecords;


    /**
     * Per-day summaries, read only when drawing mode 20000 headers, matched to a header by
     * comparing dateLabel with the group name.
     */
    private List<RecordEntity.CenterUserAssetsPlusDateVOsBean> dateGroups;
    /**
     * The caller's list, kept by reference without a copy, so records the caller adds or removes
     * appear at the next rebuild.
     */
    private ArrayList<RecordEntity.CenterUserAssetsPlusVOSBean> records;

    public RecordAdapter(Activity activity, int mode, List<RecordEntity.CenterUserAssetsPlusDateVOsBean> dateGroups,
                         ArrayList<RecordEntity.CenterUserAssetsPlusVOSBean> records) {
        this.activity = activity;
        this.dateGroups = dateGroups;
        this.mode = mode;
        this.records = records;
        items = new ArrayList<>();
        groupedRecords = new LinkedHashMap<>();
    }

    /**
     * Clears both collections first, so repeated calls never duplicate rows. Example: records with
     * month-days A, B, A give groups A=[r1, r3] and B=[r2], and items become header A, r1, r3,
     * header B, r2; records sharing a day are merged even when they are not adjacent.
     */
    public void buildItems() {
        items.clear();
        groupedRecords.clear();

        for (RecordEntity.CenterUserAssetsPlusVOSBean record : records) {
            // The string key is also the text shown in the header and the value compared with
            // dateLabel.
            String groupName = record.getMonthDay() + ""; // Nhóm theo MonthDay

            if (groupedRecords != null && groupedRecords.containsKey(groupName)) {
                groupedRecords.get(groupName).add(record);
            } else {
                ArrayList<RecordEntity.CenterUserAssetsPlusVOSBean> tempRecords = new ArrayList<>();
                tempRecords.add(record);
                groupedRecords.put(groupName, tempRecords);
            }
        }

        for (Map.Entry<String, ArrayList<RecordEntity.CenterUserAssetsPlusVOSBean>> entry : groupedRecords.entrySet()) {
            items.add(new Item(1, entry.getKey()));
            for (RecordEntity.CenterUserAssetsPlusVOSBean record : entry.getValue()) {
                items.add(new Item(0, record));
            }
        }
    }


    @Override
    public boolean isStickyHeader(int position) {
        // Header rows (type 1) are the ones the sticky list pins while scrolling.
        return items.get(position).type == 1;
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
        return items.get(position).type;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item = (Item) getItem(position);
        // Header row: a new header view is inflated on every call, and its content depends on the
        // adapter mode.
        if (item.type == 1) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_record_time, null);
            LinearLayout llBet = convertView.findViewById(R.id.llBet);
            TextView tvTime = convertView.findViewById(R.id.tvTime);
            TextView tvBetTime = convertView.findViewById(R.id.tvBetTime);
            TextView tvBnums = convertView.findViewById(R.id.tvBnums);
            TextView tvLnums = convertView.findViewById(R.id.tvLnums);
            TextView tvWnums = convertView.findViewById(R.id.tvWnums);
            if (mode == 20000) {
                tvTime.setVisibility(View.GONE);
                llBet.setVisibility(View.VISIBLE);
                tvBetTime.setText(item.groupName);
                // Only the first summary whose label equals this header's group name is used; if
                // none matches, the three count views keep the text the layout gives them.
                for (RecordEntity.CenterUserAssetsPlusDateVOsBean dateGroup : dateGroups) {
                    if (dateGroup.getDateLabel().equals(item.groupName)) {
                        tvBnums.setText(String.format(activity.getString(R.string.record_item_bn), dateGroup.getCenterUserAssetsPlusCountVO().getTotalNum()));
                        tvLnums.setText(String.format(activity.getString(R.string.record_item_ln), dateGroup.getCenterUserAssetsPlusCountVO().getBetMoney()));
                        tvWnums.setText(String.format(activity.getString(R.string.record_item_wn), dateGroup.getCenterUserAssetsPlusCountVO().getWinLose()));
                        break;
                    }
                }
            } else {
                tvTime.setVisibility(View.VISIBLE);
                llBet.setVisibility(View.GONE);
                tvTime.setText(item.groupName);
            }
        } else {
            // Record row: modes other than 20000 use the generic layout with icon, status and a
            // click callback, and mode 20000 uses the bet layout with no click handler.
            if (mode != 20000) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_record_list, null);

                ImageView ivIcon = convertView.findViewById(R.id.ivIcon);
                TextView tvName = convertView.findViewById(R.id.tvName);
                TextView tvTime = convertView.findViewById(R.id.tvTime);
                TextView tvStatus = convertView.findViewById(R.id.tvStatus);
                TextView tvMoney = convertView.findViewById(R.id.tvMoney);

                GlideUtils.loadDefaultImage(activity, item.getIcon(), ivIcon);
                tvName.setText(item.getTypeName());
                tvTime.setText(item.getGmtCreate());
                // Only a status of exactly "1" counts as success; any other value, including null,
                // which TextUtils.equals accepts, shows the failure text in grey.
                tvStatus.setText(TextUtils.equals(item.getStatus(), "1") ? activity.getString(R.string.tab_change_success) : activity.getString(R.string.record_status_fail));
                tvStatus.setTextColor(TextUtils.equals(item.getStatus(), "1") ? activity.getResources().getColor(R.color.color2997F6) : activity.getResources().getColor(R.color.color_99));
                tvMoney.setText(NumberFormatUtils.abbreviateNumber(item.getGoldCoin()));
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter's mode is passed along so one listener can serve several
                        // record modes.
                        itemClickListener.onItemClick(mode, item);
                    }
                });
            } else {
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_record_bet_list, null);
                TextView tvGName = convertView.findViewById(R.id.tvGName);
                TextView tvName = convertView.findViewById(R.id.tvName);
                TextView tvLnums = convertView.findViewById(R.id.tvLnums);
                TextView tvWnums = convertView.findViewById(R.id.tvWnums);
                TextView tvBetTime = convertView.findViewById(R.id.tvBetTime);

                tvGName.setText(item.getGameName());
                tvName.setText(item.getName());
                tvLnums.setText(item.getBetAmount());
                tvWnums.setText(item.getProfitAmount());

                // Only a strictly positive profit gets the highlight color; zero and losses use
                // the normal text color.
                if(Double.parseDouble( item.getProfitAmount() ) > 0 ){
                    tvWnums.setTextColor(activity.getResources().getColor(R.color.colorD1657D));
                }else{
                    tvWnums.setTextColor(activity.getResources().getColor(R.color.colorText));
                }
                tvBetTime.setText(item.getGmtCreate());
            }
        }
        return convertView;
    }


    public interface ItemClickListener {
        public void onItemClick(int mode, RecordEntity.CenterUserAssetsPlusVOSBean centerUserAssetsPlusDateVOsBean);
    }

    ItemClickListener itemClickListener;

    /**
     * Rebuilds items before the base notification so getCount and getView already see the new rows
     * when the list redraws.
     */
    @Override
    public void notifyDataSetChanged() {
        buildItems();
        super.notifyDataSetChanged();
    }

    /**
     * Has to be set before a generic-mode row is clicked, because the row's click handler calls
     * this listener directly.
     */
    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
