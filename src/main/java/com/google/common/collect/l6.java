package com.google.common.collect;

import java.util.Set;

/** Default method bodies of {@link SortedMultisetBridge}. */
public final class l6 {

  public static Set $default$elementSet(SortedMultisetBridge sortedMultiset) {
    // Returns the bridge's elementSet result unchanged.
    return sortedMultiset.elementSet();
  }
}
