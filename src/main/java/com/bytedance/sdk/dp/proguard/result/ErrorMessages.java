package com.bytedance.sdk.dp.proguard.result;

/**
 * Stock texts for error codes whose reply carries no message.
 */
public class ErrorMessages {
    public static String forCode(int code) {
        // -1 is network, -2 parse and -3 bad parameters. Other codes get a text that includes the
        // number.
        switch (code) {
            case -1:
                return "网络错误";
            case -2:
                return "数据解析失败";
            case -3:
                return "请求参数错误";
            default:
                return "请求失败(" + code + ")";
        }
    }
}
