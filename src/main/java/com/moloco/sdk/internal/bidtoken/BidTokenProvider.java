/*
 * Suspending source of a bid token for a string argument; the Object result is an ApiResult of
 * BidToken or BidTokenError, or Kotlin's coroutine suspension marker.
 */
package com.moloco.sdk.internal.bidtoken;

import com.moloco.sdk.internal.ApiResult;
import com.moloco.sdk.internal.BidTokenError;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface BidTokenProvider {
    @Nullable
    Object fetchBidToken(@NotNull String str, @NotNull Continuation<? super ApiResult<BidToken, BidTokenError>> continuation);
}
