package com.apm.applog;

/**
 * Stand-in for the crash SDK's event log settings that NpthUtils reads, which no registry serves:
 * whether reports are compressed and encrypted.
 */
public class AppLog {
    private static boolean encryptAndCompress;

    public static boolean getEncryptAndCompress() {
        return encryptAndCompress;
    }

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }
}
