/*
 * Stateless one-argument function passed to resume as the cancellation handler. It checks that its
 * argument is a non-null Throwable and returns Unit, doing nothing else.
 */
package ad.util;

import androidx.annotation.NonNull;

import core.UnitResult;
import functions.Fn1;
import runtime.LambdaBase;
import runtime.NullChecks;

public final class AdEventIgnoreLambda extends LambdaBase implements Fn1 {
    public static final AdEventIgnoreLambda INSTANCE = new AdEventIgnoreLambda();

    public AdEventIgnoreLambda() {
        super(1);
    }

    @Override
    @NonNull
    public Object invoke(@NonNull Object throwable) {
        NullChecks.parameterNotNull("it", (Throwable) throwable);
        return UnitResult.INSTANCE;
    }
}
