// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy, implemented by the generated proxies.
package io.realm.internal;

import io.realm.RealmObject;

public interface RealmObjectProxy {

    /**
     * An unmanaged copy made by createDetachedCopy and the depth it was made at.
     */
    class CacheData<E extends RealmObject> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
