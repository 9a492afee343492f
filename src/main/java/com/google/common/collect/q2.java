/*
 * Predicate that forwards each input, together with the stored predicate, to the a method of the
 * held TransformingRandomAccessList and returns its answer.
 */
package com.google.common.collect;

import java.util.function.Predicate;

public final class q2 implements Predicate {
  public q2(Lists.TransformingRandomAccessList list,
      Predicate predicate) {
    this.a = list;
    this.b = predicate;
  }

  @Override
  public final boolean test(Object input) {
    return a.a(b, input);
  }
  
  private final Lists.TransformingRandomAccessList a;
  private final Predicate b;
}
