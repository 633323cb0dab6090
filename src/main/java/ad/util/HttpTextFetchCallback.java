/*
 * OkHttp callback that bridges one request to a coroutine. A failure, an empty body or any status
 * other than 200 resumes with an empty string, so callers cannot tell these cases apart.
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
 * Resumes with the body of a non-empty 200 response, else with an empty string.
 */
public final class HttpTextFetchCallback implements Callback {
    public final CancellableContinuation<String> callback;

    public HttpTextFetchCallback(@NonNull CancellableContinuation<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        NullChecks.parameterNotNull("call", call);
        callback.resume("", HttpFetchFailLambda.INSTANCE);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        String body = null;
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            body = responseBody.string();
        }
        boolean isEmpty = (body == null || body.length() == 0);
        // For example, a 200 with body abc resumes with abc, while a 500 with a body or a 200
        // without one both resume with an empty string.
        if (isEmpty || response.code() != 200) {
            callback.resume("", HttpFetchErrorLambda.INSTANCE);
        } else {
            callback.resume(body, HttpFetchSuccessLambda.INSTANCE);
        }
    }
}
