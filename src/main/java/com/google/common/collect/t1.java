/*
 * Holds a function and, for each input, returns what ImmutableSetMultimap's accessor produces from
 * that function and the input.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class t1 implements Function {
  public t1(Function function) {
    this.a = function;
  }

  // Delegates to a synthetic accessor of ImmutableSetMultimap.
  @Override
  public final Object apply(Object input) {
    return ImmutableSetMultimap.access$3300(a, input);
  }
  
  private final Function a;
}
