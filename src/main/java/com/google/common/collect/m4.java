/*
 * BinaryOperator that holds a merge operator. It passes that operator and both tables to
 * Tables.access$3300, then returns the first table itself, not a new one.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

public final class m4 implements BinaryOperator {

  private final BinaryOperator a;

  public m4(final BinaryOperator mergeOperator) {
    this.a = mergeOperator;
  }

  @Override
  public Object apply(final Object t1, final Object t2) {
    BinaryOperator mergeOperator = this.a;
    Table table = (Table) t1;
    Tables.access$3300(mergeOperator, table, (Table) t2);
    return table;
  }
}
