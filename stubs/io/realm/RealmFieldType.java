// Stand-in for Realm Java's io.realm.RealmFieldType: the column types the proxies create.
package io.realm;

public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, DOUBLE, OBJECT, LIST
}
