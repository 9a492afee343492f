/*
 * Consumer that adapts an ObjIntConsumer: each object is cast to Multiset.Entry and passed with
 * the ObjIntConsumer to f6.a.
 */
package com.google.common.collect;

import java.util.function.Consumer;
import java.util.function.ObjIntConsumer;

public final class n3 implements Consumer {

  private final ObjIntConsumer a;

  public n3(final ObjIntConsumer objIntConsumer) {
    this.a = objIntConsumer;
  }

  @Override
  public void accept(final Object t) {
    f6.a(a, (Multiset.Entry) t);
  }

}
