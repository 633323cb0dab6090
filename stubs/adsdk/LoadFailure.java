// Stand-in for the AdMob SDK's LoadAdError under the name adsdk.LoadFailure (AdEventListener.java):
// the class load failures are handed out as, so it is also a LoadAdError.
package adsdk;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

public class LoadFailure extends LoadAdError {

    public LoadFailure(int code, String message, String domain, ResponseInfo responseInfo) {
        super(code, message, domain, responseInfo);
    }

    /** The same error as a LoadFailure (the object itself when it already is one). */
    public static LoadFailure from(LoadAdError error) {
        if (error == null || error instanceof LoadFailure) {
            return (LoadFailure) error;
        }
        return new LoadFailure(error.getCode(), error.getMessage(), error.getDomain(), error.getResponseInfo());
    }
}
