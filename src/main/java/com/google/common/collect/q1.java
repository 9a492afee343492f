/*
 * Holds an element function and an int count function and, for each accept call, passes them with
 * the multiset cast from Object and the element to ImmutableMultiset's accessor.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public final class q1 implements BiConsumer {
  public q1(Function function,
      ToIntFunction countFunction) {
    this.a = function;
    this.b = countFunction;
  }

  // Delegates to a synthetic accessor of ImmutableMultiset.
  @Override
  public final void accept(Object multiset, Object element) {
    ImmutableMultiset.access$3600(a, b,
        (Multiset) multiset, element);
  }
  
  private final Function a;
  private final ToIntFunction b;
}
