/*
 * Binds an element function and an int count function, then hands both, plus the cast multiset and
 * the element, to Multisets' accessor on each accept call.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.ToIntFunction;

public final class p3 implements BiConsumer {
  public p3(Function function, ToIntFunction countFunction) {
    this.a = function;
    this.b = countFunction;
  }

  // Delegates to a synthetic accessor of Multisets.
  @Override
  public final void accept(Object multiset, Object element) {
    Multisets.access$3500(a, b, (Multiset) multiset, element);
  }
  
  private final Function a;
  private final ToIntFunction b;
}
