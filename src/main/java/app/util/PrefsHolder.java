package app.util;

import com.tencent.mmkv.MMKV;

/**
 * The app's one key-value store holder.
 */
public class PrefsHolder {
    public static PrefsHolder prefs;

    public static PrefsHolder getInstance() {
        if (prefs == null) {
            synchronized (PrefsHolder.class) {
                if (prefs == null) {
                    prefs = new PrefsHolder();
                }
            }
        }
        return prefs;
    }

    public MMKV getPrefs() {
        // MMKV must be initialized before the first call; every call returns the same default
        // store.
        return MMKV.defaultMMKV();
    }
}
