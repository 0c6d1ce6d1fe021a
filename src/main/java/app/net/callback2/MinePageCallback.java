package app.net.callback2;

import android.content.Context;

import app.net.callback.Callback;

import com.ixroria.optimize.guess.bean.MinePageBean;

/**
 * Observer of the withdraw page, with the loading dialog when showLoading is set.
 */
public class MinePageCallback extends ApiObserver<MinePageBean> {
    public MinePageCallback(Context context, boolean showLoading, Callback callback) {
        // An empty text is non-null, so the dialog shows without any words.
        super(context, showLoading ? "" : null, callback);
    }
}
