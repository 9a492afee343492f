/*
 * Function that turns an ImmutableRangeSet.Builder into its built range set; the one shared
 * instance is a.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class g_2 implements Function {
  public static final g_2 a = new g_2();

  private g_2() {}

  @Override
  public Object apply(final Object builder) {
    return ((ImmutableRangeSet.Builder) builder).build();
  }
}
