/*
 * Shows a bottom-anchored, nearly full-height dialog that lists the user's asset records for one
 * asset code, ten per page, so the user can pick a record's trn. newInstance stores the code as a
 * string argument. onCreateDialog calls initViews, which sets up the list, starts the first load
 * and attaches the refresh, load-more and search listeners; these call back into onRefresh,
 * onLoadMore and onEditorAction. All three reset or advance the shared pageNum and reuse
 * loadRecords, whose callback replaces or extends the records list behind the adapter. Tapping a
 * row passes its trn to the OrderSelectListener and dismisses the dialog, and every dismissal also
 * calls the listener's onDismiss.
 */
package com.live.fox.ui.mine.activity.feedback;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.api2.RequestParams;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.RecordEntity;
import com.live.fox.utils.NumberFormatUtils;
import com.live.fox.utils.UiUtils;
import com.live.fox.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择反馈订单
 */
public class FeedbackOrderDialog extends DialogFragment {

    private EditText searchInput;
    private RecyclerView orderList;
    private SmartRefreshLayout refreshLayout;
    private TextView tipsView;
    /**
     * The adapter is given this same list instance in setupRecycler, so it must be changed in
     * place with clear and addAll, never reassigned, or notifyDataSetChanged will not show the new
     * rows.
     */
    private List<RecordEntity.CenterUserAssetsPlusVOSBean> records = new ArrayList<>();

    private BaseQuickAdapter adapter;
    /**
     * Optional; onItemClick and onDismiss both check it for null, so setListener may be called
     * before or after the dialog is shown.
     */
    OrderSelectListener listener;
    private String assertCode;
    private void initViews(Dialog dialog) {
        // Relies on the arguments bundle written by newInstance.
        assertCode = getArguments().getString("assertCode");
        orderList = dialog.findViewById(R.id.rv);
        refreshLayout = dialog.findViewById(R.id.refreshLayout);
        searchInput = dialog.findViewById(R.id.etSearch);
        tipsView = dialog.findViewById(R.id.tvTips);
        dialog.findViewById(R.id.tvBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The views are looked up first because loadRecords reads searchInput, and its callback
        // uses refreshLayout, tipsView and the adapter created by setupRecycler.
        setupRecycler();
        loadRecords();

        refreshLayout.setOnRefreshListener(new OrderRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new OrderLoadMoreListener(this));
        searchInput.setOnEditorActionListener(new OrderSearchEditorListener(this));
    }

    public static FeedbackOrderDialog newInstance(int assertCode) {
        FeedbackOrderDialog fragment = new FeedbackOrderDialog();
        Bundle bundle = new Bundle();
        // The int is stored as a String, and loadRecords compares it with "20000" as text; for
        // example newInstance(20000) sends methodType "20000", and any other code sends "10000".
        bundle.putString("assertCode", String.valueOf(assertCode));
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Zero-based page index shared by refresh, load-more and search; page 0 replaces the list and
     * later pages append to it.
     */
    private int pageNum = 0;
    private void loadRecords() {
        // Empty or whitespace-only text adds no trn filter, so every record for the asset code is
        // requested.
        String searchKey = searchInput.getText().toString().trim();
        HashMap<String, Object> par = RequestParams.getBaseParams();
        par.put("assertCode", assertCode);
        if (assertCode.equals("20000")) {
            par.put("methodType", "20000");
        } else {
            par.put("methodType", "10000");
        }
        par.put("timeAssertCode", 40004);
        if(!TextUtils.isEmpty(searchKey)) { // 搜索订单号
            par.put("trn", searchKey);
        }
        par.put("uid", UserManager.getUser().getUid());
        par.put("pageNum", pageNum);
        par.put("pageSize", 10);
        HttpClient.getInstance().getAssetRecords(par, new ResultCallback<RecordEntity>() {
            @Override
            public void onError() {
                super.onError();
                // Both indicators are stopped whichever gesture started the request, so the one
                // that is running always ends.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onResult(int code, String str, RecordEntity data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // On a non-zero code after paging, the index steps back so the next load-more asks
                // for the same page again; for example, a failure while loading page 2 returns
                // pageNum to 1, and the next pull requests page 2 again.
                if (code != 0 && pageNum > 0) {
                    pageNum--;
                }
                if (code == 0) {
                    // A page-0 result replaces the old rows, which is how refresh and a new search
                    // start fresh; higher pages are appended.
                    if(pageNum == 0) {
                        records.clear();
                    }

                    if (data != null && data.getCenterUserAssetsPlusVOS() != null && data.getCenterUserAssetsPlusVOS().size() > 0) {
                        records.addAll(data.getCenterUserAssetsPlusVOS());
                    }

                    adapter.notifyDataSetChanged();
                    // With no rows, the tips text is hidden and the empty layout is installed in
                    // the list's parent; once rows exist, the tips text is shown.
                    if (records.size() == 0) {
                        tipsView.setVisibility(View.GONE);
                        adapter.setEmptyView(R.layout.view_feedback_order_empty,(ViewGroup) orderList.getParent());
                    } else {
                        tipsView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void setListener(OrderSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Restarts at page 0 so the response clears the rows listed before.
     */
    public void onRefresh(RefreshLayout onRefreshListener) {
        pageNum = 0;
        loadRecords();
    }

    public void onLoadMore(RefreshLayout onRefreshListener) {
        // The page is advanced before the request; the response handler moves it back if the
        // server returns a non-zero code.
        pageNum++;
        loadRecords();
    }

    //搜索监听
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only Enter key events that arrive with an unspecified or search action are handled;
        // anything else, including a null event, returns false so the default handling goes on.
        if (keyEvent == null || (i != EditorInfo.IME_ACTION_UNSPECIFIED
                && i != EditorInfo.IME_ACTION_SEARCH)
                || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Both the down and the up event are consumed, but only ACTION_UP runs the search, so one
        // Enter press sends a single request from page 0.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            //点击搜索
            pageNum = 0;
            loadRecords();
        }
        return true;
    }

    public void setupRecycler () {
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        orderList.setLayoutManager(layoutManager);
        // Each row shows the trn, the name, the formatted gold-coin amount and the creation time.
        adapter = new BaseQuickAdapter<RecordEntity.CenterUserAssetsPlusVOSBean, BaseViewHolder>(R.layout.item_feed_order, records) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, RecordEntity.CenterUserAssetsPlusVOSBean item) {
                helper.setText(R.id.tvNum, item.getTrn());
                helper.setText(R.id.tvType, item.getName());
                helper.setText(R.id.tvMoney, NumberFormatUtils.format(item.getGoldCoin()));
                helper.setText(R.id.tvTime, item.getGmtAllCreate());
            }
        };
        adapter.setOnItemClickListener(new OrderItemClickListener(this));
        orderList.setAdapter(adapter);
    }

    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (listener != null) {
            // The position indexes records directly, because it is the adapter's own data list.
            listener.onSelect(records.get(i).getTrn());
        }
        // Dismisses even without a listener; that leads to onDismiss below, so a listener gets
        // onSelect followed by onDismiss.
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomSheetDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_feedback_order);
        dialog.setCanceledOnTouchOutside(true);

        // Called after setContentView because initViews finds its views inside the dialog's
        // content.
        initViews(dialog);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Screen height in pixels minus the dp2px value for 15, so the dialog stops a little short
        // of the top edge.
        int listHeight =
                getResources().getDisplayMetrics().heightPixels - UiUtils.DensityUtils.dp2px(15.0F);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = listHeight;
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        // Writes back the changed attributes so the window takes the full width and the computed
        // height.
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every close: back press, outside touch, the back view, or after a selection.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * onSelect receives the chosen record's trn; onDismiss follows whenever the dialog closes,
     * including after onSelect.
     */
    public interface OrderSelectListener {
        void onSelect(String trn);
        void onDismiss();
    }
}
