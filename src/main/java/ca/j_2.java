package ca;

import kotlin.Unit;

/**
 * Holds Kotlin's Unit under the short name the Java lambdas return it by.
 */
public final class j_2 {
    public static final Unit a = Unit.INSTANCE;

    private j_2() {
    }
}
