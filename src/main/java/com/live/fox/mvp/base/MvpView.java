package com.live.fox.mvp.base;

import android.content.Context;
import android.view.View;

/**
 * MVP的接口基类
 */
public interface MvpView {
    /**
     * 展示结果
     *
     * @param isSuccess 是否成功
     * @param msg       消息
     */
    void showResult(boolean isSuccess, String msg);

    /**
     * @return Activity上下文
     */
    Context getContext();

    /**
     * 隐藏星星图
     */
    void hideLoading();

    /**
     * 显示星星图
     */
    void showLoading();

    /**
     * 显示异常时的界面
     */

    void showErrorView(View.OnClickListener onRetryListener);

    /**
     * 显示正常的界面
     */
    void showContent();

    /**
     * 展示一段文字
     *
     * @param msg 提示消息
     */
    void showToast(CharSequence msg);
}
