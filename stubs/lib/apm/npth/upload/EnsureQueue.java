package lib.apm.npth.upload;

import lib.apm.npth.EnsureDefaults;
import lib.apm.npth.entity.EnsureEvent;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for the crash SDK (APM Insight / npth) internals that NpthUtils calls, which no registry serves: the exception events waiting to be sent, by key.
 */
public class EnsureQueue {
    public static final ConcurrentHashMap<Object, ConcurrentLinkedQueue<EnsureEvent>> pending = new ConcurrentHashMap<>();

    public static void enqueue(Object key, EnsureEvent event) {
        pending.computeIfAbsent(key == null ? EnsureDefaults.defaultKey : key, k -> new ConcurrentLinkedQueue<>()).add(event);
    }
}
