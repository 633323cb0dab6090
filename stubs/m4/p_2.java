// Stand-in for the AdMob SDK's internal client holder p_2: p_2.f.b is the client API.
package m4;

public final class p_2 {
    public static final p_2 f = new p_2();

    public final n_2 b = new n_2();

    private p_2() {
    }
}
