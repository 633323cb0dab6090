// Stand-in for the AdMob SDK's FullScreenContentCallback under its obfuscated name
// androidx.fragment.app.v_2 (not AndroidX; extended by AdContinueDialog/AdContinueFragment):
// q = onAdDismissedFullScreenContent, s = onAdFailedToShowFullScreenContent,
// u = onAdShowedFullScreenContent, p = onAdClicked.
package androidx.fragment.app;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import adsdk.AdFailure;

public abstract class v_2 extends FullScreenContentCallback {

    public void p() {
    }

    public void q() {
    }

    public void s(AdFailure error) {
    }

    public void u() {
    }

    @Override
    public final void onAdClicked() {
        p();
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        q();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        s(AdFailure.from(error));
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        u();
    }
}
