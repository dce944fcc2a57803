/*
 * Holds the server roots and endpoint paths used by the HTTP layer. The API base and the image
 * server come from JVM system properties with built-in defaults, and they are read once, when the
 * class is first loaded. Most other constants are paths relative to a base URL, and several carry
 * {name} placeholders that the caller fills in for each request. UPLOAD_IMG_STS is the only one
 * prefixed with BASE_URL, so it is already a full URL.
 */
package com.wg.fang.http;

public class UrlConstant {

    /**
     * Override this with -Dfang.base.url, or with System.setProperty before the class is first
     * touched. As a static final value it does not see later property changes, and UPLOAD_IMG_STS
     * keeps whatever root was read here.
     */
    public final static String BASE_URL = System.getProperty("fang.base.url", "https://app-api.house.example/");

    /**
     * Read from fang.img.url, fixed at class load in the same way as BASE_URL.
     */
    public final static String UPLOAD_IMG_SERVER = System.getProperty("fang.img.url", "https://static.house.example/");

    //文件上传服务器接口
    public final static String UPLOAD_IMG = "api/storage";
    //获取STS
    public final static String UPLOAD_IMG_STS = BASE_URL+"api/storage/sts";

    /**
     * 发送短信验证码
     */
    public final static String SEND_MOBILE_CODE = "api/universal/mobileCode/{mobile}";
    /**
     * 接口：验证码登陆
     */
    public final static String MOBILE_CODE_LOGIN = "api/user/signin/mobileCode";
    /**
     * 接口：密码登陆
     */
    public final static String LOGIN_PASSWORD = "api/user/signin/mobilePassword";
    /**
     * 接口：更新个人配置
     */
    public final static String USER_UPDATE = "api/user/update";
    /**
     * 接口：退出登陆
     */
    public final static String USER_SIGNOUT = "api/user/signout";
    /**
     * 接口：首页统计信息
     */
    public final static String INDEX = "api/index/{cityId}";
    /**
     * 接口：设置登陆密码
     */
    public final static String USER_PASSWORD = "api/user/Password";

    /**
     * 接口：广告
     */
    public final static String UNIVERSAL_ADVERT = "api/universal/advert/{code}/{cityId}";
    /**
     * 接口：刷新用户信息
     */
    public final static String REFRESH_USER_INFO = "api/user/refresh";
    /**
     * 新楼搜索
     */
    public final static String NEW_HOUSE_SEARCH = "api/newly/view";
    /**
     * 二手房搜索
     */
    public final static String OLD_HOUSE_SEARCH = "api/old/view";
    /**
     * 租房搜索
     */
    public final static String RENT_HOUSE_SEARCH = "api/rent/view";
    /**
     * 搜索热词
     */
    public final static String HOT_KEYS_SEARCH = "api/universal/keys/{cityId}/{model}";
    /**
     * 二手房录入初始数据
     */
    public final static String OLD_INIT_HOUSE = "api/old/{id}";
    /**
     * 租房录入初始数据
     */
    public final static String RENT_INIT_HOUSE = "api/rent/{id}";
    /**
     * 新增或修改二手房
     */
    public final static String SAVE_UPDATE_OLD_HOUSE = "api/old";
    /**
     * 新增或修改租房
     */
    public final static String SAVE_UPDATE_RENT_HOUSE = "api/rent";
    /**
     * 支持城市列表
     */
    public final static String ENABLE_CITIES = "api/universal/enableCities";
    /**
     * 消息列表
     */
    public final static String GET_PUSH_MESSAGE = "api/push";
    /**
     * 消息详情
     */
    public final static String GET_PUSH_MESSAGE_DETAIL = "api/push/{id}";
    /**
     * 检测更新
     */
    public final static String UPDATE_APP = "/api/universal/update/{platform}/{version}";

    /**
     * 根据房源类型获取用户自己的房源数据
     */
    public static final String SEARCH_OLD_SELF = "api/old/self";
    /**
     * Rent counterpart of SEARCH_OLD_SELF, for the user's own rental listings.
     */
    public static final String SEARCH_RENT_SELF = "api/rent/self";

    /**
     * Same path string as SAVE_UPDATE_OLD_HOUSE, so the path alone does not tell a delete from a
     * save; the service method that uses it decides which request is sent.
     */
    public static final String DELETE_OLD_SELF = "api/old";
    /**
     * Likewise shares its path with SAVE_UPDATE_RENT_HOUSE.
     */
    public static final String DELETE_RENT_SELF = "api/rent";
    /**
     * 下架二手房
     */
    public static final String OFF_OLD_SELF = "api/old/off";

    /**
     * 下架租房
     */
    public static final String OFF_RENT_SELF = "api/rent/off";

    /**
     * 上架二手房
     */
    public static final String ON_OLD_SELF = "api/old/on";
    /**
     * 上架租房
     */
    public static final String ON_RENT_SELF = "api/rent/on";

    /**
     * 刷新二手房
     */
    public static final String REFRESH_OLD_SELF = "api/old/refresh";
    /**
     * 刷新租房
     */
    public static final String REFRESH_RENT_SELF = "api/rent/refresh";

    /**
     * 获取委托列表
     */
    public final static String API_ENTRUST="api/entrust";

    /**
     * 用户接口
     */
    public final static String API_USER ="api/user";

}
