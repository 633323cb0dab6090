/*
 * Opens the server list activity for a result when its view is clicked, unless the main screen's
 * loading view is showing.
 */
package app.lorvotia.ui;

import android.content.Intent;
import android.view.View;

import com.galleno.lorvotia.ui.LorvotiaServersAc;
import com.galleno.lorvotia.ui.MainActivity;

import databinding.ActivityMainBinding;

public final class ServersClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ServersClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // The server list only opens while the loading view is hidden.
        if (((ActivityMainBinding) this.activity.getBinding()).loadingView.getVisibility() == 4) {
            // The reply comes back to the main activity's onActivityResult tagged with request
            // code 333.
            this.activity.startActivityForResult(new Intent(this.activity, LorvotiaServersAc.class), 333);
        }
    }
}
