package app.net.callback2;

import android.content.Context;

import app.core.UpdateListener;

import com.ixroria.optimize.guess.bean.UpdateBean;

/**
 * Observer of the version check; the listener opens the update screen for an offer.
 */
public class UpdateCallback extends ApiObserver<UpdateBean> {
    public UpdateCallback(Context context, UpdateListener listener) {
        super(context, null, listener);
    }
}
