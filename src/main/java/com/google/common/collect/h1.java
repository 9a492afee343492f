/*
 * Function that holds another Function a; each apply passes a and the argument to
 * ImmutableListMultimap.access$3300 and returns its result.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class h1 implements Function {

  private final Function a;

  public h1(final Function function) {
    this.a = function;
  }

  @Override
  public Object apply(final Object t) {
    return ImmutableListMultimap.access$3300(a, t);
  }
}
