// Stand-in for the AdMob SDK's internal task that initializes the SDK on its executor; it does what
// BackgroundInitTask does.
package adsclient;

import android.content.Context;

public final class ExecutorInitTask extends BackgroundInitTask {
    public ExecutorInitTask(AdsSettingManager settings, Context context) {
        super(settings, context);
    }
}
