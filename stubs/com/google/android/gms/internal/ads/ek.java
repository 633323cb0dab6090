// Stand-in for the AdMob SDK's internal flag registry ek: F8 (initialize in the background) and
// G8 (load app-open ads in the background) are off; b(context) readies the flags (nothing to do).
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ek {
    public static final tj F8 = new tj("gads:init_on_bg_thread", Boolean.FALSE);
    public static final tj G8 = new tj("gads:app_open_load_on_bg_thread", Boolean.FALSE);

    private ek() {
    }

    public static void b(Context ctx) {
    }
}
