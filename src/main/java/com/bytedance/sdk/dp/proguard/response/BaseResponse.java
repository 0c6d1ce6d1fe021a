package com.bytedance.sdk.dp.proguard.response;

import org.json.JSONObject;

/**
 * A content server reply: "ret" 0 is success, "msg" the message, "req_id" the request id.
 */
public class BaseResponse {
    private JSONObject json;
    /**
     * Stays -1 until setJson runs, so isSuccess is false for an unparsed response.
     */
    private int code = -1;
    private String message;
    private String requestId;

    /**
     * json must not be null. A missing "ret" reads as -1, which is a failure.
     */
    public void setJson(JSONObject json) {
        this.json = json;
        code = json.optInt("ret", -1);
        message = json.optString("msg", "");
        String reqId = json.optString("req_id", "");
        // Only a non-empty req_id overwrites, so a value from setRequestId survives a reply
        // without one.
        if (!reqId.isEmpty()) {
            requestId = reqId;
        }
    }

    public JSONObject getJson() {
        return json;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
