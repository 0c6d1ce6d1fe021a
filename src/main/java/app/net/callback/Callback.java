package app.net.callback;

/**
 * Result callback for a request: exactly one of onError or onSuccess is expected per call.
 */
public interface Callback {
    /**
     * 失败回调
     *
     * @param code 错误码
     * @param msg  错误提示
     */
    void onError(int code, String msg);

    /**
     * 成功回调
     */
    void onSuccess(Object data);


}
