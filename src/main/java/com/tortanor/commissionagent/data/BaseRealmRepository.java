/*
 * Shared base for per-table repositories. The constructor opens the default Realm on the calling
 * thread and keeps it in realm, which subclasses also use inside their own transactions. Reads
 * return unmanaged copies, so callers can hold and edit them outside a transaction. Writes go
 * through executeTransaction or an explicit begin and commit.
 */
package com.tortanor.commissionagent.data;

import android.util.Log;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

/**
 * 以后每张表建一个这样子的逻辑。 继承这个BaseRealmRepository 然后 findAll 以及其他一些常用的方法
 * 特殊的自己再写一些方法
 */
public abstract class BaseRealmRepository<T extends RealmObject> {
    protected Realm realm;
    public BaseRealmRepository() {
        realm = Realm.getDefaultInstance();
    }
    public void executeTransaction(Realm.Transaction transaction){
        realm.executeTransaction(transaction);
    }

    public void addObject(final RealmObject object) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.copyToRealm(object);
                Log.i("realm add ", "add");
            }
        });
    }

    /**
     * 数据库查询
     *
     * @param cls  查询目标对象
     * @return List<T>
     */
    public List<T> findAll2(Class cls) {
        RealmResults<T> result = realm.where(cls).findAll();
        // copyFromRealm detaches every row, so edits to the returned objects reach the database
        // only when they are written back.
        List<T> unmanagedList = realm.copyFromRealm(result);
        return unmanagedList;
    }
    public void insertList(List list) {
        try {
            realm.beginTransaction();
            realm.insert(list);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            // Cancelling after a failed insert takes the Realm out of the write transaction, so
            // later writes can begin.
            realm.cancelTransaction();
        }
    }

    public void deleteAll(final  Class cls){
        final RealmResults<T> results=realm.where(cls).findAll();
        // When there are no rows, no write transaction is opened.
        if(results.size()<=0){
            return;
        }
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                results.deleteAllFromRealm();
                Log.i("realm delete ","delete");
            }
        });
    }
}
