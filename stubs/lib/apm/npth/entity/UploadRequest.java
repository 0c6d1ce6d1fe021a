package lib.apm.npth.entity;

import org.json.JSONObject;

import java.util.List;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: one pending upload and what it says about its device and process.
 */
public class UploadRequest {
    public String url;
    public JSONObject body;
    public String dumpFile;
    public String appId;
    public String deviceId;
    public String processName;
    public List<String> alogFiles;
}
