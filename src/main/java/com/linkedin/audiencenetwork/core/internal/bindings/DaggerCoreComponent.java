/*
 * Builds the core object graph from the values given to a factory and hands its services out
 * through the CoreComponent accessors. The factory checks each argument for null and passes them
 * to CoreComponentImpl, whose constructor stores them and then wires one provider per binding in
 * initialize. Providers wrapped in DoubleCheck build their object on the first get and return that
 * same object for the life of this component instance. As a result, the logger, exception handler,
 * services, key-value store and work manager are each shared by everything that depends on them.
 * Bindings that are not wrapped, and accessors that call module methods directly, produce a value
 * on each request.
 */
package com.linkedin.audiencenetwork.core.internal.bindings;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.PowerManager;

import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.linkedin.audiencenetwork.core.CapabilitiesHelper;
import com.linkedin.audiencenetwork.core.Clock;
import com.linkedin.audiencenetwork.core.CoreService;
import com.linkedin.audiencenetwork.core.auth.AuthenticationService;
import com.linkedin.audiencenetwork.core.data.LanSdkDataProvider;
import com.linkedin.audiencenetwork.core.exceptionhandler.LiUncaughtExceptionHandler;
import com.linkedin.audiencenetwork.core.internal.CapabilitiesHelperImpl_Factory;
import com.linkedin.audiencenetwork.core.internal.ClockImpl_Factory;
import com.linkedin.audiencenetwork.core.internal.CoreServiceImpl_Factory;
import com.linkedin.audiencenetwork.core.internal.auth.AccessTokenBuilder_Factory;
import com.linkedin.audiencenetwork.core.internal.auth.AuthenticationServiceImpl_Factory;
import com.linkedin.audiencenetwork.core.internal.auth.LanSdkDataProviderImpl_Factory;
import com.linkedin.audiencenetwork.core.internal.exceptionhandler.LiUncaughtExceptionHandlerImpl_Factory;
import com.linkedin.audiencenetwork.core.internal.telemetry.TelemetryServiceImpl_Factory;
import com.linkedin.audiencenetwork.core.internal.tracking.TrackingServiceImpl_Factory;
import com.linkedin.audiencenetwork.core.logging.LogcatLoggingLevel;
import com.linkedin.audiencenetwork.core.logging.Logger;
import com.linkedin.audiencenetwork.core.networking.HttpInterceptor;
import com.linkedin.audiencenetwork.core.networking.NetworkService;
import com.linkedin.audiencenetwork.core.persistence.KeyValueStore;
import com.linkedin.audiencenetwork.core.telemetry.TelemetryService;
import com.linkedin.audiencenetwork.core.tracking.TrackingService;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Calendar;
import java.util.concurrent.locks.ReentrantLock;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.Semaphore;

@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DaggerCoreComponent {
  // Private, so the class is reached only through its static factory method.
  private DaggerCoreComponent() {
  }

  // Returns a new factory on each call; each create call builds an independent component whose
  // singletons are not shared with any other component.
  public static CoreComponent.Factory factory() {
    return new CoreComponentFactoryImpl();
  }

  private static final class CoreComponentFactoryImpl implements CoreComponent.Factory {
    @Override
    public CoreComponent create(Context appContext, String clientVersion, String clientApiKey,
        NetworkService networkService, CoroutineContext defaultCoroutineContext,
        CoroutineContext mainCoroutineContext, CoroutineContext ioCoroutineContext,
        LogcatLoggingLevel logcatLoggingLevel, boolean handleSdkCrashesGracefully, Gson gson,
        String prefixTag) {
      // Each check throws NullPointerException for a null argument, so a component is never built
      // with a missing input.
      Preconditions.checkNotNull(appContext);
      Preconditions.checkNotNull(clientVersion);
      Preconditions.checkNotNull(clientApiKey);
      Preconditions.checkNotNull(networkService);
      Preconditions.checkNotNull(defaultCoroutineContext);
      Preconditions.checkNotNull(mainCoroutineContext);
      Preconditions.checkNotNull(ioCoroutineContext);
      Preconditions.checkNotNull(logcatLoggingLevel);
      // The primitive is boxed for this check and so can never be null; the same boxed value
      // travels on as the Boolean the component keeps.
      Preconditions.checkNotNull(handleSdkCrashesGracefully);
      Preconditions.checkNotNull(gson);
      Preconditions.checkNotNull(prefixTag);
      // The constructor wires every provider before returning, so the component handed back is
      // fully usable.
      return new CoreComponentImpl(appContext, clientVersion, clientApiKey, networkService, defaultCoroutineContext, mainCoroutineContext, ioCoroutineContext, logcatLoggingLevel, handleSdkCrashesGracefully, gson, prefixTag);
    }
  }

  // Holds the inputs both as plain fields, returned directly by the matching accessors, and as
  // providers, through which the factories built in initialize reach them.
  private static final class CoreComponentImpl implements CoreComponent {
    private final CoreComponentImpl coreComponentImpl = this;

    private final Context appContext;

    private final String clientVersion;

    private final String clientApiKey;

    private final CoroutineContext defaultCoroutineContext;

    private final CoroutineContext mainCoroutineContext;

    private final CoroutineContext ioCoroutineContext;

    private final LogcatLoggingLevel logcatLoggingLevel;

    private final Boolean handleSdkCrashesGracefully;

    private final Gson gson;

    private final NetworkService networkService;

    private final String prefixTag;

    /**
     * Provider fields are assigned only inside initialize and stay null until the constructor
     * reaches that call.
     */
    private Provider<Context> appContextProvider;

    private Provider<LogcatLoggingLevel> logcatLoggingLevelProvider;

    private Provider<String> prefixTagProvider;

    private Provider<CoroutineContext> defaultCoroutineContextProvider;

    private Provider<CoroutineContext> mainCoroutineContextProvider;

    private Provider<CoroutineContext> ioCoroutineContextProvider;

    /**
     * Raw types, so each accessor casts the value returned by get to the interface it exposes.
     */
    private Provider loggerProvider;

    private Provider connectivityManagerProvider;

    private Provider<Boolean> handleSdkCrashesGracefullyProvider;

    private Provider liUncaughtExceptionHandlerImplProvider;

    /**
     * Unwrapped factory that makes a new helper on each get; only the memoized wrapper below is
     * passed to other bindings and used by the accessor.
     */
    private Provider capabilitiesHelperImplFactory;

    private Provider capabilitiesHelperImplProvider;

    /**
     * Same pairing as the capabilities helper: a per-call factory and its memoized wrapper, of
     * which only the wrapper is passed on.
     */
    private Provider coreServiceImplFactory;

    private Provider coreServiceImplProvider;

    private Provider<Gson> gsonProvider;

    private Provider keyValueStoreImplProvider;

    private Provider<String> clientApiKeyProvider;

    private Provider<NetworkService> networkServiceProvider;

    private Provider clockImplProvider;

    private Provider accessTokenBuilderProvider;

    private Provider clientApplicationIdProvider;

    private Provider<String> clientVersionProvider;

    private Provider lanSdkDataProviderImplProvider;

    /**
     * Starts as a DelegateFactory and receives its real provider late in initialize, so it can be
     * handed to bindings created before the authentication service itself.
     */
    private Provider authenticationServiceImplProvider;

    private Provider telemetryServiceImplProvider;

    private Provider trackingServiceImplProvider;

    private Provider provideWorkManagerProvider;

    private Provider provideAuthHttpInterceptorProvider;

    private CoreComponentImpl(Context appContextParam, String clientVersionParam,
        String clientApiKeyParam, NetworkService networkServiceParam,
        CoroutineContext defaultCoroutineContextParam, CoroutineContext mainCoroutineContextParam,
        CoroutineContext ioCoroutineContextParam, LogcatLoggingLevel logcatLoggingLevelParam,
        Boolean handleSdkCrashesGracefullyParam, Gson gsonParam, String prefixTagParam) {
      this.appContext = appContextParam;
      this.clientVersion = clientVersionParam;
      this.clientApiKey = clientApiKeyParam;
      this.defaultCoroutineContext = defaultCoroutineContextParam;
      this.mainCoroutineContext = mainCoroutineContextParam;
      this.ioCoroutineContext = ioCoroutineContextParam;
      this.logcatLoggingLevel = logcatLoggingLevelParam;
      this.handleSdkCrashesGracefully = handleSdkCrashesGracefullyParam;
      this.gson = gsonParam;
      this.networkService = networkServiceParam;
      this.prefixTag = prefixTagParam;
      // Runs after every field is set; the factories created there read the input values through
      // providers made from these same parameters.
      initialize(appContextParam, clientVersionParam, clientApiKeyParam, networkServiceParam, defaultCoroutineContextParam, mainCoroutineContextParam, ioCoroutineContextParam, logcatLoggingLevelParam, handleSdkCrashesGracefullyParam, gsonParam, prefixTagParam);

    }

    /**
     * Creates providers in dependency order. A factory keeps the provider objects it is given when
     * created, so a provider field that is still null at that moment would be captured as null and
     * fail only when the object is first requested.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Context appContextParam, final String clientVersionParam,
        final String clientApiKeyParam, final NetworkService networkServiceParam,
        final CoroutineContext defaultCoroutineContextParam,
        final CoroutineContext mainCoroutineContextParam,
        final CoroutineContext ioCoroutineContextParam,
        final LogcatLoggingLevel logcatLoggingLevelParam,
        final Boolean handleSdkCrashesGracefullyParam, final Gson gsonParam,
        final String prefixTagParam) {
      this.appContextProvider = InstanceFactory.create(appContextParam);
      this.logcatLoggingLevelProvider = InstanceFactory.create(logcatLoggingLevelParam);
      this.prefixTagProvider = InstanceFactory.create(prefixTagParam);
      this.ioCoroutineContextProvider = InstanceFactory.create(ioCoroutineContextParam);
      // DoubleCheck makes the logger one shared instance for this component, built lazily on the
      // first get from the context, logging level, prefix tag and IO context.
      this.loggerProvider = DoubleCheck.provider(CoreComponent_MainModule_Companion_ProvideCoreLogcatLoggerFactory.create(appContextProvider, logcatLoggingLevelProvider, prefixTagProvider, ioCoroutineContextProvider));
      this.defaultCoroutineContextProvider = InstanceFactory.create(defaultCoroutineContextParam);
      this.mainCoroutineContextProvider = InstanceFactory.create(mainCoroutineContextParam);
      // Not memoized: each get asks the module again for a connectivity manager from the
      // application context.
      this.connectivityManagerProvider = CoreComponent_MainModule_Companion_ProvideConnectivityManagerFactory.create(appContextProvider);
      this.handleSdkCrashesGracefullyProvider = InstanceFactory.create(handleSdkCrashesGracefullyParam);
      // This one handler goes to the capabilities helper, key-value store, telemetry,
      // authentication and tracking bindings below. All of them therefore report through the same
      // instance, which reads the graceful-crash flag once, when first built.
      this.liUncaughtExceptionHandlerImplProvider = DoubleCheck.provider(LiUncaughtExceptionHandlerImpl_Factory.create(appContextProvider, loggerProvider, handleSdkCrashesGracefullyProvider));
      this.capabilitiesHelperImplFactory = CapabilitiesHelperImpl_Factory.create(appContextProvider, liUncaughtExceptionHandlerImplProvider);
      this.capabilitiesHelperImplProvider = DoubleCheck.provider(capabilitiesHelperImplFactory);
      // The mutex binding reaches each consumer as its own unscoped factory, and this component
      // caches no mutex.
      this.coreServiceImplFactory = CoreServiceImpl_Factory.create(appContextProvider, loggerProvider, defaultCoroutineContextProvider, ioCoroutineContextProvider, mainCoroutineContextProvider, CoreComponent_MainModule_Companion_ProvideMutexFactory.create(), connectivityManagerProvider, capabilitiesHelperImplProvider);
      this.coreServiceImplProvider = DoubleCheck.provider(coreServiceImplFactory);
      this.gsonProvider = InstanceFactory.create(gsonParam);
      this.keyValueStoreImplProvider = DoubleCheck.provider(CoreComponent_MainModule_Companion_ProvideCoreKeyValueStoreImplFactory.create(appContextProvider, loggerProvider, ioCoroutineContextProvider, liUncaughtExceptionHandlerImplProvider, CoreComponent_MainModule_Companion_ProvideMutexFactory.create(), gsonProvider));
      this.clientApiKeyProvider = InstanceFactory.create(clientApiKeyParam);
      this.networkServiceProvider = InstanceFactory.create(networkServiceParam);
      // Memoized clock shared by the access-token builder and the authentication service.
      this.clockImplProvider = DoubleCheck.provider(ClockImpl_Factory.create());
      this.accessTokenBuilderProvider = DoubleCheck.provider(AccessTokenBuilder_Factory.create(loggerProvider, clockImplProvider));
      this.clientApplicationIdProvider = CoreComponent_MainModule_Companion_ProvideClientApplicationIdFactory.create(appContextProvider);
      this.clientVersionProvider = InstanceFactory.create(clientVersionParam);
      // The data provider and the authentication service depend on each other; the delegate is set below.
      this.authenticationServiceImplProvider = new DelegateFactory<>();
      // Wired with the still-empty delegate. This works because DoubleCheck defers construction,
      // and the delegate is filled before initialize returns, so before any accessor can run.
      this.lanSdkDataProviderImplProvider = DoubleCheck.provider(LanSdkDataProviderImpl_Factory.create(clientApplicationIdProvider, clientVersionProvider, CoreComponent_MainModule_Companion_ProvideLanSdkVersionFactory.create(), authenticationServiceImplProvider));
      // Telemetry needs the data provider, which needs the authentication service. It must be
      // wired before the delegate is set, because the authentication service takes telemetry as an
      // input.
      this.telemetryServiceImplProvider = DoubleCheck.provider(TelemetryServiceImpl_Factory.create(loggerProvider, coreServiceImplProvider, networkServiceProvider, liUncaughtExceptionHandlerImplProvider, ioCoroutineContextProvider, lanSdkDataProviderImplProvider));
      // Closes the cycle: the authentication service takes the data provider and telemetry made
      // above, and both reach it back through the same delegate. Calling get on a DelegateFactory
      // before its delegate is set throws IllegalStateException, and setting it a second time also
      // throws.
      DelegateFactory.setDelegate(authenticationServiceImplProvider, DoubleCheck.provider(AuthenticationServiceImpl_Factory.create(appContextProvider, loggerProvider, liUncaughtExceptionHandlerImplProvider, ioCoroutineContextProvider, mainCoroutineContextProvider, CoreComponent_MainModule_Companion_ProvideMutexFactory.create(), keyValueStoreImplProvider, clientApiKeyProvider, networkServiceProvider, accessTokenBuilderProvider, lanSdkDataProviderImplProvider, telemetryServiceImplProvider, clockImplProvider)));
      this.trackingServiceImplProvider = DoubleCheck.provider(TrackingServiceImpl_Factory.create(networkServiceProvider, ioCoroutineContextProvider, liUncaughtExceptionHandlerImplProvider));
      this.provideWorkManagerProvider = DoubleCheck.provider(CoreComponent_MainModule_Companion_ProvideWorkManagerFactory.create(appContextProvider, loggerProvider, logcatLoggingLevelProvider));
      // Uses the delegate provider, so the interceptor receives the same authentication service
      // that authenticationService() returns.
      this.provideAuthHttpInterceptorProvider = DoubleCheck.provider(CoreComponent_MainModule_Companion_ProvideAuthHttpInterceptorFactory.create(loggerProvider, authenticationServiceImplProvider, ioCoroutineContextProvider));
    }

    @Override
    public Context appContext() {
      return appContext;
    }

    @Override
    public HttpInterceptor authHttpInterceptor() {
      // The first call builds the interceptor and, if not yet built, the authentication service
      // and its dependencies; later calls return the cached instance.
      return (HttpInterceptor) provideAuthHttpInterceptorProvider.get();
    }

    @Override
    public AuthenticationService authenticationService() {
      // Returns the memoized instance reached through the delegate; the cast is needed because the
      // provider field is raw.
      return (AuthenticationService) authenticationServiceImplProvider.get();
    }

    @Override
    public Calendar calendar() {
      // Calls the module method directly with no caching, so each call gets whatever
      // provideCalendar returns at that moment.
      return CoreComponent_MainModule_Companion_ProvideCalendarFactory.provideCalendar();
    }

    @Override
    public CapabilitiesHelper capabilitiesHelper() {
      return (CapabilitiesHelper) capabilitiesHelperImplProvider.get();
    }

    @Override
    public String clientApiKey() {
      return clientApiKey;
    }

    @Override
    public String clientApplicationId() {
      // Uses the stored context rather than clientApplicationIdProvider; neither path caches, so
      // the module method runs on every call.
      return CoreComponent_MainModule_Companion_ProvideClientApplicationIdFactory.provideClientApplicationId(appContext);
    }

    @Override
    public String clientVersion() {
      return clientVersion;
    }

    @Override
    public Clock clock() {
      return (Clock) clockImplProvider.get();
    }

    @Override
    public ConnectivityManager connectivityManager() {
      // Unlike the memoized bindings, this and the other direct module calls below are evaluated
      // on every call.
      return CoreComponent_MainModule_Companion_ProvideConnectivityManagerFactory.provideConnectivityManager(appContext);
    }

    @Override
    public CoreService coreService() {
      return (CoreService) coreServiceImplProvider.get();
    }

    @Override
    public CoroutineContext defaultCoroutineContext() {
      return defaultCoroutineContext;
    }

    @Override
    public Gson gson() {
      return gson;
    }

    @Override
    public boolean handleSdkCrashesGracefully() {
      // Auto-unboxes the stored Boolean, which cannot be null because it came from a primitive
      // argument.
      return handleSdkCrashesGracefully;
    }

    @Override
    public CoroutineContext ioCoroutineContext() {
      return ioCoroutineContext;
    }

    @Override
    public KeyValueStore keyValueStore() {
      // Shared key-value store, built on first use with its own mutex binding and the Gson
      // instance passed to the factory.
      return (KeyValueStore) keyValueStoreImplProvider.get();
    }

    @Override
    public LanSdkDataProvider lanSdkDataProvider() {
      // Memoized instance, the same one the telemetry and authentication bindings were given.
      return (LanSdkDataProvider) lanSdkDataProviderImplProvider.get();
    }

    @Override
    public String lanSdkVersion() {
      return CoreComponent_MainModule_Companion_ProvideLanSdkVersionFactory.provideLanSdkVersion();
    }

    @Override
    public LiUncaughtExceptionHandler liUncaughtExceptionHandler() {
      // Returns the shared handler that each service binding in initialize received, not a new
      // one.
      return (LiUncaughtExceptionHandler) liUncaughtExceptionHandlerImplProvider.get();
    }

    @Override
    public Logger logcatLogger() {
      // The accessor name differs from the provider field, but both refer to the single logger
      // built from the core logcat logger module method.
      return (Logger) loggerProvider.get();
    }

    @Override
    public LogcatLoggingLevel logcatLoggingLevel() {
      return logcatLoggingLevel;
    }

    @Override
    public CoroutineContext mainCoroutineContext() {
      return mainCoroutineContext;
    }

    @Override
    public Mutex mutex() {
      // Not cached here: whether callers share a mutex depends only on what provideMutex returns.
      return CoreComponent_MainModule_Companion_ProvideMutexFactory.provideMutex();
    }

    @Override
    public NetworkService networkService() {
      return networkService;
    }

    @Override
    public PowerManager powerManager() {
      return CoreComponent_MainModule_Companion_ProvidePowerManagerFactory.providePowerManager(appContext);
    }

    @Override
    public String prefixTag() {
      return prefixTag;
    }

    @Override
    public ReentrantLock reentrantLock() {
      // Same direct, uncached module call as mutex(), and likewise for semaphore() below.
      return CoreComponent_MainModule_Companion_ProvideReentrantLockFactory.provideReentrantLock();
    }

    @Override
    public Semaphore semaphore() {
      return CoreComponent_MainModule_Companion_ProvideSemaphoreFactory.provideSemaphore();
    }

    @Override
    public TelemetryService telemetryService() {
      // The first call builds telemetry together with the core service and data provider it needs,
      // if they do not exist yet.
      return (TelemetryService) telemetryServiceImplProvider.get();
    }

    @Override
    public TrackingService trackingService() {
      // Tracking needs only the network service, IO context and shared exception handler, so
      // building it never touches the authentication cycle.
      return (TrackingService) trackingServiceImplProvider.get();
    }

    @Override
    public WorkManager workManager() {
      // Built once on first request, with the logger and logging level passed to the module's
      // work-manager method.
      return (WorkManager) provideWorkManagerProvider.get();
    }
  }
}
