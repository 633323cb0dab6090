package com.google.android.gms.internal.ads;

import androidx.annotation.NonNull;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The upload client's HttpLoggingInterceptor.Logger: hands each line to OkHttp's default logger.
 */
public final class zu implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(@NonNull String message) {
        HttpLoggingInterceptor.Logger.DEFAULT.log(message);
    }
}
