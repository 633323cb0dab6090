// Stand-in for the AdMob SDK's InterstitialAdLoadCallback under its obfuscated name p4.b_2
// (extended by InterAdCallback.java): r = onAdFailedToLoad, t = onAdLoaded.
package p4;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public abstract class b_2 extends InterstitialAdLoadCallback {
    /** The load failed. */
    public abstract void r(f4.k_2 error);

    /** The load gave this ad (a p4.a_2). */
    public abstract void t(Object ad);

    @Override
    public final void onAdLoaded(InterstitialAd ad) {
        t(ad);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        r(f4.k_2.from(error));
    }
}
