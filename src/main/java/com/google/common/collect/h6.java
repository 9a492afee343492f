package com.google.common.collect;

import java.util.Map;
import java.util.Set;

/** Default method bodies of {@link RowSortedTable}. */
public final class h6 {

  /** Returns the set of distinct row keys of {@code table}. */
  public static Set $default$rowKeySet(RowSortedTable table) {
    // Always answered by rowKeySet_2, so overriding that method changes this result too.
    return table.rowKeySet_2();
  }

  /**
   * Returns a map associating each row key of {@code table} with a corresponding map from column
   * keys to values.
   */
  public static Map $default$rowMap(RowSortedTable table) {
    // Always answered by rowMap_2.
    return table.rowMap_2();
  }
}
