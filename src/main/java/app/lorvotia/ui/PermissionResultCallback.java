/*
 * Receives the outcome of an activity launched for a result. An OK code logs an event and then
 * starts connecting, and every other code, such as a cancel, goes to onPermissionDenied.
 */
package app.lorvotia.ui;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.lorvotia.vpn.app.AnalyticsHelper;
import com.galleno.lorvotia.ui.MainActivity;

public final class PermissionResultCallback implements ActivityResultCallback {
    public final MainActivity activity;

    public PermissionResultCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The raw callback type hands over an Object, so anything other than an ActivityResult
        // throws ClassCastException here.
        ActivityResult result = (ActivityResult) obj;
        // -1 is RESULT_OK.
        if (result.getResultCode() == -1) {
            AnalyticsHelper.logEvent(null, "dam_pm2");
            this.activity.connect();
        } else {
            this.activity.onPermissionDenied();
        }
    }
}
