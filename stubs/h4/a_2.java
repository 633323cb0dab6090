// Stand-in for the AdMob SDK's AppOpenAd under its obfuscated name h4.a_2 (used by DamAdManager.kt
// and OpenAdCallback.java): c = setFullScreenContentCallback, d = setOnPaidEventListener,
// e = show. Its a_3 is AppOpenAd.AppOpenAdLoadCallback (r = onAdFailedToLoad, t = onAdLoaded).
package h4;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

public abstract class a_2 extends AppOpenAd {

    protected a_2(ResponseInfo responseInfo) {
        super(responseInfo);
    }

    public final void c(FullScreenContentCallback callback) {
        setFullScreenContentCallback(callback);
    }

    public final void d(OnPaidEventListener listener) {
        setOnPaidEventListener(listener);
    }

    public final void e(Activity activity) {
        show(activity);
    }

    public abstract static class a_3 extends AppOpenAd.AppOpenAdLoadCallback {
        /** The load failed. */
        public abstract void r(f4.k_2 error);

        /** The load gave this ad (an h4.a_2). */
        public abstract void t(Object ad);

        @Override
        public final void onAdLoaded(AppOpenAd ad) {
            t(ad);
        }

        @Override
        public final void onAdFailedToLoad(LoadAdError error) {
            r(f4.k_2.from(error));
        }
    }
}
