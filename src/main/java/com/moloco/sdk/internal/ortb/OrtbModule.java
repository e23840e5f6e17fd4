/*
 * Holds one lazily created OrtbClient built from HttpClientProvider.create(); getClient and
 * resolveClient both return that instance as an OrtbBidRequester.
 */
package com.moloco.sdk.internal.ortb;

import com.moloco.sdk.internal.HttpClientProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

public final class OrtbModule {

    /**
     * LazyKt.lazy defaults to synchronized initialization, so concurrent first calls still create
     * only one client.
     */
    @NotNull
    public static final Lazy clientLazy = LazyKt.lazy(OrtbModule::createClient);

    @NotNull
    public static final OrtbBidRequester getClient() {
        return resolveClient();
    }

    public static final OrtbClient createClient() {
        return new OrtbClient(HttpClientProvider.create());
    }

    public static final OrtbBidRequester resolveClient() {
        return (OrtbBidRequester) clientLazy.getValue();
    }
}
