package com.lorvotia.vpn.app;

import la.l_2;

public final class AdOpenErrorHandler extends ma.i_2 implements l_2 {
    public static final AdOpenErrorHandler instance = new AdOpenErrorHandler();

    public AdOpenErrorHandler() {
        super(1);
    }

    /**
     * Resume handler for successful app open loads. Only the ma.h_2.e call runs.
     */
    @Override // la.l_2
    public final Object g(Object cause) {
        ma.h_2.e("it", (Throwable) cause);
        return ca.j_2.a;
    }
}
