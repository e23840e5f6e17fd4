/*
 * Supplies a String binding, recorded with the SdkProperty qualifier, by passing the application
 * Context to CoreComponent.MainModule.Companion.provideClientApplicationId and null-checking the
 * result.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata("com.linkedin.audiencenetwork.core.SdkProperty")
@DaggerGenerated
public final class CoreComponent_MainModule_Companion_ProvideClientApplicationIdFactory implements Factory<String> {
  private final Provider<Context> appContextProvider;

  public CoreComponent_MainModule_Companion_ProvideClientApplicationIdFactory(
      Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public String get() {
    // The Context is fetched from its provider on every call, and the value is recomputed each
    // time because the binding has no scope.
    return provideClientApplicationId(appContextProvider.get());
  }

  public static CoreComponent_MainModule_Companion_ProvideClientApplicationIdFactory create(
      Provider<Context> appContextProvider) {
    return new CoreComponent_MainModule_Companion_ProvideClientApplicationIdFactory(appContextProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from the module method into a NullPointerException, so
   * callers never see a null String.
   */
  public static String provideClientApplicationId(Context appContext) {
    return Preconditions.checkNotNullFromProvides(CoreComponent.MainModule.Companion.provideClientApplicationId(appContext));
  }
}
