/*
 * Declares the Retrofit endpoints of the housing backend, each returning an RxJava 1 Observable of
 * the Gson-decoded reply. The endpoints are grouped by area: app update and city data, image
 * upload and adverts, user login and profile, new, second-hand and rental listings, push messages,
 * and entrust forms. Path placeholders are filled from @Path arguments, and form objects are sent
 * as JSON bodies. No method takes a session argument; BuildService's header interceptor adds the
 * session and city headers to every call.
 */
package com.wg.fang.http;

import com.wg.fang.http.entity.BaseEntity;
import com.wg.fang.http.entity.ReleaseHouseRentInfo;
import com.wg.fang.http.entity.main.AdvertsEntity;
import com.wg.fang.http.entity.main.EnableCityBean;
import com.wg.fang.http.entity.main.EntrustForm;
import com.wg.fang.http.entity.main.HomeEntity;
import com.wg.fang.http.entity.main.HomeHotKeyEntity;
import com.wg.fang.http.entity.main.NewHouseBean;
import com.wg.fang.http.entity.main.RentHouseBean;
import com.wg.fang.http.entity.main.RentHouseSearchForm;
import com.wg.fang.http.entity.main.UpdateAppEntity;
import com.wg.fang.http.entity.main.UploadEntity;
import com.wg.fang.http.entity.member.ExecuteResult;
import com.wg.fang.http.entity.member.HouseListBean;
import com.wg.fang.http.entity.member.HouseListForm;
import com.wg.fang.http.entity.member.LoginMobileCodeEntity;
import com.wg.fang.http.entity.member.LoginPasswordEntity;
import com.wg.fang.http.entity.member.OperationHouseForm;
import com.wg.fang.http.entity.member.ReleaseHouseEntity;
import com.wg.fang.http.entity.member.ReleaseHouseInfo;
import com.wg.fang.http.entity.member.ReleaseHouseRentEntity;
import com.wg.fang.http.entity.member.SettingUserEntity;
import com.wg.fang.http.entity.member.StorageFormEntity;
import com.wg.fang.http.entity.member.UserEntity;
import com.wg.fang.http.entity.member.UserPasswordEntity;
import com.wg.fang.http.entity.message.PushMessageBean;
import com.wg.fang.http.entity.message.PushMessageDetailBean;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * HTTPS请求接口
 */

public interface ApiService {
    /**
     * 开放接口
     */
    @GET("/api/universal/update/{platform}/{version}")
    Observable<UpdateAppEntity> updateApp(@Path("platform") String platform, @Path("version") String version);

    /**
     * Relative paths like this one resolve under the path of UrlConstant.BASE_URL. updateApp's
     * leading slash instead makes its path resolve from the host root.
     */
    @GET("api/universal/enableCities")
    Observable<EnableCityBean> enableCities();

    /**
     * Both values are inserted into the path, so cityId 12 and a model m give
     * api/universal/keys/12/m.
     */
    @GET("api/universal/keys/{cityId}/{model}")
    Observable<HomeHotKeyEntity> hotKeysSearch(@Path("cityId") int cityId, @Path("model") String model);

    @GET
    Observable<ResponseBody> downloadApp(@Url String url);

    /**
     * 资源
     */
    @POST("api/storage")
    Observable<UploadEntity> uploadImg(@Body StorageFormEntity storageFormEntity);

    @GET("api/universal/advert/{code}/{cityId}")
    Observable<AdvertsEntity> getAdverts(@Path("code") String code, @Path("cityId") int cityId);

    /**
     * 用户
     */
    @PUT("api/user/signin/mobilePassword")
    Observable<UserEntity> loginMobilePassword(@Body LoginPasswordEntity loginPasswordEntity);

    /**
     * The mobile number travels in the path, not in a body.
     */
    @GET("api/universal/mobileCode/{mobile}")
    Observable<BaseEntity> sendMobileCode(@Path("mobile") String mobile);

    @PUT("api/user/signin/mobileCode")
    Observable<UserEntity> mobileCodeLogin(@Body LoginMobileCodeEntity loginPasswordEntity);

    @PUT("api/user/Password")
    Observable<UserEntity> userPassword(@Body UserPasswordEntity userPasswordEntity);

    /**
     * Takes no arguments; the user who signs out is identified by the H-Session header that
     * BuildService adds.
     */
    @PUT("api/user/signout")
    Observable<BaseEntity> signoutUser();

    @GET("api/user/refresh")
    Observable<UserEntity> refreshUserInfo();

    @GET("api/user")
    Observable<SettingUserEntity> getUser();

    /**
     * Changes one field per call, sent as query parameters, so field f with value v becomes
     * ?field=f&value=v.
     */
    @PUT("api/user/update")
    Observable<BaseEntity> updateUser(@Query("field") String field, @Query("value") String value);

    /**
     * 新房
     */
    @POST("api/newly/view")
    Observable<NewHouseBean> newHouseSearch(@Body HouseListForm houseListForm);

    /**
     * 推送
     */
    @GET("api/push")
    Observable<PushMessageBean> getPushMessage();

    @GET("api/push/{id}")
    Observable<PushMessageDetailBean> getPushMessageDetail(@Path("id") int id);


    /**
     * 二手房
     */
    @GET("api/index/{cityId}")
    Observable<HomeEntity> index(@Path("cityId") int cityId);

    @GET("api/old/{id}")
    Observable<ReleaseHouseEntity> oldHouseInit(@Path("id") int id);

    /**
     * Second-hand search uses the same HouseListForm filter and NewHouseBean result type as
     * newHouseSearch.
     */
    @POST("api/old/view")
    Observable<NewHouseBean> oldHouseSearch(@Body HouseListForm houseListForm);

    @POST("api/old/self")
    Observable<HouseListBean> searchOldSelf(@Body HouseListForm houseListForm);

    @POST("api/old")
    Observable<ExecuteResult> saveUpdateOldHouse(@Body ReleaseHouseInfo releaseHouseInfo);

    @HTTP(method = "DELETE", path = "api/old", hasBody = true)
    Observable<ExecuteResult> deleteOldSelf(@Body OperationHouseForm operationHouseForm);

    /**
     * The off, on and refresh calls share the OperationHouseForm body and the ExecuteResult reply;
     * only the path differs.
     */
    @PUT("api/old/off")
    Observable<ExecuteResult> offOldSelf(@Body OperationHouseForm operationHouseForm);

    @PUT("api/old/on")
    Observable<ExecuteResult> onOldSelf(@Body OperationHouseForm operationHouseForm);

    @PUT("api/old/refresh")
    Observable<ExecuteResult> refreshOldSelf(@Body OperationHouseForm operationHouseForm);

    /**
     * 出租
     */
    @GET("api/rent/{id}")
    Observable<ReleaseHouseRentEntity> rentHouseInit(@Path("id") int id);

    /**
     * Rental search takes its own RentHouseSearchForm, while listing the user's own rentals uses
     * HouseListForm.
     */
    @POST("api/rent/view")
    Observable<RentHouseBean> rentHouseSearch(@Body RentHouseSearchForm rentHouseSearchForm);

    @POST("api/rent/self")
    Observable<HouseListBean> searchRentSelf(@Body HouseListForm houseListForm);

    @POST("api/rent")
    Observable<ExecuteResult> saveUpdateRentHouse(@Body ReleaseHouseRentInfo releaseHouseInfo);

    @HTTP(method = "DELETE", path = "api/rent", hasBody = true)
    Observable<ExecuteResult> deleteRentSelf(@Body OperationHouseForm operationHouseForm);

    @PUT("api/rent/off")
    Observable<ExecuteResult> offRentSelf(@Body OperationHouseForm operationHouseForm);

    @PUT("api/rent/on")
    Observable<ExecuteResult> onRentSelf(@Body OperationHouseForm operationHouseForm);

    @PUT("api/rent/refresh")
    Observable<ExecuteResult> refreshRentSelf(@Body OperationHouseForm operationHouseForm);

    /**
     * 经纪公司-房产推广委托
     */
    @POST("api/entrust")
    Observable<BaseEntity> submitEntrust(@Body EntrustForm entrustForm);
}
