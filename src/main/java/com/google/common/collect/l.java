/*
 * Stateless Function, shared as instance a, that maps a Collection to the spliterator that the
 * collection creates.
 */
package com.google.common.collect;

import java.util.Collection;
import java.util.function.Function;

public final class l implements Function {

  public static final l a = new l();

  private l() {}

  @Override
  public Object apply(final Object t) {
    return ((Collection) t).spliterator();
  }
}
