/*
 * Merges two ImmutableSetMultimap builders by calling combine on the left one with the right,
 * returning what combine returns.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

public final class x3 implements BinaryOperator {
  public static final x3 a =
        new x3();

  private x3() {}

  @Override
  public final Object apply(Object left, Object right) {
    return ((ImmutableSetMultimap.Builder) left)
                .combine((ImmutableSetMultimap.Builder) right);
  }
}
