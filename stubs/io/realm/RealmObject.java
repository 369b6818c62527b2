// Stand-in for Realm Java's io.realm.RealmObject, the base of every stored model.
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {

    /** Set on managed objects only; transient keeps them out of Gson and serialization. */
    protected transient Realm realm;
    protected transient Row row;

    /**
     * True for a managed object whose row is still in its table.
     */
    public boolean isValid() {
        return row != null && row.isAttached();
    }
}
