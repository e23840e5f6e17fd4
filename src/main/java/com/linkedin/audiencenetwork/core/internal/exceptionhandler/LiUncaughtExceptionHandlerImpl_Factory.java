/*
 * Builds LiUncaughtExceptionHandlerImpl objects from providers for the application context, logger
 * and graceful-crash flag, reading each provider only when get runs. The factory caches nothing,
 * so each get makes a new handler. The one shared instance seen by the core component comes from
 * wrapping this factory in DoubleCheck.
 */
package com.linkedin.audiencenetwork.core.internal.exceptionhandler;

import android.content.Context;

import com.linkedin.audiencenetwork.core.logging.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.linkedin.audiencenetwork.core.ModuleType",
    "com.linkedin.audiencenetwork.core.SdkProperty"
})
@DaggerGenerated
public final class LiUncaughtExceptionHandlerImpl_Factory implements Factory<LiUncaughtExceptionHandlerImpl> {
  private final Provider<Context> appContextProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<Boolean> handleSdkCrashesGracefullyProvider;

  public LiUncaughtExceptionHandlerImpl_Factory(Provider<Context> appContextProvider,
      Provider<Logger> loggerProvider, Provider<Boolean> handleSdkCrashesGracefullyProvider) {
    this.appContextProvider = appContextProvider;
    this.loggerProvider = loggerProvider;
    this.handleSdkCrashesGracefullyProvider = handleSdkCrashesGracefullyProvider;
  }

  @Override
  public LiUncaughtExceptionHandlerImpl get() {
    // Calls each provider once per get. The Boolean is unboxed on its way to newInstance, so a
    // provider yielding null would throw NullPointerException.
    return newInstance(appContextProvider.get(), loggerProvider.get(), handleSdkCrashesGracefullyProvider.get());
  }

  // Same as the constructor; the core component wires it with instance providers and the memoized
  // logger.
  public static LiUncaughtExceptionHandlerImpl_Factory create(Provider<Context> appContextProvider,
      Provider<Logger> loggerProvider, Provider<Boolean> handleSdkCrashesGracefullyProvider) {
    return new LiUncaughtExceptionHandlerImpl_Factory(appContextProvider, loggerProvider, handleSdkCrashesGracefullyProvider);
  }

  public static LiUncaughtExceptionHandlerImpl newInstance(Context appContext, Logger logger,
      boolean handleSdkCrashesGracefully) {
    return new LiUncaughtExceptionHandlerImpl(appContext, logger, handleSdkCrashesGracefully);
  }
}
