/*
 * Supplies the Logger binding by passing the application Context, a LogcatLoggingLevel, a prefix
 * tag String and an I/O coroutine context to
 * CoreComponent.MainModule.Companion.provideCoreLogcatLogger. The binding carries Singleton scope
 * metadata and the ModuleType, SdkProperty and CoroutineContextType qualifiers. get() resolves
 * every dependency on each call and null-checks the result.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import android.content.Context;

import com.linkedin.audiencenetwork.core.logging.LogcatLoggingLevel;
import com.linkedin.audiencenetwork.core.logging.Logger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({
    "com.linkedin.audiencenetwork.core.ModuleType",
    "com.linkedin.audiencenetwork.core.SdkProperty",
    "com.linkedin.audiencenetwork.core.CoroutineContextType"
})
@DaggerGenerated
public final class CoreComponent_MainModule_Companion_ProvideCoreLogcatLoggerFactory implements Factory<Logger> {
  private final Provider<Context> appContextProvider;

  // Provides the level value that decides which messages the logger built here emits.
  private final Provider<LogcatLoggingLevel> logcatLoggingLevelProvider;

  // The String supplied here is passed to the logger as its prefix tag.
  private final Provider<String> prefixTagProvider;

  private final Provider<CoroutineContext> ioCoroutineContextProvider;

  public CoreComponent_MainModule_Companion_ProvideCoreLogcatLoggerFactory(
      Provider<Context> appContextProvider,
      Provider<LogcatLoggingLevel> logcatLoggingLevelProvider, Provider<String> prefixTagProvider,
      Provider<CoroutineContext> ioCoroutineContextProvider) {
    this.appContextProvider = appContextProvider;
    this.logcatLoggingLevelProvider = logcatLoggingLevelProvider;
    this.prefixTagProvider = prefixTagProvider;
    this.ioCoroutineContextProvider = ioCoroutineContextProvider;
  }

  @Override
  public Logger get() {
    // Dependencies are fetched in argument order on every call. This class does not cache the
    // logger, so caching depends on how the binding is scoped.
    return provideCoreLogcatLogger(appContextProvider.get(), logcatLoggingLevelProvider.get(), prefixTagProvider.get(), ioCoroutineContextProvider.get());
  }

  public static CoreComponent_MainModule_Companion_ProvideCoreLogcatLoggerFactory create(
      Provider<Context> appContextProvider,
      Provider<LogcatLoggingLevel> logcatLoggingLevelProvider, Provider<String> prefixTagProvider,
      Provider<CoroutineContext> ioCoroutineContextProvider) {
    return new CoreComponent_MainModule_Companion_ProvideCoreLogcatLoggerFactory(appContextProvider, logcatLoggingLevelProvider, prefixTagProvider, ioCoroutineContextProvider);
  }

  // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
  // no null Logger leaves this method.
  public static Logger provideCoreLogcatLogger(Context appContext,
      LogcatLoggingLevel logcatLoggingLevel, String prefixTag, CoroutineContext ioCoroutineContext) {
    return Preconditions.checkNotNullFromProvides(CoreComponent.MainModule.Companion.provideCoreLogcatLogger(appContext, logcatLoggingLevel, prefixTag, ioCoroutineContext));
  }
}
