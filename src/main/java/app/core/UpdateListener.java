package app.core;

import android.content.Intent;
import android.text.TextUtils;

import app.net.callback.Callback;

import com.ixroria.optimize.base.App;
import com.ixroria.optimize.guess.bean.UpdateBean;
import com.ixroria.optimize.guess.ui.UpdateDialog;

/**
 * Opens the update dialog when the server returns a download URL.
 */
public class UpdateListener implements Callback {

    public final UpdateManager updateManager;

    public UpdateListener(UpdateManager updateCenter) {
        this.updateManager = updateCenter;
    }

    /**
     * Failures are dropped, with no dialog and no retry.
     */
    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onSuccess(Object data) {
        // Assigned outside the lock, so another thread can see the new value before the dialog
        // starts.
        updateManager.updateInfo = (UpdateBean) data;
        // The lock is held while fileName is set and the dialog starts.
        synchronized (updateManager) {
            UpdateBean info = updateManager.updateInfo;
            // No download URL means no offer, so nothing opens and fileName keeps its earlier
            // value.
            if (info == null || TextUtils.isEmpty(info.getDown_url())) {
                return;
            }
            // 获取服务端的apk名称
            String pathSegment = updateManager.updateInfo.getDown_url();
            // Takes the text between the last "/" and the last ".apk". For example,
            // ".../dl/game_2.apk" gives "game_2.apk". A URL without ".apk" after the last "/"
            // keeps all the text after it, so ".../dl/latest" gives "latest.apk".
            int nameStart = pathSegment.lastIndexOf("/") + 1;
            int nameEnd = pathSegment.lastIndexOf(".apk");
            updateManager.fileName = pathSegment.substring(nameStart, nameEnd < nameStart ? pathSegment.length() : nameEnd) + ".apk";
            Intent intent = new Intent(App.instance, UpdateDialog.class);
            // The dialog reads the offer from this extra, so UpdateBean must be Serializable or
            // Parcelable for putExtra to accept it.
            intent.putExtra("update_info", updateManager.updateInfo);
            // Required because the activity is started from the application context, not from an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.instance.startActivity(intent);
        }
    }
}
