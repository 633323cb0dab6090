/*
 * Stateless one-argument function with the same shape as the other handlers here. It checks that
 * its argument is a non-null Throwable, ignores it and returns Unit.
 */
package ad.util;

import androidx.annotation.NonNull;

import core.UnitResult;
import functions.Fn1;
import runtime.LambdaBase;
import runtime.NullChecks;

public final class NoopErrorLambda extends LambdaBase implements Fn1 {
    public static final NoopErrorLambda INSTANCE = new NoopErrorLambda();

    public NoopErrorLambda() {
        super(1);
    }

    @Override
    @NonNull
    public Object invoke(@NonNull Object throwable) {
        NullChecks.parameterNotNull("it", (Throwable) throwable);
        return UnitResult.INSTANCE;
    }
}
