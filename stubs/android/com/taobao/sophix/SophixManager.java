// Stand-in for Sophix's SophixManager (Aliyun hot-fix). Patches come only from Aliyun's service,
// which can't be reached here: the settings are kept, and a patch query reports "no new patch".
package com.taobao.sophix;

import android.app.Application;

import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixManager {
    /** Mode and code values given to the listener. */
    public static final int MODE_QUERY = 1;
    public static final int CODE_NO_NEW_PATCH = 6;

    private static final SophixManager instance = new SophixManager();
    private Application context;
    private String appVersion;
    private String aesKey;
    private String appId, appSecret, rsaSecret;
    private boolean debug, fullLog, initialized;
    private PatchLoadStatusListener listener;

    public static SophixManager getInstance() {
        return instance;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setAesKey(String aesKey) {
        this.aesKey = aesKey;
        return this;
    }

    public SophixManager setSecretMetaData(String appId, String appSecret, String rsaSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.rsaSecret = rsaSecret;
        return this;
    }

    public SophixManager setEnableDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        fullLog = true;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    public void initialize() {
        if (context == null) throw new IllegalStateException("SophixManager: setContext first");
        initialized = true;
    }

    /** Reports that no new patch is available. */
    public void queryAndLoadNewPatch() {
        if (initialized && listener != null) {
            listener.onLoad(MODE_QUERY, CODE_NO_NEW_PATCH, "no new patch for version " + appVersion, 0);
        }
    }
}
