/*
 * Builds AuthenticationServiceImpl objects for Dagger from thirteen providers covering context,
 * logging, exception handling, coroutine contexts, a mutex, storage, an API key, networking, token
 * building, SDK data, telemetry and a clock. The constructor or create only stores the providers;
 * get resolves twelve of them and passes the LanSdkDataProvider provider through unresolved, so
 * that dependency is built later by the service itself. newInstance mirrors that split in its
 * parameter types, taking a Provider for SDK data and plain values for the rest.
 */
package com.linkedin.audiencenetwork.core.internal.auth;

import android.content.Context;

import com.linkedin.audiencenetwork.core.Clock;
import com.linkedin.audiencenetwork.core.data.LanSdkDataProvider;
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler;
import com.linkedin.audiencenetwork.core.logging.Logger;
import com.linkedin.audiencenetwork.core.networking.NetworkService;
import com.linkedin.audiencenetwork.core.persistence.KeyValueStore;
import com.linkedin.audiencenetwork.core.telemetry.TelemetryService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.sync.Mutex;

/**
 * Singleton is metadata here: get below still constructs a new service on each call, so
 * single-instance sharing relies on the component around this factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.linkedin.audiencenetwork.core.ModuleType",
    "com.linkedin.audiencenetwork.core.CoroutineContextType",
    "com.linkedin.audiencenetwork.core.SdkProperty"
})
@DaggerGenerated
public final class AuthenticationServiceImpl_Factory implements Factory<AuthenticationServiceImpl> {
  private final Provider<Context> appContextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider;

  private final Provider<CoroutineContext> ioCoroutineContextProvider;

  // The io and main contexts share one type, so their order must match across the constructor, get
  // and newInstance; swapping them still compiles.
  private final Provider<CoroutineContext> mainCoroutineContextProvider;

  private final Provider<Mutex> mutexProvider;

  private final Provider<KeyValueStore> keyValueStoreProvider;

  // A plain String resolved by qualifier, so a wrong binding would only show at run time as a
  // wrong key value.
  private final Provider<String> clientApiKeyProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<AccessTokenBuilder> accessTokenBuilderProvider;

  // Kept as a Provider all the way into the service; LanSdkDataProviderImpl in turn takes an
  // AuthenticationService, so deferring this lookup keeps the SDK data object from being built
  // while the service is still being constructed.
  private final Provider<LanSdkDataProvider> lanSdkDataProvider;

  private final Provider<TelemetryService> telemetryServiceProvider;

  private final Provider<Clock> clockProvider;

  public AuthenticationServiceImpl_Factory(Provider<Context> appContextProvider,
      Provider<Logger> loggerProvider,
      Provider<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider,
      Provider<CoroutineContext> ioCoroutineContextProvider,
      Provider<CoroutineContext> mainCoroutineContextProvider, Provider<Mutex> mutexProvider,
      Provider<KeyValueStore> keyValueStoreProvider, Provider<String> clientApiKeyProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<AccessTokenBuilder> accessTokenBuilderProvider,
      Provider<LanSdkDataProvider> lanSdkDataProvider,
      Provider<TelemetryService> telemetryServiceProvider, Provider<Clock> clockProvider) {
    this.appContextProvider = appContextProvider;
    this.loggerProvider = loggerProvider;
    this.liUncaughtExceptionHandlerProvider = liUncaughtExceptionHandlerProvider;
    this.ioCoroutineContextProvider = ioCoroutineContextProvider;
    this.mainCoroutineContextProvider = mainCoroutineContextProvider;
    this.mutexProvider = mutexProvider;
    this.keyValueStoreProvider = keyValueStoreProvider;
    this.clientApiKeyProvider = clientApiKeyProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.accessTokenBuilderProvider = accessTokenBuilderProvider;
    this.lanSdkDataProvider = lanSdkDataProvider;
    this.telemetryServiceProvider = telemetryServiceProvider;
    this.clockProvider = clockProvider;
  }
  

  @Override
  public AuthenticationServiceImpl get() {
    // Every provider except lanSdkDataProvider is resolved now; that one is passed as the Provider
    // object itself, matching the Provider parameter type of newInstance, and changing it to a
    // resolved value would build the SDK data object during this call.
    return newInstance(appContextProvider.get(), loggerProvider.get(), liUncaughtExceptionHandlerProvider.get(), ioCoroutineContextProvider.get(), mainCoroutineContextProvider.get(), mutexProvider.get(), keyValueStoreProvider.get(), clientApiKeyProvider.get(), networkServiceProvider.get(), accessTokenBuilderProvider.get(), lanSdkDataProvider, telemetryServiceProvider.get(), clockProvider.get());
  }
  
  public static AuthenticationServiceImpl_Factory create(Provider<Context> appContextProvider,
      Provider<Logger> loggerProvider,
      Provider<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider,
      Provider<CoroutineContext> ioCoroutineContextProvider,
      Provider<CoroutineContext> mainCoroutineContextProvider, Provider<Mutex> mutexProvider,
      Provider<KeyValueStore> keyValueStoreProvider, Provider<String> clientApiKeyProvider,
      Provider<NetworkService> networkServiceProvider,
      Provider<AccessTokenBuilder> accessTokenBuilderProvider,
      Provider<LanSdkDataProvider> lanSdkDataProvider,
      Provider<TelemetryService> telemetryServiceProvider, Provider<Clock> clockProvider) {
    // Only stores the providers; no dependency is resolved until get is called.
    return new AuthenticationServiceImpl_Factory(appContextProvider, loggerProvider, liUncaughtExceptionHandlerProvider, ioCoroutineContextProvider, mainCoroutineContextProvider, mutexProvider, keyValueStoreProvider, clientApiKeyProvider, networkServiceProvider, accessTokenBuilderProvider, lanSdkDataProvider, telemetryServiceProvider, clockProvider);
  }
  
  public static AuthenticationServiceImpl newInstance(Context appContext, Logger logger,
      LiUncaughtExceptionHandler liUncaughtExceptionHandler, CoroutineContext ioCoroutineContext,
      CoroutineContext mainCoroutineContext, Mutex mutex, KeyValueStore keyValueStore,
      String clientApiKey, NetworkService networkService, AccessTokenBuilder accessTokenBuilder,
      Provider<LanSdkDataProvider> lanSdkDataProvider, TelemetryService telemetryService,
      Clock clock) {
    // The service receives lanSdkDataProvider as a Provider and is responsible for calling it when
    // it needs SDK data.
    return new AuthenticationServiceImpl(appContext, logger, liUncaughtExceptionHandler, ioCoroutineContext, mainCoroutineContext, mutex, keyValueStore, clientApiKey, networkService, accessTokenBuilder, lanSdkDataProvider, telemetryService, clock);
  }
}
