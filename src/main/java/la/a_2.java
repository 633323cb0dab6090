package la;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's no-argument function type, whose invoke the Java lambdas write as a.
 */
public interface a_2<R> extends Function0<R> {
    R a();

    @Override
    default R invoke() {
        return a();
    }
}
