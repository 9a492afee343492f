/*
 * Binds a key function and a value function, then for each accept call passes both, the builder
 * cast to ImmutableSetMultimap.Builder, and the element to ImmutableSetMultimap's accessor.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class u1 implements BiConsumer {
  public u1(Function keyFunction,
      Function valueFunction) {
    this.a = keyFunction;
    this.b = valueFunction;
  }

  // Delegates to a synthetic accessor of ImmutableSetMultimap.
  @Override
  public final void accept(Object builder, Object element) {
    ImmutableSetMultimap.access$3400(a, b,
        (ImmutableSetMultimap.Builder) builder, element);
  }
  
  private final Function a;
  private final Function b;
}
