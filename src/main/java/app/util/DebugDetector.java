package app.util;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * Signs of a debugger on this process.
 */
public class DebugDetector {
    /**
     * True when /proc/self/status names a tracer process (TracerPid other than 0).
     */
    public static boolean isTracerAttached() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/status"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("TracerPid:")) {
                    // Any value other than "0" counts as attached.
                    return !"0".equals(line.substring("TracerPid:".length()).trim());
                }
            }
        } catch (Exception ignored) {
        }
        // An unreadable file, or one with no TracerPid line, reads as not attached.
        return false;
    }

    /**
     * True when a socket listens on 23946, the default port of native debug servers.
     */
    public static boolean hasDebugSocket() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/tcp"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // /proc/net/tcp lists ports in hex, and 5D8A is 23946.
                if (line.contains(":5D8A")) {
                    return true;
                }
            }
        } catch (Exception ignored) {
        }
        // An unreadable file reads as no socket.
        return false;
    }
}
