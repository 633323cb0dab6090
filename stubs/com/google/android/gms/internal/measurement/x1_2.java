// Stand-in for Firebase Analytics' log-event task x1_2 (AnalyticsHelper.logEvent): run by j2_2.b.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public final class x1_2 implements Runnable {
    private final j2_2 measurement;
    private final String name;

    /**
     * Only the event name is kept and params are dropped, unlike Firebase Analytics, which records
     * the parameters with the event.
     */
    public x1_2(j2_2 measurement, String origin, String name, Bundle params, boolean fromApp) {
        this.measurement = measurement;
        this.name = name;
    }

    @Override
    public void run() {
        measurement.logEvent(name);
    }
}
