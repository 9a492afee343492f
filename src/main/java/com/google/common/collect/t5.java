/*
 * Finishes an ImmutableSortedMap.Builder by calling build on it, using one shared stateless
 * instance.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class t5 implements Function {
  public static final t5 a =
        new t5();
  
  private t5() {}

  @Override
  public final Object apply(Object builder) {
    return ((ImmutableSortedMap.Builder) builder).build();
  }
}
