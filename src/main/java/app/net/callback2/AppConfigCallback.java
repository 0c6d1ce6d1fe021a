package app.net.callback2;

import android.content.Context;

import app.ad.interstitial.AdReportManager;
import app.net.callback.Callback;
import app.util.AppUtils;
import app.util.PrefsHolder;

import com.google.gson.Gson;
import com.ixroria.optimize.base.bean.CodeConfigBean;
import com.ixroria.optimize.guess.bean.AppConfigBean;

/**
 * Observer of the app config: keeps it in AppUtils.appConfig and stores its ad codes under
 * "ad_config" and its splash codes under "splash" ("" when no splash ad is configured).
 */
public class AppConfigCallback extends ApiObserver<AppConfigBean> {
    public AppConfigCallback(Context context, Callback callback) {
        super(context, null, callback);
    }

    @Override
    public AppConfigBean onData(AppConfigBean config) {
        // A null config is kept as well, replacing the previous one.
        AppUtils.appConfig = config;
        CodeConfigBean codes = config == null ? null : config.getAd_code_config();
        Gson gson = new Gson();
        PrefsHolder prefs = PrefsHolder.getInstance();
        // Stored as "" rather than removed, so readers must treat "" as no codes.
        prefs.getPrefs().putString("ad_config", codes == null ? "" : gson.toJson(codes));
        // An empty splash list counts as none, the same as a missing one.
        boolean splash = codes != null && codes.getAd_splash() != null && !codes.getAd_splash().isEmpty();
        prefs.getPrefs().putString("splash", splash ? gson.toJson(codes.getAd_splash()) : "");
        AdReportManager.getInstance().config = codes;
        return config;
    }
}
