package lib.apm.npth.upload;

import lib.apm.npth.NpthGlobal;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: posts to the configured upload urls.
 */
public class UploadClient {
    static final OkHttpClient CLIENT = new OkHttpClient();

    public enum NetworkType {
        NONE, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, MOBILE_5G, MOBILE
    }

    public static String getJavaCrashUploadUrl() {
        return NpthGlobal.config.getJavaCrashUploadUrl();
    }

    /** Posts the files as one multipart form with the crash's uuid; true when the server took them. */
    public static boolean uploadFiles(String url, String crashUuid, File... files) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("crash_uuid", crashUuid);
        for (File file : files) {
            form.addFormDataPart("file", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        return post(new Request.Builder().url(url).post(form.build()).build());
    }

    static boolean post(Request request) {
        try (Response response = CLIENT.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (IOException e) {
            return false;
        }
    }
}
