// Stand-in for the AdMob SDK's InterstitialAd under its obfuscated name p4.a_2 (used by
// DamAdManager.kt, InterAdCallback.java, InterAdLoadContinuation.java): static b = load,
// c = setFullScreenContentCallback, e = setOnPaidEventListener, f = show.
package p4;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public abstract class a_2 extends InterstitialAd {

    protected a_2(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    public static void b(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        InterstitialAd.load(context, adUnitId, request, loadCallback);
    }

    public final void c(FullScreenContentCallback callback) {
        setFullScreenContentCallback(callback);
    }

    public final void e(OnPaidEventListener listener) {
        setOnPaidEventListener(listener);
    }

    public final void f(Activity activity) {
        show(activity);
    }
}
