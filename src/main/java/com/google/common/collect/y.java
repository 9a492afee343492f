/*
 * Binds a key function and a value function; each accept call passes both, the builder cast to
 * ImmutableBiMap.Builder, and the element to CollectCollectors' accessor.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class y implements BiConsumer {
  public y(Function keyFunction, Function valueFunction) {
    this.a = keyFunction;
    this.b = valueFunction;
  }
  
  // Delegates to a synthetic accessor of CollectCollectors.
  @Override
  public final void accept(Object builder, Object element) {
    CollectCollectors.access$3400(a, b,
        (ImmutableBiMap.Builder) builder, element);
  }

  private final Function a;
  private final Function b;
}
