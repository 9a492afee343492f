/*
 * Extends the status manager with a SmartXRefreshLayout wrapped around its container, so
 * pull-to-refresh and load-more work alongside the loading, empty, error and content views, plus
 * an extra network-error view. createRootView builds the refresh layout during the base
 * constructor and makes it the outer view, while an inner frame holds the child views. Each show
 * method reapplies the stored refresh and load-more flags with its own overrides and stops any
 * running refresh animation. Gestures and taps are all forwarded to one StateListener, and each is
 * skipped while it is null.
 */
package com.live.fox.rxcommon.base.status;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.rxcommon.widget.SmartXRefreshLayout;
import com.live.fox.rxcommon.widget.StateListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class RefreshStatusViewManager extends StatusViewManager {

    /**
     * Stored so showCustomView can restore it after the empty, error or loading views have
     * switched refresh off.
     */
    private boolean refreshEnabled=false;
    private boolean loadMoreEnabled=false;
    private StateListener loadListener;
    private SmartXRefreshLayout refreshLayout;
    private final View networkErrorView;
    private final TextView errorContentView;
    public RefreshStatusViewManager(Context context) {
        super(context);

        // The constructor body runs after createRootView, so this view goes into the inner frame
        // that already exists; it starts hidden.
        networkErrorView=View.inflate(context,R.layout.layout_network_error,null);
        addHiddenViews(networkErrorView);
        TextView setNetworkBtn=networkErrorView.findViewById(R.id.tv_btn);
         errorContentView=networkErrorView.findViewById(R.id.tv_network_error_content);
        // Tapping the container calls onError; the button inside opens Wi-Fi settings instead.
        networkErrorView.findViewById(R.id.ll_click_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loadListener!=null)
                {
                    loadListener.onError();
                }
            }
        });
        setNetworkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    private void applyRefreshEnabled(boolean enabled)
    {
        refreshLayout.setEnableRefresh(enabled);
    }

    private void applyLoadMoreEnabled(boolean enabled)
    {
        refreshLayout.setEnableLoadMore(enabled);
    }

    /**
     * Toggles auto load-more only, not the pull gestures.
     */
    public void setPullEnabled(boolean enabled)
    {
        refreshLayout.setEnableAutoLoadMore(enabled);
    }


    @Override
    public void setErrorText2(String text) {
        super.setErrorText2(text);
        // Keeps the network-error text the same as the status view's error text.
        errorContentView.setText(text);
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        // Applies at once, whatever view is showing; the next show call reapplies its own rule.
        this.refreshEnabled = refreshEnabled;
        applyRefreshEnabled(refreshEnabled);
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        applyLoadMoreEnabled(loadMoreEnabled);
    }

    @Override
    public ViewGroup createRootView() {

        // Runs inside the base constructor, before this class's field initializers and constructor
        // body, so both flags still hold their default false and networkErrorView is unset here;
        // context is already assigned.
        refreshLayout=(SmartXRefreshLayout)View.inflate(context,R.layout.layout_swipe_status_view_container,null);
        applyLoadMoreEnabled(loadMoreEnabled);
        applyRefreshEnabled(refreshEnabled);
        // getRootView now returns the whole refresh layout for owners to add, while child views go
        // into the inner frame returned below.
        setCustomContainer(refreshLayout);
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(loadListener!=null)
                {
                    // Clears the no-more-data mark before onShow, so load more can run again after
                    // a refresh.
                    RefreshStatusViewManager.this.refreshLayout.setNoMoreData(false);
                    loadListener.onShow();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if(loadListener!=null)
                {
                    loadListener.onInit();
                }
            }
        });

        // Empty taps call onDismiss, retry taps call onHide, and temp taps call onShow.
        setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loadListener!=null)
                {
                    loadListener.onDismiss();
                }
            }
        });
        setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loadListener!=null)
                {
                    loadListener.onHide();
                }
            }
        });

        setOnTempClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(loadListener!=null)
                {
                    loadListener.onShow();
                }
            }
        });
        // This inner frame becomes rootView in the base class.
        ViewGroup root=refreshLayout.findViewById(R.id.fl_swipe_status_container);
        return root;

    }



    @Override
    public void showCustomView() {
        super.showCustomView();
        applyLoadMoreEnabled(loadMoreEnabled);
        applyRefreshEnabled(refreshEnabled);
        checkRefreshState();
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        applyLoadMoreEnabled(loadMoreEnabled);
        // The empty and error views keep the load-more flag but turn refresh off.
        applyRefreshEnabled(false);
        checkRefreshState();
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
        applyLoadMoreEnabled(loadMoreEnabled);
        applyRefreshEnabled(false);
        checkRefreshState();
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        // Loading turns both off and does not call checkRefreshState, so a running animation is
        // left as it is.
        applyLoadMoreEnabled(false);
        applyRefreshEnabled(false);
    }

    public void finishRefreshDelayed()
    {
        // After 1000 ms, marks load more as finished with no more data.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        },1000);
    }

    public StateListener getLoadListener()
    {
        return loadListener;
    }

    public  SmartXRefreshLayout getRefreshLayout()
    {
        return refreshLayout;
    }

    public void checkRefreshState()
    {
        // Stops a running refresh, then a running load more with no delay, so the header or footer
        // does not keep spinning after the content changed.
        if(refreshLayout.getState()== RefreshState.Refreshing)
        {
            refreshLayout.finishRefresh();
        }
        if(refreshLayout.getState()== RefreshState.Loading)
        {
            refreshLayout.finishLoadMore(0);
        }
    }

    public void autoRefresh()
    {
        // Only clears the no-more-data mark; no refresh is started.
        refreshLayout.resetNoMoreData();
    }

    public void showNetworkErrorView()
    {
        // Hides every child of the inner frame, including the status and content views. The base
        // state is not changed, so status-view tap routing stays as it was.
        hideChildViews();
        networkErrorView.setVisibility(View.VISIBLE);
        checkRefreshState();
    }

    public void setOnLoadListener(StateListener loadListener)
    {
        this.loadListener=loadListener;
    }

}
