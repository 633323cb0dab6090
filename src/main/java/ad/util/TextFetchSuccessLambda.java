/*
 * Cancellation handler passed along with a non-empty body in TextFetchCallback. It checks for a
 * non-null Throwable and returns Unit.
 */
package ad.util;

import androidx.annotation.NonNull;

import core.UnitResult;
import functions.Fn1;
import runtime.LambdaBase;
import runtime.NullChecks;

public final class TextFetchSuccessLambda extends LambdaBase implements Fn1 {
    public static final TextFetchSuccessLambda INSTANCE = new TextFetchSuccessLambda();

    public TextFetchSuccessLambda() {
        super(1);
    }

    @Override
    @NonNull
    public Object invoke(@NonNull Object throwable) {
        NullChecks.parameterNotNull("it", (Throwable) throwable);
        return UnitResult.INSTANCE;
    }
}
