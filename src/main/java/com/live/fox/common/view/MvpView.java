package com.live.fox.common.view;

import android.view.View;

/**
 * View side of the dialog/fragment presenters: loading, toast and page-state calls.
 */
public interface MvpView {

    void dismissLoading();

    void showToast(CharSequence msg);

    void showToast(boolean success, String msg);

    void showEmptyView();

    void showContent();

    void showErrorView(View.OnClickListener retryListener);
}
