/*
 * BinaryOperator that treats both arguments as Multimaps and hands them to Multimaps.access$3300.
 * It then returns the first multimap itself rather than a new one.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

public final class j3 implements BinaryOperator {

  public static final j3 a = new j3();

  private j3() {}

  @Override
  public Object apply(final Object t1, final Object t2) {
    Multimap multimap = (Multimap) t1;
    Multimaps.access$3300(multimap, (Multimap) t2);
    return multimap;
  }
}
