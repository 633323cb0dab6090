/*
 * Aliases Kotlin's Unit.INSTANCE; the private constructor blocks instances of the holder.
 */
package core;

import kotlin.Unit;

/**
 * Holds Kotlin's Unit under the name the Java lambdas return it by.
 */
public final class UnitResult {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitResult() {
    }
}
