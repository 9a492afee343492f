/*
 * Contract for a view that draws loading, empty and error states; the manager removes it through
 * getContentView and routes taps from getClickableView by state.
 */
package com.live.fox.rxcommon.base.status;

import android.view.View;

public interface StatusView {
     void showLoading();
     void showEmpty();
     void showError();
     void setLoadingText(String text);
     void setErrorText(String text);
     void setEmptyText(String text);
     void setLoadingImgRes(int imgRes);
     void setEmptyImgRes(int imgRes);
     void setErrorImgRes(int imgRes);
     View getClickableView();
     View getContentView();
    void setVisibility(int visibility);
}
