package com.bytedance.sdk.dp.proguard.http;

/**
 * What the server answered: the HTTP code and the body.
 */
public class HttpResponse<T> {
    /**
     * The HTTP status. HttpCall builds this only for 2xx answers.
     */
    public int code;
    public T body;

    /**
     * body holds the raw reply text, "" when the reply had none.
     */
    public HttpResponse(int code, T body) {
        this.code = code;
        this.body = body;
    }
}
