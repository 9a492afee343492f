/*
 * A bottom-sheet DialogFragment that pages through a lottery's draw history and shows each draw's
 * first three numbers as picture dots. The factories store lotteryName, nickName and optionally
 * type as arguments. onViewCreated reads them, initViews binds the views and builds the adapter,
 * and autoRefresh starts the first load. Refresh and retry reset page to 0 and call loadData(true)
 * to replace the rows. Load-more increments page and calls loadData(false) to append. The fragment
 * listens on EventBus only between onViewCreated and onDestroyView, and it closes itself on a type
 * 1 MessageEvent.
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

public class LotteryHistoryDialog8 extends DialogFragment {
    private String lotteryName;
    private String nickName;
    private RelativeLayout topLayout;
    /**
     * type is read from the arguments in initViews. It is 0 when the two-argument factory was
     * used, and only -1 changes the top bar's visibility.
     */
    private int type;
    private LinearLayout errorLayout;
    private TextView retryView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView titleView;
    /**
     * The adapter is created in initList and filled by loadData, so initList must run before any
     * request returns.
     */
    BaseQuickAdapter adapter;
    /**
     * page is the zero-based page index sent with each query. The page size the code checks
     * against is 10.
     */
    int page = 0;

    /**
     * Create the fragment through one of these factories: onViewCreated and initViews read
     * getArguments() without a null check.
     */
    public static LotteryHistoryDialog8 newInstance(String lotteryName, String nickName) {
        LotteryHistoryDialog8 lotteryHistoryDialog = new LotteryHistoryDialog8();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        lotteryHistoryDialog.setArguments(bundle);
        return lotteryHistoryDialog;
    }

    public static LotteryHistoryDialog8 newInstance(String lotteryName, String nickName, int type) {
        LotteryHistoryDialog8 lotteryHistoryDialog = new LotteryHistoryDialog8();
        Bundle bundle = new Bundle();
        bundle.putString("lotteryName", lotteryName);
        bundle.putString("nickName", nickName);
        bundle.putInt("type", type);
        lotteryHistoryDialog.setArguments(bundle);
        return lotteryHistoryDialog;
    }

    /**
     * Maps draw values 1 to 6 to their six dot drawables. Any other value leaves the background as
     * convert last set it, which is cleared. For example, 4 gives frfish and 7 gives no picture.
     */
    private void setNumberBackground(TextView textView, int number) {
        if (1 == number) {
            textView.setBackgroundResource(R.drawable.fllu);
        } else if (2 == number) {
            textView.setBackgroundResource(R.drawable.flxie);
        } else if (3 == number) {
            textView.setBackgroundResource(R.drawable.frji);
        } else if (4 == number) {
            textView.setBackgroundResource(R.drawable.frfish);
        } else if (5 == number) {
            textView.setBackgroundResource(R.drawable.flpangxie);
        } else if (6 == number) {
            textView.setBackgroundResource(R.drawable.flxia);
        }
    }

    /**
     * Fetches the current page for lotteryName. refresh true replaces the adapter's rows and false
     * appends them, and both end the matching SmartRefreshLayout animation. A network error or a
     * nonzero code ends both animations, since either may be running, and swaps the list for the
     * error layout with its retry button.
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
                        // Lets the footer trigger load-more even when the first page does not fill
                        // the screen.
                        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
                        if (list == null || list.size() == 0) {
                            // The adapter's data is cleared first, so rows from an earlier load
                            // do not stay in it.
                            adapter.setNewData(new ArrayList());
                            adapter.setEmptyView(R.layout.view_empty4, (ViewGroup) recyclerView.getParent());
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
                        // For example, a page of 7 rows marks the footer as finished. Exactly 10
                        // rows keep load-more on, so the next pull asks for page 1. A null list
                        // skips this check.
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // Success on any page brings the list back if an earlier error had hidden it.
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
        // nickName becomes the title, so onViewCreated must read the arguments before calling
        // initViews.
        titleView.setText(nickName);
        // initList runs here so the adapter and the refresh listeners exist before autoRefresh
        // runs in onViewCreated.
        initList();
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        type = getArguments().getInt("type", 0);
        topLayout.setVisibility(type == -1 ? 8 : 0);
        retryView.setOnClickListener(new SecondaryClickListener(this));
    }

    /**
     * Starts over from page 0, and loadData(true) then replaces the rows instead of appending
     * them.
     */
    public void onRefresh(RefreshLayout layout) {
        page = 0;
        loadData(true);
    }

    /**
     * Restarts from page 0 and replaces the list, as a refresh does.
     */
    public void onRetryClick(View view) {
        page = 0;
        loadData(true);
    }

    /**
     * The page advances before the request, so the first load-more after a refresh asks for page 1
     * and its rows are appended.
     */
    public void onLoadMore(RefreshLayout layout) {
        page++;
        loadData(false);
    }

    public void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Each row shows the draw's expect value as its issue label and up to three result dots.
        BaseQuickAdapter historyAdapter = new BaseQuickAdapter<LsResult, BaseViewHolder>(R.layout.item_history_ks, new ArrayList()) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, LsResult lsResult) {
                baseViewHolder.setText(R.id.tv_qihao, lsResult.getExpect());
                TextView textView = baseViewHolder.getView(R.id.dot01);
                TextView textView2 = baseViewHolder.getView(R.id.dot02);
                TextView textView3 = baseViewHolder.getView(R.id.dot03);
                // lotteryResult must be non-null and hold String entries, or the cast below
                // throws.
                List lotteryResult = lsResult.getLotteryResult();
                // Only the first three values are drawn, and extra entries are ignored. A shorter
                // list leaves the remaining dots blank. Each entry must parse as an integer,
                // or parseInt throws.
                textView.setBackgroundResource(0);
                // Clearing all three dots first matters because rows are recycled. Without it, a
                // view last bound to another draw would keep that draw's dot.
                textView2.setBackgroundResource(0);
                textView3.setBackgroundResource(0);
                for (int i = 0; i < lotteryResult.size(); i++) {
                    if (i == 0) {
                        setNumberBackground(textView, Integer.parseInt((String) lotteryResult.get(i)));
                    } else if (i == 1) {
                        setNumberBackground(textView2, Integer.parseInt((String) lotteryResult.get(i)));
                    } else if (i == 2) {
                        setNumberBackground(textView3, Integer.parseInt((String) lotteryResult.get(i)));
                    }
                }
            }
        };
        adapter = historyAdapter;
        recyclerView.setAdapter(historyAdapter);
        refreshLayout.setOnRefreshListener(new LoadMoreForwarder(this));
        refreshLayout.setOnLoadMoreListener(new RefreshForwarder(this));
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The window is stretched to full width with a fixed 496dp height, pinned to the bottom,
        // lightly dimmed at 0.05 and given a transparent background.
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
        // The view returned here is the one onViewCreated and initViews search for ids, so it must
        // contain every id they look up.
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
        // autoRefresh plays the refresh animation and calls the listener set with
        // setOnRefreshListener in initList.
        refreshLayout.autoRefresh();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        // Unregistering here pairs with the register in onViewCreated, so no event reaches the
        // fragment after its views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
