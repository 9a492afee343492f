package com.google.common.collect;

import java.util.Optional;
import java.util.function.Function;

public final class q0 implements Function {
  public static final q0 a =
        new q0();
  
  private q0() {}

  // Delegates to a synthetic accessor of Comparators.
  @Override
  public final Object apply(Object input) {
    // A non-Optional input fails the cast before the accessor is reached.
    return Comparators.access$3400((Optional) input);
  }
}
