/*
 * A no-argument Kotlin function that passes the stored main activity to MainActivity.routeToResult
 * and returns Unit; super(0) gives it an arity of zero.
 */
package app.lorvotia.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.galleno.lorvotia.ui.MainActivity;

public final class ConnectLambda extends Lambda<Unit> implements Function0<Unit> {
    public final MainActivity activity;

    public ConnectLambda(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override
    public final Unit invoke() {
        MainActivity.routeToResult(this.activity);
        return Unit.INSTANCE;
    }
}
