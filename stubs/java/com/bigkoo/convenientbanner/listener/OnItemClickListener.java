// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), not served here.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    /** position: index in the page data list. */
    void onItemClick(int position);
}
