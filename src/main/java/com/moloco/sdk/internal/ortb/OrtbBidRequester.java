/*
 * Suspending bid request for a string argument that completes with an ApiResult of OrtbBidResponse
 * or OrtbError; the Object return follows Kotlin's continuation convention.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.ApiResult;
import com.moloco.sdk.internal.ortb.model.OrtbBidResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OrtbBidRequester {
    @Nullable
    Object requestBid(@NotNull String str, @NotNull Continuation<? super ApiResult<OrtbBidResponse, OrtbError>> continuation);
}
