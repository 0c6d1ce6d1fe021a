package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import app.net.callback2.ListCacheListener;

import com.google.gson.Gson;
import com.ixroria.optimize.base.App;
import com.ixroria.optimize.base.bean.StringJson;
import com.ixroria.optimize.guess.bean.AppConfigBean;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The app's texts and settings, the config from the server, and helpers that start other apps.
 */
public class AppUtils {
    /** The data file with the UI texts and settings, shipped with the app. */
    public static final String STRINGS_FILE = "/strings.json";
    /** A setting that points the app at another server than the strings file's host. */
    public static final String HOST_PROPERTY = "app.host";

    public static AppConfigBean appConfig;
    public static ListCacheListener callback;

    private static StringJson strings;

    /**
     * Read once and cached; synchronized so that concurrent first calls load the file only once.
     */
    public static synchronized StringJson getStrings() {
        if (strings == null) {
            // A missing resource gives a null stream, which fails here and becomes an
            // IllegalStateException.
            try (InputStream in = AppUtils.class.getResourceAsStream(STRINGS_FILE)) {
                strings = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), StringJson.class);
            } catch (Exception e) {
                throw new IllegalStateException("cannot read " + STRINGS_FILE, e);
            }
            // The property replaces the file's host only when it is non-empty.
            String host = System.getProperty(HOST_PROPERTY);
            if (!TextUtils.isEmpty(host)) {
                strings.setHost(host);
            }
        }
        return strings;
    }

    public static boolean isPackageInstalled(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flags 0: this only asks whether the package exists.
            App.instance.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The number in text, or 0 when it is not one.
     */
    public static int parseInt(String text) {
        return parseIntOrDefault(text, 0);
    }

    public static int parseIntOrDefault(String text, int defaultValue) {
        try {
            // Trims first, so " 12 " gives 12; null, blank or "12a" give the default.
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * The activity behind a view's context, or null when there is none.
     */
    public static Activity getActivity(Context context) {
        // Unwraps context wrappers until an Activity appears; reaching a plain context ends the
        // loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Starts the system installer on the APK file.
     */
    public static void installApk(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority must match the provider declared in the manifest for this package.
            uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The flag is added on both paths, so the installer opens in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Opens another installed app; finishFirst closes the calling screen.
     */
    public static void launchApp(Activity activity, String packageName, boolean finishFirst) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        // With no launch intent the call does nothing and the screen stays open.
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // The screen is finished after the start, so the other app opens over it.
        if (finishFirst) {
            activity.finish();
        }
    }

    /**
     * Opens QQ on the group that the key names.
     */
    public static void openQqService(Context context, String key) {
        // The key is appended as given, at the end of the already encoded url.
        openUri(context, "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr"
                + "%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key);
    }

    private static void openUri(Context context, String uri) {
        // When no app handles the uri, startActivity throws; the exception is only printed.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            // Needed when the context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
