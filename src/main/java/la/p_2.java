package la;

import kotlin.jvm.functions.Function2;

/**
 * Kotlin's two-argument function type, under the short name the Java lambdas implement.
 */
public interface p_2 extends Function2<Object, Object, Object> {
}
