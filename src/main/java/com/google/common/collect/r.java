package com.google.common.collect;

import java.util.Collection;
import java.util.function.BiConsumer;

public final class r implements BiConsumer {
  public r(BiConsumer consumer) {
    this.a = consumer;
  }
  
  // Delegates to a synthetic accessor of AbstractMapBasedMultimap.
  @Override
  public final void accept(Object key, Object values) {
    AbstractMapBasedMultimap.access$3600(a, key, (Collection) values);
  }
  
  private final BiConsumer a;
}
