/*
 * Cancellation handler passed along with false when the install referrer service disconnects. It
 * only checks that its argument is a non-null Throwable and returns Unit.
 */
package ad.util;

import androidx.annotation.NonNull;

import core.UnitResult;
import functions.Fn1;
import runtime.LambdaBase;
import runtime.NullChecks;

public final class ReferrerDisconnectedLambda extends LambdaBase implements Fn1 {
    public static final ReferrerDisconnectedLambda INSTANCE = new ReferrerDisconnectedLambda();

    public ReferrerDisconnectedLambda() {
        super(1);
    }

    @Override
    @NonNull
    public Object invoke(@NonNull Object throwable) {
        NullChecks.parameterNotNull("it", (Throwable) throwable);
        return UnitResult.INSTANCE;
    }
}
