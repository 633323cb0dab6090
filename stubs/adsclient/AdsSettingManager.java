// Stand-in for the AdMob SDK's internal Mobile Ads settings manager (the MobileAds start-up that
// LorvotiaApp.kt spells out): one per process; the caller claims `initializing` under `lock`, then
// under `settingLock` makes the client, gives it the init listener and adapter creator, and
// initializes. initializeSdk marks the SDK initialized and tells the client's init listener.
package adsclient;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.yt;

public final class AdsSettingManager {
    private static AdsSettingManager instance;

    public final Object lock = new Object();
    public final Object settingLock = new Object();
    public volatile boolean initializing;
    public volatile boolean initialized;
    public volatile Client client;

    private AdsSettingManager() {
    }

    public static synchronized AdsSettingManager getInstance() {
        if (instance == null) {
            instance = new AdsSettingManager();
        }
        return instance;
    }

    /** Makes the client the settings go to, once. */
    public void ensureClient(Context context) {
        synchronized (settingLock) {
            if (client == null) {
                client = new Client();
            }
        }
    }

    public void initializeSdk(Context context) {
        ensureClient(context);
        synchronized (lock) {
            if (initialized) {
                return;
            }
            initialized = true;
            initializing = false;
        }
        AdsInitListener listener = client.getInitListener();
        if (listener != null) {
            listener.onInitialized();
        }
    }

    /** The SDK side the settings are handed to. */
    public static final class Client {
        private volatile AdsInitListener initListener;

        Client() {
        }

        public void setInitListener(AdsInitListener listener) throws RemoteException {
            this.initListener = listener;
        }

        public AdsInitListener getInitListener() {
            return initListener;
        }

        public void setAdapterCreator(yt creator) throws RemoteException {
        }
    }
}
