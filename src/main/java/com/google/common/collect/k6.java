/*
 * Static helpers that answer both SortedMultiset elementSet forms, as a Set and as a SortedSet,
 * from the same elementSet_3 call.
 */
package com.google.common.collect;

import java.util.Set;
import java.util.SortedSet;

/** Default method bodies of {@link SortedMultiset}. */
public final class k6 {

  public static Set $default$elementSet(SortedMultiset multiset) {
    return multiset.elementSet_3();
  }

  public static SortedSet $default$elementSet_2(SortedMultiset multiset) {
    return multiset.elementSet_3();
  }
}
