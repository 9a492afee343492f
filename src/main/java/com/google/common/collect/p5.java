/*
 * Supplies a new ImmutableRangeSet builder per call from one shared stateless instance.
 */
package com.google.common.collect;

import java.util.function.Supplier;

public final class p5 implements Supplier {
  public static final p5 a =
        new p5();
  
  private p5() {}

  @Override
  public final Object get() {
    return ImmutableRangeSet.builder();
  }
}
