/*
 * Three states an app bar can be in: expanded, collapsed, idle.
 */
package com.live.fox.base;

public enum AppBarStateChangeListener$AppBarState {
    EXPANDED, COLLAPSED, IDLE
}
