/*
 * A bottom-sheet DialogFragment listing a lottery's draw history page by page, with each row
 * showing the issue and five result digits as text. onViewCreated reads the arguments from
 * newInstance, and initViews binds the views and calls initList. initList builds the adapter and
 * attaches inline refresh and load-more listeners, and autoRefresh then starts the first load.
 * Refresh and retry both reset page to 0 and replace rows through loadData(true). Load-more
 * increments page and appends through loadData(false). EventBus delivers events only between
 * onViewCreated and onDestroyView, and a type 1 MessageEvent dismisses the sheet.
 */
package com.live.fox.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.LotteryApi;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.LsResult;
import com.live.fox.entity.MessageEvent;
import com.live.fox.utils.o1.DensityUtils;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LotteryHistorySscDialog extends DialogFragment {
    private String lotteryName;
    private String nickName;
    private RelativeLayout topLayout;
    /**
     * type defaults to 0 when the two-argument factory was used. Only -1 changes the top bar's
     * visibility.
     */
    private int type;
    private LinearLayout errorLayout;
    private TextView retryView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView titleView;
    /**
     * The adapter is created in initList and written to by loadData, so initList must run before
     * any response arrives.
     */
    BaseQuickAdapter adapter;
    /**
     * page is the zero-based index sent with each query. Refresh and retry set it to 0, and
     * load-more increments it.
     */
    int page = 0;

    /**
     * Create the fragment through one of these factories: onViewCreated and initViews call
     * getArguments() without a null check.
     */
    public static LotteryHistorySscDialog newInstance(String lotteryName, String nickName) {
        LotteryHistorySscDialog lotteryHistoryDialog = new LotteryHistorySscDialog();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        lotteryHistoryDialog.setArguments(bundle);
        return lotteryHistoryDialog;
    }

    public static LotteryHistorySscDialog newInstance(String lotteryName, String nickName, int type) {
        LotteryHistorySscDialog lotteryHistoryDialog = new LotteryHistorySscDialog();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        bundle.putInt("type", type);
        lotteryHistoryDialog.setArguments(bundle);
        return lotteryHistoryDialog;
    }

    /**
     * Requests the current page. On a successful refresh, an empty or null list clears the rows
     * and shows view_empty; otherwise the list replaces them. Without refresh, a non-null list is
     * appended. An error or a nonzero code ends both the refresh and load-more animations, since
     * either may be running, and swaps the list for the error layout.
     */
    private void loadData(final boolean refresh) {
        LotteryApi.getInstance().queryHistory(lotteryName, page, new ResultCallback<List<LsResult>>() {
            @Override
            public void onError(Response<String> response) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResult(int code, String msg, List<LsResult> list) {
                if (code == 0) {
                    if (refresh) {
                        refreshLayout.finishRefresh();
                        // Lets load-more fire even when the first page does not fill the list.
                        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                        if (list == null || list.size() == 0) {
                            // Existing adapter data is cleared when the first page comes back
                            // empty.
                            adapter.setNewData(new ArrayList());
                            adapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
                        } else {
                            adapter.setNewData(list);
                        }
                    } else {
                        refreshLayout.finishLoadMore();
                        if (list != null) {
                            adapter.addData(list);
                        }
                    }
                    // Fewer than a full page means there is nothing more to load
                    if (list != null && list.size() < 10) {
                        // For example, 4 rows end load-more, while 10 rows leave it on. A null
                        // list skips this check.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Success restores the list if an earlier failure had hidden it.
                    refreshLayout.setVisibility(View.VISIBLE);
                    errorLayout.setVisibility(View.GONE);
                    return;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                refreshLayout.setVisibility(View.GONE);
                errorLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    private void initViews(View view) {
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.rv_);
        titleView = view.findViewById(R.id.tvTitle);
        topLayout = view.findViewById(R.id.relTop);
        errorLayout = view.findViewById(R.id.llCheckError);
        retryView = view.findViewById(R.id.tvRetry);
        // Needs nickName, so onViewCreated reads the arguments before calling initViews.
        titleView.setText(nickName);
        // Creates the adapter and the listeners before autoRefresh runs in onViewCreated.
        initList();
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        type = getArguments().getInt("type", 0);
        topLayout.setVisibility(type == -1 ? 8 : 0);
        retryView.setOnClickListener(new SscRetryClickForwarder(this));
    }

    /**
     * Retry starts over at page 0 and replaces the list.
     */
    public void onRetryClick(View view) {
        page = 0;
        loadData(true);
    }

    public void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter historyAdapter = new BaseQuickAdapter<LsResult, BaseViewHolder>(R.layout.item_history_ssc, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, LsResult lsResult) {
                baseViewHolder.setText(R.id.tv_qihao, lsResult.getExpect());
                // Every result must have at least five String entries, because get(0) to get(4)
                // throw IndexOutOfBoundsException on a shorter list. For example, 1,2,3,4,5 fills
                // numa to nume in order, and entries past the fifth are not shown.
                List lotteryResult = lsResult.getLotteryResult();
                baseViewHolder.setText(R.id.numa, (String) lotteryResult.get(0) + "");
                baseViewHolder.setText(R.id.numb, (String) lotteryResult.get(1) + "");
                baseViewHolder.setText(R.id.numc, (String) lotteryResult.get(2) + "");
                baseViewHolder.setText(R.id.numd, (String) lotteryResult.get(3) + "");
                baseViewHolder.setText(R.id.nume, (String) lotteryResult.get(4) + "");
                // The five further number slots in item_history_ssc are hidden on every bind,
                // since only five values are shown.
                baseViewHolder.setVisible(R.id.numf, false);
                baseViewHolder.setVisible(R.id.numg, false);
                baseViewHolder.setVisible(R.id.numh, false);
                baseViewHolder.setVisible(R.id.numi, false);
                baseViewHolder.setVisible(R.id.numj, false);
            }
        };
        adapter = historyAdapter;
        recyclerView.setAdapter(historyAdapter);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Starts over from page 0 so that loadData(true) replaces the rows.
                page = 0;
                loadData(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // The page is advanced before the request, so the first load-more after a refresh
                // asks for page 1.
                page++;
                loadData(false);
            }
        });
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The window gets full width and a fixed 496dp height, pinned to the bottom with a 0.05
        // dim and a transparent background.
        Dialog dialog = new Dialog(getActivity(), R.style.DialogDefault);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.fragment_cplist);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.height = DensityUtils.dpToPx(requireContext(), 496.0f);
        window.setGravity(Gravity.BOTTOM);
        window.setDimAmount(0.05f);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setWindowAnimations(R.style.ActionSheetDialogAnimation);
        window.setAttributes(attrs);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // initViews looks up its ids on this inflated view.
        return layoutInflater.inflate(R.layout.fragment_cplist, viewGroup, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getType() == 1) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        Bundle arguments = getArguments();
        lotteryName = arguments.getString("lotteryName");
        nickName = arguments.getString("nickName");
        initViews(view);
        // autoRefresh calls the inline refresh listener, so the first request asks for page 0 and
        // replaces the empty list.
        refreshLayout.autoRefresh();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Matches the register in onViewCreated, so no event reaches the fragment after its views
        // are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
