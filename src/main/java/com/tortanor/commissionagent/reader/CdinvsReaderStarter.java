/*
 * Launches the reader plugin app for the chosen device if that app is installed; otherwise it
 * reports an error and starts installing the plugin. The launch is an explicit Intent that carries
 * the device MAC and a version-check URL built from the logged-in user's token. Its result returns
 * to the activity's onActivityResult with request code 0, not to the listener.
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

public class CdinvsReaderStarter implements ReaderStarter {

    /**
     * Used only for the install check; the class name below repeats the package as a literal, so
     * the two must change together.
     */
    final String packageName = "com.lanravex.cdinvsreader";

    @Override
    public void start2(BlueDeviceData deviceData, BaseActivity activity, ConnectResultListener listener) {

        if (AppUtils.isPackageInstalled(activity, packageName)) {
            Intent intent = new Intent();
            intent.putExtra(DeviceConnectActivity.MAC_ADDRESS_KEY, deviceData.realmGet$mac());
            String versionUrl = "https://openapi.reader-vendor.example/base-service/app/check?token=" + new UserRepository().getUser().realmGet$token();
            intent.putExtra("version_check_key", versionUrl);
            intent.setClassName("com.lanravex.cdinvsreader", "com.lanravex.cdinvsreader.CdinvsBluetoothReader");
            activity.startActivityForResult(intent, 0);
        } else {
            // The error reaches the listener before the install starts.
            listener.onError(new Result(-1, "未安装因纳伟盛读卡插件！"));
            PluginInstaller installer = new PluginInstaller((com.jess.arms.mvp.c) activity);
            installer.install("CdinvsDrive", "1.0.0");
        }
    }

}
