/*
 * Finishes an ImmutableBiMap.Builder into its map by calling build, through one shared stateless
 * instance.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class r4 implements Function {
  public static final r4 a =
        new r4();
  
  private r4() {}

  @Override
  public final Object apply(Object builder) {
    return ((ImmutableBiMap.Builder) builder).build();
  }
}
