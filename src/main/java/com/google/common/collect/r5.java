/*
 * Converts a Sets.Accumulator into an immutable set through its toImmutableSet call, using one
 * shared instance.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class r5 implements Function {
  public static final r5 a =
        new r5();

  private r5() {}

  @Override
  public final Object apply(Object accumulator) {
    return ((Sets.Accumulator) accumulator).toImmutableSet();
  }
}
