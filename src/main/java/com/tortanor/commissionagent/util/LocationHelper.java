/*
 * Requests one location fix from the AMap client, saves its coordinates into the stored AppData
 * and then notifies a callback. The constructor configures and starts the request at once, and the
 * listener field handles the answer, so setListener must be chained right after construction,
 * before a result arrives, because the listener calls the callback without a null check.
 */
package com.tortanor.commissionagent.util;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.tortanor.commissionagent.data.AppDataRepository;
import com.tortanor.commissionagent.model.entity.AppData;
import com.jess.arms.base.BaseActivity;

public class LocationHelper {

    public AMapLocationClient locationClient = null;
    LocationCallback listener;

    /**
     * The locationListener field's initializer runs before this constructor body, so the field is
     * already set when it is registered below.
     */
    public LocationHelper(BaseActivity thisActivity) {
        try {
            locationClient = new AMapLocationClient(thisActivity.getApplicationContext());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // 设置定位监听
        locationClient.setLocationListener(locationListener);

        // 初始化定位参数
        AMapLocationClientOption locationOption = new AMapLocationClientOption();
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setOnceLocation(true);
        locationOption.setMockEnable(false);
        locationOption.setNeedAddress(true);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
            locationClient.stopLocation();
            locationClient.startLocation();
    }

    /**
     * 高德定位监听
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {

            if (location != null) {
                if (location != null && location.getErrorCode() == 0) {
                    try {

                        // Reads the stored AppData, overwrites only the two coordinates and writes
                        // it back, so the fix is persisted before the callback runs.
                        AppDataRepository repository = new AppDataRepository();
                        AppData appData = repository.getAppData();
                        appData.realmSet$latitude(location.getLatitude());
                        appData.realmSet$longitude(location.getLongitude());
                        repository.updateAppData(appData);
                        listener.onLocationReceived(location);
                    } catch (Exception ex) {
                        listener.onLocationFailed();
                    }
                } else {
                    listener.onLocationFailed();
                }
            } else {
                listener.onLocationFailed();
            }
        }
    };


    public LocationHelper setListener(LocationCallback listener) {
        this.listener = listener;
        return this;
    }

    public interface LocationCallback {
        void onLocationReceived(AMapLocation mapLocation);

        void onLocationFailed();
    }
}
