/*
 * Finishes an ImmutableSetMultimap.Builder by calling build on it, through one shared stateless
 * instance.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class v0 implements Function {
  public static final v0
  a = new v0();

  private v0() {}

  @Override
  public final Object apply(Object builder) {
    return ((ImmutableSetMultimap.Builder) builder).build();
  }
}
