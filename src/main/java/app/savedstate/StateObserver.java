package app.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ignores the lifecycle event; it only checks, under the name this$0, that the registry is not null.
 */
public final class StateObserver implements LifecycleEventObserver {
    public final SavedStateRegistry registry;

    public StateObserver(SavedStateRegistry savedStateRegistry) {
        this.registry = savedStateRegistry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(this.registry, "this$0");
    }
}
