// Stand-in for the AdMob SDK's NativeAd under its obfuscated name t4.b_2 (used by DamAdManager.kt):
// a = body, b = callToAction, c = headline, d = icon, e = mediaContent, g = setOnPaidEventListener.
package t4;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.nativead.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

public abstract class b_2 extends NativeAd {

    protected b_2(ResponseInfo responseInfo, AdListener adListener) {
        super(responseInfo, adListener);
    }

    public final String a() {
        return getBody();
    }

    public final String b() {
        return getCallToAction();
    }

    public final String c() {
        return getHeadline();
    }

    public final a_2 d() {
        return (a_2) getIcon();
    }

    public final MediaContent e() {
        return getMediaContent();
    }

    public final void g(OnPaidEventListener listener) {
        setOnPaidEventListener(listener);
    }
}
