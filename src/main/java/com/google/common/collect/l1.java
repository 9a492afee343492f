/*
 * Function that holds one fixed object a; apply returns ImmutableMultimap.access$3300 of that
 * object and the argument.
 */
package com.google.common.collect;

import java.util.function.Function;

public final class l1 implements Function {

  private final Object a;

  public l1(final Object value) {
    this.a = value;
  }

  @Override
  public Object apply(final Object t) {
    return ImmutableMultimap.access$3300(a, t);
  }
}
