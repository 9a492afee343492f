/*
 * Pages the anchors of the family tied to uid, filtered by the search text, twenty per page. A
 * refresh, the first load and the keyboard's search key ask for page 0 and replace the rows.
 * Load-more asks for page + 1 and appends. page changes only when a request succeeds, so a failed
 * load-more asks for the same page again. Each row shows avatar, name and ID with the follow
 * button hidden, and a tap starts ZblbActivity with that anchor's uid.
 */
package com.live.fox.ui.mine.activity.s2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.R;
import com.live.fox.api2.HttpClient;
import com.live.fox.base.BaseFragment;
import com.live.fox.common.ResultCallback;
import com.live.fox.entity.Follow;
import com.live.fox.ui.mine.activity.ZblbActivity;
import com.live.fox.utils.ChatSpanUtils;
import com.live.fox.utils.GlideUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The anchors of a family manager's family, searchable by id or nickname (the keyboard's search
 * key), 20 a page. Tapping an anchor opens that anchor's live sessions.
 */
public class AnchorListFragment extends BaseFragment {
    private static final int PAGE_SIZE = 20;

    /**
     * Is 0 when the fragment has no arguments.
     */
    private long uid;
    /**
     * Index of the last page that loaded successfully.
     */
    private int page;
    private EditText searchEdit;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<Follow, BaseViewHolder> adapter;

    public static AnchorListFragment newInstance(long uid) {
        AnchorListFragment fragment = new AnchorListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_anchor_list, container, false);
        uid = getArguments() == null ? 0 : getArguments().getLong("uid");
        searchEdit = rootView.findViewById(R.id.etSearch);
        searchEdit.setOnEditorActionListener(new EditorActionListener(this));
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        recyclerView = rootView.findViewById(R.id.rv_);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<Follow, BaseViewHolder>(R.layout.item_fans, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, Follow item) {
                GlideUtils.loadIconImage(getActivity(), item.getAvatar(), helper.getView(R.id.iv_head));
                helper.setText(R.id.tv_name, ChatSpanUtils.getInstance().buildNameSpan(item.getNickname(),
                        item.getUserLevel(), item.getSex(), getActivity()));
                helper.setText(R.id.tvRemak, "ID:" + item.getUid());
                // The follow button in the shared row layout is hidden for this list.
                helper.setGone(R.id.tv_follow, false);
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickForwarder(this));
        // A pull-down restarts from page 0 and a pull-up asks for the next page.
        refreshLayout.setOnRefreshListener(layout -> load(true));
        refreshLayout.setOnLoadMoreListener(layout -> load(false));
        load(true);
        return rootView;
    }

    /** The keyboard's search key runs the search from the first page. */
    public boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        // Other editor actions return false, so the field handles them as usual.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            load(true);
            return true;
        }
        return false;
    }

    /** An anchor tapped: their live sessions open. */
    public void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are Follow items, so the cast holds for any position in the list.
        Follow anchor = (Follow) adapter.getItem(position);
        ZblbActivity.start(getActivity(), anchor.getUid());
    }

    private void load(boolean reset) {
        // The requested index is fixed now and kept by the callback. For example, with page 2 a
        // load-more asks for 3, and page becomes 3 only on success.
        final int requested = reset ? 0 : page + 1;
        // The keyword is read on every request, so a load-more uses the field's current text.
        String keyword = searchEdit.getText().toString().trim();
        HttpClient.getInstance().getFamilyAnchors(uid, keyword, requested, new ResultCallback<List<Follow>>() {
            @Override
            public void onResult(int code, String msg, List<Follow> data) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // On failure the message shows and the rows and page stay unchanged.
                if (code != 0) {
                    showResult(false, msg);
                    return;
                }
                page = requested;
                List<Follow> rows = data == null ? new ArrayList<>() : data;
                if (reset) {
                    adapter.setNewData(rows);
                    if (rows.isEmpty()) {
                        // An empty first page attaches the empty view to the list's parent. A
                        // non-empty result replaces the empty view through setNewData.
                        adapter.setEmptyView(R.layout.view_empty, (ViewGroup) recyclerView.getParent());
                    }
                } else {
                    adapter.addData(rows);
                }
                // A short page ends paging. For example, 13 rows is less than 20, so load-more
                // turns off. A full page of 20 keeps it on.
                if (rows.size() < PAGE_SIZE) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
}
