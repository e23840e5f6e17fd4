/*
 * Supplies a kotlinx.coroutines Semaphore, recorded with the SemaphorePermits qualifier, from
 * CoreComponent.MainModule.Companion.provideSemaphore; one shared factory instance serves all
 * callers.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.sync.Semaphore;

@ScopeMetadata
@QualifierMetadata("com.linkedin.audiencenetwork.core.SemaphorePermits")
@DaggerGenerated
public final class CoreComponent_MainModule_Companion_ProvideSemaphoreFactory implements Factory<Semaphore> {
  @Override
  public Semaphore get() {
    // The call takes no arguments, so the permit count is fixed inside the module method. Each
    // get() asks that method again.
    return provideSemaphore();
  }

  public static CoreComponent_MainModule_Companion_ProvideSemaphoreFactory create() {
    // Returns the holder's single instance, which is created when the holder class is first
    // touched.
    return InstanceHolder.INSTANCE;
  }

  public static Semaphore provideSemaphore() {
    return Preconditions.checkNotNullFromProvides(CoreComponent.MainModule.Companion.provideSemaphore());
  }

  private abstract static class InstanceHolder {
    private static final CoreComponent_MainModule_Companion_ProvideSemaphoreFactory INSTANCE = new CoreComponent_MainModule_Companion_ProvideSemaphoreFactory();
  }
}
