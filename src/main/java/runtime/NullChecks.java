/*
 * Reverses the argument order of Intrinsics.checkNotNullParameter, name first; a null value
 * throws, and any other value returns quietly.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

/**
 * The parameter check of the Kotlin runtime, under the name the Java files call it by.
 */
public final class NullChecks {
    private NullChecks() {
    }

    public static void parameterNotNull(String name, Object value) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
