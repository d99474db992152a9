/*
 * Launches the reader plugin app with an explicit Intent carrying the device MAC and a
 * version-check URL that holds the logged-in user's token, provided the package is installed. The
 * result is returned to the activity's onActivityResult with request code 0. If the package is
 * missing, an install is triggered and the listener then gets error code -1.
 */
package com.tortanor.commissionagent.reader;

import android.content.Intent;

import com.tortanor.commissionagent.bluetooth.ConnectResultListener;
import com.tortanor.commissionagent.bluetooth.DeviceConnectActivity;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.data.entity.BlueDeviceData;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.plugin.PluginInstaller;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.entity.Result;

public class ShenSiReaderStarter implements ReaderStarter {

    /**
     * Used for the install check only; setClassName repeats the same package as a literal, so
     * change both.
     */
    final String packageName = "com.lanravex.shensireader";

    @Override
    public void start2(BlueDeviceData deviceData, BaseActivity activity, ConnectResultListener listener) {

        if (AppUtils.isPackageInstalled(activity, packageName)) {
            Intent intent = new Intent();
            intent.putExtra(DeviceConnectActivity.MAC_ADDRESS_KEY, deviceData.realmGet$mac());
            String versionUrl = "https://openapi.reader-vendor.example/base-service/app/check?token=" + new UserRepository().getUser().realmGet$token();
            intent.putExtra("version_check_key", versionUrl);
            intent.setClassName("com.lanravex.shensireader", "com.lanravex.shensireader.ShenSiBluetoothReader");
            activity.startActivityForResult(intent, 0);
        } else {
            // The installer runs before the error is reported; the cast throws ClassCastException
            // if the activity is the wrong type.
            PluginInstaller installer = new PluginInstaller((com.jess.arms.mvp.c) activity);
            installer.install("ShenSiDrive", "1.0.0");
            listener.onError(new Result(-1, "未安装神思读卡插件！"));
        }
    }
}
