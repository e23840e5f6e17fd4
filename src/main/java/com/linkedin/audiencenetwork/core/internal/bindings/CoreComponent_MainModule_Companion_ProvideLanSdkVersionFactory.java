/*
 * Supplies a String recorded with the SdkProperty qualifier, taken without arguments from
 * CoreComponent.MainModule.Companion.provideLanSdkVersion; one shared factory instance serves all
 * callers.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.linkedin.audiencenetwork.core.SdkProperty")
@DaggerGenerated
public final class CoreComponent_MainModule_Companion_ProvideLanSdkVersionFactory implements Factory<String> {
  @Override
  public String get() {
    // Unscoped, so each call goes back to the module method.
    return provideLanSdkVersion();
  }

  public static CoreComponent_MainModule_Companion_ProvideLanSdkVersionFactory create() {
    // Returns the single holder instance, which is created when the holder class is first
    // initialized.
    return InstanceHolder.INSTANCE;
  }

  public static String provideLanSdkVersion() {
    return Preconditions.checkNotNullFromProvides(CoreComponent.MainModule.Companion.provideLanSdkVersion());
  }

  private abstract static class InstanceHolder {
    private static final CoreComponent_MainModule_Companion_ProvideLanSdkVersionFactory INSTANCE = new CoreComponent_MainModule_Companion_ProvideLanSdkVersionFactory();
  }
}
