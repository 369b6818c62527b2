// Stand-in for Realm Java's io.realm.annotations.RealmClass (the Realm library is not served here).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
public @interface RealmClass {
}
