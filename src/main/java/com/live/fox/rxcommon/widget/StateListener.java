/*
 * Callbacks for a component's init, show, hide, dismiss and error states.
 */
package com.live.fox.rxcommon.widget;

public interface StateListener {

    void onInit();

    /**
     * 展示
     */
    void onShow();

    /**
     * 消失
     */
    void onHide();

    void onDismiss();

    void onError();
}
