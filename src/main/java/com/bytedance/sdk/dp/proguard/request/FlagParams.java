package com.bytedance.sdk.dp.proguard.request;

/**
 * Whose flagged list to read, and from where.
 */
public class FlagParams {
    public String userId;
    /**
     * Zero starts from the beginning.
     */
    public long cursor;
    /**
     * Page size is 20 unless changed.
     */
    public int count = 20;
}
