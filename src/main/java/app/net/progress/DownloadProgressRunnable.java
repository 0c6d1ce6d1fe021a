package app.net.progress;

import app.net.api.DownloadCallback;

import com.ixroria.optimize.guess.ui.UpdateDialogProgressListener;
import com.ixroria.optimize.net.bean.ProgressForwardingSource;

import java.util.Locale;

/**
 * Posts one progress value to the update dialog. The callback must be an
 * UpdateDialogProgressListener, or the cast throws.
 */
public final class DownloadProgressRunnable
        implements Runnable {

    public final ProgressForwardingSource source;
    public final int progress;

    public  DownloadProgressRunnable(ProgressForwardingSource source, int progress) {
        super();
        this.source = source;
        this.progress = progress;
    }

    @Override
    public void run() {
        ProgressForwardingSource source = this.source;
        int progress = this.progress;
        DownloadCallback callback = source.outer.downloadListener;
        long readKb = source.totalBytesRead / 1024L;
        long totalKb = source.outer.responseBody.contentLength() / 1024L;
        UpdateDialogProgressListener listener = (UpdateDialogProgressListener) callback;
        // Shown as a whole percent, for example 42 becomes "42%".
        listener.outer.tvProgress.setText(String.format(Locale.CHINA, "%d%%", Integer.valueOf(progress)));
        listener.outer.progressBar.setProgress(progress);
    }
}
