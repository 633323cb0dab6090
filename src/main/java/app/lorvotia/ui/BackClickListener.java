/*
 * Forwards a click on the view it is attached to into the result activity's onBackPressed, so that
 * view acts like the system back key.
 */
package app.lorvotia.ui;

import android.view.View;

import com.galleno.lorvotia.ui.LorvotiaResultAc;

public final class BackClickListener implements View.OnClickListener {
    public final LorvotiaResultAc activity;

    public BackClickListener(LorvotiaResultAc lorvotiaResultAc) {
        this.activity = lorvotiaResultAc;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
