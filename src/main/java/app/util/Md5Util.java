package app.util;

import okio.ByteString;

public class Md5Util {
    /**
     * Lower-case hex MD5 of the UTF-8 bytes, 32 characters.
     */
    public static String md5(String text) {
        // text must be non-null.
        return ByteString.encodeUtf8(text).md5().hex();
    }
}
