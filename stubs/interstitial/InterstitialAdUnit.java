// Stand-in for the AdMob SDK's InterstitialAd under the name interstitial.InterstitialAdUnit
// (AdFillReporterAlt.java): the loaded interstitial object itself; getResponseDetails =
// getResponseInfo.
package interstitial;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import adsdk.ResponseDetails;

public class InterstitialAdUnit extends InterstitialAd {

    public InterstitialAdUnit(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    public ResponseDetails getResponseDetails() {
        return ResponseDetails.from(getResponseInfo());
    }
}
