package lib.apm.npth.util;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: where crash dumps go, under the app's files.
 */
public class CrashDirs {
    public static File getProcessDumpDir(Context context) {
        return new File(context.getFilesDir(), "npth/dump/" + android.os.Process.myPid());
    }

    public static File getDumpDir(Context context, String uuid) {
        return new File(context.getFilesDir(), "npth/dump/" + uuid);
    }
}
