/*
 * Cancellation handler passed along with the empty string when TextFetchCallback gets no body
 * text. It checks for a non-null Throwable and returns Unit.
 */
package ad.util;

import androidx.annotation.NonNull;

import core.UnitResult;
import functions.Fn1;
import runtime.LambdaBase;
import runtime.NullChecks;

public final class TextFetchEmptyLambda extends LambdaBase implements Fn1 {
    public static final TextFetchEmptyLambda INSTANCE = new TextFetchEmptyLambda();

    public TextFetchEmptyLambda() {
        super(1);
    }

    @Override
    @NonNull
    public Object invoke(@NonNull Object throwable) {
        NullChecks.parameterNotNull("it", (Throwable) throwable);
        return UnitResult.INSTANCE;
    }
}
