// Stand-in for the AdMob SDK's AdError under the name adsdk.AdFailure (the app's full-screen
// callbacks): a failure to show is handed out as this class, so it is an AdError too.
package adsdk;

import com.google.android.gms.ads.AdError;

public class AdFailure extends AdError {

    public AdFailure(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The same error as an AdFailure (the object itself when it already is one). */
    public static AdFailure from(AdError error) {
        if (error == null || error instanceof AdFailure) {
            return (AdFailure) error;
        }
        return new AdFailure(error.getCode(), error.getMessage(), error.getDomain());
    }
}
