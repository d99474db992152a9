// Stand-in for Realm's io.realm.internal.RealmObjectProxy: the type of generated proxies; nothing implements it here.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
