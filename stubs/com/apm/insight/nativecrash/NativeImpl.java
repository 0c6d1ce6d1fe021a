package com.apm.insight.nativecrash;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Stand-in for the crash SDK (APM Insight) public classes that NpthUtils calls, which no registry serves. The real calls live in a native library that can't be had; these do the same dumps from
 * /proc in Java: m locks a file, e dumps logcat, u the memory maps, s the open files, q the memory
 * info, v the threads.
 */
public class NativeImpl {
    public static void m(String lockPath) {
        try {
            new FileOutputStream(lockPath, true).getChannel().tryLock();
        } catch (IOException ignored) {
        }
    }

    public static void e(String path, String count, String level) {
        try {
            Process process = new ProcessBuilder("logcat", "-d", "-t", count).redirectErrorStream(true).start();
            copy(process.getInputStream(), path);
        } catch (IOException ignored) {
        }
    }

    public static void u(String path) {
        copyFile("/proc/self/maps", path);
    }

    public static void s(String path) {
        String[] fds = new File("/proc/self/fd").list();
        write(path, fds == null ? "" : String.join("\n", fds));
    }

    public static void q(String path) {
        copyFile("/proc/meminfo", path);
    }

    public static void v(String path) {
        String[] tasks = new File("/proc/self/task").list();
        write(path, tasks == null ? "" : String.join("\n", tasks));
    }

    private static void copyFile(String from, String to) {
        try (InputStream in = Files.newInputStream(new File(from).toPath())) {
            copy(in, to);
        } catch (IOException ignored) {
        }
    }

    private static void write(String path, String text) {
        try {
            Files.write(new File(path).toPath(), text.getBytes());
        } catch (IOException ignored) {
        }
    }

    private static void copy(InputStream in, String path) throws IOException {
        try (OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
