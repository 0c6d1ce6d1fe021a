package com.bytedance.sdk.dp.proguard.response;

/**
 * The reply's page of items (see ItemsResponse).
 */
public class FlagResponse extends ItemsResponse {
}
