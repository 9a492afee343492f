// Stand-in for LitePal (org.litepal), not served here. A small SQLite store, see tablemanager.Connector.
package org.litepal.crud;

import org.litepal.tablemanager.Connector;

/** Base of stored classes: each instance is one row of the table named after its class. */
public class LitePalSupport {
    private long baseObjId;

    /** Used by Connector when a row is loaded. */
    public static void assignBaseObjId(LitePalSupport obj, long id) {
        obj.baseObjId = id;
    }

    /** Inserts this object, or updates its row once saved. */
    public boolean save() {
        long id = Connector.save(this, baseObjId);
        if (id > 0) {
            baseObjId = id;
            return true;
        }
        return false;
    }

    /** Writes this object's fields into the row with that id; returns the rows changed. */
    public int update(long id) {
        return Connector.update(this, id);
    }

    /** Removes this object's row; returns the rows removed. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = Connector.delete(getClass(), "id = ?", new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }
}
