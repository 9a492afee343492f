/*
 * Shows a full-screen filter panel: a two-column grid of filter options and a date-range section
 * for the option whose code is "-100". onCreateDialog reads a FilterDialogBean from the arguments,
 * builds the adapter and then wires the views; without a bean neither step runs. Picking an
 * ordinary option reports it to FilterListener at once. Picking the custom option opens two date
 * pickers that write startTime and endTime, and the confirm button checks both values before it
 * reports a new entity that carries the range. selectedIndex starts at 0, so the first option is
 * the one marked when the panel opens.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.fox.R;
import com.live.fox.adapter.FilterDialogAdapter2;
import com.live.fox.entity.FilterDialogBean;
import com.live.fox.entity.FilterTypeEntity;
import com.live.fox.utils.DateUtils;
import com.live.fox.utils.StatusBarHelper;
import com.live.fox.utils.ToastUtils;
import com.live.fox.view.MyDatePickerView;

import java.util.Calendar;
import java.util.Date;

public class FilterDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Comes from the arguments; its item list is shared with the adapter, so the select flags and
     * stored times set here are what the grid shows.
     */
    private FilterDialogBean filterBean;
    private FilterDialogAdapter2 adapter;
    private int selectedIndex;

    private LinearLayout customLayout; // 自定义布局
    private TextView startTimeView; // 开始时间
    private TextView endTimeView; // 结束时间
    private MyDatePickerView startPicker; // 开始时间
    private MyDatePickerView endPicker; // 结束时间
    private TextView tipsView; // 说明
    private View lineView;
    private LinearLayout barLayout;
    /**
     * Epoch milliseconds of the custom range; 0 means not chosen, and the confirm step rejects it.
     */
    private long startTime,endTime;

    FilterListener listener;

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * Must run before initViews, which attaches this adapter to the grid.
     */
    public void setupAdapter() {
        adapter = new FilterDialogAdapter2();
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.addData(filterBean.getFilterItems());

    }

    /**
     * 初始化一些按钮和视图
     */
    private void initViews(Dialog dialog) {
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.dialog_filter_list);
        customLayout = (LinearLayout) dialog.findViewById(R.id.layCustom);
        startTimeView = (TextView) dialog.findViewById(R.id.tvStartTime);
        endTimeView = (TextView) dialog.findViewById(R.id.tvEndTime);
        startPicker = (MyDatePickerView) dialog.findViewById(R.id.pvStart);
        endPicker = (MyDatePickerView) dialog.findViewById(R.id.pvEnd);
        lineView = dialog.findViewById(R.id.line);
        tipsView = (TextView) dialog.findViewById(R.id.tvTips);

        barLayout=(LinearLayout) dialog.findViewById(R.id.layBar);
        // Makes the bar exactly as tall as the status bar, because the window is laid out behind
        // it.
        setFullHeight(barLayout);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(),2);
        Log.e("dialogEntity","======recyclerView=======>"+recyclerView);
        // With no grid in the layout the method stops here, so none of the click handlers or
        // pickers below are wired.
        if (recyclerView == null){
            return;
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(gridLayoutManager);

        dialog.findViewById(R.id.layMain).setOnClickListener(this);
        dialog.findViewById(R.id.layStart).setOnClickListener(this);
        dialog.findViewById(R.id.layEnd).setOnClickListener(this);
        dialog.findViewById(R.id.tvCancel).setOnClickListener(this);
        dialog.findViewById(R.id.tvConfrim).setOnClickListener(this);

        // Type 0 hides the divider and the tips text; any other type shows them.
        if (filterBean.getType() == 0) {
            // 类型为 0 时隐藏分割线和说明
            lineView.setVisibility(View.GONE);
            tipsView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
            tipsView.setVisibility(View.VISIBLE);
        }
        // 选中对应的
        filterBean.getFilterItems().get(selectedIndex).setSelect(true);
        // 选中的是自定义
        if (TextUtils.equals(filterBean.getFilterItems().get(selectedIndex).getAssertCode(), "-100")) {
            // A custom option that was confirmed before brings back its saved range into the
            // pickers and labels.
            customLayout.setVisibility(View.VISIBLE);
            startTime = filterBean.getFilterItems().get(selectedIndex).getStartTime();
            endTime = filterBean.getFilterItems().get(selectedIndex).getEndTime();
            refreshTimeViews();
        } else {
            customLayout.setVisibility(View.GONE);
        }

        startPicker.setOnWheelDateListener((year, month, day) -> setStartDate(year, month, day));

        endPicker.setOnWheelDateListener((year, month, day) -> setEndDate(year, month, day));
    }

    /**
     * 刷新时间选择框的信息
     */
    private void refreshTimeViews(){
        // Skipped unless both ends are set, so a fresh custom option leaves the pickers at their
        // defaults.
        if (startTime != 0 && endTime != 0) {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(new Date(startTime));
            // Calendar months run from 0, while the pickers use months from 1: a calendar month of
            // 4 becomes picker month 5, and setStartDate subtracts the 1 again.
            startPicker.setSelectedDate(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH) + 1, startCalendar.get(Calendar.DATE));

            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTime(new Date(endTime));
            endPicker.setSelectedDate(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH) + 1, endCalendar.get(Calendar.DATE));

            startTimeView.setText(DateUtils.formatDateOnly(startTime));
            endTimeView.setText(DateUtils.formatDateOnly(endTime));
        }
    }

    /**
     * 设置开始时间
     *
     * @param year  年
     * @param month 月
     * @param day   日
     */
    public void setStartDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        // The start lands at 00:00:01 and the end at 23:59:59, so the same day picked for both
        // still passes the start-before-end check and the range covers the whole last day.
        calendar.set(Calendar.SECOND, 1);
        startTime = calendar.getTime().getTime();
        startTimeView.setText(DateUtils.formatDateOnly(startTime));
    }

    /**
     * 设置结束时间
     *
     * @param year  年
     * @param month 月
     * @param day   日
     */
    public void setEndDate(int year, int month, int day) {
        // The start is at 00:00:01 of the chosen day, and here the end is at 23:59:59 of its day.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        endTime = calendar.getTime().getTime();
        endTimeView.setText(DateUtils.formatDateOnly(endTime));
    }

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FilterTypeEntity selectEntity = filterBean.getFilterItems().get(position);
        if(selectEntity!=null){
            // The old row is cleared and the new one marked, and both positions are refreshed so
            // that only two rows redraw.
            if (selectedIndex != position) {
                filterBean.getFilterItems().get(selectedIndex).setSelect(false);
                selectEntity.setSelect(true);
                adapter.notifyItemChanged(selectedIndex);
                selectedIndex = position;
                adapter.notifyItemChanged(selectedIndex);
            }
            // 选中了自定义
            if (TextUtils.equals(selectEntity.getAssertCode(), "-100")) {
                customLayout.setVisibility(View.VISIBLE);
                // Loads the times saved on this option, which stay 0 until a range has been
                // confirmed for it.
                startTime = filterBean.getFilterItems().get(selectedIndex).getStartTime();
                endTime = filterBean.getFilterItems().get(selectedIndex).getEndTime();
                refreshTimeViews();
            } else {
                // This path calls the listener without a null check, so setListener must be called
                // before an ordinary option can be tapped.
                listener.onFilterSelected(selectEntity);
                customLayout.setVisibility(View.GONE);
            }
        }
    }


    // 全屏布局、浅色状态栏
    protected int getUiFlags() {
        // Lets the content draw under the status bar and asks for dark status bar icons over a
        // light background.
        return View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity(), R.style.dialog_style_2);
        dialog.setContentView(R.layout.dialog_list_filter2);
        dialog.setCanceledOnTouchOutside(true);

        if (getArguments() != null) {
            // The bean must be put under this exact key; a missing bean leaves the adapter and all
            // view fields null.
            filterBean = getArguments().getParcelable("filter dialog position");
            Log.e("dialogEntity","=============>"+filterBean);
            if(filterBean!=null){
                setupAdapter();
                initViews(dialog);
            }
        }

        Window window = dialog.getWindow();
        // The window fills the whole screen from the top-left corner, including the space under a
        // transparent status bar.
        window.setGravity(Gravity.START|Gravity.TOP);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;

        ru.oleg543.utils.Window.addFlags(
                window,
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(0x00000000);
        window.getDecorView().setSystemUiVisibility(getUiFlags());
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);

        WindowInsetsControllerCompat windowCompat =
                new WindowInsetsControllerCompat(window, window.getDecorView());
        windowCompat.setAppearanceLightStatusBars(true);
        StatusBarHelper.setImmersiveStatusBar(window);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
            case R.id.layMain:
                dismiss();
                break;
            case R.id.layStart:
                // Each label toggles its own picker and closes the other one, so at most one
                // picker is open at a time.
                startPicker.setVisibility(startPicker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                endPicker.setVisibility(View.GONE);
                refreshTimeViews();
                break;
            case R.id.layEnd:
                endPicker.setVisibility(endPicker.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                startPicker.setVisibility(View.GONE);
                refreshTimeViews();
                break;
            case R.id.tvConfrim:
                // 判断是否开始时间或者结束时间都没选择
                if (startTime == 0) {
                    ToastUtils.showCenteredText(getString(R.string.start_time_tip));
                    return;
                }
                if (endTime == 0) {
                    ToastUtils.showCenteredText(getString(R.string.end_time_tip));
                    return;
                }
                if (startTime > endTime) {
                    ToastUtils.showCenteredText(getString(R.string.start_end_tip));
                    return;
                }
                // The range is saved on the selected option so that choosing it again in this bean
                // restores the same dates.
                filterBean.getFilterItems().get(selectedIndex).setStartTime(startTime);
                filterBean.getFilterItems().get(selectedIndex).setEndTime(endTime);
                FilterTypeEntity entity = new FilterTypeEntity();
                // The label is the two shown dates joined by a line break; the dialog stays open
                // after reporting them.
                entity.setAssertName(startTimeView.getText().toString() + "\n" + endTimeView.getText().toString());
                entity.setStartTime(startTime);
                entity.setEndTime(endTime);
                listener.onFilterSelected(entity);
                break;
        }
    }

    public void setFullHeight(View view){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Requires the view to already have layout parameters, which it gets from the inflated
        // layout.
        layoutParams.height = StatusBarHelper.getStatusBarHeight();// 设置高度等于状态栏高度，让其正好覆盖状态栏
        view.setLayoutParams(layoutParams);
    }

    // 监听器
    public interface FilterListener {
        /**
         * Receives either an option from the list or, for a confirmed custom range, a new entity
         * that carries only the label and the two times.
         */
        void onFilterSelected(FilterTypeEntity filterTypeEntity);
        /**
         * Called from onDismiss on every dismissal, whether or not a filter was reported.
         */
        void onDismiss();
    }
}
