package ad.util;

import androidx.annotation.NonNull;

import com.android.installreferrer.api.InstallReferrerStateListener;

import kotlinx.coroutines.CancellableContinuation;

/**
 * Resumes with whether the install referrer service connected successfully.
 */
public final class InstallReferrerCallback implements InstallReferrerStateListener {
    public final CancellableContinuation<Boolean> callback;

    public InstallReferrerCallback(@NonNull CancellableContinuation<Boolean> callback) {
        this.callback = callback;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // Only response code 0, the install referrer library's OK, counts as success. Every other
        // code resumes with false.
        callback.resume(responseCode == 0, ReferrerResultLambda.INSTANCE);
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // A disconnect after setup finished (or after a timeout cancelled the wait) finds the
        // continuation already resumed, and a second resume would throw.
        if (callback.isActive()) callback.resume(Boolean.FALSE, ReferrerDisconnectedLambda.INSTANCE);
    }
}
