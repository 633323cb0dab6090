/*
 * A no-argument Kotlin function for leaving the result screen. It logs a back event whose name
 * depends on whether the VPN state is CONNECTED, then calls LorvotiaResultAc.goBack.
 */
package app.lorvotia.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorvotia.vpn.app.AnalyticsHelper;
import com.lorvotia.vpn.app.VpnController;
import com.galleno.lorvotia.bean.ServerState;
import com.galleno.lorvotia.ui.LorvotiaResultAc;

public final class ResultBackLambda extends Lambda<Unit> implements Function0<Unit> {
    public final LorvotiaResultAc activity;

    public ResultBackLambda(LorvotiaResultAc lorvotiaResultAc) {
        super(0);
        this.activity = lorvotiaResultAc;
    }

    @Override
    public final Unit invoke() {
        // Any state other than CONNECTED, null included, logs the second name, and the event is
        // logged before goBack runs.
        AnalyticsHelper.logEvent(null, VpnController.state == ServerState.CONNECTED ? "dam_re1_back" : "dam_re2_back");
        LorvotiaResultAc.goBack(this.activity);
        return Unit.INSTANCE;
    }
}
