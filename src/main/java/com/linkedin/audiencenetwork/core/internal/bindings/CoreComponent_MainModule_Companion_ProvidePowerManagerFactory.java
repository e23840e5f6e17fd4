/*
 * Supplies an Android PowerManager by passing the application Context to
 * CoreComponent.MainModule.Companion.providePowerManager. The binding is unscoped and the result
 * is null-checked before it is returned.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreComponent_MainModule_Companion_ProvidePowerManagerFactory implements Factory<PowerManager> {
  private final Provider<Context> appContextProvider;

  public CoreComponent_MainModule_Companion_ProvidePowerManagerFactory(
      Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public PowerManager get() {
    // Resolves the Context on each call and forwards it; the factory keeps nothing between calls.
    return providePowerManager(appContextProvider.get());
  }

  public static CoreComponent_MainModule_Companion_ProvidePowerManagerFactory create(
      Provider<Context> appContextProvider) {
    return new CoreComponent_MainModule_Companion_ProvidePowerManagerFactory(appContextProvider);
  }

  /**
   * A null PowerManager from the module method becomes a NullPointerException instead of being
   * returned.
   */
  public static PowerManager providePowerManager(Context appContext) {
    return Preconditions.checkNotNullFromProvides(CoreComponent.MainModule.Companion.providePowerManager(appContext));
  }
}
