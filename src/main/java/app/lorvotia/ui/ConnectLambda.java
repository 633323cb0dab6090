package app.lorvotia.ui;

import kotlin.Unit;

import com.galleno.lorvotia.ui.MainActivity;

public final class ConnectLambda extends ma.i_2<Unit> implements la.a_2<Unit> {
    public final MainActivity activity;

    public ConnectLambda(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

    @Override
    public final Unit a() {
        // This takes no arguments and only passes the held activity to MainActivity.routeToResult.
        MainActivity.routeToResult(this.activity);
        return ca.j_2.a;
    }
}
