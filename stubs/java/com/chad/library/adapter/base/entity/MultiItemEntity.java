// Stand-in for BaseRecyclerViewAdapterHelper v2 (com.chad.library.adapter.base), not served here.
package com.chad.library.adapter.base.entity;

/** A row that tells its own view type (see BaseMultiItemQuickAdapter.addItemType). */
public interface MultiItemEntity {
    int getItemType();
}
