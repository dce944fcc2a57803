/*
 * Wraps response bodies so that a running download can report how far it has read. The static
 * callBack is read after chain.proceed, so a body is wrapped only if a FileCallBack is registered
 * when its response arrives. Counting then happens as the consumer pulls bytes, for example in
 * saveFile's loop, and each report is posted to the main looper. The last registration wins, and
 * removeCallBack clears it only while the passed callback is still the current one.
 */
package com.wg.fang.http.downLoadFile;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * While a download (FileCallBack) is running, counts the bytes read from every non-text response
 * body and reports them to its progress(bytesRead, contentLength) on the main thread. JSON and text
 * answers of the API pass untouched.
 */
public class ProgressInterceptor implements Interceptor {
    /**
     * Volatile so that a callback registered on one thread is seen by the thread that runs
     * intercept.
     */
    private static volatile FileCallBack<?> callBack;
    private static Handler mainHandler;

    static void setCallBack(FileCallBack<?> fileCallBack) {
        callBack = fileCallBack;
    }

    /**
     * The identity check keeps a finished download from unregistering a newer one that has already
     * replaced it.
     */
    static void removeCallBack(FileCallBack<?> fileCallBack) {
        if (callBack == fileCallBack) {
            callBack = null;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Copied into a local so that a concurrent removeCallBack cannot null it between the check
        // and the wrapping.
        FileCallBack<?> fileCallBack = callBack;
        ResponseBody body = response.body();
        if (fileCallBack == null || body == null || isText(body.contentType())) {
            return response;
        }
        return response.newBuilder().body(new ProgressResponseBody(body, fileCallBack)).build();
    }

    private static boolean isText(MediaType mediaType) {
        // For example, application/json and text/plain pass through, while
        // application/octet-stream, or a body with no content type, gets wrapped.
        return mediaType != null && ("text".equals(mediaType.type()) || "json".equals(mediaType.subtype()));
    }

    private static synchronized void postProgress(final FileCallBack<?> fileCallBack, final long progress, final long total) {
        // The Handler is created on the first report; the method's lock keeps two threads from
        // each creating one.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fileCallBack.progress(progress, total);
            }
        });
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody responseBody;
        private final FileCallBack<?> fileCallBack;
        /**
         * Built once so that repeated source() calls share the same counting stream and byte
         * total.
         */
        private BufferedSource bufferedSource;

        ProgressResponseBody(ResponseBody responseBody, FileCallBack<?> fileCallBack) {
            this.responseBody = responseBody;
            this.fileCallBack = fileCallBack;
        }

        @Override
        public MediaType contentType() {
            return responseBody.contentType();
        }

        @Override
        public long contentLength() {
            return responseBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(new ForwardingSource(responseBody.source()) {
                    long bytesRead = 0;
                    int lastPercent = -1;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        long total = contentLength();
                        // At end of stream read is -1, which must not be added to the count.
                        if (read != -1) {
                            bytesRead += read;
                        }
                        if (total > 0) {
                            // One report per whole percent, the last one at 100.
                            int percent = (int) (bytesRead * 100 / total);
                            // Example: a total of 2,000,000 with bytesRead at 1,010,000 gives
                            // percent 50; later reads that stay below 1,020,000 keep 50 and post
                            // nothing.
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                postProgress(fileCallBack, bytesRead, total);
                            }
                        } else if (read == -1 && bytesRead > 0 && lastPercent != 100) {
                            // Unknown length: a single report once the whole body is read.
                            lastPercent = 100;
                            postProgress(fileCallBack, bytesRead, bytesRead);
                        }
                        return read;
                    }
                });
            }
            return bufferedSource;
        }
    }
}
