/*
 * Static helpers that implement the SetMultimap methods get, removeAll, replaceValues and entries.
 * Each one forwards to the multimap's matching _2 method with the same arguments and returns that
 * result typed as a plain Collection. The annotations let callers of removeAll and replaceValues
 * drop the result without a warning.
 */
package com.google.common.collect;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;

/** Default method bodies of {@link SetMultimap}. */
public final class i6 {

  public static Collection $default$get(SetMultimap multimap, Object key) {
    return multimap.get_2(key);
  }

  @CanIgnoreReturnValue
  public static Collection $default$removeAll(SetMultimap multimap, Object key) {
    return multimap.removeAll_2(key);
  }

  @CanIgnoreReturnValue
  public static Collection $default$replaceValues(SetMultimap multimap, Object key, Iterable values) {
    return multimap.replaceValues_2(key, values);
  }

  public static Collection $default$entries(SetMultimap multimap) {
    return multimap.entries_2();
  }
}
