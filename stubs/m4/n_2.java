// Stand-in for the AdMob SDK's internal client API n_2: makes ad managers.
package m4;

import android.content.Context;

import com.google.android.gms.internal.ads.yt;

public final class n_2 {
    public k0 a(Context context, d4_2 adSize, String adUnitId, yt adapterCreator) {
        return new k0(adUnitId, adSize);
    }
}
