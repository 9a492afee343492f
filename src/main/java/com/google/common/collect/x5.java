/*
 * Copies a SetMultimap into an ImmutableSetMultimap via copyOf, from one shared stateless
 * instance.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class x5 implements Function {
  public static final x5 a =
        new x5();

  private x5() {}

  @Override
  public final Object apply(Object multimap) {
    return ImmutableSetMultimap.copyOf((SetMultimap) multimap);
  }
}
