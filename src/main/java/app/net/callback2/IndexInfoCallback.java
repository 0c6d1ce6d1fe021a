package app.net.callback2;

import android.content.Context;

import app.net.callback.Callback;

import com.ixroria.optimize.guess.bean.IndexInfo;

/**
 * Observer of the answer tab's index data.
 */
public class IndexInfoCallback extends ApiObserver<IndexInfo> {
    public IndexInfoCallback(Context context, Callback callback) {
        super(context, null, callback);
    }
}
