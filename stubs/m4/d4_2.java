// Stand-in for the AdMob SDK's internal ad size d4_2; z() is the size of an app-open ad.
package m4;

public final class d4_2 {

    private d4_2() {
    }

    public static d4_2 z() {
        return new d4_2();
    }
}
