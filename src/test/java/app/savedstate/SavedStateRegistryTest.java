/*
 * Checks SavedStateRegistry's restore and register rules by setting its restoredState and
 * restoreAllowed fields directly, which the shared package allows.
 */
package app.savedstate;

import static org.junit.Assert.*;

import android.os.Bundle;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedStateRegistryTest {
    private final SavedStateRegistry registry = new SavedStateRegistry();

    @Test
    public void eachKeyIsHandedOutOnceAndTheStateIsDroppedWhenEmpty() {
        Bundle a = new Bundle();
        Bundle restored = new Bundle();
        restored.putBundle("a", a);
        restored.putBundle("b", new Bundle());
        // Two keys let the test see the bundle kept after the first is consumed and dropped only
        // after the last.
        registry.restoredState = restored;
        registry.restoreAllowed = true;

        assertEquals(a, registry.consumeRestoredStateForKey("a"));
        assertNull(registry.consumeRestoredStateForKey("a"));
        assertNotNull(registry.restoredState);
        assertNotNull(registry.consumeRestoredStateForKey("b"));
        assertNull(registry.restoredState);
    }

    @Test
    public void consumingBeforeRestoreIsAllowedThrows() {
        // Without restoreAllowed set, consuming throws IllegalStateException even though nothing
        // is stored.
        assertThrows(IllegalStateException.class, () -> registry.consumeRestoredStateForKey("a"));
    }

    @Test
    public void aKeyTakesOnlyOneProvider() {
        registry.registerSavedStateProvider("a", Bundle::new);
        // A second provider for "a" throws IllegalArgumentException rather than replacing the
        // first.
        assertThrows(IllegalArgumentException.class, () -> registry.registerSavedStateProvider("a", Bundle::new));
    }
}
