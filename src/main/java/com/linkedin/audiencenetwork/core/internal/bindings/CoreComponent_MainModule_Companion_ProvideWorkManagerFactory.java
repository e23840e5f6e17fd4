/*
 * Supplies the androidx WorkManager binding by passing the application Context, a logger and a
 * LogcatLoggingLevel to CoreComponent.MainModule.Companion.provideWorkManager. The binding carries
 * Singleton scope metadata and the ModuleType qualifier. Unlike the other factories here, it
 * returns the module's result without a null check.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import android.content.Context;

import androidx.work.WorkManager;

import com.linkedin.audiencenetwork.core.logging.LogcatLoggingLevel;
import com.linkedin.audiencenetwork.core.logging.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.linkedin.audiencenetwork.core.ModuleType")
@DaggerGenerated
public final class CoreComponent_MainModule_Companion_ProvideWorkManagerFactory implements Factory<WorkManager> {
  private final Provider<Context> appContextProvider;

  private final Provider<Logger> loggerProvider;

  /**
   * Logging level handed to the module method together with the logger, so the WorkManager setup
   * can follow it.
   */
  private final Provider<LogcatLoggingLevel> logcatLoggingLevelProvider;

  public CoreComponent_MainModule_Companion_ProvideWorkManagerFactory(
      Provider<Context> appContextProvider, Provider<Logger> loggerProvider,
      Provider<LogcatLoggingLevel> logcatLoggingLevelProvider) {
    this.appContextProvider = appContextProvider;
    this.loggerProvider = loggerProvider;
    this.logcatLoggingLevelProvider = logcatLoggingLevelProvider;
  }

  @Override
  public WorkManager get() {
    // All three dependencies are resolved on each call and then forwarded; the factory holds no
    // WorkManager of its own.
    return provideWorkManager(appContextProvider.get(), loggerProvider.get(), logcatLoggingLevelProvider.get());
  }

  public static CoreComponent_MainModule_Companion_ProvideWorkManagerFactory create(
      Provider<Context> appContextProvider, Provider<Logger> loggerProvider,
      Provider<LogcatLoggingLevel> logcatLoggingLevelProvider) {
    return new CoreComponent_MainModule_Companion_ProvideWorkManagerFactory(appContextProvider, loggerProvider, logcatLoggingLevelProvider);
  }

  /**
   * No checkNotNullFromProvides wraps this call, so a null from the module method reaches the
   * caller as is; callers must be ready for a null value.
   */
  public static WorkManager provideWorkManager(Context appContext, Logger logger,
      LogcatLoggingLevel logcatLoggingLevel) {
    return CoreComponent.MainModule.Companion.provideWorkManager(appContext, logger, logcatLoggingLevel);
  }
}
