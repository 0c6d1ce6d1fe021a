package lib.apm.npth.runtime.assembly;

import com.apm.insight.CrashType;
import com.apm.insight.entity.Header;

import lib.apm.npth.entity.CrashBody;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: completes a crash body with its type and the device header.
 */
public class AssemblyManager {
    private static final AssemblyManager INSTANCE = new AssemblyManager();

    public static AssemblyManager getInstance() {
        return INSTANCE;
    }

    public <T extends CrashBody> T assemble(CrashType type, T body) {
        body.put("crash_type", type.getName());
        if (body.json.optJSONObject("header") == null) {
            body.put("header", Header.a(body.json.optLong("crash_time")).e);
        }
        return body;
    }
}
