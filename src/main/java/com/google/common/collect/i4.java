/*
 * Function, shared as instance a, that passes a LongStream to Streams.access$3600 and then returns
 * that same stream object.
 */
package com.google.common.collect;

import java.util.function.Function;
import java.util.stream.LongStream;

public final class i4 implements Function {

  public static final i4 a = new i4();

  private i4() {}

  @Override
  public Object apply(final Object o) {
    LongStream s = (LongStream) o;
    Streams.access$3600(s);
    return s;
  }
}
