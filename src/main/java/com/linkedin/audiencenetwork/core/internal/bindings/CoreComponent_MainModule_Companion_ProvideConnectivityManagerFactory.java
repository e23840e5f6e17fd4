/*
 * Supplies an Android ConnectivityManager by handing the application Context to
 * CoreComponent.MainModule.Companion.provideConnectivityManager. The binding is unscoped and the
 * result is null-checked before it is returned.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import android.content.Context;
import android.net.ConnectivityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreComponent_MainModule_Companion_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final Provider<Context> appContextProvider;

  public CoreComponent_MainModule_Companion_ProvideConnectivityManagerFactory(
      Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public ConnectivityManager get() {
    // Resolves the Context on each call; nothing is cached, so repeated calls go through the
    // module method each time.
    return provideConnectivityManager(appContextProvider.get());
  }

  public static CoreComponent_MainModule_Companion_ProvideConnectivityManagerFactory create(
      Provider<Context> appContextProvider) {
    return new CoreComponent_MainModule_Companion_ProvideConnectivityManagerFactory(appContextProvider);
  }

  /**
   * A null result from the module method is rejected with a NullPointerException by
   * checkNotNullFromProvides instead of being returned.
   */
  public static ConnectivityManager provideConnectivityManager(Context appContext) {
    return Preconditions.checkNotNullFromProvides(CoreComponent.MainModule.Companion.provideConnectivityManager(appContext));
  }
}
