/*
 * Wraps each Map.Entry with Maps.unmodifiableEntry, so setValue on the result is unsupported; one
 * shared instance serves all callers.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.function.Function;

public final class q5 implements Function {
  public static final q5 a =
        new q5();
  
  private q5() {}

  @Override
  public final Object apply(Object entry) {
    return Maps.unmodifiableEntry((Map.Entry) entry);
  }
}
