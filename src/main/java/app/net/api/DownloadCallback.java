package app.net.api;

import java.io.File;

/**
 * What a download tells its caller on the main thread: the url once all its bytes arrived, then the
 * file once it is written; a failed download gives onError.
 */
public abstract class DownloadCallback {
    /**
     * Called just before onComplete, in the same task on the main thread.
     */
    public abstract void onSuccess(String url);

    public abstract void onComplete(File file);

    /**
     * Empty by default, so a subclass may ignore failures.
     */
    public void onError(String message) {
    }
}
