/*
 * Function, shared as instance a, that passes a Spliterator to Streams.access$3300 and then
 * returns that same spliterator object.
 */
package com.google.common.collect;

import java.util.Spliterator;
import java.util.function.Function;

public final class h4 implements Function {

  public static final h4 a = new h4();

  private h4() {}

  @Override
  public Object apply(final Object o) {
    Spliterator s = (Spliterator) o;
    Streams.access$3300(s);
    return s;
  }
}
