/*
 * BiConsumer that holds functions for the row key, column key and value, plus a merge operator.
 * Each call casts its first argument to Table, then passes the four held objects, that table and
 * the second argument to Tables.access$3500.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;

public final class n4 implements BiConsumer {

  private final Function a;

  private final Function b;

  private final Function c;

  private final BinaryOperator d;

  public n4(final Function rowKeyFunction,
      final Function columnKeyFunction,
      final Function valueFunction,
      final BinaryOperator mergeOperator) {
    this.a = rowKeyFunction;
    this.b = columnKeyFunction;
    this.c = valueFunction;
    this.d = mergeOperator;
  }

  @Override
  public void accept(final Object e, final Object t) {
    Tables.access$3500(a, b, c, d, (Table) e, t);
  }

}
