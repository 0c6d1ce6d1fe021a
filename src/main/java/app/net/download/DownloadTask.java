package app.net.download;

import android.os.Handler;
import android.os.Looper;

import app.net.api.DownloadCallback;
import app.net.api.DownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads one request's file: writes the body to its path, then tells the callback on the main
 * thread (onSuccess with the url, then onComplete with the file, or onError).
 */
public class DownloadTask implements Runnable {
    public final DownloadManager manager;
    public final DownloadService service;
    public final DownloadRequest request;
    public final DownloadCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    public DownloadTask(DownloadManager manager, DownloadService service, DownloadRequest request,
            DownloadCallback callback) {
        this.manager = manager;
        this.service = service;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        final File file = new File(request.filePath);
        try {
            // Only the path is sent, so the service's base url must be the request's baseUrl.
            Response<ResponseBody> response = service.download(request.path).execute();
            // Any answer outside 2xx fails before the file is touched.
            if (!response.isSuccessful() || response.body() == null) {
                // The message carries the code, for example "HTTP 404".
                fail("HTTP " + response.code());
                return;
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                // The result of mkdirs is not checked; a failure shows up when the output stream
                // opens.
                dir.mkdirs();
            }
            // Both streams close before success is posted, so the file is complete by then.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            main.post(new Runnable() {
                @Override
                public void run() {
                    // Both calls run in one main-thread task, with onSuccess first.
                    callback.onSuccess(request.url());
                    callback.onComplete(file);
                }
            });
        } catch (Exception e) {
            // Removes a partial file so no half-written download is left behind.
            file.delete();
            // The message may be null.
            fail(e.getMessage());
        }
    }

    private void fail(final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(message);
            }
        });
    }
}
