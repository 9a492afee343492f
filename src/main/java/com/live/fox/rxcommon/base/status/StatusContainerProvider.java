/*
 * Gives access to the StatusLayoutManager that wraps a screen's content.
 */
package com.live.fox.rxcommon.base.status;

public interface StatusContainerProvider {
    /**
     * 获取多状态容器。
     *
     * @return StatusLayoutManager 多状态布局管理器实例
     */
    StatusLayoutManager getStatusViewContainer();
}
