package com.google.common.collect;

import java.util.Optional;
import java.util.function.Function;

public final class p0 implements Function {
  /**
   * Stateless, so the single shared instance is reused; the private constructor keeps it unique.
   */
  public static final p0 a =
        new p0();
  
  private p0() {}

  // Delegates to a synthetic accessor of Comparators.
  @Override
  public final Object apply(Object input) {
    return Comparators.access$3500((Optional) input);
  }
}
