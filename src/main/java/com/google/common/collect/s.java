/*
 * Adapts an ObjIntConsumer into a BiConsumer over element and Count pairs, handing the consumer,
 * the element and the cast Count to AbstractMapBasedMultiset's accessor.
 */
package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.ObjIntConsumer;

public final class s implements BiConsumer {
  public s(ObjIntConsumer consumer) {
    this.a = consumer;
  }

  // Delegates to a synthetic accessor of AbstractMapBasedMultiset.
  @Override
  public final void accept(Object element, Object count) {
    AbstractMapBasedMultiset.access$3300(a, element, (Count) count);
  }

  private final ObjIntConsumer a;
}
