/*
 * Consumer that adds each element it receives to the collection given at construction, ignoring
 * the boolean that add returns.
 */
package com.google.common.collect;

import java.util.Collection;
import java.util.function.Consumer;

public final class w implements Consumer {
  public w(Collection collection) {
    this.a = collection;
  }
  
  @Override
  public final void accept(Object element) {
    a.add(element);
  }
  
  private final Collection a;
}
