/*
 * Stateless Function that turns an ImmutableSet.Builder into the set it builds.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class l4 implements Function {

  public static final l4 a = new l4();

  private l4() {}

  @Override
  public Object apply(final Object builder) {
    return ((ImmutableSet.Builder) builder).build();
  }
}
