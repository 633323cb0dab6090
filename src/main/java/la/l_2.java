package la;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin's one-argument function type, whose invoke the Java lambdas write as g.
 */
public interface l_2<P, R> extends Function1<P, R> {
    R g(P p);

    @Override
    default R invoke(P p) {
        return g(p);
    }
}
