/*
 * Stateless Function that builds an ImmutableListMultimap.Builder into its multimap.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class m implements Function {

  public static final m a = new m();

  private m() {}

  @Override
  public Object apply(final Object t) {
    return ((ImmutableListMultimap.Builder) t).build();
  }
}
