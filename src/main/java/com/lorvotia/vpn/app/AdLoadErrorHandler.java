package com.lorvotia.vpn.app;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdLoadErrorHandler extends Lambda implements Function1 {
    public static final AdLoadErrorHandler instance = new AdLoadErrorHandler();

    public AdLoadErrorHandler() {
        super(1);
    }

    /**
     * Resume handler for successful interstitial loads. It only checks that the cause is not null.
     */
    @Override
    public final Object invoke(Object cause) {
        Intrinsics.checkNotNullParameter((Throwable) cause, "it");
        return Unit.INSTANCE;
    }
}
