package com.bytedance.sdk.dp.proguard.token;

import app.core.UserManager;

/**
 * The access token sent with content requests: the signed-in user's token.
 */
public class TokenManager {
    private static final TokenManager INSTANCE = new TokenManager();

    public static TokenManager getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        // The current user's token at the time of the call, possibly null.
        return UserManager.getInstance().userToken;
    }
}
