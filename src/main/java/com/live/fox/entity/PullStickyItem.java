/*
 * Rows report GROUP_ITEM (0) or DATA_ITEM (1) through getItemType.
 */
package com.live.fox.entity;

public interface PullStickyItem {
    int GROUP_ITEM = 0;
    int DATA_ITEM = 1;
    int getItemType();
}
