// Stand-in for the AdMob SDK's internal task that initializes the SDK on a background thread.
package adsclient;

import android.content.Context;

public class BackgroundInitTask implements Runnable {
    private final AdsSettingManager settings;
    private final Context context;

    public BackgroundInitTask(AdsSettingManager settings, Context context) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run() {
        settings.initializeSdk(context);
    }
}
