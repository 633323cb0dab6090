// Stand-in for an SDK-internal load request (AdPreloadTask.onComplete passes it on as the result).
package requests;

public class LoadRequest {
}
