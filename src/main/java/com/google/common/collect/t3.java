/*
 * Adds each element to a MoreCollectors.ToOptionalState, with one stateless instance shared by all
 * callers.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;

public final class t3 implements BiConsumer {
  public static final t3 a =
        new t3();

  private t3() {}

  @Override
  public final void accept(Object state, Object element) {
    ((MoreCollectors.ToOptionalState) state).add(element);
  }
}
