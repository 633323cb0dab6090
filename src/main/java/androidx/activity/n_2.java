package androidx.activity;

import kotlin.ResultKt;

/**
 * Kotlin's Result helpers (kotlin.ResultKt), under the short name the Java files call them by.
 */
public final class n_2 {
    private n_2() {
    }

    public static Object d(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static void i(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
