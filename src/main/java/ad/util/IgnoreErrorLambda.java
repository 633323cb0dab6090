package ad.util;

import androidx.annotation.NonNull;

import core.UnitResult;
import functions.Fn1;
import runtime.LambdaBase;
import runtime.NullChecks;

/**
 * Handler passed when resuming with a loaded ad; it ignores the error it is given.
 */
public final class IgnoreErrorLambda extends LambdaBase implements Fn1 {
    /**
     * Single shared instance; the handler keeps no state, so every resume can pass this same one.
     */
    public static final IgnoreErrorLambda INSTANCE = new IgnoreErrorLambda();

    public IgnoreErrorLambda() {
        super(1);
    }

    @Override
    @NonNull
    public Object invoke(@NonNull Object throwable) {
        // A non-Throwable argument fails this cast with ClassCastException. The result is always
        // UnitResult.INSTANCE.
        NullChecks.parameterNotNull("it", (Throwable) throwable);
        return UnitResult.INSTANCE;
    }
}
