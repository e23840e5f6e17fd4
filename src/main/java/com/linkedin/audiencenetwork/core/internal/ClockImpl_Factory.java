/*
 * Supplies ClockImpl objects for Dagger; the clock takes no dependencies, so one shared factory
 * instance serves every caller and each get builds a fresh clock.
 */
package com.linkedin.audiencenetwork.core.internal;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClockImpl_Factory implements Factory<ClockImpl> {
  @Override
  public ClockImpl get() {
    return newInstance();
  }

  public static ClockImpl_Factory create() {
    // Returns the same factory every time; the nested holder class is initialised on first access,
    // which creates the single instance lazily.
    return InstanceHolder.INSTANCE;
  }

  public static ClockImpl newInstance() {
    return new ClockImpl();
  }

  private static final class InstanceHolder {
    private static final ClockImpl_Factory INSTANCE = new ClockImpl_Factory();
  }
}
