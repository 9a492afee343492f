/*
 * Gives callers a page's StatusViewManager, as BaseFragment2 does.
 */
package com.live.fox.rxcommon.base.status;

public interface StatusViewOwner {
    StatusViewManager getStatusViewContainer();
}
