/*
 * Stateless BinaryOperator that merges two ImmutableListMultimap.Builder objects by calling
 * combine on the first with the second and returning the result.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

public final class h5 implements BinaryOperator {

  public static final h5 a = new h5();

  private h5() {}

  @Override
  public Object apply(final Object t1, final Object t2) {
    return ((ImmutableListMultimap.Builder) t1).combine((ImmutableListMultimap.Builder) t2);
  }

}
