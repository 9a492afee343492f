/*
 * Shows the activity banner list on a home tab, with pull-to-refresh, an error view with a retry
 * button, and a button that opens PromoteCenterActivity. isUserVisible looks up the views, calls
 * initViews to set up the adapter (pre-filled from DataCache.getHongdong() when it has items), and
 * then loads the list for logged-in users. loadPromote replaces the adapter data on success, shows
 * an empty view on an empty result, and swaps to the error layout on failure; refresh and retry
 * call it again. Tapping an item checks the network and login, then opens the item's detail URL
 * with device, language, token, OS and device-id parameters appended.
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

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.fox.AppState;
import com.live.fox.R;
import com.live.fox.adapter.decoration.GridDividerDecoration;
import com.live.fox.cache.DataCache;
import com.live.fox.common.CommonApp;
import com.live.fox.entity.HongdongBean;
import com.live.fox.language.LanguageManager;
import com.live.fox.rxcommon.base.base.LoadingActionBarFragment;
import com.live.fox.rxcommon.http.HttpObserver;
import com.live.fox.rxcommon.http.HttpService;
import com.live.fox.rxcommon.http.HttpTransformer;
import com.live.fox.rxcommon.http.RetrofitManager;
import com.live.fox.rxcommon.http.RxRoot;
import com.live.fox.utils.DeviceIdUtils;
import com.live.fox.utils.FragmentContentActivity;
import com.live.fox.utils.GlideUtils;
import com.live.fox.utils.NetworkDialogUtils;
import com.live.fox.utils.NetworkUtils;
import com.live.fox.utils.SpUtils;
import com.live.fox.utils.UserManager;
import com.luck.picture.lib.tools.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PromoteListFragment extends LoadingActionBarFragment  {

    /**
     * These fields are bound by the ButterKnife binding and also looked up again in isUserVisible.
     */
    @BindView(R.id.rv_)
    RecyclerView rv;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ivCenter)
    ImageView ivCenter;

    @BindView(R.id.tvRetry)
    TextView tvRetry;

    @BindView(R.id.llCheckError)
    LinearLayout llCheckError;

    @BindView(R.id.ll_title)
    LinearLayout ll_title;


    /**
     * Created in initViews; loadPromote checks it for null in its success path.
     */
    BaseQuickAdapter<HongdongBean, BaseViewHolder> promoteAdapter;

    public static PromoteListFragment newInstance() {
        return new PromoteListFragment();
    }


    /**
     * Shows the no-network view and skips the request only when the device is offline and the
     * cache is empty. With cached items the request is still sent.
     */
    public void loadPromote() {
        if (!NetworkUtils.hasInternetCapability(getActivity()) && DataCache.getHongdong().size() == 0) {
            promoteAdapter.setEmptyView(R.layout.view_no_net, (ViewGroup) rv.getParent());
            refreshLayout.finishRefresh();
            return;
        }
        RetrofitManager.getInstance()
                .create(HttpService.class).getPromote()
                .compose(new HttpTransformer<>(this)).subscribe(new HttpObserver<List<HongdongBean>>(this) {
            @Override
            public void onSuccess(RxRoot<List<HongdongBean>> response) {
                llCheckError.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                // A null or empty result clears any cached rows and shows the empty layout
                // instead.
                if (response == null || response.getData() == null || response.getData().size() <= 0) {
                    if (promoteAdapter != null) {
                        ViewGroup gridView = (ViewGroup) rv.getParent();
                        View emptyView =
                                LayoutInflater.from(requireContext()).inflate(R.layout.view_empty, gridView, false);
                        promoteAdapter.setNewData(new ArrayList<>());
                        promoteAdapter.setEmptyView(emptyView);
                    }
                } else {
                    if (promoteAdapter != null) {
                        promoteAdapter.setNewData(response.getData());
                    }
                }

            }

            // Hides the list and shows the error layout; the retry button is wired in
            // isUserVisible.
            @Override
            public void onError(String code, String msg) {
                refreshLayout.finishRefresh();
                refreshLayout.setVisibility(View.GONE);
                llCheckError.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycle_view_with_refresh_promote;
    }

    /**
     * Retries only for logged-in users, matching the first load in isUserVisible.
     */
    public void onRetryClick(View v) {
        if (UserManager.isLoggedIn())
            loadPromote();
    }

    /**
     * The views must be found before initViews, which uses rv, refreshLayout and ivCenter. The
     * first network load also waits for initViews, so that promoteAdapter exists when results
     * arrive.
     */
    @Override
    protected void isUserVisible() {
        applyStatusBarPadding(ll_title);
        rv = getContentLayout().findViewById(R.id.rv_);
        ivCenter = getContentLayout().findViewById(R.id.ivCenter);
        refreshLayout = getContentLayout().findViewById(R.id.refreshLayout);
        llCheckError = getContentLayout().findViewById(R.id.llCheckError);
        tvRetry = getContentLayout().findViewById(R.id.tvRetry);
        initViews();
        if (UserManager.isLoggedIn())
            loadPromote();
        tvRetry.setOnClickListener(new PromoteListClickListener(this));
    }

    @Override
    protected void loadData() {

    }

    public void initViews() {
        // Pull-to-refresh is the only reload gesture here; load-more is not used when the content
        // does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnRefreshListener(new PromoteListFragmentRefreshListener(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//竖向
        rv.setLayoutManager(layoutManager);
        // Spaces the items 5dp apart.
        rv.addItemDecoration(new GridDividerDecoration(ScreenUtils.dip2px(requireContext(), 5.0F)));
        promoteAdapter = new BaseQuickAdapter<HongdongBean, BaseViewHolder>(R.layout.huodonglist_fragment_item, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, HongdongBean item) {
                // A distribute type of 2 shows the activity_type label; any other value shows
                // activity_type_auto.
                helper.setText(R.id.home_activity_type, item.getDistributeType() == 2 ? mContext.getString(R.string.activity_type) : mContext.getString(R.string.activity_type_auto));
                RoundedImageView iv = helper.getView(R.id.image);
                GlideUtils.loadCachedOrUrlImage(getActivity(), "activity", item.getId(), item.getActivityHomePage(),
                        R.drawable.img_default_banner, helper.getView(R.id.image));
            }
        };
        rv.setAdapter(promoteAdapter);

        promoteAdapter.setOnItemClickListener(new PromoteListFragmentItemClickListener(this));
        // A transparent footer is added after the last item.
        View footView = getLayoutInflater().inflate(R.layout.view_transparent, rv, false);
        promoteAdapter.addFooterView(footView);
        ivCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromoteCenterActivity.start(getActivity());
            }
        });
        // Cached banners are shown at once, before the network request finishes.
        if (DataCache.getHongdong().size() > 0) {
            promoteAdapter.setNewData(DataCache.getHongdong());
        }

    }

    /**
     * The adapter's data at the tapped position gives the item. An offline device gets the network
     * dialog, and a user who is not logged in gets nothing further here.
     */
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        HongdongBean item = (HongdongBean) adapter.getData().get(position);
        if (item != null) {
            if (!NetworkUtils.isConnected()) {
                NetworkDialogUtils.showNetworkDialog(requireActivity());
                return;
            }
            if (UserManager.checkLogin(getActivity())) {
                String activityDetail = item.getActivityDetail();
                String langCode = LanguageManager.getRegionCode();
                // The token is read from the "userinfo" preferences and defaults to an empty
                // string.
                String token = SpUtils.getInstance("userinfo").getString("token", "");
                // The parameters begin with "?", so they are appended to the stored detail URL as
                // its query string.
                activityDetail = activityDetail // 原 URL
                        + "?device=" + "android" // 设备类型
                        + "&lang=" + langCode // 语言
                        + "&token=" + token // token
                        + "&os=" + AppState.os // 系统环境
                        + "&udid=" + DeviceIdUtils.getAndroidId(CommonApp.getInstance()); // 设备识别号
                // Opens the built URL, passing item.getMsg() alongside it.
                FragmentContentActivity.startWithUrl(getActivity(), item.getMsg(), activityDetail);
            }
        }
    }

    /**
     * Refresh reloads the whole list; there is no paging here.
     */
    public void onRefresh(RefreshLayout refreshLayout) {
        loadPromote();
    }
}
