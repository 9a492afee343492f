// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), not served here.
package com.bigkoo.convenientbanner.holder;

/** Makes a new Holder for each page. */
public interface CBViewHolderCreator {
    Object createHolder();
}
