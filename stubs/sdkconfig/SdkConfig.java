// Stand-in for the Facebook SDK's configuration and start-up (LorvotiaApp.kt): the app id and
// client token are set, then initialize(context) starts the SDK (it needs an app id).
package sdkconfig;

import android.content.Context;

import checks.Checks;

public final class SdkConfig {
    public static volatile String applicationId;
    public static volatile String clientToken;

    private SdkConfig() {
    }

    public static synchronized void initialize(Context context) {
        // Only the app id is checked here, whereas the Facebook SDK's initialization also loads
        // its settings and starts its background work.
        Checks.notEmpty(applicationId, "applicationId");
    }
}
