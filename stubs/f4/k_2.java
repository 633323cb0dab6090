// Stand-in for the AdMob SDK's LoadAdError under its obfuscated name f4.k_2 (the load callbacks'
// r method). Load failures are handed out as adsdk.LoadFailure, a subclass.
package f4;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

import adsdk.LoadFailure;

public class k_2 extends LoadAdError {

    public k_2(int code, String message, String domain, ResponseInfo responseInfo) {
        super(code, message, domain, responseInfo);
    }

    /** The same error as an f4.k_2 (the object itself when it already is one). */
    public static k_2 from(LoadAdError error) {
        return LoadFailure.from(error);
    }
}
