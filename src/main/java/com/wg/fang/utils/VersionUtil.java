/*
 * Reads this app's own versionName from the package manager, and returns an empty string instead
 * of null when it is unset or the lookup fails.
 */
package com.wg.fang.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtil {

    /**
     * 当前应用的 versionName，读取失败时返回 ""
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
