package com.google.common.collect;

import java.util.function.ToIntFunction;

public final class p1 implements ToIntFunction {
  public static final p1 a =
        new p1();
  
  private p1() {}

  // Delegates to a synthetic accessor of ImmutableMultiset.
  @Override
  public final int applyAsInt(Object element) {
    // Any element is accepted here; the accessor alone decides the int returned.
    return ImmutableMultiset.access$3300(element);
  }
}
