// Stand-in for the AdMob SDK's internal initialization listener (LorvotiaApp.kt hands one to the
// settings client): told when the SDK has initialized.
package adsclient;

public final class AdsInitListener {
    private final AdsSettingManager settings;
    private volatile boolean complete;

    public AdsInitListener(AdsSettingManager settings) {
        this.settings = settings;
    }

    public void onInitialized() {
        complete = true;
    }

    public boolean isComplete() {
        return complete;
    }

    public AdsSettingManager getSettings() {
        return settings;
    }
}
