package lib.apm.npth.upload;

import lib.apm.npth.NpthGlobal;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: posts a custom crash's JSON to the configured url.
 */
public class CrashUploader {
    private static final CrashUploader INSTANCE = new CrashUploader();

    public static CrashUploader getInstance() {
        return INSTANCE;
    }

    public boolean uploadCustom(JSONObject json) {
        return UploadClient.post(new Request.Builder().url(NpthGlobal.config.getCustomUploadUrl())
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString())).build());
    }
}
