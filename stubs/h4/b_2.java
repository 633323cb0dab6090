// Stand-in for the AdMob SDK's background app-open load task h4.b_2 (OpenAdRequestContinuation.java
// runs it on an executor): it makes the same load as AppOpenAd.load.
package h4;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class b_2 implements Runnable {
    private final Context context;
    private final String adUnitId;
    private final AdRequest request;
    private final AppOpenAd.AppOpenAdLoadCallback loadCallback;

    public b_2(Context context, String adUnitId, AdRequest request, AppOpenAd.AppOpenAdLoadCallback loadCallback) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.request = request;
        this.loadCallback = loadCallback;
    }

    @Override
    public void run() {
        AppOpenAd.load(context, adUnitId, request, loadCallback);
    }
}
