package com.apm.insight;

/**
 * Stand-in for the crash SDK (APM Insight) public classes that NpthUtils calls, which no registry serves: told whether an upload went through.
 */
public interface IUploadCallback {
    void afterUpload(boolean success);
}
