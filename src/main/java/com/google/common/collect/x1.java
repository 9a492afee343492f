/*
 * Holds an element function and an int count function and, for every accept call, passes them with
 * the multiset cast from Object and the element to ImmutableSortedMultiset's accessor.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public final class x1 implements BiConsumer {
  public x1(Function function,
      ToIntFunction countFunction) {
    this.a = function;
    this.b = countFunction;
  }

  // Delegates to a synthetic accessor of ImmutableSortedMultiset.
  @Override
  public final void accept(Object multiset, Object element) {
    ImmutableSortedMultiset.access$3700(a, b,
        (Multiset) multiset, element);
  }

  private final Function a;
  private final ToIntFunction b;
}
