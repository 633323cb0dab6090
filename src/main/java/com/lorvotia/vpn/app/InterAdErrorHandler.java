package com.lorvotia.vpn.app;

import la.l_2;

public final class InterAdErrorHandler extends ma.i_2 implements l_2 {
    public static final InterAdErrorHandler instance = new InterAdErrorHandler();

    public InterAdErrorHandler() {
        super(1);
    }

    /**
     * Resume handler for failed interstitial loads. Only the ma.h_2.e call runs.
     */
    @Override // la.l_2
    public final Object g(Object cause) {
        ma.h_2.e("it", (Throwable) cause);
        return ca.j_2.a;
    }
}
