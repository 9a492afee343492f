/*
 * IntConsumer that captures a Consumer and an IntFunction. For each int index it receives, it
 * passes both of them and the index to CollectSpliterators$1WithCharacteristics.access$3300. Both
 * fields are set once in the constructor.
 */
package com.google.common.collect;

import java.util.function.Consumer;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;

public final class h0 implements IntConsumer {

  private final Consumer a;
  private final IntFunction b;

  public h0(final Consumer consumer, final IntFunction indexFunction) {
    this.a = consumer;
    this.b = indexFunction;
  }

  @Override
  public void accept(final int index) {
    CollectSpliterators$1WithCharacteristics.access$3300(a, b, index);
  }
}
