// Stand-in for the AdMob SDK's NativeAd under the name nativead.NativeAdUnit (AdLoadListener.java,
// AdPreloadTask.java): getResponseDetails = getResponseInfo. Its LoadedListener is
// NativeAd.OnNativeAdLoadedListener, onAdLoaded = onNativeAdLoaded.
package nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.tw;

import adsdk.ResponseDetails;

public abstract class NativeAdUnit extends NativeAd {

    protected NativeAdUnit(ResponseInfo responseInfo, AdListener adListener) {
        super(responseInfo, adListener);
    }

    public ResponseDetails getResponseDetails() {
        return ResponseDetails.from(getResponseInfo());
    }

    public interface LoadedListener extends NativeAd.OnNativeAdLoadedListener {
        void onAdLoaded(tw ad);

        @Override
        default void onNativeAdLoaded(NativeAd ad) {
            onAdLoaded((tw) ad);
        }
    }
}
