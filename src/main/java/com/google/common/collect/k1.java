/*
 * Stateless Function that casts its argument to Map.Entry and returns
 * ImmutableMultimap.access$3400 applied to it.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.function.Function;

public final class k1 implements Function {

  public static final k1 a = new k1();

  private k1() {}

  @Override
  public Object apply(final Object t) {
    return ImmutableMultimap.access$3400((Map.Entry) t);
  }
}
