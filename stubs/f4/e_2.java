// Stand-in for the AdMob SDK's AdRequest under its obfuscated name f4.e_2 (the app's load
// continuations): every AdRequest built is one of these; its a_2 is AdRequest.Builder and its
// field a holds the request data the inline load sends (m4.k2_2).
package f4;

import com.google.android.gms.ads.AdRequest;

import m4.k2_2;

public class e_2 extends AdRequest {
    public final k2_2 a;

    public e_2(AdRequest.Builder builder) {
        super(builder);
        this.a = new k2_2();
    }

    public static class a_2 extends AdRequest.Builder {
        public a_2() {
        }
    }
}
