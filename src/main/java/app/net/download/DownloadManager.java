package app.net.download;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

/**
 * The downloads' shared client builder and the thread they run on.
 */
public class DownloadManager {
    public OkHttpClient.Builder clientBuilder;
    /**
     * A single thread, so downloads run one at a time in the order they were submitted.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();

    public static class Holder {
        /**
         * The holder class creates the instance on first use, and class loading makes that
         * thread-safe.
         */
        public static final DownloadManager INSTANCE = new DownloadManager();
    }
}
