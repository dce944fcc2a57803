/*
 * Sets up the process at startup and holds app-wide state in static fields. onCreate stores the
 * application context and screen size, loads the logged-in user from FangDao, and restores the
 * last chosen city from a JSON string in shared preferences. It then sets up pinyin conversion,
 * the Baidu map SDK, Umeng analytics and sharing, and RxTool. The static accessors return null or
 * defaults until onCreate has run.
 */
package com.wg.fang.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.google.gson.Gson;
import com.leon.channel.helper.ChannelReaderUtil;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.vondear.rxtools.RxTool;
import com.wg.fang.cache.FangDao;
import com.wg.fang.http.entity.main.EnableCityInfo;
import com.wg.fang.http.entity.member.UserEntity;
import com.wg.fang.utils.sharedPreferences.LocationCitySharedPreferences;

public class FangApplication extends Application {


    /**
     * Null means nobody is logged in, which is the only test isLogin makes.
     */
    public static UserEntity userEntity;
    public static Context context;
    /**
     * Read once in onCreate from the default display, in pixels.
     */
    public static int screenWidth;
    public static int screenHeigght;

    /**
     * Stays null when no city is saved or set, so currentCityID and currentCityName fall back to
     * -1 and "".
     */
    private static EnableCityInfo enableCityInfo;


    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        WindowManager manager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        screenWidth = manager.getDefaultDisplay().getWidth();
        screenHeigght = manager.getDefaultDisplay().getHeight();
        userEntity = FangDao.getInstance(context).returnMemberInfo();
        String cityBean = LocationCitySharedPreferences.getCityBean();
        // An empty or missing preference leaves enableCityInfo null instead of parsing nothing.
        if (!TextUtils.isEmpty(cityBean)) {
            enableCityInfo = new Gson().fromJson(cityBean, EnableCityInfo.class);
        }
        // The city dictionary makes place names convert with their city-specific pinyin readings.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this)));
        baiduLocation();
        umentShare();
        RxTool.init(this);
    }

    private void baiduLocation() {
        try {
            SDKInitializer.initialize(this);
            //设置使用的坐标类型为BD09LL
            SDKInitializer.setCoordType(CoordType.BD09LL);
        } catch (Exception e) {
            e.toString();
        }
    }


    private void umentShare() {
        // The channel is read from the installed package, so statistics are split by distribution
        // channel.
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelReaderUtil.getChannel(getApplicationContext()), UMConfigure.DEVICE_TYPE_PHONE, "");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    public static boolean isLogin() {
        return userEntity != null;
    }

    /**
     * Works because context holds getApplicationContext(), which is this Application instance;
     * before onCreate it returns null.
     */
    public static Application getInstance() {
        return (Application) context;
    }

    public static void setEnableCityInfo(EnableCityInfo enableCityInfo) {
        FangApplication.enableCityInfo = enableCityInfo;
    }

    public static EnableCityInfo currentCity() {
        return enableCityInfo;
    }

    public static int currentCityID() {
        // -1 is the "no city" value callers get instead of an id.
        if (null == enableCityInfo) return -1;
        return enableCityInfo.getId();
    }


    public static String currentCityName() {
        if (null == enableCityInfo) return "";
        return enableCityInfo.getName();
    }
}
