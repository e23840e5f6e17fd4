/*
 * Builds a TrackingServiceImpl from three providers. create() captures the providers, get()
 * resolves all three on every call and forwards them to newInstance(), and newInstance() calls the
 * constructor directly. No instance is cached here, so each get() yields a new service.
 */
package com.linkedin.audiencenetwork.core.internal.tracking;

import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler;
import com.linkedin.audiencenetwork.core.networking.NetworkService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * Records the CoroutineContextType qualifier and the singleton scope for this binding. The factory
 * logic does not consult either of them.
 */
@QualifierMetadata("com.linkedin.audiencenetwork.core.CoroutineContextType")
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class TrackingServiceImpl_Factory implements Factory<TrackingServiceImpl> {
  /**
   * The providers are held and only resolved inside get(), so constructing the factory has no side
   * effects on the dependencies.
   */
  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<CoroutineContext> ioCoroutineContextProvider;

  private final Provider<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider;

  public TrackingServiceImpl_Factory(Provider<NetworkService> networkServiceProvider,
      Provider<CoroutineContext> ioCoroutineContextProvider,
      Provider<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider) {
    this.networkServiceProvider = networkServiceProvider;
    this.ioCoroutineContextProvider = ioCoroutineContextProvider;
    this.liUncaughtExceptionHandlerProvider = liUncaughtExceptionHandlerProvider;
  }

  /**
   * Resolves the network service, the IO coroutine context and the exception handler in that
   * order. It then delegates to newInstance() so both paths share one constructor call.
   */
  @Override
  public TrackingServiceImpl get() {
    return newInstance(networkServiceProvider.get(), ioCoroutineContextProvider.get(),
        liUncaughtExceptionHandlerProvider.get());
  }

  /**
   * Only wraps the given providers. Resolution is deferred until get().
   */
  public static TrackingServiceImpl_Factory create(
      Provider<NetworkService> networkServiceProvider,
      Provider<CoroutineContext> ioCoroutineContextProvider,
      Provider<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider) {
    return new TrackingServiceImpl_Factory(networkServiceProvider, ioCoroutineContextProvider,
        liUncaughtExceptionHandlerProvider);
  }

  /**
   * Direct constructor call for callers that already hold resolved values.
   */
  public static TrackingServiceImpl newInstance(NetworkService networkService,
      CoroutineContext ioCoroutineContext, LiUncaughtExceptionHandler liUncaughtExceptionHandler) {
    return new TrackingServiceImpl(networkService, ioCoroutineContext, liUncaughtExceptionHandler);
  }
}
