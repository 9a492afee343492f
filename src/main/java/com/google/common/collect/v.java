/*
 * Finishes an ImmutableList.Builder by calling build, through one shared stateless instance.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class v implements Function {
  public static final v a =
        new v();

  private v() {}

  @Override
  public final Object apply(Object builder) {
    return ((ImmutableList.Builder) builder).build();
  }
}
