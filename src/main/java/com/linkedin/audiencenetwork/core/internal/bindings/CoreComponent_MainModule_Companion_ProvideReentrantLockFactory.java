/*
 * Supplies a java.util.concurrent ReentrantLock from
 * CoreComponent.MainModule.Companion.provideReentrantLock; the factory has no dependencies, so one
 * shared instance serves all callers.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.locks.ReentrantLock;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreComponent_MainModule_Companion_ProvideReentrantLockFactory implements Factory<ReentrantLock> {
  @Override
  public ReentrantLock get() {
    // The binding is unscoped, so every get() goes through the module method again.
    return provideReentrantLock();
  }

  public static CoreComponent_MainModule_Companion_ProvideReentrantLockFactory create() {
    // Always returns the same factory, created the first time the holder class is initialized.
    return InstanceHolder.INSTANCE;
  }

  public static ReentrantLock provideReentrantLock() {
    return Preconditions.checkNotNullFromProvides(CoreComponent.MainModule.Companion.provideReentrantLock());
  }

  private abstract static class InstanceHolder {
    private static final CoreComponent_MainModule_Companion_ProvideReentrantLockFactory INSTANCE = new CoreComponent_MainModule_Companion_ProvideReentrantLockFactory();
  }
}
