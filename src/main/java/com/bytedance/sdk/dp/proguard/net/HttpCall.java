package com.bytedance.sdk.dp.proguard.net;

import com.bytedance.sdk.dp.proguard.callback.StringCallback;
import com.bytedance.sdk.dp.proguard.http.HttpRequest;
import com.bytedance.sdk.dp.proguard.http.HttpResponse;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * One form post, sent with OkHttp: a 2xx answer's body goes to onSuccess, anything else or a
 * network failure to onFailure (-1 for the network).
 */
public class HttpCall {
    /**
     * One client for every call, so all requests share its connection pool.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public final HttpRequest request = new HttpRequest();

    /**
     * The setters return this, so a call can be built in one chain.
     */
    public HttpCall url(String url) {
        request.url = url;
        return this;
    }

    public HttpCall header(String name, String value) {
        // A second header with the same name replaces the first.
        request.headers.put(name, value);
        return this;
    }

    public HttpCall params(Map<String, String> params) {
        // Adds to any params already set. A repeated name keeps the later value.
        request.params.putAll(params);
        return this;
    }

    /**
     * The callbacks run on OkHttp's background thread, not on the main thread.
     */
    public void enqueue(final StringCallback<String> callback) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            // A null value is sent as an empty field rather than failing the form builder.
            form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
        }
        Request.Builder builder = new Request.Builder().url(request.url).post(form.build());
        for (Map.Entry<String, String> header : request.headers.entrySet()) {
            // header() replaces any earlier value under the same name.
            builder.header(header.getKey(), header.getValue());
        }
        CLIENT.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 marks a network failure. The message may be null.
                callback.onFailure(request, -1, e.getMessage(), e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so error replies also consume it.
                String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    callback.onSuccess(request, new HttpResponse<>(response.code(), body));
                } else {
                    // The HTTP code and reason are passed on. No body or throwable goes with them.
                    callback.onFailure(request, response.code(), response.message(), null);
                }
            }
        });
    }
}
