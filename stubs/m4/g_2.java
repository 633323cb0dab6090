// Stand-in for the AdMob SDK's internal remote call g_2: d(context, flag) asks the client API for
// an app-open ad manager (an m4.k0).
package m4;

import android.content.Context;

import com.google.android.gms.internal.ads.yt;

public final class g_2 {
    private final n_2 api;
    private final String adUnitId;

    public g_2(n_2 api, Context context, d4_2 adSize, String adUnitId, yt adapterCreator) {
        this.api = api;
        this.adUnitId = adUnitId;
    }

    public Object d(Context callerContext, boolean remoteOnly) {
        return api.a(adUnitId);
    }
}
