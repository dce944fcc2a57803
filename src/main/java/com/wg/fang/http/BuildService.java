/*
 * Builds the shared Retrofit client for ApiService and the OkHttp stack behind it, and runs
 * Observables on an IO thread with results delivered on the Android main thread. Requests pass the
 * application interceptors in the order added: the cache interceptor, two loggers, a progress
 * interceptor, then the header interceptor. The header interceptor stamps device, city, location,
 * version and session headers, and logs plain-text response bodies. Responses are cached in a
 * directory under the external cache dir, and requests made while offline are forced to use that
 * cache. A static map also indexes ApiService methods by name for lookup by reflection.
 */
package com.wg.fang.http;

import android.util.Log;

import com.wg.fang.app.FangApplication;
import com.wg.fang.http.downLoadFile.ProgressInterceptor;
import com.wg.fang.http.sharedPreferences.ChineseInital;
import com.wg.fang.http.util.NetWorkUtil;
import com.wg.fang.utils.VersionUtil;
import com.wg.fang.utils.sharedPreferences.LocationCitySharedPreferences;
import com.zhy.http.okhttp.log.LoggerInterceptor;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BuildService {
    /**
     * Keyed by method name alone; each method name in ApiService is distinct, so no entry
     * overwrites another.
     */
    private static HashMap<String, Method> methods = new HashMap<String, Method>();

    static {
        Method[] serviceMethods = ApiService.class.getMethods();
        for (Method method : serviceMethods) {
            methods.put(method.getName(), method);
        }
    }

    private static Retrofit retrofit;

    public static ApiService getApiService() {
        // The Retrofit instance is built lazily once and then reused, but each call still returns
        // a new proxy from retrofit.create.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(defaultOkHttpClient())
                    .baseUrl(UrlConstant.BASE_URL)
                    .build();
        }
        return retrofit.create(ApiService.class);
    }

    public static Method getApiService(String key) {
        // Returns null for a name that ApiService does not declare.
        return methods.containsKey(key) ? methods.get(key) : null;
    }

    public static OkHttpClient defaultOkHttpClient() {
        File cacheFile = new File(FangApplication.getInstance().getExternalCacheDir(), "AppCache");
        // 1024 * 1024 * 50 = 52,428,800 bytes of disk cache.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 50);
        Interceptor cacheInterceptor = cacheInterceptor();


        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(
                new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Log.i("url", "hearder+message====" + message);
                    }
                });
        //设置 Debug Log 模式
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // Because getIns is added last, the loggers see each request before the H- headers are
        // attached. Connect and read timeouts are 10 seconds each.
        return new OkHttpClient.Builder()
                .cache(cache)
                .addInterceptor(cacheInterceptor)
                .addInterceptor(new LoggerInterceptor("TAG"))
                .addInterceptor(httpLoggingInterceptor)
                .addInterceptor(new ProgressInterceptor())
                .addInterceptor(getIns())
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build();
    }

    public static ApiService rebuildService() {
        // Always replaces the stored Retrofit with one built on a fresh OkHttpClient, so later
        // getApiService calls use the new instance too.
        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(defaultOkHttpClient())
                .baseUrl(UrlConstant.BASE_URL)
                .build();
        return retrofit.create(ApiService.class);
    }


    public static <T> void toSubscribe(rx.Observable<T> o, Subscriber<T> s) {
        // The work and the unsubscription run on the IO scheduler, while the subscriber's
        // callbacks arrive on the main thread, where they may update views.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    private static Interceptor cacheInterceptor() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response;
                Request request = chain.request();
                // Offline, the request is forced to the cache. Without a cached copy, OkHttp
                // answers with a 504 instead of going to the network.
                if (!NetWorkUtil.isNetworkConnected(FangApplication.getInstance())) {
                    request = request.newBuilder()
                            .cacheControl(CacheControl.FORCE_CACHE)
                            .build();
                }
                response = chain.proceed(request);
                if (NetWorkUtil.isNetworkConnected(FangApplication.getInstance())) {
                    int maxAge = 80 * 60;
                    response = response.newBuilder()
                            .header("Cache-Control", "public, max-age=" + maxAge)
                            .removeHeader("Pragma")
                            .build();
                } else {
                    // Offline, staleness is allowed up to 60 * 60 * 24 * 28 = 2,419,200 seconds,
                    // which is 28 days.
                    int maxStale = 60 * 60 * 24 * 28;
                    response = response.newBuilder()
                            .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                            .removeHeader("Pragma")
                            .build();
                }
                return response;
            }
        };
    }

    private static Interceptor getIns() {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // 以下是对header请求头的添加
                Request.Builder builder = chain.request().newBuilder();
                // H-Device is sent empty. H-Session is the logged-in user's session id, or an
                // empty string when FangApplication.isLogin() is false.
                builder.addHeader("H-Device", "")
                        .addHeader("H-OS", "android")
                        .addHeader("H-Mode", "api")
                        .addHeader("H-CityId", String.valueOf(FangApplication.currentCityID()))
                        .addHeader("H-Location", ChineseInital.getAllFirstLetter(LocationCitySharedPreferences.getLocation()))
                        .addHeader("H-Version", VersionUtil.getVersionName(FangApplication.context))
                        .addHeader("H-Session", FangApplication.isLogin() ? FangApplication.userEntity.getSessionId() : "");
                Request request = builder.build();

                Response response = chain.proceed(request);
                ResponseBody responseBody = response.body();
                long contentLength = responseBody.contentLength();
                if (!bodyEncoded(response.headers())) {
                    BufferedSource source = responseBody.source();
                    // Requesting Long.MAX_VALUE buffers the whole body in memory. Reading from a
                    // clone below leaves that buffer intact, so the caller can still consume the
                    // body.
                    source.request(Long.MAX_VALUE);
                    Buffer buffer = source.buffer();
                    Charset charset = UTF8;
                    MediaType contentType = responseBody.contentType();
                    if (contentType != null) {
                        try {
                            charset = contentType.charset(UTF8);
                        } catch (UnsupportedCharsetException e) {
                            // An unsupported charset skips logging and returns the response
                            // unchanged.
                            return response;
                        }
                    }
                    if (!isPlaintext(buffer)) {
                        return response;
                    }
                    // contentLength is -1 when the length is unknown, so such bodies are still
                    // logged; only an explicit zero length is skipped.
                    if (contentLength != 0) {
                        String bodyString = buffer.clone().readString(charset);
                        Log.i("---------------", " response.url():" + response.request().url());
                        Log.i("--------------", " response.body():" + bodyString);
                    }
                }
                return response;
            }
        };
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private static boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        // Any Content-Encoding other than identity, such as gzip, counts as encoded, so that body
        // is not logged.
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }

    static boolean isPlaintext(Buffer buffer) throws EOFException {
        try {
            Buffer prefix = new Buffer();
            // Inspects at most the first 64 bytes and 16 code points; a 10-byte body, for example,
            // is copied whole.
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                // A control character that is not whitespace marks the body as binary, while
                // newlines and tabs pass.
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }
}
