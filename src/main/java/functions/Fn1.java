package functions;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's one-argument function type, under the name the Java lambdas implement.
 */
@SuppressWarnings("rawtypes")
public interface Fn1 extends Function1 {
}
