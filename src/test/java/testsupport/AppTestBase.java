package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import app.ad.interstitial.AdReportManager;
import app.core.RiskDetector;
import app.core.UserManager;
import app.core.WxPayManager;
import app.media.answer.MediaAnswerManager;
import app.net.callback2.UserInfoCallback;
import app.net.service.ApiService;
import app.util.AppUtils;

import common.util.CommonUtils;

import com.anythink.core.api.ATSDK;
import com.bytedance.sdk.dp.DPSdk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.AppServer;

/**
 * Runs a test against the stand-in server on loopback, on a device that looks like an ordinary
 * phone (a dialer, a SIM, a named Bluetooth adapter, a battery), with the app's shared state reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static AppServer server;

    /** Runs before the app is created, so the app's first read of its strings sees the setting. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = AppServer.shared();
        System.setProperty(AppUtils.HOST_PROPERTY, server.baseUrl());
    }

    public Application app;

    /**
     * Static fields outlive a test, so the singletons and the server's switches are cleared here.
     * compelUpdate and offeredPackage are not cleared, so the tests that change them restore them
     * themselves.
     */
    @Before
    public void resetAppState() {
        app = RuntimeEnvironment.getApplication();
        AdReportManager.getInstance().config = null;
        AdReportManager.getInstance().rewardCallback = null;
        UserManager.instance = null;
        WxPayManager.instance = null;
        MediaAnswerManager.instance = null;
        RiskDetector.stopScan();
        RiskDetector.detected = false;
        RiskDetector.riskCode = "0";
        AppUtils.appConfig = null;
        ATSDK.reset();
        DPSdk.failStart = null;
        DPSdk.started = false;
        server.requests.clear();
        server.refuseConfig = null;
        server.refuseLogin = null;
        server.splashCode = null;
        server.offeredVersionCode = 0;
        server.refuseWithdraw = null;
        server.refuseRecords = null;
        ordinaryPhone();
        forgetFileProviderRoots();
    }

    /**
     * FileProvider keeps the roots it resolved in a static cache; each Robolectric test has other
     * app folders, so the cache is emptied.
     */
    private static void forgetFileProviderRoots() {
        try {
            // If FileProvider has no field of this name, setup stops with IllegalStateException
            // rather than running with stale roots.
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void ordinaryPhone() {
        // The permissions are granted up front so that code checking them never takes its denied
        // path.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT);
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.Dialer");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(dialer);
        // A dialer answering ACTION_DIAL for tel: makes a dial query resolve as it would on a
        // phone.
        IntentFilter filter = new IntentFilter(Intent.ACTION_DIAL);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("tel");
        try {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(dialer, filter);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_READY);
        BluetoothAdapter.getDefaultAdapter().setName("Phone");
        // The broadcast is sticky, so a later registerReceiver for ACTION_BATTERY_CHANGED returns
        // it. Plugged 0 means on battery, and the voltage is 4000 mV.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, 0).putExtra(BatteryManager.EXTRA_VOLTAGE, 4000));
    }

    /**
     * Signs in as the device's user, the way the start screen does, and returns the server's user.
     */
    public AppServer.User signIn() {
        // The login answer goes through the same callback the start screen uses. The server's
        // record is then looked up by the id that callback stored.
        new UserInfoCallback(app, null).onNext(
                CommonUtils.getRetrofit().create(ApiService.class).login().blockingFirst());
        return server.userById(UserManager.getInstance().userId);
    }

    /**
     * Runs the main looper, its clock moving with real time, and lets background work finish until
     * the condition holds, or fails after 15 s.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        // The 15000 ms deadline is measured in real time. The condition is checked before each
        // round, so one that already holds only leads to the final idle.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // The looper clock is advanced by 20 ms and real time by 20 ms, so both posted tasks
            // and background threads make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // This runs the tasks posted after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The activity that the given one started last, or null.
     */
    public Intent startedBy(Activity activity) {
        // Peeking does not remove the intent, so a later getNextStartedActivity still returns it.
        return shadowOf(activity).peekNextStartedActivity();
    }
}
