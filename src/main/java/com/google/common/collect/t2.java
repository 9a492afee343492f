/*
 * Binds a key function and a value function; each accept call passes both, with the accumulator
 * cast to Maps.Accumulator and the element, to Maps' accessor.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class t2 implements BiConsumer {
  public t2(Function keyFunction, Function valueFunction) {
    this.a = keyFunction;
    this.b = valueFunction;
  }

  // Delegates to a synthetic accessor of Maps.
  @Override
  public final void accept(Object accumulator, Object element) {
    Maps.access$3700(a, b,
        (Maps.Accumulator) accumulator, element);
  }

  private final Function a;
  private final Function b;
}
