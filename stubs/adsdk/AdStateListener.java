// Stand-in for the AdMob SDK's AdListener under the name adsdk.AdStateListener (extended by
// AdEventListener.java): onAdLoadFailed = onAdFailedToLoad, onAdClick = onAdClicked; onAdClose is
// never called by the stand-in.
package adsdk;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public abstract class AdStateListener extends AdListener {

    public void onAdClose() {
    }

    public void onAdLoadFailed(LoadFailure error) {
    }

    public void onAdClick() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        onAdLoadFailed(LoadFailure.from(error));
    }

    @Override
    public final void onAdClicked() {
        onAdClick();
    }
}
