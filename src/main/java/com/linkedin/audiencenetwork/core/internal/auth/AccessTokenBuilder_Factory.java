/*
 * Builds AccessTokenBuilder objects for Dagger from a logger provider and a clock provider. The
 * constructor or create stores the providers, and get resolves both and passes them to
 * newInstance, which calls the constructor.
 */
package com.linkedin.audiencenetwork.core.internal.auth;

import com.linkedin.audiencenetwork.core.Clock;
import com.linkedin.audiencenetwork.core.logging.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The singleton scope is recorded as metadata only; this factory's get still constructs a new
 * builder on every call, so any single shared instance has to be enforced by whatever wraps the
 * factory.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.linkedin.audiencenetwork.core.ModuleType")
@DaggerGenerated
public final class AccessTokenBuilder_Factory implements Factory<AccessTokenBuilder> {
  private final Provider<Logger> loggerProvider;

  private final Provider<Clock> clockProvider;

  public AccessTokenBuilder_Factory(Provider<Logger> loggerProvider, Provider<Clock> clockProvider) {
    this.loggerProvider = loggerProvider;
    this.clockProvider = clockProvider;
  }
  

  @Override
  public AccessTokenBuilder get() {
    // Resolves the logger and clock at call time, not when the factory is created.
    return newInstance(loggerProvider.get(), clockProvider.get());
  }
  
  public static AccessTokenBuilder_Factory create(Provider<Logger> loggerProvider,
      Provider<Clock> clockProvider) {
    return new AccessTokenBuilder_Factory(loggerProvider, clockProvider);
  }
  
  /**
   * Builds a builder from values the caller already holds, skipping the providers.
   */
  public static AccessTokenBuilder newInstance(Logger logger, Clock clock) {
    return new AccessTokenBuilder(logger, clock);
  }
}
