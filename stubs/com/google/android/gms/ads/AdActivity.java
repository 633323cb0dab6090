// Stand-in for the AdMob SDK's AdActivity, the activity a full-screen ad is shown in. The app only
// checks for it by type (AdActivityLifecycleTracker finishes it when the app goes to background).
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
