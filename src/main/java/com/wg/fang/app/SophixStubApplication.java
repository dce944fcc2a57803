/*
 * Boots the Sophix hot-fix SDK before the real application starts. attachBaseContext installs
 * MultiDex, configures SophixManager with the app version, credentials and a patch-status
 * listener, initializes it, and then asks for new patches. The nested annotated class names
 * FangApplication as the application the SDK hands control to afterwards.
 */
package com.wg.fang.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.annotation.Keep;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";
    private String AppId = "YOUR_SOPHIX_APP_ID";
    private String AppSecret = "YOUR_SOPHIX_APP_SECRET";
    private String RSA = "YOUR_SOPHIX_RSA_PRIVATE_KEY";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //以下内容为sdk接入的标准方式，开发者按此步骤接入热修复即可
        MultiDex.install(this);
        initSophix();
    }

    private void initSophix() {
        // Falls back to "0.0.0" when the package lookup fails, because Sophix matches patches to
        // this version string.
        String version = "0.0.0";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
        }
        SophixManager instance = SophixManager.getInstance();
        instance.setContext(this)
                .setAppVersion(version)
                .setAesKey(null)//明文加密的情况，不需要传入AesKey，直接不设置即可
                .setSecretMetaData(AppId, AppSecret, RSA)
                .setEnableDebug(true)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener() {
                    @Override
                    public void onLoad(final int mode, final int code, String info, final int handlePatchVersion) {
                        // Codes other than 1 and 12 are not logged.
                        if (code == 1) {//补丁加载成功
                            Log.i(TAG, "sophix load patch success!");
                        } else if (code == 12) {//表明补丁加载需要重启应用才可以生效
                            Log.i(TAG, "sophix preload patch success. restart app to make effect.");
                        }
                    }
                }).initialize();
        // Called after initialize() so the manager is fully configured before it asks for a patch.
        instance.queryAndLoadNewPatch();
    }

    //此处注解中，开发者需要把注解的值改为自己Application的全路径
    @Keep
    @SophixEntry(FangApplication.class)
    static class RealApplicationStub {
    }
}
