// Stand-in for an SDK-internal runnable (AdPreloadTask.onComplete runs it on a new thread): starts
// the loader in the given mode, then opens the latch (also when the start throws).
package runners;

import java.util.concurrent.CountDownLatch;

import loading.RequestLoader;

public class LatchRunnable implements Runnable {
    private final RequestLoader loader;
    private final int mode;
    private final CountDownLatch latch;

    public LatchRunnable(RequestLoader loader, int mode, CountDownLatch latch) {
        this.loader = loader;
        this.mode = mode;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            loader.start(mode);
        } finally {
            latch.countDown();
        }
    }
}
