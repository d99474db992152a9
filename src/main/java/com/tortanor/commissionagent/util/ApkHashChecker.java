/*
 * Computes a SHA-1 fingerprint of the app's own installed package file and passes it, with a
 * caller's callback, to the presenter's checkPackSign. A Builder collects the activity, which
 * supplies the package path, and the presenter; build() copies both into the checker, so both
 * setters need to be called before verifyApk.
 */
package com.tortanor.commissionagent.util;

import com.tortanor.commissionagent.presenter.CommonPresenter;
import com.tortanor.commissionagent.presenter.OrderPresenter;
import com.jess.arms.base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class ApkHashChecker {

    BaseActivity activity;
    CommonPresenter presenter;
    public ApkHashChecker(Builder builder){
        activity = builder.activity;
        presenter = builder.presenter;
    }

    /**
     * Streams the file in 1024-byte chunks into the digest, then prints the 20-byte result as an
     * unsigned hex number; BigInteger drops leading zeros, so a digest whose first byte is 0x0a
     * gives 39 characters, not 40. Any exception is printed and null is returned.
     */
    public String computeApkHash(){
        String apkSha1 = null;
        try {
            String absolutePath = activity.getPackageCodePath();

            MessageDigest digest = MessageDigest.getInstance("SHA-1");

            byte[] bytes = new byte[1024];
            int byteCount;
            FileInputStream fis = new FileInputStream(new File(absolutePath));
            while ((byteCount = fis.read(bytes)) > 0)
            {
                digest.update(bytes, 0, byteCount);
            }
            BigInteger bi = new BigInteger(1, digest.digest());
            apkSha1 = bi.toString(16);
            fis.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return apkSha1;
    }

    /**
     * The hash is computed synchronously on the calling thread before delegating, so checkPackSign
     * receives the result, which may be null.
     */
    public void verifyApk(OrderPresenter.ResultCallback<Boolean> callback){
        presenter.checkPackSign(computeApkHash(),callback);
    }

    public static class Builder{
        BaseActivity activity;
        CommonPresenter presenter;

        public Builder setActivity(BaseActivity val){
            activity = val;
            return this;
        }
        public Builder setPresenter(CommonPresenter val){
            presenter = val;
            return this;
        }

        public ApkHashChecker build(){
            return new ApkHashChecker(this);
        }
    }

}
