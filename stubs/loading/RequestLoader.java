// Stand-in for an SDK-internal request loader (AdPreloadTask.onComplete): something a background
// thread starts before a request is passed on.
package loading;

public class RequestLoader {

    public void start(int mode) {
    }
}
