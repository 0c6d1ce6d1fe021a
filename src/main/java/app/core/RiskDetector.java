/*
 * Checks the device for a set of signs (a proxy, a debugger, adb with developer options on, no
 * dial handler, a missing Bluetooth adapter or name, a SIM that isn't ready, a matching
 * accessibility service, listed packages and root traces) and reports each hit to the server.
 * runCheck gathers every flag first and then calls reportRisk once per flag, in a fixed order from
 * code "1" to "9". Each hit sends its own request, and the static detected and riskCode fields
 * keep the last hit. A run can start from RiskCheckThread, from ScanTask on a Timer, or from a
 * direct call, and stopScan cancels the timer pair. Each probe sits in its own try block, so a
 * probe that throws counts as no risk.
 */
package app.core;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.view.accessibility.AccessibilityManager;

import app.net.callback2.NoopJsonCallback;
import app.net.service.ApiService;
import app.util.AppUtils;
import app.util.DebugDetector;
import app.util.StringListTypeToken;

import common.util.CommonUtils;

import com.google.gson.Gson;
import com.ixroria.optimize.base.App;
import com.ixroria.optimize.base.bean.StringJson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 安全检测
 */
public class RiskDetector {
    /**
     * runCheck probes these file locations, and the first one that exists marks the device as
     * rooted.
     */
    public static final String[] ROOT_PATHS = {"/su",
            "/su/bin/su",
            "/sbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/data/local/su",
            "/system/xbin/su",
            "/system/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/system/bin/cufsdosck",
            "/system/xbin/cufsdosck",
            "/system/bin/cufsmgr",
            "/system/xbin/cufsmgr",
            "/system/bin/cufaevdd",
            "/system/xbin/cufaevdd",
            "/system/bin/conbb",
            "/system/xbin/conbb"
    };

    /**
     * The action and category of the intent that isRiskServiceRunning queries are read from the
     * string config once, when the class loads.
     */
    public static final String serviceAction = AppUtils.getStrings().getRisk_service1();
    public static final String serviceCategory = AppUtils.getStrings().getRisk_service2();

    /**
     * stopScan cancels this timer and task pair and sets both to null.
     */
    public static Timer scanTimer;
    public static ScanTask scanTask;

    /**
     * Holds the result of the latest run. Any hit sets it to true, and runCheck clears it before
     * probing.
     */
    public static boolean detected = false;

    /**
     * Starts as "0", but each runCheck resets it to an empty string and each hit overwrites it
     * with that hit's code.
     */
    public static String riskCode = "0";
    /**
     * ScanTask sets this and stopScan clears it. runCheck itself doesn't read it.
     */
    public static boolean scanning = false;

    /**
     * 停止扫描
     */
    public static void stopScan() {
        // The null checks let stopScan run twice, or before any scan started, without touching a
        // cancelled object.
        scanning = false;
        if (scanTask != null) {
            scanTask.cancel();
            scanTask = null;
        }
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
    }

    /**
     * Pairs the two result fields. Read while a run is in progress, it can show a cleared or
     * partial result.
     */
    public static Pair<Boolean, String> getResult() {
        return new Pair<>(detected, riskCode);
    }


    /**
     * Each time the timer fires, the task marks scanning and runs one full check.
     */
    public static class ScanTask extends TimerTask {

        @Override
        public void run() {
            scanning = true;
            runCheck();
        }
    }

    /**
     * 执行一次检测
     */
    public static void runCheck() {
        // Clearing the result before any probe runs means a run with no hits ends with detected
        // false and riskCode empty.
        detected = false;
        riskCode = "";

        Context context = App.instance.getContext();
        // 检测代理
        boolean proxy = false;
        try {
            // 队代理进行判断
            String proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            // A missing port becomes -1, which counts as no proxy. A port that isn't numeric
            // throws, the exception is swallowed, and that also counts as no proxy.
            int proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
            if (!TextUtils.isEmpty(proxyAddress) && proxyPort != -1) {
                proxy = true;
            }
        } catch (Throwable e) {
        }

        // 检测调试
        boolean debug = false;
        try {
            // The three debugger signals are or'ed with short-circuiting, so a later check runs
            // only when the earlier ones found nothing.
            debug = DebugDetector.isTracerAttached()
                    || Debug.isDebuggerConnected()
                    || DebugDetector.hasDebugSocket();
        } catch (Throwable e) {
        }

        // 检测adb已开启

        int adb = 0;
        try {
            // 判断是否打开adb
            int switch_adb_4_1 = Settings.Secure.getInt(App.instance.getContentResolver(), Settings.Global.ADB_ENABLED, 0);
            if (switch_adb_4_1 > 0) {
                adb = 1;
            }
        } catch (Throwable e) {
        }

        int development = 0;
        try {
            // 判断是否打开开发者选项
            int development_settings = Settings.Global.getInt(App.instance.getContentResolver(),
                    Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
            if (development_settings > 0) {
                development = 1;
            }
        } catch (Throwable e) {
        }


        // 是否关闭了拨号
        boolean dialing = false;
        try {
            Intent intent = new Intent();
            intent.setData(Uri.parse("tel:" + 123456));
            intent.setAction("android.intent.action.DIAL");
            // The device is flagged when no activity can handle a dial intent for a phone URI.
            dialing = intent.resolveActivity(context.getPackageManager()) == null;
        } catch (Throwable e) {
        }

        // 检测蓝牙适配器是否缺失或没有名称

        boolean blueTooth = false;
        try {
            BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
            // A null adapter means no Bluetooth hardware, and an adapter with an empty name counts
            // too.
            if (defaultAdapter == null || TextUtils.isEmpty(defaultAdapter.getName())) {
                blueTooth = true;
            }
        } catch (Throwable e) {
        }

        // 检测是否抽出sim卡
        boolean noSimCard = false;
        try {
            // Every SIM state except ready counts, whether absent, locked or unknown.
            noSimCard = ((TelephonyManager) (context.getSystemService(Context
                    .TELEPHONY_SERVICE))).getSimState() != TelephonyManager.SIM_STATE_READY;
        } catch (Throwable e) {
        }


        boolean hasRiskAccessibility = false;
        // This sets the flag only when accessibility is on globally and a service matching the
        // configured intent is enabled or running. A null context skips the check.
        if (context != null) {
            try {
                AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                boolean accessibility = accessibilityManager.isEnabled();
                boolean riskServiceRunning = isRiskServiceRunning(context);
                if (accessibility && riskServiceRunning) {
                    hasRiskAccessibility = true;
                }
            } catch (Throwable e) {
            }
        }

        // 是否存在指定无障碍服务
        hasRiskAccessibility(context);

        // True when any configured package is installed.
        boolean hasRiskPackage = checkRiskPackages();

        // 手机是否是Root
        boolean isRooted = false;
        {
            try {
                // 可以发现su则认为已root
                boolean su = false;
                // The loop stops at the first path that exists.
                for (String p : ROOT_PATHS) {
                    if (new File(p).exists()) {
                        su = true;
                        break;
                    }
                }
                // 通过Build.TAGS也可以判断
                isRooted = (Build.TAGS != null && Build.TAGS.contains("test-keys")) || su;
            } catch (Throwable e) {
            }
        }


        // Reports go out in this fixed order, so when several flags are set riskCode ends as the
        // highest-numbered hit. For example, a proxy plus root leaves "9". Each hit still sends
        // its own request.
        try {
            reportRisk(proxy, "1");
            reportRisk(debug, "2");
            // Adb and developer options must both be on. Either one alone is not reported.
            reportRisk(adb != 0 && development != 0, "3");
            reportRisk(dialing, "4");
            reportRisk(blueTooth, "5");
            reportRisk(noSimCard, "6");
            reportRisk(hasRiskAccessibility, "7");
            reportRisk(hasRiskPackage, "8");
            reportRisk(isRooted, "9");
        } catch (Throwable e) {
        }

    }

    /**
     * Walks the installed accessibility services and collects those whose package names include
     * this app's package. A service with no package names ends the walk early.
     */
    public static boolean hasRiskAccessibility(Context context) {
        try {
            String packageName = context.getPackageName();
            List<AccessibilityServiceInfo> list = null;
            List<AccessibilityServiceInfo> mTempList = new ArrayList<>();
            AccessibilityManager am = (AccessibilityManager) context.getApplicationContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (am == null) {
                return false;
            }
            list = am.getInstalledAccessibilityServiceList();
            if (list != null && list.size() != 0) {
                for (AccessibilityServiceInfo accessibilityServiceInfo : list) {
                    String[] packages = accessibilityServiceInfo.packageNames;
                    if (packages == null) {
                        return false;
                    }
                    for (String pn : packages) {
                        if (packageName.equals(pn)) {
                            mTempList.add(accessibilityServiceInfo);
                        }
                    }
                }
            }

        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Takes the package list from the app config when it parses, and otherwise falls back to three
     * names from the string config. It returns true on the first installed package, and false when
     * none is installed or anything throws.
     */
    public static boolean checkRiskPackages() {
        try {
            List<String> riskPackages = null;
            if (AppUtils.appConfig != null && !TextUtils.isEmpty(AppUtils.appConfig.getVideo_banners())) {
                byte[] data = AppUtils.appConfig.getVideo_banners().getBytes();
                String base64 = Base64.encodeToString(data, Base64.NO_WRAP);
                try {
                    // A parse failure leaves the list null, which sends control to the fallback
                    // names below.
                    riskPackages = new Gson().fromJson(base64, (Type) new StringListTypeToken().getRawType());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // An empty parsed list also falls back to the three string-config names.
            if (riskPackages != null && riskPackages.size() > 0) {
                for (String pkg : riskPackages) {
                    if (AppUtils.isPackageInstalled(pkg)) {
                        return true;
                    }
                }
            } else {
                // 从字符串配置中获取风险包名
                StringJson strings = AppUtils.getStrings();
                String[] bigRiskPkgs = new String[]{strings.getRisk_pkg1(), strings.getRisk_pkg2(), strings.getRisk_pkg3()};
                // The count of three matches the size of the array built just above.
                for (int i = 0; i < 3; i++) {
                    if (AppUtils.isPackageInstalled(bigRiskPkgs[i])) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
        }

        return false;
    }

    /**
     * 判断是否有辅助功能
     */
    public static boolean isRiskServiceRunning(Context context) {
        // Finds services that answer the configured action and category. On Android O and later it
        // checks whether any of them is listed in the enabled-accessibility setting. On older
        // versions it checks whether any of their packages has a running service.
        Intent intent = new Intent(serviceAction);
        intent.addCategory(serviceCategory);
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> list = pm.queryIntentServices(intent, 0);
        if (list != null && list.size() > 0) {
            boolean result = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                for (ResolveInfo info : list) {
                    String packageName = info.serviceInfo.packageName;
                    String serviceName = info.serviceInfo.name;
                    // Builds the package/class form used by the secure setting. A service p.S in
                    // package p gives "p/p.S", and the match below ignores case.
                    String cn = packageName + "/" + serviceName;
                    TextUtils.SimpleStringSplitter sSplitter = new TextUtils.SimpleStringSplitter(':');
                    // The setting is reread for each matching service. A null setting leaves
                    // result unchanged for that service.
                    String accessibilityEnabled = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                            Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                    boolean accessibilityOn = false;
                    if (accessibilityEnabled != null) {
                        sSplitter.setString(accessibilityEnabled);
                        while (sSplitter.hasNext()) {
                            String curService = sSplitter.next();
                            if (curService.equalsIgnoreCase(cn)) {
                                accessibilityOn = true;
                                break;
                            }
                        }
                        // Or-ing keeps result true once any service has matched.
                        result |= accessibilityOn;
                    }
                }
            } else {
                List<String> running = new ArrayList<>();
                ActivityManager manager = (ActivityManager) (context.getSystemService(Context.ACTIVITY_SERVICE));
                // The comparison is by package only, so any running service of a matching package
                // counts, not just the queried one.
                List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager.getRunningServices(Integer.MAX_VALUE);
                for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceInfos) {
                    String packageName = runningServiceInfo.service.getPackageName();
                    running.add(packageName);
                }

                for (ResolveInfo info : list) {
                    if (running.contains(info.serviceInfo.packageName)) {
                        result = true;
                    }
                }
            }
            return result;
        }
        // No service answers the intent, so there is nothing to check.
        return false;
    }

    /**
     * Does nothing when requirement is false. Otherwise it records the code, picks a description
     * and posts both with "v2" in the version field.
     */
    public static void reportRisk(boolean requirement, String command) {
        if (requirement) {
            riskCode = command;
            detected = true;
            StringJson strings = AppUtils.getStrings();
            String riskDesc = strings.getRisk_tips();
            // With no general tip text, a fixed fallback is used. Otherwise the per-code text
            // replaces tip0, and a code with no case keeps tip0.
            if (TextUtils.isEmpty(riskDesc)) {
                riskDesc = "未知";
            } else {
                riskDesc = strings.getRisk_tips0();
                switch (command) {
                    case "1":
                        riskDesc = strings.getRisk_tips1();
                        break;
                    case "2":
                        riskDesc = strings.getRisk_tips2();
                        break;
                    case "3":
                        riskDesc = strings.getRisk_tips3();
                        break;
                    case "4":
                        riskDesc = strings.getRisk_tips4();
                        break;
                    case "5":
                        riskDesc = strings.getRisk_tips5();
                        break;
                    case "6":
                        riskDesc = strings.getRisk_tips6();
                        break;
                    case "7":
                        riskDesc = strings.getRisk_tips7();
                        break;
                    case "8":
                        riskDesc = strings.getRisk_tips8();
                        break;
                    case "9":
                        riskDesc = strings.getRisk_tips9();
                        break;
                    case "10":
                        riskDesc = strings.getRisk_tips10();
                        break;
                }
            }
            try {
                // The request is made on the io scheduler and delivered on the main thread to a
                // NoopJsonCallback. A failure while building the call is swallowed.
                CommonUtils.getRetrofit().create(ApiService.class).reportRiskPermissions("v2", command, riskDesc)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new NoopJsonCallback(App.instance.getApplicationContext()));
            } catch (Throwable e) {
            }
        }
    }
}
