/*
 * Stateless BinaryOperator, shared as instance a, that casts both arguments to
 * ImmutableTable.Builder and returns what ImmutableTable.access$3400 gives for them.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

public final class h2 implements BinaryOperator {

  public static final h2 a = new h2();

  private h2() {}

  @Override
  public Object apply(final Object t1, final Object t2) {
    return ImmutableTable.access$3400((ImmutableTable.Builder) t1, (ImmutableTable.Builder) t2);
  }
}
