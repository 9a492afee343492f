/*
 * Supplies a new ImmutableBiMap.Builder on each call through one shared stateless instance.
 */
package com.google.common.collect;

import java.util.function.Supplier;

public final class v4 implements Supplier {
  public static final v4 a =
        new v4();
  
  private v4() {}
  
  @Override
  public final Object get() {
    return new ImmutableBiMap.Builder();
  }
}
