/*
 * Replaces each response body with a DownloadResponseBody built from the original body and the
 * callback given at construction; the request is passed on unchanged.
 */
package app.net.interceptor;

import app.net.api.DownloadCallback;

import com.ixroria.optimize.net.bean.DownloadResponseBody;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadInterceptor implements Interceptor {

    /**
     * One callback shared by every response this interceptor handles.
     */
    public DownloadCallback listener;

    public DownloadInterceptor(DownloadCallback listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        return originalResponse.newBuilder().body(new DownloadResponseBody(originalResponse.body(), listener)).build();
    }
}
