package common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.ad.interstitial.AdReportManager;
import app.ad.interstitial.InterstitialAdHelper;
import app.ad.interstitial.InterstitialShowTask;
import app.core.UserManager;
import app.net.callback.ApiConfig;
import app.net.interceptor.BaseBeanInterceptor;
import app.net.interceptor.RetryInterceptor;
import app.net.interceptor.SignInterceptor;
import app.util.AppUtils;
import app.util.PrefsHolder;

import com.anythink.rewardvideo.api.ATRewardVideoAutoAd;
import com.google.gson.Gson;
import com.ixroria.optimize.base.App;
import com.ixroria.optimize.base.bean.Channel;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's shared helpers: its server client, device and app facts, toasts and delayed ad shows.
 */
public class CommonUtils {
    /**
     * Holds only the most recent toast made by showToast.
     */
    public static Toast toast;
    /**
     * Set at start when an OAID is found. getOaid falls back to the stored "oid" value.
     */
    public static String oaid;

    private static Retrofit retrofit;
    /**
     * One client per normalized base url, so each host is built only once.
     */
    private static final Map<String, Retrofit> hostClients = new HashMap<>();
    private static Channel channel;
    private static InterstitialAdHelper interstitialHelper;

    /**
     * The Retrofit client on the app server's base url: requests are signed, retried and checked.
     */
    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = buildRetrofit(ApiConfig.baseUrl);
        }
        return retrofit;
    }

    /**
     * A client like getRetrofit's on another host, for calls outside the /api/ path.
     */
    public static synchronized Retrofit getHostClient(String host) {
        // Retrofit requires a base url ending in "/". Normalizing also lets "h" and "h/" share one
        // cache entry.
        String baseUrl = host.endsWith("/") ? host : host + "/";
        Retrofit client = hostClients.get(baseUrl);
        if (client == null) {
            client = buildRetrofit(baseUrl);
            hostClients.put(baseUrl, client);
        }
        return client;
    }

    private static Retrofit buildRetrofit(String baseUrl) {
        // Interceptors run in the order added. A request is signed before RetryInterceptor and
        // BaseBeanInterceptor see it, and responses pass back in reverse order.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new SignInterceptor())
                .addInterceptor(new RetryInterceptor(3))
                .addInterceptor(new BaseBeanInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * The channel named by the strings file: a JSON resource named by channel_file, else
     * channel_def with id "0".
     */
    public static synchronized Channel getChannel() {
        if (channel == null) {
            String file = AppUtils.getStrings().getChannel_file();
            if (!TextUtils.isEmpty(file)) {
                // The leading slash looks the name up from the classpath root, not from this
                // package. try-with-resources closes the stream.
                try (InputStream in = CommonUtils.class.getResourceAsStream("/" + file)) {
                    if (in != null) {
                        channel = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Channel.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Reached when there is no file name, no such resource, a read or parse error, or JSON
            // that parses to null.
            if (channel == null) {
                channel = new Channel(AppUtils.getStrings().getChannel_def(), "0");
            }
        }
        return channel;
    }

    public static String getPackageName() {
        return App.instance.getPackageName();
    }

    /**
     * The base of the package key sent with every request: the app's package name.
     */
    public static String getBasePackageKey() {
        return getPackageName();
    }

    private static PackageInfo packageInfo() {
        try {
            return App.instance.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Only the running app's own package is looked up. The checked exception is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    /**
     * ANDROID_ID when the system gives one, else a random id kept in the store.
     */
    public static String getDeviceId() {
        // ANDROID_ID can be null or empty. The stored fallback keeps the id the same across
        // starts.
        String id = Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = PrefsHolder.getInstance().getPrefs().getString("device_id", "");
            if (TextUtils.isEmpty(id)) {
                // 32 hex characters with the dashes removed. It is stored under "device_id", so
                // later calls return the same id.
                id = UUID.randomUUID().toString().replace("-", "");
                PrefsHolder.getInstance().getPrefs().putString("device_id", id);
            }
        }
        return id;
    }

    public static String getEquipment() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The wlan0 hardware address, or "0" when the device hides it.
     */
    public static String getMacAddress() {
        try {
            // Only wlan0 is read. If no such interface exists, the loop ends and "0" is returned.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    return "0";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    // Two uppercase hex digits and a colon per byte: the bytes 0A 1B give "0A:1B:"
                    // before the last colon is dropped.
                    builder.append(String.format("%02X:", b));
                }
                if (builder.length() > 0) {
                    // Drops the trailing colon. An empty address gives "".
                    builder.deleteCharAt(builder.length() - 1);
                }
                return builder.toString();
            }
        } catch (Exception ignored) {
        }
        // Any failure, a null interface list included, also ends here.
        return "0";
    }

    /**
     * The OAID found at start, else the one stored from an earlier start.
     */
    public static String getOaid() {
        if (TextUtils.isEmpty(oaid)) {
            // Read again on each call while the field is empty. Once a non-empty value is found,
            // the field keeps it.
            oaid = PrefsHolder.getInstance().getPrefs().getString("oid", "");
        }
        return oaid;
    }

    /**
     * Whether an id is usable: not empty and, when strict, not only zeros and dashes.
     */
    public static boolean isValid(String id, boolean strict) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        // When strict, "0000-0000" is rejected and "00a0" is accepted. When not strict, any
        // non-empty id passes.
        return !strict || !id.replace("0", "").replace("-", "").isEmpty();
    }

    /**
     * A string resource of the app by name, or "" when there is none.
     */
    public static String getString(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        // getIdentifier gives 0 when the name has no string resource.
        return id == 0 ? "" : context.getString(id);
    }

    /**
     * A meta-data value of the application in the manifest, or "" when there is none.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest has no meta-data for the application. Any value
            // type comes back by toString, so an integer 5 gives "5".
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void showToast(String msg, int duration) {
        toast = Toast.makeText(App.instance, msg, duration);
        toast.show();
    }

    public static void reportEvent(String eventId) {
        MobclickAgent.onEvent(App.instance, eventId);
    }

    /**
     * Ties the rewarded videos of a placement to the signed-in user, before they load.
     */
    public static void prepareRewardAd(String placementId) {
        Map<String, Object> extra = new HashMap<>();
        // userId is read at call time. Call again after the signed-in user changes. The device id
        // goes in as user_custom_data.
        extra.put("user_id", UserManager.getInstance().userId);
        extra.put("user_custom_data", getDeviceId());
        ATRewardVideoAutoAd.setLocalExtra(placementId, extra);
    }

    public static void logAdLoaded(String placementId) {
        Log.d("Logger", "onRewardVideoAutoLoaded-->placementId:" + placementId);
    }

    /**
     * Remembers the state of a download by its url (1: downloaded).
     */
    public static void markDownloaded(String url, int state) {
        // The key is "download_" plus the full url. The state is stored as text, so 1 becomes "1".
        PrefsHolder.getInstance().getPrefs().putString("download_" + url, String.valueOf(state));
    }

    /**
     * Shows the first configured interstitial for the activity after the delay, on the main thread.
     */
    public static void delay(Activity activity, long delayMillis) {
        String adCode = AdReportManager.getInstance()
                .firstAdCode(AdReportManager.getInstance().getAdConfig().getAd_insert());
        // Nothing is scheduled without an activity or an ad code. The code is looked up first
        // either way.
        if (activity == null || TextUtils.isEmpty(adCode)) {
            return;
        }
        // One helper, made on first use, serves every delayed show.
        if (interstitialHelper == null) {
            interstitialHelper = new InterstitialAdHelper();
        }
        // The task holds the activity until it runs after delayMillis.
        new Handler(Looper.getMainLooper())
                .postDelayed(new InterstitialShowTask(interstitialHelper, activity, adCode), delayMillis);
    }
}
