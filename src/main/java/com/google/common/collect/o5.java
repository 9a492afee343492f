/*
 * Stateless Function that finishes a MoreCollectors.ToOptionalState by returning its getOptional
 * result.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class o5 implements Function {

  public static final o5 a = new o5();

  private o5() {}

  @Override
  public Object apply(final Object t) {
    return ((MoreCollectors.ToOptionalState) t).getOptional();
  }
}
