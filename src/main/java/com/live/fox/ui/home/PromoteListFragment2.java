/*
 * Shows the logged-in user's promotion list in a pull-to-refresh RecyclerView and opens a tapped
 * promotion's detail page. Views are bound and the list is set up only when isUserVisible runs
 * initViews, because loadData does nothing. The first load in initViews, pull-to-refresh and the
 * retry button all call loadPromote. It fetches the list over HTTP; on success it fills the
 * adapter or shows an empty view, and on error it swaps the refresh layout for the error layout.
 * Row taps reach onItemClick through PromoteListItemClickListener, pulls reach onRefresh through
 * PromoteListRefreshListener, and retry reaches onRetryClick through
 * PromoteListRetryClickListener.
 */
package com.live.fox.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.Transformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppConfig;
import com.live.fox.R;
import com.live.fox.adapter.decoration.GridDividerDecoration;
import com.live.fox.entity.HongdongBean;
import com.live.fox.language.LanguageManager;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.UserManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PromoteListFragment2 extends LoadingActionBarFragment {

    RecyclerView recyclerView;
    private LinearLayout errorLayout;
    LinearLayout titleLayout;
    SmartRefreshLayout refreshLayout;
    ImageView centerImage;
    /**
     * Assigned in initRecyclerView; loadPromote skips all adapter updates while it is still null.
     */
    BaseQuickAdapter<HongdongBean, BaseViewHolder> adapter;
    private TextView retryButton;

    public static PromoteListFragment2 newInstance() {
        PromoteListFragment2 fragment = new PromoteListFragment2();
        return fragment;
    }

    /**
     * Binds views, sets up the list and wires listeners, so it needs an inflated content layout.
     * initRecyclerView runs before loadPromote here, so the adapter already exists when the first
     * response arrives.
     */
    private void initViews(View rootView) {
        applyStatusBarPadding(rootView.findViewById(R.id.ll_title));
        recyclerView = rootView.findViewById(R.id.rv_);
        titleLayout=rootView.findViewById(R.id.ll_title);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        centerImage = rootView.findViewById(R.id.ivCenter);
        // The error layout and retry button are looked up in getContentLayout(), which is the same
        // view that isUserVisible passes in as rootView.
        errorLayout = getContentLayout().findViewById(R.id.llCheckError);
        retryButton = getContentLayout().findViewById(R.id.tvRetry);
        // When AppConfig.hideTitle is true, the title bar is GONE, so it takes up no space, rather
        // than being merely invisible.
        titleLayout.setVisibility(AppConfig.hideTitle.booleanValue()?View.GONE:View.VISIBLE);
        initRecyclerView();
        // Logged-out users get no initial request. Pull-to-refresh still calls loadPromote without
        // this check, while retry repeats the check.
        if (UserManager.isLoggedIn()) {
            loadPromote();
        }
        // Tapping the center image opens the promote center screen, passing the host activity to
        // PromoteCenterActivity.start.
        centerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PromoteCenterActivity.start(getActivity());
            }
        });

        retryButton.setOnClickListener(new PromoteListRetryClickListener(this));
    }

    /**
     * Requests the promotion list, passing this fragment to both HttpTransformer and HttpObserver;
     * the outcome decides whether the refresh layout or the error layout is visible.
     */
    public void loadPromote() {
        RetrofitManager.getInstance().create(HttpService.class)
                .getPromote()
                .compose(new HttpTransformer<>(PromoteListFragment2.this))
                .subscribe(new HttpObserver<List<HongdongBean>>(PromoteListFragment2.this) {
                    @Override
                    public void onError(String code, String msg) {
                        // Ends any running pull-to-refresh animation, then hides the list so that
                        // the error layout and its retry button take its place.
                        refreshLayout.finishRefresh();
                        refreshLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(RxRoot<List<HongdongBean>> listRxRoot) {

                        // Shows the list again and hides the error layout, undoing an earlier
                        // onError.
                        refreshLayout.setVisibility(View.VISIBLE);
                        errorLayout.setVisibility(View.GONE);
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh();

                        // A null response, null data and an empty list all take the empty-view
                        // branch, which clears the list with an empty setNewData.
                        if (listRxRoot != null && listRxRoot.getData() != null && listRxRoot.getData().size() > 0) {
                            if (adapter != null) {
                                adapter.setNewData(listRxRoot.getData());
                            }
                        } else {
                            if (adapter != null) {
                                adapter.setNewData(new ArrayList<>());
                                // The empty view is inflated with the RecyclerView's parent for
                                // layout params but not attached (false); setEmptyView then gives
                                // it to the adapter.
                                ViewGroup parent = (ViewGroup) recyclerView.getParent();
                                View emptyView = LayoutInflater.from(requireContext()).inflate(R.layout.view_empty, parent, false);
                                adapter.setEmptyView(emptyView);
                            }
                        }
                    }
                });
    }

    /**
     * Sets up the refresh layout and a vertical list of HongdongBean rows. The adapter starts with
     * an empty list, so loadPromote only has to swap data in.
     */
    public void initRecyclerView() {
        // No load-more listener is registered here; only pull-to-refresh reloads the list.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new PromoteListRefreshListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Adds a 5 dp spacing decoration, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new GridDividerDecoration(com.luck.picture.lib.tools.ScreenUtils.dip2px(requireContext(), 5.0F)));

        recyclerView.setAdapter(adapter = new BaseQuickAdapter<HongdongBean, BaseViewHolder>(R.layout.huodonglist_fragment_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder holder, HongdongBean item) {
                // A distribute type of 2 shows the activity_type label; any other value, 0
                // included, shows activity_type_auto.
                holder.setText(R.id.home_activity_type, item.getDistributeType() == 2 ? mContext.getString(R.string.activity_type) : mContext.getString(R.string.activity_type_auto));
                // Passes the "activity" tag and the item id to GlideUtils along with the home-page
                // image URL, with img_default_banner as the default drawable; the empty
                // Transformation array applies no transformations.
                GlideUtils.loadCachedOrUrlImage(getActivity(), "activity", item.getId(), item.getActivityHomePage(), R.drawable.img_default_banner, (ImageView) holder.getView(R.id.image), new Transformation[0]);
            }
        });
        adapter.setOnItemClickListener(new PromoteListItemClickListener(this));

        // A transparent footer follows the rows; it is inflated with recyclerView as parent for
        // layout params but not attached, so only the adapter adds it.
        View footerView = getLayoutInflater().inflate(R.layout.view_transparent, recyclerView, false);
        adapter.addFooterView(footerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycle_view_with_refresh;
    }

    /**
     * Left empty: loading starts from isUserVisible through initViews instead.
     */
    @Override
    protected void loadData() {

    }

    /**
     * All view binding and the first request happen here, on the content layout supplied by the
     * base fragment.
     */
    @Override
    protected void isUserVisible() {
        initViews(getContentLayout());
    }

    /**
     * Reloads whatever the login state; the refreshLayout argument is unused because the observer
     * finishes refresh on the field.
     */
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        loadPromote();
    }

    /**
     * Reloads only for a logged-in user; otherwise nothing changes and the error layout stays
     * visible.
     */
    public void onRetryClick(View view) {
        if (UserManager.isLoggedIn()) {
            loadPromote();
        }
    }


    /**
     * Reads the tapped HongdongBean from the adapter's data. UserManager.checkLogin gates
     * navigation, so a tap opens a page only when it passes.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HongdongBean promoteListData = (HongdongBean) adapter.getData().get(position);
        if (promoteListData != null && UserManager.checkLogin(getActivity())) {
            // The query is appended after "?": for an activityDetail of "/a/7" the result is
            // "/a/7?device=android&lang=<region>&token=<token>", and with no saved token the URL
            // ends in "token=".
            String url = promoteListData.getActivityDetail() + "?device=android&lang=" + LanguageManager.getRegionCode() + "&token=" + SpUtils.getInstance("userinfo").getString("token", "");
            // The promotion's msg is passed as the page title.
            FragmentContentActivity.startWithUrl(getActivity(), promoteListData.getMsg(), url);
        }
    }

}
