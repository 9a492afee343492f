package com.google.common.collect;

import java.util.function.BinaryOperator;

public final class r1 implements BinaryOperator {
  public static final r1 a =
        new r1();
  
  private r1() {}

  // Merges the second multiset into the first via ImmutableMultiset's accessor.
  @Override
  public final Object apply(Object left, Object right) {
    // The result is the left object itself, not a new multiset; right is left unchanged by this
    // code.
    Multiset first = (Multiset) left;
    ImmutableMultiset.access$3500(first, (Multiset) right);
    return first;
  }
}
