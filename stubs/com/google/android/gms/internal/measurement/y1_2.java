// Stand-in for Firebase Analytics' set-user-property task y1_2 (TbaDataCoroutine.kt): run by
// j2_2.b.
package com.google.android.gms.internal.measurement;

public final class y1_2 implements Runnable {
    private final j2_2 measurement;
    private final String name;
    private final Object value;

    public y1_2(j2_2 measurement, String origin, String name, Object value, boolean fromApp) {
        this.measurement = measurement;
        this.name = name;
        this.value = value;
    }

    @Override
    public void run() {
        measurement.setUserProperty(name, value);
    }
}
