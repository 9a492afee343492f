/*
 * Copies a ListMultimap into an ImmutableListMultimap via copyOf, from one shared stateless
 * instance.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class t4 implements Function {
  public static final t4 a =
        new t4();

  private t4() {}

  @Override
  public final Object apply(Object multimap) {
    return ImmutableListMultimap.copyOf((ListMultimap) multimap);
  }
}
