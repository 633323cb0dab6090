// Stand-in for Firebase Analytics' set-user-property task y1_2 (TbaDataCoroutine.kt): run by
// j2_2.b.
package com.google.android.gms.internal.measurement;

public final class y1_2 implements Runnable {
    private final j2_2 measurement;
    private final String origin;
    private final String name;
    private final Object value;
    private final boolean fromApp;

    public y1_2(j2_2 measurement, String origin, String name, Object value, boolean fromApp) {
        this.measurement = measurement;
        this.origin = origin;
        this.name = name;
        this.value = value;
        this.fromApp = fromApp;
    }

    @Override
    public void run() {
        measurement.setUserProperty(name, value);
    }
}
