/*
 * Builds a TelemetryServiceImpl from six providers. get() resolves five of them on each call, and
 * hands the LanSdkDataProvider provider over unresolved. create() wraps the providers in a new
 * factory, and newInstance() calls the constructor with values that are already resolved. Nothing
 * in this class caches the result, so each get() call produces a separate instance.
 */
package com.linkedin.audiencenetwork.core.internal.telemetry;

import com.linkedin.audiencenetwork.core.CoreService;
import com.linkedin.audiencenetwork.core.data.LanSdkDataProvider;
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler;
import com.linkedin.audiencenetwork.core.logging.Logger;
import com.linkedin.audiencenetwork.core.networking.NetworkService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

/**
 * These annotations only record the qualifier types and the singleton scope that apply to this
 * binding. The factory code itself never reads them or enforces them.
 */
@QualifierMetadata({
    "com.linkedin.audiencenetwork.core.ModuleType",
    "com.linkedin.audiencenetwork.core.CoroutineContextType"
})
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class TelemetryServiceImpl_Factory implements Factory<TelemetryServiceImpl> {
  // Each provider field is stored unresolved and is only called inside get(), so building the
  // factory never triggers creation of any dependency.
  private final Provider<Logger> loggerProvider;

  private final Provider<CoreService> coreServiceProvider;

  private final Provider<NetworkService> networkServiceProvider;

  private final Provider<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider;

  private final Provider<CoroutineContext> ioCoroutineContextProvider;

  private final Provider<LanSdkDataProvider> lanSdkDataProvider;

  public TelemetryServiceImpl_Factory(Provider<Logger> loggerProvider,
      Provider<CoreService> coreServiceProvider, Provider<NetworkService> networkServiceProvider,
      Provider<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider,
      Provider<CoroutineContext> ioCoroutineContextProvider,
      Provider<LanSdkDataProvider> lanSdkDataProvider) {
    this.loggerProvider = loggerProvider;
    this.coreServiceProvider = coreServiceProvider;
    this.networkServiceProvider = networkServiceProvider;
    this.liUncaughtExceptionHandlerProvider = liUncaughtExceptionHandlerProvider;
    this.ioCoroutineContextProvider = ioCoroutineContextProvider;
    this.lanSdkDataProvider = lanSdkDataProvider;
  }

  // Five providers are resolved in the argument order that the constructor expects.
  // lanSdkDataProvider is passed as the Provider itself, so no LanSdkDataProvider is obtained
  // while the service is being constructed.
  @Override
  public TelemetryServiceImpl get() {
    return newInstance(loggerProvider.get(), coreServiceProvider.get(),
        networkServiceProvider.get(), liUncaughtExceptionHandlerProvider.get(),
        ioCoroutineContextProvider.get(), lanSdkDataProvider);
  }

  // Static entry point that only captures the six providers. No dependency is resolved until get()
  // is called.
  public static TelemetryServiceImpl_Factory create(Provider<Logger> loggerProvider,
      Provider<CoreService> coreServiceProvider, Provider<NetworkService> networkServiceProvider,
      Provider<LiUncaughtExceptionHandler> liUncaughtExceptionHandlerProvider,
      Provider<CoroutineContext> ioCoroutineContextProvider,
      Provider<LanSdkDataProvider> lanSdkDataProvider) {
    return new TelemetryServiceImpl_Factory(loggerProvider, coreServiceProvider,
        networkServiceProvider, liUncaughtExceptionHandlerProvider, ioCoroutineContextProvider, lanSdkDataProvider);
  }

  // Lets callers that already hold the dependency values build the service without a factory. The
  // last argument stays a Provider, which matches how get() passes it.
  public static TelemetryServiceImpl newInstance(Logger logger, CoreService coreService,
      NetworkService networkService, LiUncaughtExceptionHandler liUncaughtExceptionHandler,
      CoroutineContext ioCoroutineContext, Provider<LanSdkDataProvider> lanSdkDataProvider) {
    return new TelemetryServiceImpl(logger, coreService, networkService, liUncaughtExceptionHandler,
        ioCoroutineContext, lanSdkDataProvider);
  }
}
