package com.bytedance.sdk.dp.utils;

import java.util.UUID;

import okio.ByteString;

/**
 * Request signing of the content client: a SHA-1 over the given values joined in order.
 */
public class SignUtils {
    /**
     * 16 hex characters, fixed for the life of the process.
     */
    private static final String SALT = UUID.randomUUID().toString().replace("-", "").substring(0, 16);

    /** A per-process salt sent as a header. */
    public static String getSalt() {
        return SALT;
    }

    public static String createNonce() {
        // 32 hex characters, new on every call.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Lower-case hex SHA-1 of the values joined in the given order. */
    public static String sign(String[] values) {
        // No separator is used, so ["ab","c"] and ["a","bc"] give the same hash. A null value
        // joins as "null".
        StringBuilder joined = new StringBuilder();
        for (String value : values) {
            joined.append(value);
        }
        // 40 lower-case hex characters.
        return ByteString.encodeUtf8(joined.toString()).sha1().hex();
    }
}
