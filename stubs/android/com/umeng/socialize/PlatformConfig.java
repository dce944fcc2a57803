// Stand-in for Umeng share's PlatformConfig: the app id and secret of each share platform.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<SHARE_MEDIA, String[]> configs = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        String[] keys = {appId, appSecret};
        configs.put(SHARE_MEDIA.WEIXIN, keys);
        configs.put(SHARE_MEDIA.WEIXIN_CIRCLE, keys);
    }

    public static void setQQZone(String appId, String appKey) {
        String[] keys = {appId, appKey};
        configs.put(SHARE_MEDIA.QQ, keys);
        configs.put(SHARE_MEDIA.QZONE, keys);
    }
}
