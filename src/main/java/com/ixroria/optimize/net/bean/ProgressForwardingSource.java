package com.ixroria.optimize.net.bean;

import android.os.Handler;
import android.os.Looper;

import app.net.progress.DownloadProgressRunnable;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

/**
 * Counts the bytes read from a download and posts each new whole percent to the main thread.
 */
public class ProgressForwardingSource extends ForwardingSource {
    public final DownloadResponseBody outer;
    public long totalBytesRead;
    /**
     * Starts at -1 so the first read posts even 0%.
     */
    public int lastProgress = -1;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ProgressForwardingSource(DownloadResponseBody outer, Source delegate) {
        super(delegate);
        this.outer = outer;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        // -1 marks the end of the stream and adds no bytes.
        if (read != -1) {
            totalBytesRead += read;
        }
        long total = outer.responseBody.contentLength();
        if (total > 0 && outer.downloadListener != null) {
            // Whole percent, rounded down: 512 of 2,048 bytes gives 25. Multiplying before
            // dividing keeps the value from staying at 0 until the end.
            int progress = (int) (totalBytesRead * 100 / total);
            // Posts only when the percent changes, so many small reads make a single main-thread
            // update.
            if (progress != lastProgress) {
                lastProgress = progress;
                main.post(new DownloadProgressRunnable(this, progress));
            }
        }
        return read;
    }
}
