// Stand-in for the AdMob SDK's internal client API n_2: makes ad managers.
package m4;

public final class n_2 {
    public k0 a(String adUnitId) {
        return new k0(adUnitId);
    }
}
