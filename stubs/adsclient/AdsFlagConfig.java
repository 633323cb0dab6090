// Stand-in for the AdMob SDK's internal flag configuration (LorvotiaApp.kt reads
// AdsFlagConfig.current.flags.read(flag)): each flag reads its default value; no server sets them.
package adsclient;

import com.google.android.gms.internal.ads.tj;

public final class AdsFlagConfig {
    public static final AdsFlagConfig current = new AdsFlagConfig();

    public final Flags flags = new Flags();

    private AdsFlagConfig() {
    }

    public static final class Flags {
        public Object read(tj flag) {
            return flag.getDefaultValue();
        }

        /** The same as read (the name m4.r_2's reader is called by). */
        public Object a(tj flag) {
            return read(flag);
        }
    }
}
