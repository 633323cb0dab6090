// Stand-in for the AdMob SDK's ResponseInfo under the name adsdk.ResponseDetails (the app's revenue
// listeners): getFillSource = getMediationAdapterClassName. Responses are handed out as this class.
package adsdk;

import com.google.android.gms.ads.ResponseInfo;

public class ResponseDetails extends ResponseInfo {

    public ResponseDetails(String mediationAdapterClassName) {
        super(mediationAdapterClassName);
    }

    public String getFillSource() {
        return getMediationAdapterClassName();
    }

    /** The same response as a ResponseDetails (the object itself when it already is one). */
    public static ResponseDetails from(ResponseInfo info) {
        if (info == null || info instanceof ResponseDetails) {
            return (ResponseDetails) info;
        }
        return new ResponseDetails(info.getMediationAdapterClassName());
    }
}
