/*
 * Supplies a kotlinx.coroutines Mutex from CoreComponent.MainModule.Companion.provideMutex; with
 * no dependencies, one shared factory instance serves all callers.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.sync.Mutex;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreComponent_MainModule_Companion_ProvideMutexFactory implements Factory<Mutex> {
  @Override
  public Mutex get() {
    // Each call asks the module method again; nothing here keeps an earlier Mutex for reuse.
    return provideMutex();
  }

  public static CoreComponent_MainModule_Companion_ProvideMutexFactory create() {
    // Always returns the same factory, created on first access to the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static Mutex provideMutex() {
    return Preconditions.checkNotNullFromProvides(CoreComponent.MainModule.Companion.provideMutex());
  }

  private abstract static class InstanceHolder {
    private static final CoreComponent_MainModule_Companion_ProvideMutexFactory INSTANCE = new CoreComponent_MainModule_Companion_ProvideMutexFactory();
  }
}
