package com.bytedance.sdk.dp.proguard.request;

/**
 * The scene and page size of a feed query.
 */
public class RequestParams {
    /**
     * The scene used when a caller sets none.
     */
    public static final String DEFAULT_SCENE = "open_sv_daoliu_card";

    public String scene = DEFAULT_SCENE;
    /**
     * Ten items per page unless changed.
     */
    public int count = 10;

    public static RequestParams create() {
        return new RequestParams();
    }

    /** The given params, or the defaults when there are none. */
    public static RequestParams resolve(RequestParams params) {
        // Returns the same instance, not a copy, so changes made later affect the caller's object.
        return params == null ? create() : params;
    }

    public RequestParams setScene(String scene) {
        this.scene = scene;
        return this;
    }
}
