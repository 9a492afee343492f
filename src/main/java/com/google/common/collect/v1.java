package com.google.common.collect;

import java.util.function.Function;

public final class v1 implements Function {
  public v1(Function function) {
    // The function is captured once and passed with each input to the accessor.
    this.a = function;
  }

  // Delegates to a synthetic accessor of ImmutableSetMultimap.
  @Override
  public final Object apply(Object input) {
    return ImmutableSetMultimap.access$3500(a, input);
  }

  private final Function a;
}
