/*
 * An Application subclass that runs its setup only in the main process. It finds the current
 * process name by matching its own pid among the running processes, then compares that name with
 * the package name. In the main process it calls AppUtils.getStrings, stores the static instance
 * and initializes MMKV storage. It then pre-initializes Umeng with the channel name and attaches
 * an empty ad status listener to AdReportManager. On termination it stops the RiskDetector scan.
 */
package com.ixroria.optimize.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import common.util.CommonUtils;
import app.ad.callback.AdStatusListener;
import app.ad.interstitial.AdReportManager;
import app.core.RiskDetector;
import app.util.AppUtils;

import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

public class App extends Application {
    public static App instance;

    /**
     * This reads the static instance, which is set only in the main process's onCreate; called
     * before that, or in any other process, it throws a NullPointerException.
     */
    public Context getContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 仅在主进程中初始化
        boolean isMainProcess;
        try {
            String packageName = getPackageName();
            int pid = Process.myPid();
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            String processName = null;
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == pid) {
                        processName = process.processName;
                        break;
                    }
                }
            }

            // If no running process matches the pid, processName stays null and equals returns
            // false, so setup is skipped.
            isMainProcess = packageName.equals(processName);
        } catch (Exception e) {
            // Any failure during the lookup is treated as a non-main process, so nothing gets
            // initialized.
            isMainProcess = false;
        }

        if (!isMainProcess) return;

        AppUtils.getStrings();

        // This must come before UMConfigure.preInit, which reaches the context through getContext
        // and therefore needs instance set.
        instance = this;
        // 初始化数据存储
        MMKV.initialize(getApplicationContext());

        // 初始化友盟相关的Sdk
        UMConfigure.preInit(getContext(), "YOUR_UMENG_APP_KEY", CommonUtils.getChannel().getName());

        // 广告监听
        AdStatusListener adStatusListener = new AdStatusListener() {

        };
        AdReportManager.getInstance().statusListener = adStatusListener;
    }

    @Override
    public void onTerminate() {
        RiskDetector.stopScan();
        super.onTerminate();
    }
}
