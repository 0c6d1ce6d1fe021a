package com.bytedance.sdk.dp.proguard.model;

/**
 * The block state of a user after a block or unblock.
 */
public class UserBlockModel {
    /**
     * Every field stays false or null until it is set.
     */
    public boolean create;
    public String description;
    public boolean block;
    public String userId;
}
