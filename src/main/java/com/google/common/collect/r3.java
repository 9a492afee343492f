package com.google.common.collect;

import java.util.function.BinaryOperator;

public final class r3 implements BinaryOperator {
  public static final r3 a =
        new r3();
  
  private r3() {}

  // Merges the second multiset into the first via Multisets' accessor.
  @Override
  public final Object apply(Object left, Object right) {
    // Returns the left multiset itself; callers get no fresh copy from this combiner.
    Multiset first = (Multiset) left;
    Multisets.access$3300(first, (Multiset) right);
    return first;
  }
}
