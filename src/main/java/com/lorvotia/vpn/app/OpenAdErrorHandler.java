package com.lorvotia.vpn.app;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenAdErrorHandler extends Lambda implements Function1 {
    public static final OpenAdErrorHandler instance = new OpenAdErrorHandler();

    public OpenAdErrorHandler() {
        super(1);
    }

    /**
     * Resume handler for failed app open loads. It only checks that the cause is not null.
     */
    @Override
    public final Object invoke(Object cause) {
        Intrinsics.checkNotNullParameter((Throwable) cause, "it");
        return Unit.INSTANCE;
    }
}
