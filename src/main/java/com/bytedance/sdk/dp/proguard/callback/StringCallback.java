package com.bytedance.sdk.dp.proguard.callback;

import com.bytedance.sdk.dp.proguard.http.HttpRequest;
import com.bytedance.sdk.dp.proguard.http.HttpResponse;

/**
 * The outcome of a request whose body is read as text: the body, or the failure.
 */
public abstract class StringCallback<T> {
    public abstract void onSuccess(HttpRequest request, HttpResponse<T> response);

    /**
     * The request is passed back, so one callback can serve several requests.
     */
    public abstract void onFailure(HttpRequest request, int code, String msg, Throwable t);
}
