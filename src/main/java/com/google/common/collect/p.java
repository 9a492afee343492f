package com.google.common.collect;

import java.util.function.Function;

/**
 * Holds one target object so each apply call pairs the input with it.
 */
public final class p implements Function {
  private final Object a;

  public p(Object target) {
    this.a = target;
  }

  // Delegates to a synthetic accessor of AbstractMapBasedMultimap.
  @Override
  public final Object apply(Object input) {
    return AbstractMapBasedMultimap.access$3300(a, input);
  }
}
