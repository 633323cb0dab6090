package m;

import android.annotation.SuppressLint;

import androidx.arch.core.internal.SafeIterableMap;

/**
 * AndroidX's SafeIterableMap under the short name SavedStateRegistry uses; h is putIfAbsent.
 */
@SuppressLint({"RestrictedApi"})
public class b_2<K, V> extends SafeIterableMap<K, V> {
    public V h(K key, V value) {
        return putIfAbsent(key, value);
    }
}
