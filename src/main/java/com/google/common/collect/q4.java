/*
 * Turns a TreeMap into an ImmutableSortedMap through copyOfSorted, which keeps the TreeMap's
 * comparator and key order.
 */
package com.google.common.collect;

import java.util.TreeMap;
import java.util.function.Function;

public final class q4 implements Function {
  public static final q4 a =
        new q4();
  
  private q4() {}

  @Override
  public final Object apply(Object map) {
    return ImmutableSortedMap.copyOfSorted((TreeMap) map);
  }
}
