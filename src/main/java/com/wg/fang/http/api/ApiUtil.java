/*
 * Invokes an API service method chosen by name through reflection and hands its mapped result to a
 * subscriber, with an optional local page cache in front. For a BaseForm that asks for caching, a
 * cached copy is delivered directly unless a refresh is requested. Otherwise an
 * OnCompletedListener is attached so the network answer can be stored. Also resolves generic type
 * arguments and downloads an APK off the main thread.
 */
package com.wg.fang.http.api;

import com.google.gson.Gson;
import com.wg.fang.app.FangApplication;
import com.wg.fang.cache.FangDao;
import com.wg.fang.http.BuildService;
import com.wg.fang.http.downLoadFile.FileCallBack;
import com.wg.fang.http.downLoadFile.FileSubscriber;
import com.wg.fang.http.entity.BaseForm;
import com.wg.fang.http.entity.HttpResultFunc;
import com.wg.fang.http.subscribers.BaseSubscriber;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ApiUtil {

    /**
     * 执行方法
     */
    @SuppressWarnings("unchecked")
    public static <T> void executeMethod(BaseSubscriber<T> baseSubscriber, String methodName, Object params) {

        Observable observable = null;
        Method serviceMethod = BuildService.getApiService(methodName);

        // A null lookup ends the call quietly, and the subscriber receives no callback at all.
        if (serviceMethod == null) {
            return;
        }
        Object[] objects = new Object[]{params};

        if (params instanceof BaseForm){
            objects = ((BaseForm) params).getParams();
            BaseForm baseForm = (BaseForm) params;
            if (baseForm.isCache()){
                // Refresh skips the cached copy but still attaches the listener, so the fresh
                // answer replaces the stored page.
                if (baseForm.isRefresh()){
                    baseSubscriber.onCompletedListener = new OnCompletedListener<T>(baseForm);
                }else {
                    //获取本地缓存
                    String localCache = FangDao.getInstance(FangApplication.context).returnPageInfo(baseForm.getCachekey());
                    Class<T> clazz = baseSubscriber.getClazz();
                    // The subscriber's class drives deserialization, and a null result means no
                    // usable cache, so control falls through to the network call below.
                    T data = new Gson().fromJson(localCache,clazz);
                    if (data != null){
                        baseSubscriber.onNext(data);
                        // A cache hit is delivered synchronously on the calling thread, and no
                        // request is made.
                        return;
                    }
                    baseSubscriber.onCompletedListener = new OnCompletedListener<T>(baseForm);
                }
            }
        }

        // Any reflection or invocation failure is printed and leaves observable null, which is
        // still handed to toSubscribe.
        try {
            observable = (Observable)serviceMethod.invoke(BuildService.getApiService(),objects);
            observable = observable .map(new HttpResultFunc<T>());
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            observable = null;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            observable = null;
        }catch (Exception e){
            e.printStackTrace();
            observable = null;
        }

        //异步操作
        BuildService.toSubscribe(observable, baseSubscriber);
    }

    /**
     * 获取类的泛型T的Class对象
     */
    public static Class getSuperClassGenricType(Class clazz, int index) throws IndexOutOfBoundsException {
        // Example: for class Foo extends Bar<String, Integer>, index 1 gives Integer.class. A
        // non-parameterized superclass, an out-of-range index, or an argument such as List<String>
        // that is not a plain Class gives Object.class.
        Type genType = clazz.getGenericSuperclass();

        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();

        if (index >= params.length || index < 0) {
            return Object.class;
        }
        if (!(params[index] instanceof Class)) {
            return Object.class;
        }
        return (Class) params[index];
    }

    public static void downLoadApk(String appUrl, final FileCallBack<ResponseBody> callBack){
        try {
            // The download and saveFile both run on the io scheduler, so the body is written to
            // disk before FileSubscriber is switched to the main thread.
            BuildService.getApiService().downloadApp(appUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnNext(new Action1<ResponseBody>() {
                        @Override
                        public void call(ResponseBody responseBody) {
                            callBack.saveFile(responseBody);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new FileSubscriber<ResponseBody>(FangApplication.getInstance(), callBack));
        } catch (Exception e) {
            e.toString();
        }
    }

}
