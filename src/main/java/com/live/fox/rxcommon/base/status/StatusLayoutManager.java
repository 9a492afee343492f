/*
 * Manages a multi-state view: a content view, a status view for loading, error and empty screens,
 * and optional extra views share one container, and each show* call hides every child before
 * revealing one. Subclasses can supply their own container through createContainer and an outer
 * wrapper through setCustomContainer. The state code recorded by the show* calls routes clicks on
 * the status view to the empty, retry or temp listener.
 */
package com.live.fox.rxcommon.base.status;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StatusLayoutManager {
    /**
     * Holds every managed view; it comes from createContainer, or is a plain FrameLayout when that
     * returns null.
     */
    protected ViewGroup container;
    protected View customView;
    /**
     * Optional wrapper around container; when it is set, getView returns it, so callers embed the
     * wrapper instead.
     */
    private ViewGroup customContainer;
    protected Context context;
    public View.OnClickListener emptyClickListener;
    public View.OnClickListener retryClickListener;
    public View.OnClickListener tempClickListener;
    protected StatusView statusView;
    /**
     * Click routing key: 1 calls the empty listener, 2 the retry listener and 4 the temp listener,
     * and any other value ignores the click.
     */
    private int state = 0;//0:content 2:error 3:custom 5:loading

    public StatusLayoutManager(Context context) {
        this.context = context;
        // createContainer is overridable and runs here, before any subclass constructor body or
        // field initializer.
        this.container = createContainer();
        if (this.container == null) {
            this.container = new FrameLayout(context);
        }
    }

    private void addToContainer(View view) {
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(view, layout);
    }

    public View getView() {
        if (customContainer != null) {
            return customContainer;
        }
        return container;
    }

    public void setEmptyImage(int ResId) {
        getStatusView().setEmptyImgRes(ResId);
    }

    /**
     * Replaces the previous custom view; a view still attached to another parent would make
     * addView throw.
     */
    public void setCustomView(View view) {
        if (customView != null) {
            container.removeView(customView);
        }
        customView = view;

        FrameLayout.LayoutParams contentlayout = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        container.addView(view, contentlayout);
    }

    public void setCustomContainer(ViewGroup customContainer) {
        this.customContainer = customContainer;
    }

    public void setEmptyText2(String text) {
        getStatusView().setEmptyText(text);
    }

    /**
     * Extra views join the container hidden and at full size; after that, only hideAllChildren
     * touches them, so the caller must show them itself.
     */
    public void addHiddenViews(View... views) {
        for (int i = 0; i < views.length; i++) {
            FrameLayout.LayoutParams contentlayout = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            views[i].setVisibility(View.GONE);
            container.addView(views[i], contentlayout);
        }
    }

    public StatusView getStatusView() {
        return statusView;
    }

    public void setErrorImage(int ResId) {
        getStatusView().setErrorImgRes(ResId);
    }

    /**
     * 通过覆盖方式，可精细控制各个状态下view的样式及行为
     */
    public void setStatusView(View statusView) {
        // Only views implementing StatusView are accepted; the old one's content view is removed
        // before the new one is added at full size.
        if (!(statusView instanceof StatusView))
            throw new IllegalArgumentException("view must be instanceof StatusView");
        if (this.statusView != null) {
            container.removeView(this.statusView.getContentView());
        }
        this.statusView = (StatusView) statusView;
        addToContainer(statusView);

        // The handler reads state at click time, so it follows later show* calls.
        this.statusView.getClickableView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (state) {
                    case 0:
                        break;
                    case 1:
                        if (emptyClickListener != null) {
                            emptyClickListener.onClick(v);
                        }
                        break;
                    case 2:
                        if (retryClickListener != null) {
                            retryClickListener.onClick(v);
                        }
                        break;
                    case 3:
                        break;
                    case 4:
                        if (tempClickListener != null) {
                            tempClickListener.onClick(v);
                        }
                        break;
                    case 5:
                        break;
                    default:
                        break;
                }
            }
        });
        // The status view starts hidden until a show* call other than showCustom reveals it.
        this.statusView.setVisibility(View.GONE);
    }

    public void setErrorText2(String errorText) {
        getStatusView().setErrorText(errorText);
    }

    public void hideAllChildren() {
        // Hides every child, including the custom and extra views; each show* call builds on this,
        // so only the chosen view ends up visible.
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setVisibility(View.GONE);
        }
    }

    public void setLoadingImage(int ResId) {
        getStatusView().setLoadingImgRes(ResId);
    }

    public void setLoadingText2(String loadingText) {
        getStatusView().setLoadingText(loadingText);
    }

    public ViewGroup createContainer() {
        return null;
    }

    public void clearViews() {
        // Empties the wrapper and the container so their views, including the custom view, can be
        // attached elsewhere; the fields still refer to the removed views, and BaseStatusFragment
        // drops the manager right after calling this.
        if (customContainer != null) {
            customContainer.removeAllViews();
        }
        if (container != null) {
            container.removeAllViews();
        }
    }


    public void showCustom() {
        // Requires setCustomView to have been called first, since customView is dereferenced.
        hideAllChildren();
        state = 3;
        customView.setVisibility(View.VISIBLE);
    }



    public void showLoading() {
        // Loading, error and content all need a status view to be set first.
        hideAllChildren();
        state = 5;
        statusView.setVisibility(View.VISIBLE);
        statusView.showLoading();
    }

    public void showError() {
        hideAllChildren();
        state = 2;
        statusView.setVisibility(View.VISIBLE);
        statusView.showError();
    }

    public void showContent() {
        // The content state shows the status view's empty screen and records state 0, so clicks on
        // it do nothing.
        hideAllChildren();
        state = 0;
        statusView.setVisibility(View.VISIBLE);
        statusView.showEmpty();
    }

    /**
     * 空视图点击监听器
     */
    public void setOnEmptyClickListener(View.OnClickListener onClickListener) {
        emptyClickListener = onClickListener;
    }

    /**
     * 仅在错误状态下点击时触发该监听器
     */
    public void setOnRetryListener(View.OnClickListener onClickListener) {
        retryClickListener = onClickListener;
    }

    public void setOnTempClickListener(View.OnClickListener onClickListener) {
        // Fires only when state is 4 at click time.
        tempClickListener = onClickListener;
    }
}
