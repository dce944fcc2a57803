// Stand-in for Umeng share's UMShareAPI. The real one routes the result of a platform's own
// activity (QQ/Sina sign-on) to the pending share; with no platform SDK here nothing is pending.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
