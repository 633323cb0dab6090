/*
 * One object gives both its lifecycle and its saved-state registry.
 */
package app.savedstate;

import androidx.lifecycle.LifecycleOwner;

/**
 * What SavedStateRegistry.AutoRecreated is handed: a lifecycle owner with its registry.
 */
public interface SavedStateOwner extends LifecycleOwner {
    SavedStateRegistry getSavedStateRegistry();
}
