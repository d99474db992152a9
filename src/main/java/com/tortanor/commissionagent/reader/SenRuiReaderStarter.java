/*
 * Checks that the reader plugin is installed and passes the version check, then opens it with an
 * explicit Intent holding the device MAC and a version-check URL with the user's token. The result
 * returns to the activity's onActivityResult under request code 0. A missing plugin produces error
 * code -1 on the listener, followed by an install.
 */
package com.tortanor.commissionagent.reader;

import android.content.Intent;

import com.tortanor.commissionagent.bluetooth.ConnectResultListener;
import com.tortanor.commissionagent.bluetooth.DeviceConnectActivity;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.data.entity.BlueDeviceData;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.plugin.PluginInstaller;
import com.tortanor.commissionagent.util.app.utils.DeviceUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.entity.Result;

public class SenRuiReaderStarter implements ReaderStarter {

    final String packageName = "com.lanravex.senruireader";
    /**
     * Version value passed with packageName to the outdated check.
     */
    String version = "1.1.8";

    @Override
    public void start2(final BlueDeviceData deviceData, final BaseActivity activity, ConnectResultListener listener) {
        if (AppUtils.isPackageInstalled(activity, packageName)) {
            // The launch happens only when this callback reaches onVersionOk.
            DeviceUtils.promptUninstallIfOutdated(version, packageName, activity, new DeviceUtils.VersionCallback() {
                @Override
                public void onVersionOk() {
                    Intent intent = new Intent();
                    intent.putExtra(DeviceConnectActivity.MAC_ADDRESS_KEY, deviceData.realmGet$mac());
                    String versionUrl = "https://openapi.reader-vendor.example/base-service/app/check?token=" + new UserRepository().getUser().realmGet$token();
                    intent.putExtra("version_check_key", versionUrl);
                    intent.setClassName("com.lanravex.senruireader", "com.lanravex.senruireader.SenRuiBluetoothReader");
                    activity.startActivityForResult(intent, 0);
                }
            });
        } else {
            // The error is delivered before the install begins; the activity cast throws
            // ClassCastException if it is the wrong type.
            listener.onError(new Result(-1, "未安装森锐读卡插件！"));
            PluginInstaller installer = new PluginInstaller((com.jess.arms.mvp.c) activity);
            installer.install("SenRuiDrive", "1.0.0");
        }
    }
}
