package com.apm.insight;

/**
 * Stand-in for the crash SDK (APM Insight) public classes that NpthUtils calls, which no registry serves: the kinds of crash.
 */
public enum CrashType {
    JAVA("java"), NATIVE("native"), ANR("anr"), LAUNCH("launch"), ENSURE("ensure"), DART("dart");

    private final String name;

    CrashType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
