// Stand-in for Play services' advertising id client (TbaDataCoroutine.kt: getInfo(ctx).id and
// .limitAdTracking). The device service is not there, so the id is a random UUID made once per
// app and kept in the app's SharedPreferences; limitAdTracking is false.
package adid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class AdvertisingIdFetcher {
    private static final String PREFS = "adid_stand_in";
    private static final String KEY_ID = "advertising_id";

    private AdvertisingIdFetcher() {
    }

    public static Info getInfo(Context context) {
        if (context == null) {
            throw new NullPointerException("context");
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id;
        synchronized (AdvertisingIdFetcher.class) {
            id = prefs.getString(KEY_ID, null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_ID, id).apply();
            }
        }
        // limitAdTracking is always false in this stub, unlike Play services, which reports the
        // device's setting.
        return new Info(id, false);
    }

    public static final class Info {
        public final String id;
        public final boolean limitAdTracking;

        public Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }
    }
}
