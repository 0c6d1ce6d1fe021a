package com.bytedance.sdk.dp.proguard.response;

import com.bytedance.sdk.dp.proguard.model.UserBlockModel;

/**
 * The block or unblock reply.
 */
public class UserBlockResponse extends BaseResponse {
    /**
     * Stays null until setUserBlock sets it. Parsing does not fill it.
     */
    private UserBlockModel userBlock;

    public UserBlockModel getUserBlock() {
        return userBlock;
    }

    public void setUserBlock(UserBlockModel userBlock) {
        this.userBlock = userBlock;
    }
}
