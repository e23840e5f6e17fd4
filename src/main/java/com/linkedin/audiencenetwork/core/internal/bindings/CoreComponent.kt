/*
 * Wires the SDK's core services together with Dagger. Factory.create supplies the runtime values:
 * the app context, client keys, the network service, three coroutine contexts, the log level, the
 * crash flag, Gson and the prefix tag. MainModule maps interfaces to implementations and builds
 * platform services and concurrency primitives from those values. The component's accessors hand
 * the results to other modules. Qualifier annotations with string keys tell apart values of the
 * same type, such as the String properties and the CoroutineContexts, so the keys must match
 * exactly between factory parameters, provider parameters and accessors.
 */
package com.linkedin.audiencenetwork.core.internal.bindings

import android.content.Context
import android.net.ConnectivityManager
import android.os.PowerManager
import android.util.Log

import androidx.work.Configuration
import androidx.work.WorkManager

import com.google.gson.Gson
import com.linkedin.audiencenetwork.core.CapabilitiesHelper
import com.linkedin.audiencenetwork.core.Clock
import com.linkedin.audiencenetwork.core.CoreService
import com.linkedin.audiencenetwork.core.CoroutineContextType
import com.linkedin.audiencenetwork.core.ModuleType
import com.linkedin.audiencenetwork.core.SdkProperty
import com.linkedin.audiencenetwork.core.SemaphorePermits
import com.linkedin.audiencenetwork.core.auth.AuthenticationService
import com.linkedin.audiencenetwork.core.data.LanSdkDataProvider
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler
import com.linkedin.audiencenetwork.core.internal.CapabilitiesHelperImpl
import com.linkedin.audiencenetwork.core.internal.ClockImpl
import com.linkedin.audiencenetwork.core.internal.CoreServiceImpl
import com.linkedin.audiencenetwork.core.internal.auth.AuthHttpInterceptor
import com.linkedin.audiencenetwork.core.internal.auth.AuthenticationServiceImpl
import com.linkedin.audiencenetwork.core.internal.auth.LanSdkDataProviderImpl
import com.linkedin.audiencenetwork.core.internal.exceptionhandler.LiUncaughtExceptionHandlerImpl
import com.linkedin.audiencenetwork.core.internal.logging.LogcatLogger
import com.linkedin.audiencenetwork.core.internal.persistence.KeyValueStoreImpl
import com.linkedin.audiencenetwork.core.internal.telemetry.TelemetryServiceImpl
import com.linkedin.audiencenetwork.core.internal.tracking.TrackingServiceImpl
import com.linkedin.audiencenetwork.core.logging.LogcatLoggingLevel
import com.linkedin.audiencenetwork.core.logging.Logger
import com.linkedin.audiencenetwork.core.networking.HttpInterceptor
import com.linkedin.audiencenetwork.core.networking.HttpInterceptorType
import com.linkedin.audiencenetwork.core.networking.NetworkService
import com.linkedin.audiencenetwork.core.persistence.KeyValueStore
import com.linkedin.audiencenetwork.core.telemetry.TelemetryService
import com.linkedin.audiencenetwork.core.tracking.TrackingService

import dagger.Binds
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides

import java.util.Calendar
import java.util.concurrent.locks.ReentrantLock

import javax.inject.Provider
import javax.inject.Singleton

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore

/**
 * Singleton scope is held by this component instance, so two components from separate
 * Factory.create calls each keep their own scoped objects.
 */
@Singleton
@Component(modules = [CoreComponent.MainModule::class])
interface CoreComponent {

    fun appContext(): Context

    @HttpInterceptorType("AUTHENTICATED")
    fun authHttpInterceptor(): HttpInterceptor

    fun authenticationService(): AuthenticationService

    fun calendar(): Calendar

    fun capabilitiesHelper(): CapabilitiesHelper

    /**
     * The String accessors differ only by their SdkProperty key, and Dagger matches on that key,
     * so a mismatched key leaves a binding unresolved and the build fails.
     */
    @SdkProperty("CLIENT_API_KEY")
    fun clientApiKey(): String

    @SdkProperty("CLIENT_APPLICATION_ID")
    fun clientApplicationId(): String

    @SdkProperty("CLIENT_VERSION")
    fun clientVersion(): String

    fun clock(): Clock

    fun connectivityManager(): ConnectivityManager

    fun coreService(): CoreService

    @CoroutineContextType("DEFAULT_COROUTINE_CONTEXT")
    fun defaultCoroutineContext(): CoroutineContext

    fun gson(): Gson

    @SdkProperty("HANDLE_SDK_CRASHES_GRACEFULLY")
    fun handleSdkCrashesGracefully(): Boolean

    @CoroutineContextType("IO_COROUTINE_CONTEXT")
    fun ioCoroutineContext(): CoroutineContext

    /**
     * The ModuleType(MODULE_NAME) qualifier matches only the qualified provider below, so asking
     * for an unqualified KeyValueStore or Logger would not reach these bindings.
     */
    @ModuleType(MODULE_NAME)
    fun keyValueStore(): KeyValueStore

    fun lanSdkDataProvider(): LanSdkDataProvider

    @SdkProperty("LAN_SDK_VERSION")
    fun lanSdkVersion(): String

    fun liUncaughtExceptionHandler(): LiUncaughtExceptionHandler

    @ModuleType(MODULE_NAME)
    fun logcatLogger(): Logger

    fun logcatLoggingLevel(): LogcatLoggingLevel

    @CoroutineContextType("MAIN_COROUTINE_CONTEXT")
    fun mainCoroutineContext(): CoroutineContext

    /**
     * Mutex, ReentrantLock and Semaphore are unscoped, so each accessor call creates a new object,
     * and code that must share a lock has to pass the same reference around.
     */
    fun mutex(): Mutex

    fun networkService(): NetworkService

    fun powerManager(): PowerManager

    @SdkProperty("LAN_SDK_PREFIX_TAG")
    fun prefixTag(): String

    fun reentrantLock(): ReentrantLock

    /**
     * The qualifier value matches provideSemaphore, which creates a Semaphore with a single
     * permit, so holders are mutually exclusive.
     */
    @SemaphorePermits(1)
    fun semaphore(): Semaphore

    fun telemetryService(): TelemetryService

    fun trackingService(): TrackingService

    /**
     * This is null when provideWorkManager could not get or initialize WorkManager, so callers
     * must handle a missing instance.
     */
    fun workManager(): WorkManager?

    @Component.Factory
    interface Factory {
        // Every argument is bound as an instance. The qualifiers on the String and
        // CoroutineContext parameters decide which accessor or provider input each value feeds, so
        // clientVersion and clientApiKey cannot be swapped by position alone.
        fun create(
            @BindsInstance appContext: Context,
            @SdkProperty("CLIENT_VERSION") @BindsInstance clientVersion: String,
            @SdkProperty("CLIENT_API_KEY") @BindsInstance clientApiKey: String,
            @BindsInstance networkServiceImpl: NetworkService,
            @CoroutineContextType("DEFAULT_COROUTINE_CONTEXT") @BindsInstance defaultCoroutineContext: CoroutineContext,
            @CoroutineContextType("MAIN_COROUTINE_CONTEXT") @BindsInstance mainCoroutineContext: CoroutineContext,
            @CoroutineContextType("IO_COROUTINE_CONTEXT") @BindsInstance ioCoroutineContext: CoroutineContext,
            @BindsInstance logcatLoggingLevel: LogcatLoggingLevel,
            @SdkProperty("HANDLE_SDK_CRASHES_GRACEFULLY") @BindsInstance handleSdkCrashesGracefully: Boolean,
            @BindsInstance gson: Gson,
            @SdkProperty("LAN_SDK_PREFIX_TAG") @BindsInstance prefixTag: String
        ): CoreComponent
    }

    @Module
    interface MainModule {

        /**
         * Bindings with no scope annotation here are shared only if the implementation class
         * carries its own scope, and otherwise they are created again for each injection.
         */
        @Binds
        fun bindAuthenticationService(authenticationServiceImpl: AuthenticationServiceImpl): AuthenticationService

        /**
         * Scoped binds like this one create a single implementation per component and reuse it for
         * every injection.
         */
        @Binds
        @Singleton
        fun bindCapabilitiesHelper(capabilitiesHelperImpl: CapabilitiesHelperImpl): CapabilitiesHelper

        @Binds
        @Singleton
        fun bindClock(clockImpl: ClockImpl): Clock

        @Binds
        @Singleton
        fun bindCoreService(coreServiceImpl: CoreServiceImpl): CoreService

        @Binds
        fun bindLanSdkDataProvider(lanSdkDataProviderImpl: LanSdkDataProviderImpl): LanSdkDataProvider

        @Binds
        fun bindLiUncaughtExceptionHandler(liUncaughtExceptionHandlerImpl: LiUncaughtExceptionHandlerImpl): LiUncaughtExceptionHandler

        @Binds
        fun bindTelemetryService(telemetryServiceImpl: TelemetryServiceImpl): TelemetryService

        @Binds
        fun bindTrackingService(trackingServiceImpl: TrackingServiceImpl): TrackingService

        companion object {
            /**
             * The interceptor takes a Provider, so the AuthenticationService is not created until
             * the interceptor calls get(), rather than when the interceptor is built.
             */
            @HttpInterceptorType("AUTHENTICATED")
            @Provides
            @Singleton
            fun provideAuthHttpInterceptor(
                @ModuleType(MODULE_NAME) logger: Logger,
                authenticationService: Provider<AuthenticationService>,
                @CoroutineContextType("IO_COROUTINE_CONTEXT") ioCoroutineContext: CoroutineContext
            ): HttpInterceptor {
                return AuthHttpInterceptor(logger, authenticationService, ioCoroutineContext)
            }

            @Provides
            fun provideCalendar(): Calendar {
                // Each injection gets a new Calendar set to the current moment in the default time
                // zone and locale, because this provider is unscoped.
                return Calendar.getInstance()
            }

            @SdkProperty("CLIENT_APPLICATION_ID")
            @Provides
            fun provideClientApplicationId(appContext: Context): String {
                // The application id is taken from the host app's package name rather than passed
                // to the factory.
                return appContext.packageName
            }

            @Provides
            fun provideConnectivityManager(appContext: Context): ConnectivityManager {
                return appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            }

            @ModuleType(MODULE_NAME)
            @Provides
            @Singleton
            fun provideCoreKeyValueStoreImpl(
                appContext: Context,
                @ModuleType(MODULE_NAME) logger: Logger,
                @CoroutineContextType("IO_COROUTINE_CONTEXT") ioCoroutineContext: CoroutineContext,
                liUncaughtExceptionHandler: LiUncaughtExceptionHandler,
                mutex: Mutex,
                gson: Gson
            ): KeyValueStore {
                // MODULE_NAME is passed so the store can use a name per module. The injected Mutex
                // comes from the unscoped provideMutex, so this store gets its own Mutex, not one
                // shared with other users.
                return KeyValueStoreImpl(
                    appContext, MODULE_NAME, logger, ioCoroutineContext, liUncaughtExceptionHandler, mutex, gson
                )
            }

            @ModuleType(MODULE_NAME)
            @Provides
            @Singleton
            fun provideCoreLogcatLogger(
                appContext: Context,
                logcatLoggingLevel: LogcatLoggingLevel,
                @SdkProperty("LAN_SDK_PREFIX_TAG") prefixTag: String,
                @CoroutineContextType("IO_COROUTINE_CONTEXT") ioCoroutineContext: CoroutineContext
            ): Logger {
                // The logger combines the caller-supplied prefix tag with MODULE_NAME and filters
                // output by the level given to the factory.
                return LogcatLogger(appContext, ioCoroutineContext, prefixTag, MODULE_NAME, logcatLoggingLevel)
            }

            @SdkProperty("LAN_SDK_VERSION")
            @Provides
            fun provideLanSdkVersion(): String {
                // The SDK version reported by lanSdkVersion() comes only from this literal.
                return "0.0.6"
            }

            @Provides
            fun provideMutex(): Mutex {
                return Mutex()
            }

            @Provides
            fun providePowerManager(appContext: Context): PowerManager {
                return appContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            }

            @Provides
            fun provideReentrantLock(): ReentrantLock {
                return ReentrantLock()
            }

            @SemaphorePermits(1)
            @Provides
            fun provideSemaphore(): Semaphore {
                return Semaphore(1)
            }

            @Provides
            @Singleton
            fun provideWorkManager(
                appContext: Context,
                @ModuleType(MODULE_NAME) logger: Logger,
                logcatLoggingLevel: LogcatLoggingLevel
            ): WorkManager? {
                // The variable is declared outside both try blocks so the inner catch can return
                // whatever was assigned before the failure. If initialize throws, it is still
                // null. If only the debug log after getInstance throws, the catch returns the
                // instance that was already obtained.
                var workManager: WorkManager? = null
                return try {
                    // getInstance throws IllegalStateException when WorkManager has not been
                    // initialized, which sends control to the manual setup path.
                    workManager = WorkManager.getInstance(appContext)
                    logger.debug(
                        MODULE_NAME,
                        { "WorkManager instance is auto initialized" }
                    )
                    workManager
                } catch (e: IllegalStateException) {
                    // WorkManager was not initialized by the app, so the SDK initializes it itself
                    try {
                        val configurationBuilder = Configuration.Builder()
                        // For example, a LogcatLoggingLevel of DEBUG sets WorkManager's minimum
                        // level to Log.VERBOSE (2), and any other level sets it to Log.INFO (4).
                        val minLoggingLevel = if (logcatLoggingLevel == LogcatLoggingLevel.DEBUG) {
                            Log.VERBOSE
                        } else {
                            Log.INFO
                        }
                        configurationBuilder.setMinimumLoggingLevel(minLoggingLevel)
                        // initialize throws if WorkManager was initialized in the meantime, and
                        // that exception is caught below instead of being propagated.
                        WorkManager.initialize(appContext, configurationBuilder.build())
                        workManager = WorkManager.getInstance(appContext)
                        logger.debug(
                            MODULE_NAME,
                            { "WorkManager instance is manually initialized by the SDK" }
                        )
                        workManager
                    } catch (e: Exception) {
                        // The failure is logged and not rethrown, so building the component goes
                        // on and callers receive a null or partially obtained WorkManager.
                        logger.error(
                            MODULE_NAME,
                            { "Failed to initialize WorkManager" },
                            e
                        )
                        workManager
                    }
                }
            }
        }
    }

    companion object {
        /**
         * MODULE_NAME is used as the ModuleType qualifier value, as the module name passed to the
         * store and logger, and as the tag in log calls, so changing it changes all three
         * together.
         */
        const val MODULE_NAME = "CORE_MODULE"
    }
}
