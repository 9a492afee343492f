/*
 * Adds each element to an ImmutableSortedSet.Builder, using one stateless instance shared by all
 * callers.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;

public final class w0 implements BiConsumer {
  public static final w0 a =
        new w0();

  private w0() {}

  @Override
  public final void accept(Object builder, Object element) {
    ((ImmutableSortedSet.Builder) builder).add(element);
  }
}
