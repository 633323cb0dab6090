/*
 * Holds a restored Bundle and a map of state providers keyed by string. consumeRestoredStateForKey
 * hands out each key's nested Bundle once, removes the key, and drops the whole Bundle once it is
 * empty. registerSavedStateProvider refuses a key that is already in use.
 */
package app.savedstate;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.arch.core.internal.SafeIterableMap;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"RestrictedApi"})
public final class SavedStateRegistry {
    public boolean attached;
    public boolean restoreAllowed;
    public Bundle restoredState;
    public final SafeIterableMap<String, SavedStateProvider> providers = new SafeIterableMap<>();

    public interface SavedStateProvider {
        Bundle saveState();
    }

    public interface AutoRecreated {
        void onRecreated(SavedStateOwner owner);
    }

    public final Bundle consumeRestoredStateForKey(String key) {
        Bundle bundle;
        if (!this.restoreAllowed) {
            throw new IllegalStateException("You can consumeRestoredStateForKey only after super.onCreate of corresponding component".toString());
        }
        Bundle restored = this.restoredState;
        if (restored != null) {
            // getBundle gives null when the key is missing or holds no Bundle, and the key is
            // removed either way.
            bundle = restored.getBundle(key);
            Bundle current = this.restoredState;
            if (current != null) {
                current.remove(key);
            }
            Bundle remaining = this.restoredState;
            // For example, with keys a and b, consuming a returns its Bundle and keeps b.
            // Consuming b empties the Bundle, so restoredState becomes null and later calls return
            // null.
            if (!(remaining == null || remaining.isEmpty())) {
                return bundle;
            }
            // Nothing left to hand out, so drop the restored state.
            this.restoredState = null;
            return bundle;
        }
        return null;
    }

    public final void registerSavedStateProvider(String key, SavedStateProvider provider) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        // putIfAbsent returns the provider already stored under the key, if any.
        if (!(this.providers.putIfAbsent(key, provider) == null)) {
            throw new IllegalArgumentException("SavedStateProvider with the given key is already registered".toString());
        }
    }
}
