// Stand-in for LitePal (org.litepal), not served here. A small SQLite store, see tablemanager.Connector.
package org.litepal;

import org.litepal.tablemanager.Connector;

import java.util.Arrays;
import java.util.List;

/** A query built by LitePal.where. */
public class FluentQuery {
    final String where;
    final String[] args;

    FluentQuery(String[] conditions) {
        if (conditions == null || conditions.length == 0) {
            where = null;
            args = null;
        } else {
            where = conditions[0];
            args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        }
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Connector.find(modelClass, where, args, null);
    }

    /** The first matching row by id, or null. */
    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = Connector.find(modelClass, where, args, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }
}
