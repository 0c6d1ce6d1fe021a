package app.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.ixroria.optimize.base.App;
import com.ixroria.optimize.guess.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the user-installed apps off the main thread and hands them to AppUtils.callback on the
 * main thread.
 */
public class AppListThread extends Thread {
    @Override
    public void run() {
        PackageManager pm = App.instance.getPackageManager();
        final List<AppInfo> apps = new ArrayList<>();
        // Flags 0 asks only for basic package info.
        for (PackageInfo info : pm.getInstalledPackages(0)) {
            ApplicationInfo app = info.applicationInfo;
            // System apps are skipped, including updated system apps, which keep FLAG_SYSTEM.
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            AppInfo appInfo = new AppInfo();
            appInfo.setPackage_name(info.packageName);
            // loadLabel reads each app's resources, which is slow; this is why the loop runs off
            // the main thread.
            appInfo.setPackage_show_name(app.loadLabel(pm).toString());
            apps.add(appInfo);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // If no listener is set when the list is ready, nothing is delivered.
                if (AppUtils.callback != null) {
                    AppUtils.callback.onAppList(apps);
                }
            }
        });
    }
}
