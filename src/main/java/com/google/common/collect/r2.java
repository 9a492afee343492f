/*
 * Predicate that forwards each input, together with the stored predicate, to the a method of the
 * held TransformingSequentialList and returns its answer.
 */
package com.google.common.collect;

import java.util.function.Predicate;

public final class r2 implements Predicate {
  public r2(Lists.TransformingSequentialList list,
      Predicate predicate) {
    this.a = list;
    this.b = predicate;
  }

  @Override
  public final boolean test(Object input) {
    return a.a(b, input);
  }
  
  private final Lists.TransformingSequentialList a;
  private final Predicate b;
}
