/*
 * Forwards a click on the view it is attached to into the server list activity's onBackPressed, so
 * that view acts like the back key.
 */
package app.lorvotia.ui;

import android.view.View;

import com.galleno.lorvotia.ui.LorvotiaServersAc;

public final class ServersBackListener implements View.OnClickListener {
    public final LorvotiaServersAc activity;

    public ServersBackListener(LorvotiaServersAc lorvotiaServersAc) {
        this.activity = lorvotiaServersAc;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
