/*
 * Only passes the arity up to Lambda, which reports it through getArity().
 */
package runtime;

import kotlin.jvm.internal.Lambda;

/**
 * Kotlin's lambda base class, under the name the Java lambdas extend.
 */
public abstract class LambdaBase<R> extends Lambda<R> {
    public LambdaBase(int arity) {
        super(arity);
    }
}
