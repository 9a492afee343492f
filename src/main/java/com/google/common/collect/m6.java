/*
 * Static helpers that implement the SortedSetMultimap methods get, removeAll and replaceValues,
 * each in two return types, Collection and Set. Both forms of a method call the same _3 method
 * with the same arguments, so they differ only in their declared type. The annotations let callers
 * of removeAll and replaceValues drop the result without a warning.
 */
package com.google.common.collect;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Set;

/** Default method bodies of {@link SortedSetMultimap}. */
public final class m6 {

  public static Collection $default$get(SortedSetMultimap multimap, Object key) {
    return multimap.get_3(key);
  }

  public static Set $default$get_2(SortedSetMultimap multimap, Object key) {
    return multimap.get_3(key);
  }

  @CanIgnoreReturnValue
  public static Collection $default$removeAll(SortedSetMultimap multimap, Object key) {
    return multimap.removeAll_3(key);
  }

  @CanIgnoreReturnValue
  public static Set $default$removeAll_2(SortedSetMultimap multimap, Object key) {
    return multimap.removeAll_3(key);
  }

  @CanIgnoreReturnValue
  public static Collection $default$replaceValues(SortedSetMultimap multimap, Object key,
      Iterable values) {
    return multimap.replaceValues_3(key, values);
  }

  @CanIgnoreReturnValue
  public static Set $default$replaceValues_2(SortedSetMultimap multimap, Object key,
      Iterable values) {
    return multimap.replaceValues_3(key, values);
  }
}
