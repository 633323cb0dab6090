// Stand-in for an SDK-internal completion listener (AdPreloadTask.java's first role): told when a
// start-up step finished, with its error or null.
package listeners;

public interface CompletionListener {
    void onComplete(Exception e);
}
