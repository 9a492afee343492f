/*
 * Adds each element, cast to Enum, to a Sets.Accumulator; a non-enum element raises
 * ClassCastException at the cast.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;

public final class w4 implements BiConsumer {
  public static final w4 a =
        new w4();

  private w4() {}
  
  @Override
  public final void accept(Object accumulator, Object element) {
    ((Sets.Accumulator) accumulator).add((Enum) element);
  }
}
