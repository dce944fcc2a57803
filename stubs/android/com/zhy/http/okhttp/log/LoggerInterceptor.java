// Stand-in for okhttputils' LoggerInterceptor: logs each request (and, if asked, its response)
// with Log.e under the given tag, and passes the call through unchanged.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class LoggerInterceptor implements Interceptor {
    private final String tag;
    private final boolean showResponse;

    public LoggerInterceptor(String tag) {
        this(tag, false);
    }

    public LoggerInterceptor(String tag, boolean showResponse) {
        this.tag = tag == null || tag.isEmpty() ? "OkHttpUtils" : tag;
        this.showResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logRequest(request);
        Response response = chain.proceed(request);
        return logResponse(response);
    }

    private void logRequest(Request request) {
        try {
            Log.e(tag, "========request'log======= method : " + request.method() + " url : " + request.url());
            if (request.headers().size() > 0) Log.e(tag, "headers : " + request.headers());
            RequestBody body = request.body();
            if (body != null && isText(body.contentType())) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                Log.e(tag, "requestBody's content : " + buffer.readUtf8());
            }
        } catch (Exception e) {
            Log.e(tag, "request log failed: " + e);
        }
    }

    private Response logResponse(Response response) {
        Log.e(tag, "========response'log======= url : " + response.request().url()
                + " code : " + response.code() + " protocol : " + response.protocol()
                + (response.message().isEmpty() ? "" : " message : " + response.message()));
        if (!showResponse) return response;
        ResponseBody body = response.body();
        if (body == null || !isText(body.contentType())) return response;
        try {
            // Reading consumes the body: hand back a response with a fresh copy of it.
            String text = body.string();
            Log.e(tag, "responseBody's content : " + text);
            return response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build();
        } catch (IOException e) {
            Log.e(tag, "response log failed: " + e);
            return response;
        }
    }

    private static boolean isText(MediaType type) {
        if (type == null) return false;
        String t = type.type() + "/" + type.subtype();
        return "text".equals(type.type()) || t.contains("json") || t.contains("xml") || t.contains("html")
                || t.contains("x-www-form-urlencoded");
    }
}
