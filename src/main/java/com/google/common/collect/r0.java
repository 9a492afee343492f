/*
 * Stores a size and a comparator at construction and, on each get call, returns whatever
 * Comparators' accessor builds from that fixed pair.
 */
package com.google.common.collect;

import java.util.Comparator;
import java.util.function.Supplier;

public final class r0 implements Supplier {
  public r0(int size, Comparator comparator) {
    this.a = size;
    this.b = comparator;
  }

  // Delegates to a synthetic accessor of Comparators.
  @Override
  public final Object get() {
    return Comparators.access$3300(a, b);
  }
  
  private final int a;
  private final Comparator b;
}
