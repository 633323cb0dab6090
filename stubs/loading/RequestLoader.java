// Stand-in for an SDK-internal request loader (AdPreloadTask.onComplete): something a background
// thread starts before a request is passed on. start(mode) counts the starts by mode.
package loading;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestLoader {
    private final ConcurrentHashMap<Integer, AtomicInteger> starts = new ConcurrentHashMap<>();

    public void start(int mode) {
        starts.computeIfAbsent(mode, m -> new AtomicInteger()).incrementAndGet();
    }

    public int startCount(int mode) {
        AtomicInteger count = starts.get(mode);
        return count == null ? 0 : count.get();
    }
}
