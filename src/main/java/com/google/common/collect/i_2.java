/*
 * Stateless BinaryOperator that merges two ImmutableRangeSet.Builder objects: it calls combine on
 * the first with the second and returns the result.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

public final class i_2 implements BinaryOperator {

  public static final i_2 a = new i_2();

  private i_2() {}

  @Override
  public Object apply(final Object t1, final Object t2) {
    return ((ImmutableRangeSet.Builder) t1).combine((ImmutableRangeSet.Builder) t2);
  }
}
