/*
 * Supplies a new ImmutableSet builder on every call from one shared instance.
 */
package com.google.common.collect;

import java.util.function.Supplier;

public final class s0 implements Supplier {
  public static final s0 a =
        new s0();

  private s0() {}

  @Override
  public final Object get() {
    return ImmutableSet.builder();
  }
}
