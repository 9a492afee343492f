/*
 * Stateless Function that turns an Iterable into a stream through Streams.stream.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class n2 implements
    Function {

  public static final n2 a = new n2();

  private n2() {}

  @Override
  public Object apply(final Object t) {
    return Streams.stream((Iterable) t);
  }
}
