/*
 * Merges two ImmutableList builders by calling combine on the left one with the right, returning
 * what combine returns.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

public final class x4 implements BinaryOperator {
  public static final x4 a =
        new x4();

  private x4() {}

  @Override
  public final Object apply(Object left, Object right) {
    return ((ImmutableList.Builder) left)
                .combine((ImmutableList.Builder) right);
  }
}
