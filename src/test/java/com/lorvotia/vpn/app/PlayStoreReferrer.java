/*
 * Fakes the Play Store's side of an install-referrer lookup under Robolectric. install registers a
 * store package and a service with the bind action in the shadow package manager. It then tells
 * the shadow instrumentation to hand a new PlayStoreReferrer binder to any bindService call for
 * that intent. The library's client calls c on that binder and reads the fixed bundle it returns.
 * The settings are kept on the process's instrumentation, so they outlast the context passed in,
 * and a later install replaces the earlier binder.
 */
package com.lorvotia.vpn.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import androidx.test.platform.app.InstrumentationRegistry;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The Play Store's install-referrer service, as InstallReferrerClient binds it, answering with the given referrer. */
public final class PlayStoreReferrer extends IGetInstallReferrerService.Stub {
    /**
     * The same action string serves as the service's intent filter and as the key intent the
     * binder is registered under, so both stay in step.
     */
    private static final String ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
    private final String referrer;

    private PlayStoreReferrer(String referrer) {
        this.referrer = referrer;
    }

    /**
     * Ignores request and answers every call with the same bundle, so only the referrer differs
     * between installs; ReferrerTest expects the click timestamp set here to come back in the
     * upload.
     */
    @Override
    public Bundle c(Bundle request) {
        Bundle answer = new Bundle();
        answer.putString("install_referrer", referrer);
        answer.putLong("referrer_click_timestamp_seconds", 1_700_000_000L);
        answer.putLong("install_begin_timestamp_seconds", 1_700_000_100L);
        answer.putString("install_version", "1.2.0");
        return answer;
    }

    /**
     * Installs a Play Store new enough for the library, whose referrer service answers with referrer.
     * Any context will do (the package manager and the bind-service answers are the process's), so it
     * can come before the app is created.
     */
    public static void install(Context context, String referrer) {
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = service.getPackageName();
        store.versionCode = 80837300;
        shadowOf(context.getPackageManager()).installPackage(store);
        // addServiceIfNotPresent lets install run many times in one test, as in ReferrerTest's
        // loop, without registering the service twice.
        shadowOf(context.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(context.getPackageManager()).addIntentFilterForService(service, new IntentFilter(ACTION));
        // As on a device, unbinding does not call onServiceDisconnected.
        // ShadowInstrumentation keeps these for the process; its setters are package-private.
        Object instrumentation = shadowOf(InstrumentationRegistry.getInstrumentation());
        ReflectionHelpers.callInstanceMethod(instrumentation, "setUnbindServiceCallsOnServiceDisconnected",
                ClassParameter.from(boolean.class, false));
        // Maps this intent to the new binder, so the client's bindService gets this object in
        // onServiceConnected; a repeated call for the same intent replaces the binder, which is
        // how each install brings in its own referrer.
        ReflectionHelpers.callInstanceMethod(instrumentation, "setComponentNameAndServiceForBindServiceForIntent",
                ClassParameter.from(Intent.class, new Intent(ACTION).setComponent(service)),
                ClassParameter.from(ComponentName.class, service),
                ClassParameter.from(IBinder.class, new PlayStoreReferrer(referrer)));
    }
}
