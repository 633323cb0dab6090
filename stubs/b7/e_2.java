// Stand-in for Firebase's FirebaseApp under its obfuscated name b7.e_2 (AnalyticsHelper.java):
// b() is the default app, a() checks it is usable, field a is the application context. On a
// device a content provider makes the default app at start-up; here b() makes it from the running
// application.
package b7;

import android.content.Context;

public final class e_2 {
    private static e_2 defaultApp;

    public final Context a;

    private e_2(Context context) {
        this.a = context;
    }

    public static synchronized e_2 b() {
        if (defaultApp == null) {
            Context app = runningApplication();
            if (app == null) {
                throw new IllegalStateException("The default FirebaseApp is not initialized in this process.");
            }
            defaultApp = new e_2(app);
        }
        return defaultApp;
    }

    public void a() {
    }

    private static Context runningApplication() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return (Context) app;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
