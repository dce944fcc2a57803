/*
 * Uploads one local image per initConfig call in two asynchronous steps: an OkHttp GET for STS
 * credentials, then an OSS put built from those credentials. Each outcome reaches the
 * SelectPhotoView keyed by localPath, so a caller can run several uploads at once and match the
 * results. All calls share one OkHttpClient, while every upload builds its own OSSClient.
 */
package com.wg.fang.utils.upload;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.wg.fang.app.FangApplication;
import com.wg.fang.http.UrlConstant;
import com.wg.fang.http.entity.BaseEntity;
import com.wg.fang.mvp.view.SelectPhotoView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 阿里云 OSS 图片上传：先从 UrlConstant.UPLOAD_IMG_STS 取临时凭证（STS），再用返回的 endpoint/bucket 上传。
 * 结果回调到 activity 实现的 SelectPhotoView（在 OSS 工作线程上回调）：
 * uploadProgress(localPath, 百分比)、uploadSuccess(localPath, 图片地址)、uploadFailure(localPath)。
 * 图片地址为凭证中的 domain + objectKey，没有 domain 时为 UrlConstant.UPLOAD_IMG_SERVER + objectKey。
 */
public class AliUploadUtils {

    private static final String TAG = "AliUploadUtils";
    private static OkHttpClient stsClient;

    /**
     * The activity must implement SelectPhotoView. Every call fetches fresh STS credentials, so
     * an expired token is never reused.
     */
    public static void initConfig(Activity activity, final String localPath) {
        // A caller that does not implement SelectPhotoView fails here with ClassCastException
        // before any request is sent.
        final SelectPhotoView photoView = (SelectPhotoView) activity;
        final Context appContext = activity.getApplicationContext();
        // The request skips any cache and sends the logged-in user's session id, or an empty
        // H-Session header when nobody is logged in.
        Request request = new Request.Builder()
                .url(UrlConstant.UPLOAD_IMG_STS)
                .cacheControl(CacheControl.FORCE_NETWORK)
                .addHeader("H-OS", "android")
                .addHeader("H-Session", FangApplication.isLogin() ? FangApplication.userEntity.getSessionId() : "")
                .get()
                .build();
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This and the other STS failure paths call uploadFailure on OkHttp's callback
                // thread.
                Log.e(TAG, "sts request failed", e);
                photoView.uploadFailure(localPath);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                StsResult result = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // Gson parse errors are RuntimeExceptions and are caught below; a non-2xx
                        // answer or a missing body leaves result null.
                        result = new Gson().fromJson(response.body().string(), StsResult.class);
                    }
                } catch (RuntimeException e) {
                    Log.e(TAG, "sts answer unreadable", e);
                } finally {
                    // The response is closed on every path, including after its body was read.
                    response.close();
                }
                // A false state and missing data both count as failure, and the upload step is
                // then never reached.
                if (result == null || !result.isState() || result.data == null) {
                    photoView.uploadFailure(localPath);
                    return;
                }
                upload(appContext, result.data, localPath, photoView);
            }
        });
    }

    /**
     * Synchronized so that concurrent first calls still create a single client.
     */
    private static synchronized OkHttpClient client() {
        if (stsClient == null) {
            stsClient = new OkHttpClient();
        }
        return stsClient;
    }

    private static void upload(Context context, final StsToken sts, final String localPath, final SelectPhotoView photoView) {
        ClientConfiguration conf = new ClientConfiguration();
        // With an IP-address endpoint the SDK sends this value as the Host header to name the
        // bucket (its virtual host, bucket.endpoint); it is unused for a domain endpoint.
        conf.setIpWithHeader(sts.bucket + "." + Uri.parse(sts.endpoint).getEncodedAuthority());
        // The client gets the application context and the fresh STS token, and it lives only for
        // this put.
        OSS oss = new OSSClient(context, sts.endpoint,
                new OSSStsTokenCredentialProvider(sts.accessKeyId, sts.accessKeySecret, sts.securityToken),
                conf);
        final String objectKey = objectKey(localPath);
        PutObjectRequest put = new PutObjectRequest(sts.bucket, objectKey, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // A put of unknown or zero total size reports no progress, which avoids a NaN or
                // infinite percentage; 512 of 2048 bytes gives 25.0.
                if (totalSize > 0) {
                    photoView.uploadProgress(localPath, currentSize * 100f / totalSize);
                }
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The prefix is joined directly to the key, with nothing placed between them.
                String domain = TextUtils.isEmpty(sts.domain) ? UrlConstant.UPLOAD_IMG_SERVER : sts.domain;
                photoView.uploadSuccess(localPath, domain + objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The client exception is logged when present, otherwise the service exception.
                Log.e(TAG, "upload failed: " + localPath, clientException != null ? clientException : serviceException);
                photoView.uploadFailure(localPath);
            }
        });
    }

    /**
     * images/yyyyMMdd/random id + the local file's extension, e.g. images/20240501/3f2a….jpg
     */
    private static String objectKey(String localPath) {
        String suffix = "";
        int dot = localPath.lastIndexOf('.');
        // A dot counts only after the last slash, so /a.b/photo gets no suffix and /x/IMG.JPG gets
        // .jpg.
        if (dot >= 0 && dot > localPath.lastIndexOf('/')) {
            suffix = localPath.substring(dot).toLowerCase(Locale.US);
        }
        // The day folder comes from the device clock in its default time zone.
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        // The UUID without hyphens is 32 hex characters, which makes key clashes within a day's
        // folder unlikely.
        return "images/" + day + "/" + UUID.randomUUID().toString().replace("-", "") + suffix;
    }

    /**
     * {"state":true,"data":{"accessKeyId":..,"accessKeySecret":..,"securityToken":..,"bucket":..,"endpoint":..,
     * "domain":.. (optional, the public address prefix of the stored objects, ending in /)}}
     */
    private static class StsResult extends BaseEntity {
        /**
         * Gson fills these classes by field name, so the field names must match the JSON keys.
         */
        StsToken data;
    }

    private static class StsToken {
        String accessKeyId;
        String accessKeySecret;
        String securityToken;
        String bucket;
        String endpoint;
        String domain;
    }
}
