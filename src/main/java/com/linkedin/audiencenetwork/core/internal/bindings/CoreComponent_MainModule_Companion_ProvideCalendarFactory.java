/*
 * Supplies java.util.Calendar values from CoreComponent.MainModule.Companion.provideCalendar; with
 * no dependencies to hold, one shared factory instance serves every caller.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Calendar;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CoreComponent_MainModule_Companion_ProvideCalendarFactory implements Factory<Calendar> {
  @Override
  public Calendar get() {
    // The binding is unscoped, so every call asks the module method again instead of reusing an
    // earlier Calendar.
    return provideCalendar();
  }

  /**
   * Always returns the same instance, which is created the first time the holder class is touched.
   */
  public static CoreComponent_MainModule_Companion_ProvideCalendarFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Calendar provideCalendar() {
    return Preconditions.checkNotNullFromProvides(CoreComponent.MainModule.Companion.provideCalendar());
  }

  private abstract static class InstanceHolder {
    private static final CoreComponent_MainModule_Companion_ProvideCalendarFactory INSTANCE = new CoreComponent_MainModule_Companion_ProvideCalendarFactory();
  }
}
