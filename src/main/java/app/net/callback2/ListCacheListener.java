package app.net.callback2;

import app.net.callback.Callback;
import app.net.service.ApiService;
import app.util.PrefsHolder;

import com.google.gson.Gson;
import com.ixroria.optimize.base.App;
import com.ixroria.optimize.guess.bean.AppInfo;

import common.util.CommonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Takes the installed apps that AppListThread collected and reports them to the server once: a
 * stored flag keeps later starts from sending them again.
 */
public class ListCacheListener {
    public static final String REPORTED_KEY = "packages_reported";

    public void onAppList(List<AppInfo> apps) {
        // The flag is set only after a successful report, so a failed report is sent again on a
        // later call.
        if (PrefsHolder.getInstance().getPrefs().getBoolean(REPORTED_KEY, false)) {
            return;
        }
        // The request runs on an io thread and delivers on the main thread; the null text means no
        // dialog.
        CommonUtils.getRetrofit().create(ApiService.class)
                .reportPackage("v2", new Gson().toJson(apps))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JsonCallback(App.instance.getApplicationContext(), null, new Callback() {
                    @Override
                    public void onError(int code, String msg) {
                    }

                    @Override
                    public void onSuccess(Object data) {
                        // Only a success sets the flag; onError leaves it unset.
                        PrefsHolder.getInstance().getPrefs().putBoolean(REPORTED_KEY, true);
                    }
                }));
    }
}
