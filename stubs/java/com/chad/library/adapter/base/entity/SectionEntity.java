// Stand-in for BaseRecyclerViewAdapterHelper v2 (com.chad.library.adapter.base), not served here.
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/** A row of a BaseSectionQuickAdapter: either a header (isHeader, header) or an item (t). */
public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
