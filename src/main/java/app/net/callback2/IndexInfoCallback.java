package app.net.callback2;

import android.content.Context;

import app.core.UserManager;
import app.net.callback.Callback;

import com.ixroria.optimize.guess.bean.IndexInfo;

/**
 * Observer of the answer tab's index data: keeps the balance it carries in UserManager, where the
 * answer tab reads it.
 */
public class IndexInfoCallback extends ApiObserver<IndexInfo> {
    /**
     * A null text means no loading dialog.
     */
    public IndexInfoCallback(Context context, Callback callback) {
        super(context, null, callback);
    }

    @Override
    public IndexInfo onData(IndexInfo info) {
        // A missing balance keeps the previous value instead of clearing it.
        if (info != null && info.getVideo_money_amount() != null) {
            UserManager.getInstance().money = info.getVideo_money_amount();
        }
        return info;
    }
}
