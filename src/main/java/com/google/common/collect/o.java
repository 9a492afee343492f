/*
 * Stateless Function that casts its argument to Map.Entry and returns
 * AbstractMapBasedMultimap.access$3400 applied to it.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.function.Function;

public final class o implements Function {

  public static final o a = new o();

  private o() {}

  @Override
  public Object apply(final Object entry) {
    return AbstractMapBasedMultimap.access$3400((Map.Entry) entry);
  }
}
