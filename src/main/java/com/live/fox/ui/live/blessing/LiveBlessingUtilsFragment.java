/*
 * Bottom-sheet picker for one blessing setting. The type argument picks the list: the string lists
 * for types 1, 2, 4 and 5, or the join types for type 3. isParentInvisible calls initData, which
 * calls setupAdapter to build the adapter. Row taps go through UtilsItemClickListener to
 * onItemSelected, which moves the pink highlight. Confirm sends the selected value and a code to
 * the parent's setBlessingValue, so setParent must be called before confirm.
 */
package com.live.fox.ui.live.blessing;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.entity.BlessingConfigEntity;
import com.live.fox.rxcommon.base.base.ActionBarFragment;

import java.util.ArrayList;
import java.util.List;

public class LiveBlessingUtilsFragment extends ActionBarFragment {
    RecyclerView rvUtils;
    private BaseQuickAdapter adapter;
    private BlessingConfigEntity configEntity;
    private List<String> items = new ArrayList<>();
    /**
     * Types 1, 2, 4 and 5 fill items; type 3 uses the join types; any other value leaves items
     * empty.
     */
    private int type;
    /**
     * Starts at 0, so the first row is highlighted and a confirm without a tap sends the first
     * value.
     */
    private int selectedPos = 0;
    private LiveBlessingFragment parent;
    /**
     * Code sent with string-list values; it defaults to 10 when the argument is missing. Type 3
     * sends the selected join type's code instead.
     */
    private int configCode = 10;

    public static LiveBlessingUtilsFragment createWithConfig(int type, BlessingConfigEntity configEntity,int configCode) {
        LiveBlessingUtilsFragment fragment = new LiveBlessingUtilsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("configEntity", configEntity);
        bundle.putInt("configCode", configCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupAdapter() {
        configEntity = (BlessingConfigEntity) getArguments().getSerializable("configEntity");
        type = getArguments().getInt("type", 0);
        configCode = getArguments().getInt("configCode", 10);
        // Cleared so a repeated setup does not duplicate rows.
        items.clear();
        switch (type) {
            case 1:
                items.addAll(configEntity.getAverageNums());
                break;
            case 2:
                items.addAll(configEntity.getPeopleNums());
                break;
            case 3:
                // Type 3 adds nothing here; its adapter reads getJoinTypes directly.
                break;
            case 4:
                items.addAll(configEntity.getNumbers());
                break;
            case 5:
                items.addAll(configEntity.getCountdowns());
                break;
        }
        if (type != 3) {
            rvUtils.setAdapter(adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_blessing_str_utils, items) {
                @Override
                protected void convert(BaseViewHolder holder, String item) {
                    // Default suffix, kept for any type the switch does not match.
                    String string = getString(R.string.rank_coins);
                    switch (type) {
                        case 1:
                            string = getString(R.string.rank_coins);
                            break;
                        case 2:
                            string = getString(R.string.live_blessing_pre);
                            break;
                        case 3:
                            break;
                        case 4:
                            string = getString(R.string.phase_number);
                            break;
                        case 5:
                            string = getString(R.string.minute);
                            break;
                    }
                    // For example, item "5" with type 5 shows "5" followed by the minute string.
                    holder.setText(R.id.tvContent, item + string);
                    // The selected row is pink (#ff839b) and the others dark grey; each rebind
                    // rechecks selectedPos.
                    holder.setTextColor(R.id.tvContent, Color.parseColor(selectedPos == holder.getAdapterPosition() ? "#ff839b" : "#333333"));
                }
            });
        } else {
            rvUtils.setAdapter(adapter = new BaseQuickAdapter<BlessingConfigEntity.JoinTypesBean, BaseViewHolder>(R.layout.item_blessing_str_utils, configEntity.getJoinTypes()) {
                @Override
                protected void convert(BaseViewHolder holder, BlessingConfigEntity.JoinTypesBean item) {
                    holder.setText(R.id.tvContent, item.getChLan());
                    holder.setTextColor(R.id.tvContent, Color.parseColor(selectedPos == holder.getAdapterPosition() ? "#ff839b" : "#333333"));
                }
            });
        }
        // Both adapter kinds share this listener, which calls back onItemSelected.
        adapter.setOnItemClickListener(new UtilsItemClickListener(this));
    }

    @Override
    protected void loadData() {

    }

    private void initData() {
        setupAdapter();
    }

    public void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        selectedPos = position;
        // A full refresh is needed because both the old and the new row change colour.
        this.adapter.notifyDataSetChanged();
    }

    public void setParent(LiveBlessingFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_blessing_utils;
    }

    @Override
    protected void isParentInvisible() {
        initData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvConfirm:
                if (type != 3) {
                    // Reads items at selectedPos, which is 0 by default, so an empty list throws
                    // IndexOutOfBoundsException here.
                    parent.setBlessingValue(type, items.get(selectedPos),configCode);
                } else {
                    // The join type's code string is parsed to int; a non-numeric code throws
                    // NumberFormatException.
                    parent.setBlessingValue(type, configEntity.getJoinTypes().get(selectedPos).getChLan(), Integer.parseInt(configEntity.getJoinTypes().get(selectedPos).getCode()));
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            dialog.setCanceledOnTouchOutside(true);
            window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
            DisplayMetrics dm = new DisplayMetrics();
            Activity activity = getActivity();
            if (null != activity) {
                WindowManager windowManager = activity.getWindowManager();
                if (null != windowManager) {
                    windowManager.getDefaultDisplay().getMetrics(dm);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Anchored to the bottom at full width and content height, as an action sheet.
                    lp.gravity = Gravity.BOTTOM;
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                    window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
                }
            }
        }
    }
}
