// Stand-in for Realm's io.realm.RealmQuery: all stored objects of one class, in the order they were stored.
package io.realm;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, clazz, realm.rows(clazz));
    }

    /** The first stored object itself (changes to it inside a transaction are stored), or null. */
    public E findFirst() {
        java.util.List<E> rows = realm.rows(clazz);
        return rows.isEmpty() ? null : rows.get(0);
    }
}
