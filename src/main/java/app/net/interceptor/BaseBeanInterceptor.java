/*
 * Reads the text of every response body that has a content type and tries to parse it as a
 * BaseBean. It then returns a copy of the response whose body is rebuilt from that text and media
 * type, so later readers still get the full body. Both outcomes of the code check build the same
 * body, so a code of 1, any other code and unparsable text all pass through unchanged.
 */
package app.net.interceptor;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixroria.optimize.net.bean.BaseBean;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 校验BaseBean拦截器
 */
public class BaseBeanInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        if (originalResponse.body() != null && originalResponse.body().contentType() != null) {
            Response.Builder builder = originalResponse.newBuilder();
            MediaType mediaType = originalResponse.body().contentType();
            // A response body can be read only once, so it is rebuilt below from content with the
            // same media type. A body that fails mid-stream fails the call.
            String content = originalResponse.body().string();
            BaseBean responseBean = null;
            try {
                // Only JsonSyntaxException is swallowed; it leaves responseBean null, which takes
                // the else branch.
                responseBean = new Gson().fromJson(content, BaseBean.class);
            } catch (JsonSyntaxException e) {
            }
            if (responseBean != null && 1 == responseBean.getCode()) {
                ResponseBody body = ResponseBody.create(mediaType, content);
                originalResponse = builder.body(body).build();
            } else {
                ResponseBody body = ResponseBody.create(mediaType, content);
                originalResponse = builder.body(body).build();
            }
        }
        return originalResponse;
    }
}
