/*
 * Adds each element to an ImmutableList.Builder; one stateless instance is shared by all callers.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;

public final class v3 implements BiConsumer {
  public static final v3 a =
        new v3();

  private v3() {}

  @Override
  public final void accept(Object builder, Object element) {
    ((ImmutableList.Builder) builder).add(element);
  }
}
