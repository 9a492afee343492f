/*
 * Stateless BinaryOperator that never returns normally: control ends either in Tables.access$3400
 * or in the NullPointerException that throw null raises.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

public final class o4 implements BinaryOperator {

  public static final o4 a = new o4();

  private o4() {}

  @Override
  public Object apply(final Object value, final Object u) {
    Tables.access$3400(value, u);

    // won't ever execute
    throw null;
  }
}
