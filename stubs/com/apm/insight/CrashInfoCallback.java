package com.apm.insight;

import java.io.File;
import java.util.List;

/**
 * Stand-in for the crash SDK (APM Insight) public classes that NpthUtils calls, which no registry serves: gives the files to upload with a crash and hears when they were uploaded.
 */
public interface CrashInfoCallback {
    File[] crashFileList(CrashType type);

    void onFileUpload(List<File> files);
}
