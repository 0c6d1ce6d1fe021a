/*
 * Shows one download percentage in the update dialog. It reaches the listener through
 * source.outer.downloadListener and casts it to UpdateDialogProgressListener. It writes progress
 * as text ("42%") and as the bar value, so it has to run on the main thread.
 */
package app.net.progress;

import com.ixroria.optimize.guess.ui.UpdateDialogProgressListener;
import com.ixroria.optimize.net.bean.ProgressForwardingSource;

import java.util.Locale;

public final class DownloadProgressRunnable
        implements Runnable {

    public final ProgressForwardingSource source;
    public final int progress;

    public  DownloadProgressRunnable(ProgressForwardingSource source, int progress) {
        this.source = source;
        this.progress = progress;
    }

    @Override
    public void run() {
        UpdateDialogProgressListener listener = (UpdateDialogProgressListener) source.outer.downloadListener;
        listener.outer.tvProgress.setText(String.format(Locale.CHINA, "%d%%", progress));
        listener.outer.progressBar.setProgress(progress);
    }
}
