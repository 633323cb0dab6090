// Stand-in for the AdMob SDK's internal ad manager k0 (OpenAdRequestContinuation.java's inline
// load): F3 sets the load listener, f1 loads; the answer comes on the main thread as for
// AppOpenAd.load.
package m4;

import android.os.RemoteException;

import com.google.android.gms.ads.StandInAdServer;
import com.google.android.gms.internal.ads.hf;

import appopen.AppOpenAdUnit;

public final class k0 {
    private final String adUnitId;
    private volatile hf listener;

    public k0(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void F3(hf listener) throws RemoteException {
        this.listener = listener;
    }

    public void f1(c4_2 request) throws RemoteException {
        final hf target = listener;
        if (target == null) {
            return;
        }
        StandInAdServer.answerLoad(adUnitId,
                () -> target.onLoaded(new AppOpenAdUnit(StandInAdServer.newResponseInfo())),
                target::onFailed);
    }
}
