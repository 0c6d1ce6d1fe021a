package lib.applog.monitor.bus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the event SDK (AppLog) internals that NpthUtils calls, which no registry serves: the monitor event bus. post delivers data to the subscribers of a name; postLazy runs its
 * fetcher only when a name has subscribers, and delivers what it fetched.
 */
public class MonitorBus {
    public static final Holder holder = new Holder();

    private final Map<String, List<Subscriber>> subscribers = new ConcurrentHashMap<>();

    public static class Holder {
        private final MonitorBus bus = new MonitorBus();

        public MonitorBus get() {
            return bus;
        }
    }

    public interface DataFetcher {
        Object fetch();
    }

    public interface Subscriber {
        void onEvent(String name, Object data);
    }

    public void subscribe(String name, Subscriber subscriber) {
        subscribers.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>()).add(subscriber);
    }

    public void post(String name, Object data) {
        for (Subscriber subscriber : subscribers.getOrDefault(name, new CopyOnWriteArrayList<>())) {
            subscriber.onEvent(name, data);
        }
    }

    public void postLazy(String name, DataFetcher fetcher) {
        List<Subscriber> list = subscribers.get(name);
        if (list != null && !list.isEmpty()) {
            post(name, fetcher.fetch());
        }
    }
}
