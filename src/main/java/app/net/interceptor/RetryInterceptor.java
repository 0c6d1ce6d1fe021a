package app.net.interceptor;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 错误重试拦截器
 */
public class RetryInterceptor implements Interceptor {

    //重试次数
    public int maxRetry = 3;

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (SocketException | SocketTimeoutException ignored) {
        }
        int tryNum = 0;
        // Retries while there is no response or a non-2xx one, up to maxRetry extra tries.
        while ((response == null || !response.isSuccessful()) && tryNum < maxRetry) {
            tryNum++;
            // The delay grows by 3 seconds per try: 500, 3500 and 6500 ms for tries 1 to 3.
            long retryDelay = tryNum * 3000 - 2500L;
            try {
                Thread.sleep(retryDelay);
            } catch (InterruptedException e) {
                // A cancelled call stops retrying and keeps its interrupt.
                Thread.currentThread().interrupt();
                break;
            }
            // The failed response is closed before the next try, which also frees its connection.
            if (response != null) {
                response.close();
                response = null;
            }
            try {
                response = chain.proceed(request);
            } catch (SocketException | SocketTimeoutException ignored) {
            }
        }
        // If the last try hit a socket error, one last call is made and its exception reaches the
        // caller. Other IOExceptions are never caught here.
        return response == null ? chain.proceed(chain.request()) : response;
    }
}
