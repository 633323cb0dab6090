package app.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import ma.h_2;

/**
 * Ignores the lifecycle event; it only passes the registry to h_2.e under the name this$0.
 */
public final class StateObserver implements LifecycleEventObserver {
    public final SavedStateRegistry registry;

    public StateObserver(SavedStateRegistry savedStateRegistry) {
        this.registry = savedStateRegistry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        h_2.e("this$0", this.registry);
    }
}
