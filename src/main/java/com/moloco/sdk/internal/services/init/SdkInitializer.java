/*
 * Declares a suspending initialization call that takes a string, optional mediation info and a
 * metrics recorder, and completes with an ApiResult of an SDK init response or an InitError. The
 * Object return is that result or Kotlin's suspension marker.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.Init;
import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.internal.ApiResult;
import com.moloco.sdk.publisher.MediationInfo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SdkInitializer {

    /**
     * Same 3000 ms as Defaults.TIMEOUT_MS; the two constants must be changed together to stay
     * equal.
     */
    long DEFAULT_TIMEOUT_MS = 3000L;

    @NotNull
    public static final Defaults defaults = Defaults.INSTANCE;

    public static final class Defaults {
        public static final long TIMEOUT_MS = 3000L;

        public static final Defaults INSTANCE = new Defaults();

        private Defaults() {
        }
    }

    @Nullable
    Object initialize(@NotNull String str, @Nullable MediationInfo mediationInfo, @NotNull MetricsRecorder metricsRecorder, @NotNull Continuation<? super ApiResult<Init.SDKInitResponse, InitError>> continuation);
}
