package com.ixroria.optimize.net.bean;

import app.net.api.DownloadCallback;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

/**
 * A response body whose reads report the download's progress to its listener.
 */
public class DownloadResponseBody extends ResponseBody {
    public final ResponseBody responseBody;
    public final DownloadCallback downloadListener;
    private BufferedSource bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, DownloadCallback downloadListener) {
        this.responseBody = responseBody;
        this.downloadListener = downloadListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        // OkHttp gives -1 when the length is unknown. Progress is then never posted.
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once. A second wrapper over the single-use source would restart the count and lose
        // bytes buffered by the first.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressForwardingSource(this, responseBody.source()));
        }
        return bufferedSource;
    }
}
