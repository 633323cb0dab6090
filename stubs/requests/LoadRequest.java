// Stand-in for an SDK-internal load request (AdPreloadTask.onComplete passes it on as the result).
package requests;

import com.google.android.gms.ads.AdRequest;

public class LoadRequest {
    private final String adUnitId;
    private final AdRequest request;

    public LoadRequest(String adUnitId, AdRequest request) {
        this.adUnitId = adUnitId;
        this.request = request;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public AdRequest getRequest() {
        return request;
    }
}
