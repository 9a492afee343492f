/*
 * BiConsumer that holds a key Function and a value Function. Each call casts its first argument to
 * Multimap, then passes both functions, that multimap and the second argument to
 * Multimaps.access$3400.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Function;

public final class l3 implements BiConsumer {

  private final Function a;

  private final Function b;

  public l3(final Function keyFunction,
      final Function valueFunction) {
    this.a = keyFunction;
    this.b = valueFunction;
  }

  @Override
  public void accept(final Object e, final Object t) {
    Multimaps.access$3400(a, b, (Multimap) e, t);
  }

}
