/*
 * Supplies a new ImmutableList builder per call from one shared stateless instance.
 */
package com.google.common.collect;

import java.util.function.Supplier;

public final class u0 implements Supplier {
  public static final u0 a =
        new u0();

  private u0() {}

  @Override
  public final Object get() {
    return ImmutableList.builder();
  }
}
