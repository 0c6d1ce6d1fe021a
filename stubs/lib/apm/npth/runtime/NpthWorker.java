package lib.apm.npth.runtime;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: the SDK's background thread.
 */
public class NpthWorker {
    public final Handler handler;

    public NpthWorker() {
        HandlerThread thread = new HandlerThread("npth-worker");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void send(Message message, long delayMillis) {
        handler.sendMessageDelayed(message, delayMillis);
    }
}
