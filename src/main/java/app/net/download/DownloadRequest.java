package app.net.download;

/**
 * One file to download: the server's base url, the path on it, and where the file goes.
 */
public class DownloadRequest {
    public final String baseUrl;
    public final String path;
    public final String filePath;
    public final boolean isDownload;
    public final Object tag;

    /**
     * The builder's host and path must be non-null.
     */
    public DownloadRequest(Builder builder, Object tag) {
        // Joins the base and the path with exactly one slash: host "h" and path "/a.apk" give
        // "h/a.apk".
        this.baseUrl = builder.host.endsWith("/") ? builder.host : builder.host + "/";
        // Only one leading slash is removed, so "//a" keeps "/a".
        this.path = builder.path.startsWith("/") ? builder.path.substring(1) : builder.path;
        this.filePath = builder.filePath;
        this.isDownload = builder.isDownload;
        this.tag = tag;
    }

    public String url() {
        return baseUrl + path;
    }

    public static class Builder {
        public final String host;
        public final String path;
        public final String filePath;
        public boolean isDownload;

        public Builder(String host, String path, String filePath) {
            this.host = host;
            this.path = path;
            this.filePath = filePath;
        }
    }
}
