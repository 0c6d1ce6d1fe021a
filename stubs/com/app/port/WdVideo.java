package com.app.port;

import android.content.Context;

/**
 * Stand-in for the signing values that the real library keeps in a native library which can't be
 * had here. The slice bounds, suffix and digest window below are this stand-in's own settings; the
 * stand-in server in stub.server signs with the same ones.
 */
public class WdVideo {
    /** First sorted key signed when the "rs" switch is on. */
    public static int sliceStart = 0;
    /** End (exclusive) of the sorted keys signed when the switch is on. */
    public static int sliceEnd = 6;
    /** Appended to the signed text when the switch is on. */
    public static String suffix = "&key=mammoth-stand-in";

    public static boolean loaded;

    public static void a(Context context) {
        loaded = context != null;
    }

    public static int g() {
        return sliceStart;
    }

    public static int s() {
        return sliceEnd;
    }

    public static String c() {
        return suffix;
    }

    /** Where the signature starts in the MD5 hex. */
    public static int h(boolean enabled) {
        return enabled ? 8 : 0;
    }

    /** How many hex characters the signature keeps. */
    public static int i(boolean enabled) {
        return enabled ? 16 : 32;
    }
}
