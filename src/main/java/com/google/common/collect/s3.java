/*
 * Maps a Map.Entry through the accessor of MutableClassToInstanceMap$2; the input is cast, so a
 * non-entry raises ClassCastException.
 */
package com.google.common.collect;

import java.util.Map;
import java.util.function.Function;

public final class s3
    implements Function {
  public static final s3 a =
      new s3();
  
  private s3() {}

  // Delegates to a synthetic accessor of MutableClassToInstanceMap$2.
  @Override
  public final Object apply(Object entry) {
    return MutableClassToInstanceMap$2.access$3300((Map.Entry) entry);
  }
}
