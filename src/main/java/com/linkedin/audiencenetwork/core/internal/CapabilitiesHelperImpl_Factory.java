/*
 * Builds CapabilitiesHelperImpl objects for Dagger from an application Context and an
 * uncaught-exception handler. The factory holds providers rather than values, so nothing is
 * resolved until get is called. create only wraps the providers, and get resolves both and hands
 * them to newInstance, which calls the constructor directly.
 */
package com.linkedin.audiencenetwork.core.internal;

import android.content.Context;

import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CapabilitiesHelperImpl_Factory implements Factory<CapabilitiesHelperImpl> {
  private final Provider<Context> appContextProvider;

  private final Provider<LiUncaughtExceptionHandler> exceptionHandlerProvider;

  public CapabilitiesHelperImpl_Factory(Provider<Context> appContextProvider,
      Provider<LiUncaughtExceptionHandler> exceptionHandlerProvider) {
    this.appContextProvider = appContextProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
  }
  

  @Override
  public CapabilitiesHelperImpl get() {
    // Both providers are resolved on every call, and a new helper is constructed each time; any
    // reuse of one instance must come from the providers or the component.
    return newInstance(appContextProvider.get(), exceptionHandlerProvider.get());
  }
  
  /**
   * Stores the providers without calling them, so building the factory never triggers construction
   * of its dependencies.
   */
  public static CapabilitiesHelperImpl_Factory create(Provider<Context> appContextProvider,
      Provider<LiUncaughtExceptionHandler> exceptionHandlerProvider) {
    return new CapabilitiesHelperImpl_Factory(appContextProvider, exceptionHandlerProvider);
  }
  
  /**
   * Bypasses the providers entirely, letting callers that already hold the two values build a
   * helper directly.
   */
  public static CapabilitiesHelperImpl newInstance(Context appContext,
      LiUncaughtExceptionHandler exceptionHandler) {
    return new CapabilitiesHelperImpl(appContext, exceptionHandler);
  }
}
