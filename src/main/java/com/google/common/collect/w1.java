/*
 * Holds a comparator fixed at construction and, on each get call, returns what
 * ImmutableSortedMap's accessor builds from that comparator.
 */
package com.google.common.collect;

import java.util.Comparator;
import java.util.function.Supplier;

public final class w1 implements Supplier {
  public w1(Comparator comparator) {
    this.a = comparator;
  }

  // Delegates to a synthetic accessor of ImmutableSortedMap.
  @Override
  public final Object get() {
    return ImmutableSortedMap.access$3300(a);
  }
  
  private final Comparator a;
}
