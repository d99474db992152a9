/*
 * Starts the Sophix patch manager during the earliest stage of application startup and records
 * each patch load result in shared preferences. attachBaseContext installs MultiDex and then
 * configures the manager with the app's version name; the status listener saves the result code
 * and message, plus a patch version or an incremented query counter for two particular codes. The
 * nested stub's annotation names the real application class.
 */
package com.tortanor.commissionagent.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Keep;
import android.support.multidex.MultiDex;

import app.logging.AppLog;

import com.jess.arms.base.BaseApplication;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixStubApplication extends SophixApplication {
    private final String logTag = SophixStubApplication.class.getSimpleName();;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
        initSophix();
    }

    private void initSophix() {
        String appVersion = "3.9.63";
        try {
            // If the version name cannot be read, the fallback string set above is kept and the
            // error is swallowed.
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        final SophixManager instance = SophixManager.getInstance();

        SharedPreferences preferences = this.getSharedPreferences("sophixInfo",0);
        // The counter is read once here and captured by the listener, so every code 6 result in
        // this process writes the same value: a stored 2 becomes 3 each time.
        final int queryCount = preferences.getInt("aliSophixQuery",0);
        final SharedPreferences.Editor editor = preferences.edit();
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData(null, null, null)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        AppLog.info("阿里云补丁code==="+code, new Object[0]);
                        editor.putInt("aliSophixCode",code);
                        editor.putString("aliSophixInfo",info);
                        if (code == 1) {
                            editor.putInt("handlePatchVersion",handlePatchVersion);
                        } else if (code == 6) {
                            editor.putInt("aliSophixQuery",queryCount + 1);
                        }
                        editor.apply();
                        AppLog.info("阿里云补丁code===" + code + ",info===" + info +",handlePatchVersion===" + handlePatchVersion+",aliSophixQuery===" + queryCount, new Object[0]);
                    }
                }).initialize();

    }

    @Keep
    @SophixEntry(BaseApplication.class)
    static class RealApplicationStub {
    }
}
