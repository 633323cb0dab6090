// Stand-in for the AdMob SDK's LoadAdError: why a load failed. The stand-in hands out
// adsdk.LoadFailure objects (a subclass), so both names hold the same object.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    private final ResponseInfo responseInfo;

    public LoadAdError(int code, String message, String domain, ResponseInfo responseInfo) {
        super(code, message, domain);
        this.responseInfo = responseInfo;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }
}
