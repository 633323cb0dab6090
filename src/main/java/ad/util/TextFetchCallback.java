/*
 * OkHttp callback that resumes a waiting coroutine with the response text. A failed call or a
 * missing or empty body gives an empty string instead.
 */
package ad.util;

import androidx.annotation.NonNull;

import java.io.IOException;

import kotlinx.coroutines.CancellableContinuation;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import runtime.NullChecks;

/**
 * Resumes with the response body, or with an empty string when the call
 * fails or the body is empty.
 */
public final class TextFetchCallback implements Callback {
    public final CancellableContinuation<String> callback;

    public TextFetchCallback(@NonNull CancellableContinuation<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        NullChecks.parameterNotNull("call", call);
        callback.resume("", TextFetchFailLambda.INSTANCE);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        String body = null;
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            // string() reads the whole body in one go, and a body can only be read once.
            body = responseBody.string();
        }
        boolean isEmpty = (body == null || body.length() == 0);
        // There is no status check, so a 404 whose body is an error page resumes with that page,
        // unlike HttpTextFetchCallback, which needs a 200.
        if (isEmpty) {
            callback.resume("", TextFetchEmptyLambda.INSTANCE);
        } else {
            callback.resume(body, TextFetchSuccessLambda.INSTANCE);
        }
    }
}
