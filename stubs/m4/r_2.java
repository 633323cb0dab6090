// Stand-in for the AdMob SDK's internal holder r_2: r_2.d.c reads flags (a(flag) gives its value).
package m4;

import adsclient.AdsFlagConfig;

public final class r_2 {
    public static final r_2 d = new r_2();

    public final AdsFlagConfig.Flags c = AdsFlagConfig.current.flags;

    private r_2() {
    }
}
