/*
 * Stateless BinaryOperator that merges two MoreCollectors.ToOptionalState objects by returning the
 * first one's combine of the second.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

public final class k4 implements BinaryOperator {

  public static final k4 a = new k4();

  private k4() {}

  @Override
  public Object apply(final Object t1, final Object t2) {
    return ((MoreCollectors.ToOptionalState) t1).combine((MoreCollectors.ToOptionalState) t2);
  }
}
