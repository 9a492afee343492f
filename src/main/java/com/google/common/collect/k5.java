/*
 * Stateless BiConsumer that adds a Range to an ImmutableRangeSet.Builder; both arguments are cast,
 * so a wrong type throws ClassCastException.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;

public final class k5 implements BiConsumer {
  public static final k5 a = new k5();

  private k5() {}

  @Override
  public void accept(
      final Object builder, final Object range) {
    ((ImmutableRangeSet.Builder) builder).add((Range) range);
  }
}
