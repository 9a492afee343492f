/*
 * Shows live columns as a three-column grid of named tabs in an activity and closes once a tab is
 * picked. onCreate reads the selected index and the column list from the launching intent and only
 * then calls initViews, because the adapter's row binding reads both selectedIndex and the list.
 * Tapping a tab passes its position to tabSelectListener when one is set and finishes the
 * activity; the close view also finishes it.
 */
package com.live.fox.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.adapter.decoration.GridDividerDecoration;
import com.live.fox.base.BaseActivity;
import com.live.fox.entity.LiveColumn;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.StatusBarUtils;

import java.util.List;

public class HomeTabDialogActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivClose) {
            finish();
        }
    }

    private List<LiveColumn> columns;

    private BaseQuickAdapter adapter;
    private RecyclerView recyclerView;

    /**
     * Position of the highlighted tab, taken from the "select" extra and 0 when that extra is
     * absent. It does not change while the activity is open.
     */
    private int selectedIndex = 0;

    private void initViews(){
        // Needs the "data" extra to hold the list, since columns.size() throws here when it is
        // missing.
        Log.e("initView", "=======data=======>" + columns.size());
        recyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.ivClose).setOnClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridDividerDecoration(5));
        // The adapter uses the list from the intent directly as its data.
        recyclerView.setAdapter(adapter = new BaseQuickAdapter<LiveColumn, BaseViewHolder>(R.layout.item_tab_view2, columns) {
            @Override
            protected void convert(BaseViewHolder helper, LiveColumn item) {
                helper.setText(R.id.tvName, item.getName());
                TextView textView = helper.getView(R.id.tvName);
                // Only the row at selectedIndex gets the highlight background and the primary text
                // colour. If selectedIndex is outside the list, no row is highlighted.
                if (helper.getAdapterPosition() == selectedIndex) {
                    textView.setBackgroundResource(R.drawable.shape_corners_16_fef0f3);
                    textView.setTextColor(ContextCompat.getColor(HomeTabDialogActivity.this, R.color.colorPrimary));
                } else {
                    textView.setBackgroundResource(R.drawable.shape_corners_16_f1f3f7);
                    textView.setTextColor(ContextCompat.getColor(HomeTabDialogActivity.this, R.color.colorText));
                }
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is optional; without one, the tap only closes the activity.
                if (tabSelectListener != null) {
                    tabSelectListener.onTabSelected(position);
                }
                finish();
            }
        });
    }

    TabSelectDialog.OnTabSelectListener tabSelectListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_tab_dialog);
        StatusBarUtils.setTransparent(this);
        StatusBarHelper.setFullScreenFlag(this, false);
        StatusBarHelper.setLightStatusBar(this, true);
        selectedIndex = getIntent().getIntExtra("select", 0);
        // The cast checks only that the extra is a List; its elements are treated as LiveColumn
        // when rows are bound.
        columns = (List<LiveColumn>) getIntent().getSerializableExtra("data");
        initViews();
    }
}
