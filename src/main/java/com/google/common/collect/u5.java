/*
 * Merges two ImmutableSortedMap builders by calling combine on the left one with the right,
 * returning what combine returns.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

public final class u5 implements BinaryOperator {
  public static final u5 a
      = new u5();
  
  private u5() {}

  @Override
  public final Object apply(Object left, Object right) {
    return ((ImmutableSortedMap.Builder) left)
        .combine((ImmutableSortedMap.Builder) right);
  }
}
