/*
 * Keeps one AppData row in the default Realm. getAppData returns a detached copy of the first
 * stored row, or a new unsaved AppData when the table is empty. updateAppData either overwrites
 * that row's fields in a transaction or inserts the given object.
 */
package com.tortanor.commissionagent.data;

import com.tortanor.commissionagent.model.entity.AppData;

import io.realm.Realm;

public class AppDataRepository extends BaseRealmRepository<AppData> {
    public AppData getAppData() {
        if (super.findAll2(AppData.class).size() > 0) {
            return super.findAll2(AppData.class).get(0);
        }
        return new AppData();
    }

    public void updateAppData(final AppData appData) {
        if (super.findAll2(AppData.class).size() > 0) {

            super.executeTransaction(new io.realm.Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    // Only these six fields are copied onto the managed first row; any other field
                    // keeps its stored value.
                    AppData data = AppDataRepository.this.realm.where(AppData.class).findFirst();
                    data.realmSet$userName(appData.realmGet$userName());
                    data.realmSet$hasLimit(appData.realmGet$hasLimit());
                    data.realmSet$hasOpenGpsLimit(appData.realmGet$hasOpenGpsLimit());
                    data.realmSet$latitude(appData.realmGet$latitude());
                    data.realmSet$longitude(appData.realmGet$longitude());
                    data.realmSet$preOrderId(appData.realmGet$preOrderId());
                }
            });
        } else {
            super.addObject(appData);
        }
    }
}
