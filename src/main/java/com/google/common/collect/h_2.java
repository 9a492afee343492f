/*
 * Function, shared as instance a, that maps a Map.Entry to its value; an argument that is not an
 * entry fails the cast.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.function.Function;

public final class h_2 implements Function {

  public static final h_2 a = new h_2();

  private h_2() {}

  @Override
  public Object apply(final Object t) {
    return ((Map.Entry) t).getValue();
  }
}
