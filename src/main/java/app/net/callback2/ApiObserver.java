package app.net.callback2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.net.callback.Callback;

import com.ixroria.optimize.net.bean.BaseBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import project.guess.app.widget.ProgressDialog;

/**
 * Turns a request's BaseBean envelope into exactly one Callback result: onSuccess with the data for
 * code 1, else onError with the server's code and message; a failed request is an error too. With a
 * loading text and an activity context it shows the loading dialog while the request runs.
 */
public class ApiObserver<T> implements Observer<BaseBean<T>> {
    /** The code given to onError when the request itself failed. */
    public static final int NETWORK_ERROR = -1;

    public final Context context;
    public final String loadingText;
    public final Callback callback;
    public ProgressDialog loadingDialog;

    /**
     * The callback may be null; results are then dropped.
     */
    public ApiObserver(Context context, String loadingText, Callback callback) {
        this.context = context;
        this.loadingText = loadingText;
        this.callback = callback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The dialog shows only with a loading text and an activity that is not finishing, since a
        // dialog on a finishing activity cannot attach its window.
        if (loadingText != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = new ProgressDialog(context);
            loadingDialog.rewardText.setText(loadingText);
            loadingDialog.show();
        }
    }

    @Override
    public void onNext(BaseBean<T> bean) {
        // The dialog is dismissed before the callback runs, so the callback is free to open
        // another one.
        dismissLoading();
        if (bean != null && bean.isSuccess()) {
            // onData runs only for a success; subclasses store the data there.
            T data = onData(bean.getData());
            if (callback != null) {
                callback.onSuccess(data);
            }
        } else if (callback != null) {
            // A null envelope is reported as NETWORK_ERROR with an empty message.
            callback.onError(bean == null ? NETWORK_ERROR : bean.getCode(),
                    bean == null ? "" : bean.getMessage());
        }
    }

    /**
     * Handles the data of a success before the callback gets it; what it returns is handed on.
     */
    public T onData(T data) {
        return data;
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        if (callback != null) {
            String message = e.getMessage();
            // Falls back to the exception's class name, because many network exceptions carry no
            // message.
            callback.onError(NETWORK_ERROR, TextUtils.isEmpty(message) ? e.getClass().getSimpleName() : message);
        }
    }

    @Override
    public void onComplete() {
        // onComplete follows onNext, so dismissing twice must do no harm.
        dismissLoading();
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared so that later dismissals do nothing.
        loadingDialog = null;
    }
}
