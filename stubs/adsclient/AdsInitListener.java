// Stand-in for the AdMob SDK's internal initialization listener (LorvotiaApp.kt hands one to the
// settings client): told when the SDK has initialized.
package adsclient;

public final class AdsInitListener {

    public AdsInitListener(AdsSettingManager settings) {
    }

    public void onInitialized() {
    }
}
