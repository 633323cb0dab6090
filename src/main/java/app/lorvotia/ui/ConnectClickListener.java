/*
 * Handles clicks on the main screen's connect button and ignores them while the loading view
 * shows. When the VPN state is CONNECTED, it switches the screen to its disconnecting look and
 * starts a DisconnectTask coroutine. Otherwise it asks the activity to connect.
 */
package app.lorvotia.ui;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import com.lorvotia.vpn.app.VpnController;
import com.galleno.lorvotia.bean.ServerState;
import com.galleno.lorvotia.ui.MainActivity;
import com.lorvotia.ufo.sugerhigh.R;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import databinding.ActivityMainBinding;

public final class ConnectClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ConnectClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        // Only INVISIBLE lets a click through, so a GONE loading view blocks clicks just as a
        // VISIBLE one does.
        if (((ActivityMainBinding) activity.getBinding()).loadingView.getVisibility() == View.INVISIBLE) {
            if (VpnController.state == ServerState.CONNECTED) {
                activity.setBusy(true);
                ((ActivityMainBinding) activity.getBinding()).progressBar.setProgress(0);
                ActivityMainBinding binding = (ActivityMainBinding) activity.getBinding();
                String string = activity.getResources().getString(R.string.disconnecting);
                binding.statusText.setText(string);
                ((ActivityMainBinding) activity.getBinding()).connectButton.setImageResource(R.mipmap.lorvotia_home_disconnecting_btn);
                ((ActivityMainBinding) activity.getBinding()).loadingView.setVisibility(View.VISIBLE);
                // Start disconnecting in the background.
                activity.disconnectJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DisconnectTask(activity));
            } else {
                // Any other state, null included, starts a connect.
                activity.connect();
            }
        }
    }
}
