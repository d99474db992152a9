/*
 * Opens the reader plugin after confirming it is installed and not outdated, sending the device
 * MAC and a version-check URL with the current user's token through an explicit Intent. The
 * plugin's answer reaches the activity's onActivityResult with request code 0. Without the plugin,
 * an install is started and then the listener receives error code -1.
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

public class SenterReaderStarter implements ReaderStarter {

    final String packageName = "com.lanravex.senterreader";
    /**
     * Version string compared by the outdated check against the installed plugin.
     */
    String version = "1.1.5";

    @Override
    public void start2(BlueDeviceData deviceData, BaseActivity activity, ConnectResultListener listener) {
        if (AppUtils.isPackageInstalled(activity, packageName)) {
            // Nothing is launched unless onVersionOk is called.
            DeviceUtils.promptUninstallIfOutdated(version, packageName, activity, new DeviceUtils.VersionCallback() {
                @Override
                public void onVersionOk() {
                    Intent intent = new Intent();
                    intent.putExtra(DeviceConnectActivity.MAC_ADDRESS_KEY, deviceData.realmGet$mac());
                    String versionUrl = "https://openapi.reader-vendor.example/base-service/app/check?token=" + new UserRepository().getUser().realmGet$token();
                    intent.putExtra("version_check_key", versionUrl);
                    intent.setClassName("com.lanravex.senterreader", "com.lanravex.senterreader.SenterBluetoothReader");
                    activity.startActivityForResult(intent, 0);
                }
            });
        } else {
            // The install starts first and the error follows; the cast needs the activity to
            // implement the installer's host type.
            PluginInstaller installer = new PluginInstaller((com.jess.arms.mvp.c) activity);
            installer.install("SenTerDrive", "1.0.0");
            listener.onError(new Result(-1, "未安装信通读卡插件！"));
        }
    }
}
