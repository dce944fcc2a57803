// Stand-in for Umeng share's PlatformConfig: the app id and secret of each share platform. The
// ShareAction stand-in hands pages to Android's share sheet, which needs no platform keys, so they
// are taken and not kept.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
