// Stand-in for an SDK-internal result source (AdPreloadTask.onComplete): completed once, with a
// result or an error; await blocks until then.
package results;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class ResultSource {
    private final CountDownLatch done = new CountDownLatch(1);
    private volatile Object result;
    private volatile Exception error;

    public synchronized boolean setResult(Object value) {
        if (isComplete()) {
            return false;
        }
        result = value;
        done.countDown();
        return true;
    }

    public synchronized boolean setError(Exception e) {
        if (isComplete()) {
            return false;
        }
        error = e;
        done.countDown();
        return true;
    }

    public boolean isComplete() {
        return done.getCount() == 0;
    }

    public Object getResult() {
        return result;
    }

    public Exception getError() {
        return error;
    }

    public boolean await(long timeout, TimeUnit unit) throws InterruptedException {
        return done.await(timeout, unit);
    }
}
