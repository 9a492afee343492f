/*
 * Consumer that wraps another Consumer; each object is cast to Multiset.Entry and given with it to
 * f6.a.
 */
package com.google.common.collect;

import java.util.function.Consumer;

public final class o3 implements Consumer {

  private final Consumer a;

  public o3(final Consumer consumer) {
    this.a = consumer;
  }

  @Override
  public void accept(Object t) {
    f6.a(a, (Multiset.Entry) t);
  }

}
