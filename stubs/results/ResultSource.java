// Stand-in for an SDK-internal result source (AdPreloadTask.onComplete): completed once, with a
// result or an error.
package results;

import java.util.concurrent.CountDownLatch;

public class ResultSource {
    private final CountDownLatch done = new CountDownLatch(1);

    public synchronized boolean setResult(Object value) {
        if (isComplete()) {
            return false;
        }
        done.countDown();
        return true;
    }

    public synchronized boolean setError(Exception e) {
        if (isComplete()) {
            return false;
        }
        done.countDown();
        return true;
    }

    public boolean isComplete() {
        return done.getCount() == 0;
    }
}
