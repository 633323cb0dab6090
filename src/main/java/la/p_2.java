package la;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin's two-argument function type, under the short name the Java lambdas implement.
 */
@SuppressWarnings("rawtypes")
public interface p_2 extends Function2 {
}
