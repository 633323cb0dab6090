package ma;

import kotlin.jvm.internal.Lambda;

/**
 * Kotlin's lambda base class, under the short name the Java lambdas extend.
 */
public abstract class i_2<R> extends Lambda<R> {
    public i_2(int arity) {
        super(arity);
    }
}
