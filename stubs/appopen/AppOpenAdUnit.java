// Stand-in for the AdMob SDK's AppOpenAd under the name appopen.AppOpenAdUnit (AdFillReporter.java):
// the loaded app-open ad object itself; getResponseDetails = getResponseInfo.
package appopen;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

import adsdk.ResponseDetails;

public class AppOpenAdUnit extends AppOpenAd {

    public AppOpenAdUnit(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    public ResponseDetails getResponseDetails() {
        return ResponseDetails.from(getResponseInfo());
    }
}
