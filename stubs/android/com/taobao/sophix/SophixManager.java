// Stand-in for Sophix's SophixManager (Aliyun hot-fix). Patches come only from Aliyun's service,
// which can't be reached here: the settings are taken, and a patch query reports "no new patch".
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {
    /** Mode and code values given to the listener for a query that found no new patch. */
    private static final int MODE_QUERY = 1;
    private static final int CODE_NO_NEW_PATCH = 6;

    private static final SophixManager instance = new SophixManager();
    private String appVersion;
    private PatchLoadStatusListener listener;

    public static SophixManager getInstance() {
        return instance;
    }

    public SophixManager setContext(Application context) {
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        return this;
    }

    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaSecret) {
        return this;
    }

    public SophixManager setEnableDebug(boolean debug) {
        return this;
    }

    public SophixManager setEnableFullLog() {
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
    }

    /** Reports that no new patch is available. */
    public void queryAndLoadNewPatch() {
        listener.onLoad(MODE_QUERY, CODE_NO_NEW_PATCH, "no new patch for version " + appVersion, 0);
    }
}
