/*
 * Merges two ImmutableBiMap builders by calling combine on the left one with the right, returning
 * what combine returns.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

public final class u3 implements BinaryOperator {
  public static final u3 a =
        new u3();
  
  private u3() {}

  @Override
  public final Object apply(Object left, Object right) {
    return ((ImmutableBiMap.Builder) left)
                .combine((ImmutableBiMap.Builder) right);
  }
}
