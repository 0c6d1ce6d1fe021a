package com.bytedance.sdk.dp;

/**
 * Stand-in for the content SDK's quiz handler (see DPSdk): told whether a page's quiz was answered
 * right.
 */
public interface IDPQuizHandler {
    void reportResult(boolean right);
}
