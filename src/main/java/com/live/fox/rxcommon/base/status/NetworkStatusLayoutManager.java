/*
 * Places the status views inside a SmartXRefreshLayout, so pull-to-refresh and load-more gestures,
 * clicks on status screens and a separate network-error screen all reach one RefreshLoadListener.
 * The base constructor calls createContainer, which inflates the refresh layout, wires its
 * listeners and returns the inner frame that holds every status view; getView then hands out the
 * refresh layout itself. Each show* override re-applies the enable flags for its state, and all of
 * them except showContent end any running refresh or load-more.
 */
package com.live.fox.rxcommon.base.status;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.live.fox.R;
import com.live.fox.rxcommon.widget.RefreshLoadListener;
import com.live.fox.rxcommon.widget.SmartXRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 网络状态感知的扩展 StatusLayoutManager。
 * - 封装 SmartXRefreshLayout 容器
 * - 在各 show* 方法中按状态同步刷新 / 加载更多可用性
 * - 暴露对外回调 RefreshLoadListener
 * - 提供专用的网络错误占位视图 (showNetworkError)
 *
 * 说明: 刷新/加载可用性策略：
 * - Content: refresh 不可用, loadMore 不可用
 * - Loading: refresh 不可用, loadMore 按设定
 * - Error: refresh 不可用, loadMore 按设定
 * - Custom: refresh 按设定, loadMore 按设定
 */
public class NetworkStatusLayoutManager extends StatusLayoutManager {

    /**
     * Assigned from createContainer during the super constructor, before this class's field
     * initializers run; giving this field an initializer would wipe that assignment.
     */
    private SmartXRefreshLayout refreshLayout;

    /**
     * The wanted enablement is kept apart from what is applied, so states that force refresh off
     * can restore it later; both read as false inside createContainer, which runs before these
     * initializers.
     */
    private boolean refreshEnabled = false; // 内部期望的刷新可用性
    private boolean loadMoreEnabled = false; // 内部期望的加载更多可用性
    private RefreshLoadListener loadListener;

    /**
     * The network-error screen is built after the container exists and is added hidden beside the
     * status views, so hideAllChildren hides it too.
     */
    private final View networkErrorView;
    private final TextView networkErrorText;

    public NetworkStatusLayoutManager(Context context) {
        super(context);
        networkErrorView = View.inflate(context, R.layout.layout_network_error, null);
        addHiddenViews(networkErrorView);

        TextView networkErrorBtn = networkErrorView.findViewById(R.id.tv_btn);
        networkErrorText = networkErrorView.findViewById(R.id.tv_network_error_content);
        View clickContainer = networkErrorView.findViewById(R.id.ll_click_container);
        // Clicking the message area retries through the listener looked up at click time, so a
        // listener set later still applies.
        clickContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadListener != null) {
                    loadListener.onRetry();
                }
            }
        });

        // The button opens the system Wi-Fi settings screen through the stored context.
        networkErrorBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkStatusLayoutManager.this.context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    private void applyRefreshEnabled(boolean enabled) {
        refreshLayout.setEnableRefresh(enabled);
    }

    private void applyLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    public void setNoMoreData(boolean noMoreData) {
        refreshLayout.setNoMoreData(noMoreData);
    }


    /**
     * Stores the wanted value and applies it immediately, whatever state is showing; the next
     * show* call applies its own rule again.
     */
    public void setRefreshEnabled(boolean enabled) {
        this.refreshEnabled = enabled;
        applyRefreshEnabled(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        applyLoadMoreEnabled(enabled);
    }

    @Override
    public ViewGroup createContainer() {
        // Runs inside the super constructor, when only context is set; loadListener is still null
        // here, which is why the listeners below look it up when each event happens.
        refreshLayout = (SmartXRefreshLayout) View.inflate(context, R.layout.layout_swipe_status_view_container, null);
        applyLoadMoreEnabled(loadMoreEnabled);
        applyRefreshEnabled(refreshEnabled);
        // The refresh layout becomes the custom container, so getView returns it while status
        // views go into the inner frame returned at the end.
        setCustomContainer(refreshLayout);

        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (loadListener != null) {
                    // No-more-data is cleared before the listener reloads, so load-more works
                    // again after a refresh; with no listener, nothing is cleared or called.
                    NetworkStatusLayoutManager.this.refreshLayout.setNoMoreData(false);
                    loadListener.onRefresh();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (loadListener != null) {
                    loadListener.onLoadMore();
                }
            }
        });
        setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadListener != null) {
                    loadListener.onEmptyClick();
                }
            }
        });
        setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadListener != null) {
                    loadListener.onRetry();
                }
            }
        });
        setOnTempClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadListener != null) {
                    loadListener.onTempClick();
                }
            }
        });
        // This inner frame becomes container, so every status, custom and hidden view is laid out
        // inside the refresh layout.
        return refreshLayout.findViewById(R.id.fl_swipe_status_container);
    }

    @Override
    public void showCustom() {
        super.showCustom();
        // The custom state is the only one that restores the stored refresh flag.
        applyLoadMoreEnabled(loadMoreEnabled);
        applyRefreshEnabled(refreshEnabled);
        syncRefreshState();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        applyLoadMoreEnabled(loadMoreEnabled);
        applyRefreshEnabled(false);
        syncRefreshState();
    }

    @Override
    public void showError() {
        super.showError();
        applyLoadMoreEnabled(loadMoreEnabled);
        applyRefreshEnabled(false);
        syncRefreshState();
    }

    @Override
    public void showContent() {
        super.showContent();
        // Both gestures are turned off, and unlike the other states, a running refresh or
        // load-more is not ended here.
        applyLoadMoreEnabled(false);
        applyRefreshEnabled(false);
    }

    // 延迟一秒后在刷新布局上调用 e()
    public void postRefreshDone() {
        // After 1000 ms, the pending load-more ends and the layout is marked as having no more
        // data.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        }, 1000);
    }

    public RefreshLoadListener getLoadListener() {
        return loadListener;
    }

    public SmartXRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public void syncRefreshState() {
        // Ends whichever animation is running; the state is read again after finishRefresh, and
        // finishLoadMore(0) closes load-more with no delay.
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore(0);
        }
    }

    public void finishLoadMoreState() {
        // Clears the no-more-data mark set by postRefreshDone or setNoMoreData(true).
        refreshLayout.resetNoMoreData();
    }

    public void showNetworkError() {
        // Shows the network screen alone and ends running animations, but leaves the base click
        // state and the gesture flags unchanged.
        hideAllChildren();
        networkErrorView.setVisibility(View.VISIBLE);
        syncRefreshState();
    }

    @Override
    public void setErrorText2(String text) {
        // Keeps both error screens on the same text; the base call needs a status view to be set
        // first.
        super.setErrorText2(text);
        networkErrorText.setText(text);
    }

    public void setOnLoadListener(RefreshLoadListener loadListener) {
        this.loadListener = loadListener;
    }

}
