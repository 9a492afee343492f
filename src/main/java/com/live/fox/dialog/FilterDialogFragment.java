/*
 * Shows a grid of transaction-type filters as a borderless, undimmed popup placed at a vertical
 * offset given in its arguments. onCreateDialog reads the filter entity and builds the adapter
 * before onCreateView attaches it to the list, so that order must hold. A tap passes the item to
 * TransactionActivity and moves the selection mark; dismissal tells the activity to reset its
 * arrow.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.live.fox.R;
import com.live.fox.adapter.FilterDialogAdapter;
import com.live.fox.entity.FilterDialogEntity;
import com.live.fox.entity.FilterItemEntity;
import com.live.fox.ui.mine.activity.TransactionActivity;

/**
 * 交易明细类型过滤显示器
 */
public class FilterDialogFragment extends DialogFragment {
    private FilterDialogAdapter adapter;
    private FilterDialogEntity filterEntity;
    /**
     * Kept so onResume can resize the window after it is shown.
     */
    private Dialog dialog;
    /**
     * 当前选中项索引
     */
    private int selectedIndex;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The entity's position becomes the window's y offset below.
            filterEntity = (FilterDialogEntity) getArguments().getParcelable("filter dialog position");
            if (filterEntity != null) {
                setupAdapter();
            }
        }
        dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Anchoring to top-start makes params.y an offset from the top edge.
        window.setGravity(Gravity.TOP | Gravity.START);

        WindowManager.LayoutParams params = window.getAttributes();
        params.y = filterEntity.getPosition();
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setDimAmount(0.0f);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View dialogView = inflater.inflate(R.layout.dialog_list_filter, container, false);
        setupRecyclerView(dialogView);

        return dialogView;
    }

    private void setupRecyclerView(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.dialog_filter_list);

        // Three columns; spanSizeFor lets long names take two.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        //这里用线性宫格显示 类似于网格布局
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return spanSizeFor(position);
            }
        });
        // The adapter was created in onCreateDialog, which runs before onCreateView.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Names longer than 15 characters take 2 of the 3 columns; a 16-character name gets 2 and a
     * 10-character one gets 1, and an empty list or empty name gets 1.
     */
    private int spanSizeFor(int position) {
        int len = 0;
        if (filterEntity.getFilterItems().size() > 0 && !TextUtils.isEmpty(filterEntity.getFilterItems().get(position).getName())) {
            len = filterEntity.getFilterItems().get(position).getName().length();
        }
        return len > 15 ? 2 : 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Width and height are set after the dialog is shown so the window fills the screen width
        // and wraps its content.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }


    /**
     * Marks the current item, wires tap handling and loads the items; the list must hold an item
     * at selectedIndex.
     */
    public void setupAdapter() {

        adapter = new FilterDialogAdapter();
        //当前类型
        filterEntity.getFilterItems().get(selectedIndex).setSelect(true);
        adapter.setOnItemClickListener((adapter, v, position) -> {
            FilterItemEntity filterItem = filterEntity.getFilterItems().get(position);
            TransactionActivity transactionActivity = (TransactionActivity) requireActivity();
            if (filterItem != null) {
                // The activity is told about every tap, even a tap on the already-selected item.
                transactionActivity.onFilterSelected(filterItem);
                if (selectedIndex != position) {
                    //刷新列表
                    FilterItemEntity oldItem = filterEntity.getFilterItems().get(selectedIndex);
                    oldItem.setSelect(false);
                    filterItem.setSelect(true);
                    adapter.notifyItemChanged(selectedIndex);
                    selectedIndex = position;
                    adapter.notifyItemChanged(selectedIndex);
                }
            }
        });
        adapter.addData(filterEntity.getFilterItems());

    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Tells the hosting TransactionActivity to reset its arrow when the popup closes.
        if (requireActivity() instanceof TransactionActivity) {
            ((TransactionActivity) requireActivity()).updateArrow(false);
        }
    }
}
