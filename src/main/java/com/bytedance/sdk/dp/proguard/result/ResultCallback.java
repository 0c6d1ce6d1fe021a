package com.bytedance.sdk.dp.proguard.result;

/**
 * One outcome of a content request: the parsed response, or an error with its code and message
 * (and the parsed response, when the server answered).
 */
public interface ResultCallback<T> {
    void onSuccess(T response);

    /**
     * response is null for network, parse and parameter failures, and set when the server answered
     * with an error.
     */
    void onError(int code, String message, T response);
}
