/*
 * Holds a comparator and maps each multiset, cast from Object, through ImmutableSortedMultiset's
 * accessor together with that comparator, returning the accessor's result.
 */
package com.google.common.collect;

import java.util.Comparator;
import java.util.function.Function;

public final class y1 implements Function {
  public y1(Comparator comparator) {
    this.a = comparator;
  }

  // Delegates to a synthetic accessor of ImmutableSortedMultiset.
  @Override
  public final Object apply(Object multiset) {
    return ImmutableSortedMultiset.access$3300(a,
        (Multiset) multiset);
  }
  
  private final Comparator a;
}
