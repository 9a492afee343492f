/*
 * Merges two ImmutableSortedSet builders by calling combine on the left with the right, returning
 * what combine returns.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

public final class s5 implements BinaryOperator {
  public static final s5 a =
        new s5();

  private s5() {}

  @Override
  public final Object apply(Object left, Object right) {
    return ((ImmutableSortedSet.Builder) left)
                .combine((ImmutableSortedSet.Builder) right);
  }
}
