// Stand-in for the AdMob SDK's internal flag registry ek: F8 (initialize in the background) and
// G8 (load app-open ads in the background) are off; b(context) readies the flags once.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ek {
    public static final tj F8 = new tj("gads:init_on_bg_thread", Boolean.FALSE);
    public static final tj G8 = new tj("gads:app_open_load_on_bg_thread", Boolean.FALSE);

    private static volatile Context context;

    private ek() {
    }

    public static void b(Context ctx) {
        if (context == null && ctx != null) {
            synchronized (ek.class) {
                if (context == null) {
                    Context app = ctx.getApplicationContext();
                    context = app != null ? app : ctx;
                }
            }
        }
    }

    public static boolean isReady() {
        return context != null;
    }
}
