/*
 * Shows a loading toast, then launches the reader plugin only after the version check passes; if
 * the plugin is missing, it starts an install and then reports an error. When the check calls
 * onVersionOk, an explicit Intent carries the device MAC and a version-check URL containing the
 * current user's token. The result comes back through the activity's onActivityResult with request
 * code 0.
 */
package com.tortanor.commissionagent.reader;

import android.content.Intent;

import com.tortanor.commissionagent.R;
import com.tortanor.commissionagent.bluetooth.ConnectResultListener;
import com.tortanor.commissionagent.bluetooth.DeviceConnectActivity;
import com.tortanor.commissionagent.data.UserRepository;
import com.tortanor.commissionagent.data.entity.BlueDeviceData;
import com.tortanor.commissionagent.util.AppUtils;
import com.tortanor.commissionagent.util.plugin.PluginInstaller;
import com.tortanor.commissionagent.util.app.utils.DeviceUtils;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.entity.Result;

public class KaerReaderStarter implements ReaderStarter {
    final String packageName = "com.lanravex.kaerreader";
    /**
     * Version string handed to the outdated check together with packageName.
     */
    String version = "1.1.4";

    @Override
    public void start2(BlueDeviceData deviceData, BaseActivity activity, ConnectResultListener listener) {

        // Shown before either branch, so it also appears when the plugin is not installed.
        activity.showToast2(activity.getString(R.string.loading));
        if (AppUtils.isPackageInstalled(activity, packageName)) {
            // The Intent is built only inside onVersionOk; no other outcome of the check calls the
            // listener from this code.
            DeviceUtils.promptUninstallIfOutdated(version, packageName, activity, new DeviceUtils.VersionCallback() {
                @Override
                public void onVersionOk() {
                    Intent intent = new Intent();
                    intent.putExtra(DeviceConnectActivity.MAC_ADDRESS_KEY, deviceData.realmGet$mac());
                    String versionUrl = "https://openapi.reader-vendor.example/base-service/app/check?token=" + new UserRepository().getUser().realmGet$token();
                    intent.putExtra("version_check_key", versionUrl);
                    intent.setClassName("com.lanravex.kaerreader", "com.lanravex.kaerreader.KaerBluetoothReader");
                    activity.startActivityForResult(intent, 0);
                }
            });
        } else {
            // The cast throws ClassCastException if the activity does not implement the type the
            // installer expects.
            PluginInstaller installer = new PluginInstaller((com.jess.arms.mvp.c) activity);
            installer.install("KaErDrive", "1.0.0");
            listener.onError(new Result(-1, "未安装卡尔读卡插件！"));
        }
    }
}
