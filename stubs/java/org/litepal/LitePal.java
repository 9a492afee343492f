// Stand-in for LitePal (org.litepal), not served here. A small SQLite store, see tablemanager.Connector.
package org.litepal;

import android.content.Context;

import org.litepal.tablemanager.Connector;

/** Entry point: where(clause, args...) queries and deleteAll. */
public class LitePal {
    /** Optional; without it the running Application's context is used. */
    public static void initialize(Context context) {
        Connector.init(context);
    }

    /** conditions[0] is the SQL where clause with ? marks; the rest are its values. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /** Deletes the rows matching the conditions (all rows when none); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        FluentQuery q = new FluentQuery(conditions);
        return Connector.delete(modelClass, q.where, q.args);
    }
}
