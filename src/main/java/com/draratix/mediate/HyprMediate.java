/*
 * Runs ad mediation as one process-wide object. initialize stores the activity and listener and
 * validates the API key and user id. loadConfiguration then fetches a remote configuration through
 * MediationState and turns each entry of adProviderConfigurations into an adapter loaded by
 * reflection. checkInventory and showAd both pass through ensureConfigLoaded, which reloads an
 * expired configuration, and then through checkAdapterAvailability, which asks every adapter at
 * once and picks the first one in list order that can show an ad. Adapters answer through the
 * shared AdapterEventHandler, which passes errors, rewards and display events to the listener and
 * to AnalyticsReporter, while a busy flag turns away overlapping public calls.
 */
package com.draratix.mediate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.hyprmx.JsonArray;
import com.google.gson.hyprmx.JsonElement;
import com.google.gson.hyprmx.JsonObject;
import com.google.gson.hyprmx.JsonParser;
import com.draratix.android.sdk.utility.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import static com.draratix.mediate.HyprMediateError.ErrorType.AD_ERROR;

/**
 * HyprMediate Singleton to manage mediation adapters and provide an interface to interact with them.
 */
public class HyprMediate {

    /**
     * Thrown when an adapter could not be initialized and errors are configured to be thrown.
     */
    public static class InvalidAdapterException extends RuntimeException {
        /**
         * Only throwInvalidAdapter in this class creates one; being unchecked, it leaves
         * createAdapter and the configuration callback that called it without any throws clause.
         */
        InvalidAdapterException(String message){
            super(message);
        }
    }

    // ###########################################################################################
    // ############################### Step 0: Initialization/Setup begins here ##################
    // ###########################################################################################

    // HyprMediate Member variables ------------------------------------------------------
    protected Activity activity;
    /**
     * May be null; every call to the listener in this class checks it first.
     */
    protected HyprMediateListener listener;
    /**
     * Ordered list of live adapters; its order is the priority checkAdapterAvailability uses, and
     * it stays null until the first configuration with an adapter list is applied.
     */
    protected List<HyprMediateAdapter> adapters;
    /**
     * Set when an adapter starts displaying and cleared when that display is closed; the finish
     * handler and the resume handler both test it.
     */
    private HyprMediateAdapter displayedAdapter = null;
    /**
     * Set when initialize, checkInventory or showAd begins and cleared by their completion paths;
     * while true, new public calls are refused.
     */
    protected boolean busy;
    /**
     * Only set to true, after a load with a 406 status and recorded errors; nothing in this class
     * sets it back.
     */
    boolean disabled;
    /**
     * Lazily created by getInstance.
     */
    static HyprMediate instance;


    // Callback functionality -------------------------------------------------------------------------------
    protected AdapterEventHandler delegate;
    /**
     * Replaced on each registration; the application holds the registered object.
     */
    protected Application.ActivityLifecycleCallbacks lifecycleCallbacks;

    /**
     * Builds the single delegate that every adapter gets in init, so all adapter callbacks arrive
     * at the same handler.
     */
    protected HyprMediate() {
        delegate = new AdapterEventHandler();
    }

    /**
     * Inner class, so it writes the outer displayedAdapter directly, while the listener and the
     * busy flag are reached through getInstance().
     */
    class AdapterEventHandler implements HyprMediateAdapterDelegate{

        /**
         * An initialization failure goes to MediationState's configuration error list instead of
         * the listener; an entry added before loadConfiguration's callback finishes makes that
         * load report failure instead of success.
         */
        @Override
        public void mediateAdapterFailedToInitializeWithError(@NonNull HyprMediateAdapter adapter, @NonNull String error) {
            CallTracker.getInstance().track();
            JsonObject errorObject = new JsonObject();
            errorObject.addProperty("error_type", "configurationError");
            errorObject.addProperty("error_title", "An adapter could not be initialized");
            errorObject.addProperty("error_description", error);
            errorObject.addProperty("ad_provider_sdk_version", adapter.adProviderSdkVersion());
            errorObject.addProperty("ad_provider_adapter_version", adapter.version());
            MediationState.getInstance().getConfigurationErrors().add(errorObject);
        }

        /**
         * Only logs and forwards the error; unlike a display failure it leaves the busy flag
         * unchanged.
         */
        @Override
        public void mediateAdapterErrorOccurred(@NonNull HyprMediateAdapter adapter, @NonNull HyprMediateError newError) {
            CallTracker.getInstance().track();
            HyprMediateLog.i("" + adapter.getClass().getSimpleName() + " returned " + newError.toString());
            if (getInstance().getListener() != null)
            {
                getInstance().getListener().hyprMediateErrorOccurred(newError);
            }
        }

        /**
         * Ends a failed show: clears busy so new calls are accepted, reports the error type, title
         * and description to analytics against the adapter, then informs the listener.
         */
        @Override
        public void mediateAdapterFailedToDisplay(@NonNull HyprMediateAdapter adapter, @NonNull HyprMediateError newError) {
            CallTracker.getInstance().track();
            getInstance().setBusy(false);
            JsonObject obj = new JsonObject();
            obj.addProperty("error_type", newError.errorType().toString());
            obj.addProperty("error_title", newError.errorTitle());
            obj.addProperty("error_description", newError.errorDescription());

            AnalyticsReporter.getInstance().reportError(obj, adapter);

            if (getInstance().getListener() != null)
            {
                getInstance().getListener().hyprMediateErrorOccurred(newError);
            }
        }

        /**
         * createReward works out the amount and also sends reward analytics; the listener then
         * receives the finished reward.
         */
        @Override
        public void mediateAdapterRewardReceived(@NonNull HyprMediateAdapter adapter) {
            CallTracker.getInstance().track();
            HyprMediateReward newReward = HyprMediate.this.createReward(adapter);
            HyprMediateLog.i("Reward received: " + newReward.toString());
            if (getInstance().getListener() != null)
            {
                getInstance().getListener().hyprMediateRewardDelivered(newReward);
            }
        }

        /**
         * Recording the adapter here is what lets a later finish, from the adapter or from the
         * resume handler, be recognised as closing an open display.
         */
        @Override
        public void mediateStartedDisplaying(@NonNull HyprMediateAdapter adapter) {
            CallTracker.getInstance().track();
            displayedAdapter = adapter;

            if (getInstance().getListener() != null)
            {
                getInstance().getListener().hyprMediateStartedDisplaying();
            }

            AnalyticsReporter.getInstance().trackAdStarted(null, adapter);
        }

        /**
         * A null displayedAdapter means this display was already closed, for example by the resume
         * handler calling this method first, so a later finish from the adapter is only logged and
         * busy, the listener and analytics are not touched twice.
         */
        @Override
        public void mediateAdapterFinishedDisplaying(@NonNull HyprMediateAdapter adapter) {
            CallTracker.getInstance().track();
            if (displayedAdapter == null) {
                HyprMediateLog.d("Delayed finish callback received for " + adapter.getClass().getSimpleName() );
            } else {
                displayedAdapter = null;
                getInstance().setBusy(false);

                if (getInstance().getListener() != null) {
                    getInstance().getListener().hyprMediateFinishedDisplaying();
                }

                AnalyticsReporter.getInstance().trackAdFinished(null, adapter);
            }
        }
    }

    /**
     * Holds the activity set during the first configuration load or, after that, the most recently
     * resumed one; showAd compares it with MediationState's registered activity.
     */
    protected Activity getActivity(){
        CallTracker.getInstance().track();
        return activity; }

    protected void setActivity(Activity activity){
        CallTracker.getInstance().track();
        this.activity = activity; }

    /**
     * Callers check for null before invoking the listener.
     */
    @Nullable
    protected HyprMediateListener getListener(){
        CallTracker.getInstance().track();
        return listener;
    }

    /**
     * Set the listener to receive callbacks when Mediate SDK functionality is complete.
     * @param listener an implementation of A HyprMediateListener.
     */
    @MainThread
    public void setListener(@Nullable final HyprMediateListener listener) {
        // Off the main thread the call is re-posted to the main thread and returns at once, so the
        // listener is replaced later rather than before this method returns.
        if (!Looper.getMainLooper().equals(Looper.myLooper()))
        {
            MediationState.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    setListener(listener);
                }
            });
            return;
        }
        CallTracker.getInstance().track();
        this.listener = listener;
    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized HyprMediate getInstance(){
        if(instance == null){
            instance = new HyprMediate();
        }
        return instance;
    }

    /**
     * Null before the first adapter list is built; every caller here checks for null before
     * iterating.
     */
    protected List<HyprMediateAdapter> getAdapters(){
        CallTracker.getInstance().track();
        return adapters; }

    protected void setAdapters(ArrayList<HyprMediateAdapter> adapters){
        CallTracker.getInstance().track();
        this.adapters = adapters; }

    protected void setBusy(boolean isBusy){
        CallTracker.getInstance().track();
        this.busy = isBusy;
        // Each change is logged, which traces the pairing of busy set and clear across
        // asynchronous callbacks.
        HyprMediateLog.d("isBusy set to " + isBusy);
    }

    protected boolean isBusy(){
        CallTracker.getInstance().track();
        return this.busy; }

    protected boolean isDisabled(){
        CallTracker.getInstance().track();
        return this.disabled; }

    /**
     * Asks Utils about the running OS and logs an error each time it is unsupported, so every
     * public call on such a device logs once.
     */
    protected boolean isUnsupportedOs(){
        CallTracker.getInstance().track();
        boolean unsupported = Utils.isBuildVersionUnsupported();

        if(unsupported) {
            HyprMediateLog.e("HyprMediate requires Android OS version 4.1 or newer. SDK disabled.");
        }

        return unsupported;
    }

    /**
     * Counts as initialized as soon as a user id is stored, which loadConfiguration does before
     * the configuration request answers.
     */
    protected boolean isInitialized() { CallTracker.getInstance().track(); return MediationState.getInstance().getUserId() != null; }

    /**
     * Called from loadConfiguration only on a first configuration or when test mode changed.
     */
    protected void logTestMode(){
        CallTracker.getInstance().track();
        HyprMediateLog.i(MediationState.getInstance().isTestMode() ? "Mediate is in test mode." : "Mediate is not in test mode.");
    }

    /**
     * Called by loadConfiguration only before the first initialization; of the callbacks, only
     * resume and pause do real work.
     */
    protected void registerLifecycleCallbacks(Activity activity){
        CallTracker.getInstance().track();
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                CallTracker.getInstance().track();
            }

            @Override
            public void onActivityStarted(Activity activity) {
                CallTracker.getInstance().track();
            }

            @Override
            public void onActivityResumed(Activity activity) {
                CallTracker.getInstance().track();
                // Every resumed activity becomes the current activity, including ones other than
                // the registered one; showAd relies on this to spot calls from another screen.
                setActivity(activity);
                // Adapters are resumed only for the exact activity registered with MediationState,
                // compared by identity.
                if (MediationState.getInstance().getActivity() == activity) {
                    resumeAdapters(activity);

                    // Returning to the registered activity while an ad is marked as displayed is
                    // treated as the end of that display, so busy clears even if the adapter never
                    // reports finishing.
                    if (isBusy() && isBusy() && displayedAdapter != null)
                    {
                        delegate.mediateAdapterFinishedDisplaying(displayedAdapter);
                    }
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {
                CallTracker.getInstance().track();
                // Pausing is limited to the registered activity in the same way as resuming.
                if (MediationState.getInstance().getActivity() == activity) {
                    pauseAdapters(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                CallTracker.getInstance().track();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                CallTracker.getInstance().track();
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                CallTracker.getInstance().track();
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * Passes pause to each current adapter in list order; does nothing before an adapter list
     * exists.
     */
    protected void pauseAdapters(Activity activity) {
        CallTracker.getInstance().track();
        if (getAdapters() != null) {
            for (HyprMediateAdapter adapter : getAdapters()) {
                adapter.onPause(activity);
            }
        }
    }

    protected void resumeAdapters(Activity activity) {
        CallTracker.getInstance().track();
        if (getAdapters() != null) {
            for (HyprMediateAdapter adapter : getAdapters()) {
                adapter.onResume(activity);
            }
        }
    }

    /**
     * Called by loadConfiguration once both the configuration answer has arrived and
     * MediationState has signalled ready.
     */
    interface InitializeCallback{
        void onComplete();
    }

    /**
     * Loads or reloads the remote configuration. The first call, judged by isInitialized, also
     * registers lifecycle callbacks, stores the Android id and starts MediationState.initialize;
     * later calls skip that setup and start out ready.
     */
    @MainThread
    protected void loadConfiguration(final String mediateAPIKey, String userId, final InitializeCallback callback) {
        CallTracker.getInstance().track();
        // Errors from an earlier load are dropped so that the emptiness test later in this load
        // reflects only this load, including failures adapters report through the delegate.
        MediationState.getInstance().setConfigurationErrors(new ArrayList<JsonObject>());

        final boolean initialized = isInitialized();
        // Atomic because the ready signal and the polling runnable below may run at different
        // times; it starts true when setup already happened.
        final AtomicBoolean ready = new AtomicBoolean(initialized);
        if (!initialized) {
            // Needs the activity that initialize stored in MediationState, since its content
            // resolver and its application are used here.
            final Activity activity = MediationState.getInstance().getActivity();
            registerLifecycleCallbacks(activity);
            setActivity(activity);

            final String androidID = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            MediationState.getInstance().setAndroidId(androidID);

            MediationState.getInstance().initialize(activity, new Runnable() {
                @Override
                public void run() {
                    CallTracker.getInstance().track();
                    ready.set(true);
                }
            });
        }

        // Stored before the request so that a later reload from ensureConfigLoaded can reuse the
        // same key and user id.
        MediationState.getInstance().setApiKey(mediateAPIKey);
        MediationState.getInstance().setUserId(userId);
        MediationState.getInstance().loadConfiguration(mediateAPIKey, new MediationState.ConfigurationCallback() {
            @Override
            public void onConfigurationLoaded(int statusCode, JsonObject config) {
                CallTracker.getInstance().track();

                // A null configuration skips parsing and both reports; only the wait for ready and
                // the completion callback still run.
                if (config != null) {
                    boolean configurationHasError = false;
                    try {
                        // A missing or non-string status throws and is caught, which counts as no
                        // error.
                        configurationHasError = "error".equals(config.getAsJsonPrimitive("status").getAsString());
                    } catch (RuntimeException ex) {
                        // Ignore
                    }
                    if (configurationHasError) {
                        try
                        {
                            // Falls back to a fixed description when the error response has no
                            // usable message field.
                            MediationState.getInstance().reportConfigurationError("configurationError", "Configuration failed to load. Please check your API token.",
                                    config.getAsJsonPrimitive("message").getAsString());
                        }
                        catch (Exception ex)
                        {
                            MediationState.getInstance().reportConfigurationError("configurationError", "Configuration failed to load. Please check your API token.",
                                    "Unknown error");
                        }
                    } else {
                        // Captured before applyConfiguration so the test-mode check below can tell
                        // whether this load switched the mode.
                        boolean oldIsTestMode = MediationState.getInstance().isTestMode();
                        MediationState.getInstance().applyConfiguration(config);
                        MediationState.getInstance().parseVirtualCurrency("virtualCurrency", config);
                        MediationState.getInstance().parseAnalyticsConfiguration("analyticsConfiguration", config);
                        MediationState.getInstance().parseErrorReportingConfiguration("errorReportingConfiguration", config);

                        JsonArray adapterArray = MediationState.getInstance().getJsonArray(config, "adProviderConfigurations");

                        // Adapters are built only when the list exists and no configuration error
                        // has been recorded so far; otherwise the previous adapter list stays in
                        // place.
                        if (adapterArray != null && MediationState.getInstance().getConfigurationErrors().isEmpty()) {
                            MediationState.getInstance().checkState();

                            // Log test mode only when we initialized the configuration or it was changed otherwise.
                            if (MediationState.getInstance().getLastConfiguration() == null || MediationState.getInstance().isTestMode() != oldIsTestMode) {
                                logTestMode();
                            }

                            // The new list replaces the old one before any adapter is created, and
                            // entries are appended in the server's array order, which becomes the
                            // selection priority.
                            ArrayList<HyprMediateAdapter> adapters = new ArrayList<>();
                            setAdapters(adapters);

                            for (int index = 0, count = adapterArray.size(); index < count; index++) {

                                // createAdapter returns null on failure or, when errors are
                                // configured to be thrown, raises InvalidAdapterException out of
                                // this callback.
                                HyprMediateAdapter adapter = createAdapter(adapterArray.get(index).getAsJsonObject());

                                if (adapter != null) {
                                    MediationState.getInstance().checkState();
                                    getAdapters().add(adapter);
                                } else {
                                    // Each entry that fails reports the whole configuration as
                                    // failed, so two bad entries report it twice; the loop still
                                    // goes on to the remaining entries.
                                    MediationState.getInstance().reportConfigurationFailure(config);
                                }

                            }
                        }
                    }
                }

                // Success or failure is judged on the error list after adapter creation, so an
                // adapter that reported an initialization failure through the delegate turns this
                // load into a failure.
                if (config != null) {
                    if (MediationState.getInstance().getConfigurationErrors().isEmpty()) {
                        MediationState.getInstance().reportConfigurationLoaded(config);
                    } else {
                        // A 406 status only counts when errors were recorded; it disables the SDK
                        // in MediationState and here, after which every public call returns early.
                        if (statusCode == 406) {
                            MediationState.getInstance().setDisabled(true);
                            HyprMediate.this.disabled = true;
                        }
                        MediationState.getInstance().reportConfigurationFailure(config);
                    }
                }

                // Polls the ready flag: it runs at once on this thread and, while MediationState
                // has not signalled, reschedules itself with runDelayed(this, 1.0), so the
                // callback waits for both setup and configuration.
                new Runnable() {
                    @Override
                    public void run() {
                        if (ready.get()) {
                            // The expiry is now plus the configuration lifetime in seconds; a
                            // lifetime of 3600 places it 3,600,000 ms ahead, and
                            // ensureConfigLoaded reloads once that moment is reached.
                            Date exp = new Date(new Date().getTime() + TimeUnit.SECONDS.toMillis(MediationState.getInstance().getConfigurationLifetime()));
                            MediationState.getInstance().setConfigurationExpiration(exp);
                            callback.onComplete();
                        } else {
                            MediationState.getInstance().runDelayed(this, 1.0);
                        }
                    }
                }.run();
            }
        });
    }

    /**
     * Stores the entry under the space-stripped provider name with the latest configuration, eCPM
     * and provider id; a later provider with the same name replaces the earlier entry, and the map
     * itself is created on first use.
     */
    protected void cacheAdapter(JsonObject providerConfig, GatherAdapterInfo name, AdapterEntry adapterEntry){
        CallTracker.getInstance().track();
        adapterEntry.setConfiguration(providerConfig);
        adapterEntry.setECPM(name._eCPM);
        adapterEntry.setAdProviderId(name._adProviderId);
        if (MediationState.getInstance().getAdapterEntries() == null) {
            MediationState.getInstance().setAdapterEntries(new HashMap<String, AdapterEntry>());
        }
        MediationState.getInstance().getAdapterEntries().put(name._name, adapterEntry);
    }

    /**
     * Throw an InvalidAdapterException for an adapter that could not be used.
     * @param message The message used to create the InvalidAdapterException.
     */
    protected void throwInvalidAdapter(String message){
        CallTracker.getInstance().track();
        throw new InvalidAdapterException(message);
    }

    /**
     * Select the correct way to report an invalid adapter. If errors are configured to be thrown,
     * then {@link #throwInvalidAdapter(String)} will be called to throw an InvalidAdapterException.
     * Otherwise, the error will be logged and reported.
     * @param message The error content.
     */
    protected void reportInvalidAdapter(String message){
        CallTracker.getInstance().track();
        HyprMediateLog.e(message);

        // A throw here stops createAdapter at once; in the other mode the error goes to analytics
        // with no adapter attached and createAdapter goes on to return null.
        if (MediationState.getInstance().shouldThrowOnErrors()) {
            throwInvalidAdapter("Invalid adapter. " + message);
        } else {
            JsonObject obj = new JsonObject();
            obj.addProperty("error_type", "invalidAdapter");
            obj.addProperty("error_title", "An adapter could not be initialized.");
            obj.addProperty("error_description", message);

            AnalyticsReporter.getInstance().reportError(obj, null);
        }
    }

    /**
     * Holds the three values read from one provider configuration; the read callbacks fill it
     * because an anonymous class cannot assign the method's local variables.
     */
    protected static class GatherAdapterInfo {
        public String _name;
        public double _eCPM;
        public long _adProviderId;
    }

    /**
     * Create the adapter described in the adapter configuration.
     * @param adapterConfig Adapter configuration from HyprMediate backend
     * @return The adapter.
     */
    protected HyprMediateAdapter createAdapter(JsonObject adapterConfig) throws InvalidAdapterException {
        CallTracker.getInstance().track();

        final GatherAdapterInfo info = new GatherAdapterInfo();
        // The reads run in order, each only if the one before succeeded; a value arrives through
        // onValueRead, and any false result skips creation and ends in a null return.
        boolean success = MediationState.getInstance().readString(new MediationState.StringValue() {
            @Override
            public void onValueRead() {
                CallTracker.getInstance().track();
                info._name = value;
            }
        }, adapterConfig, "providerName");

        double eCPM = 0;

        // The lowest accepted eCPM follows from the minimum reward unless rewards are rounded up.
        if (!MediationState.getInstance().isRoundUp()) {
            // With rounding off, the eCPM floor is the eCPM whose reward equals rewardMin:
            // rewardMin 5 at an exchange rate of 1000 gives 5 * 1000.0 / 1000 = 5.0, which
            // createReward turns back into 5 units; with rounding on the floor stays 0.
            eCPM = MediationState.getInstance().getRewardMin() * 1000.0 / MediationState.getInstance().getExchangeRate();
        }

        // Get the eCPM of the provider
        if (success) {
            // The eCPM must fall between that floor and Double.MAX_VALUE for readDouble to report
            // success.
            success = MediationState.getInstance().readDouble(new MediationState.DoubleValue() {
                @Override
                public void onValueRead() {
                    CallTracker.getInstance().track();
                    info._eCPM = value;
                }
            }, adapterConfig, "eCPM", eCPM, Double.MAX_VALUE);
        }

        // Get the id of the provider to link to a mediation report.
        if (success) {
            success = MediationState.getInstance().readLong(new MediationState.LongValue() {
                @Override
                public void onValueRead() {
                    CallTracker.getInstance().track();
                    info._adProviderId = value;
                }
            }, adapterConfig, "providerID");
        }


        // If everything is set, then initialize the adapter
        if (success) {
            MediationState.getInstance().checkState();
            // Spaces are removed before the cache lookup and the class name are built. "Foo Bar"
            // becomes FooBar and loads as com.draratix.mediate.FooBar_HyprAdapter.
            info._name = info._name.replace(" ", "");

            // If custom info was set, apply it to the class to initialize the adapters.
            if (MediationState.getInstance().getCustomInfo() != null) {
                // The custom info from initialize is added to the configuration object itself, so
                // any adapter initialized below receives it through init.
                adapterConfig.add("custom_info", MediationState.getInstance().getCustomInfo());
            }

            // If the adapter is already loaded
            if (MediationState.getInstance().getAdapterEntries() != null &&
                    MediationState.getInstance().getAdapterEntries().get(info._name) != null) {

                // A cached entry from an earlier load is reused instead of instantiating the class
                // again.
                HyprMediateLog.d("Reusing adapter for " + info._name);
                AdapterEntry adapterEntry = MediationState.getInstance().getAdapterEntries().get(info._name);

                HyprMediateAdapter adapter = adapterEntry.getAdapter();

                // Only the Marketplace adapter is initialized again with the new configuration and
                // re-cached when init succeeds; any other cached adapter is returned unchanged
                // with just its eCPM refreshed, so its stored configuration and provider id keep
                // their earlier values.
                if (adapter instanceof HyprMarketplace_HyprAdapter) {
                    adapter = adapter.init(MediationState.getInstance().getActivity(), adapterConfig,
                            MediationState.getInstance().getUserId(), delegate);
                    if (adapter != null) {
                        cacheAdapter(adapterConfig, info, adapterEntry);
                    }
                } else {
                    adapterEntry.setECPM(info._eCPM);
                }

                return adapter;
            }

            // Initialize an adapter
            HyprMediateLog.d("Initializing adapter for " + info._name);
            // The class must sit in this package and be named after the provider plus the
            // _HyprAdapter suffix; newInstance needs a non-abstract class with an accessible
            // no-argument constructor.
            String className = info._name + "_HyprAdapter";
            try {
                Class<?> adapterClass = Class.forName("com.draratix.mediate." + className);
                Object newAdapter = adapterClass.newInstance();

                // Only adapters declaring adapter API version 2 are initialized; another version,
                // or an object that is not a HyprMediateAdapter, is reported as an invalid
                // adapter.
                if (newAdapter instanceof HyprMediateAdapter &&
                        2 == ((HyprMediateAdapter) newAdapter).requiredAdapterAPIVersion()) {

                    HyprMediateAdapter adapter = ((HyprMediateAdapter) newAdapter)
                            .init(MediationState.getInstance().getActivity(), adapterConfig,
                                    MediationState.getInstance().getUserId(), delegate);

                    // A null from init is returned as is and nothing is cached, which makes
                    // loadConfiguration report a configuration failure.
                    if (adapter != null) {
                        AdapterEntry adapterEntry = new AdapterEntry();
                        adapterEntry.setAdapter((HyprMediateAdapter)newAdapter);
                        cacheAdapter(adapterConfig, info, adapterEntry);
                    }

                    return adapter;
                } else {
                    if (newAdapter instanceof HyprMediateAdapter) {
                        reportInvalidAdapter("Adapter " + className + " version " + ((HyprMediateAdapter)newAdapter).version() + " is unsupported. It expected hyprMediate Android SDK Adapter API version "
                                + ((HyprMediateAdapter)newAdapter).requiredAdapterAPIVersion() + ", but this SDK version " + version()
                                + " has Adapter API version 2. Visit our website to download the latest hyprMediate Android SDK and ad provider adapters.");

                    } else {
                        reportInvalidAdapter(newAdapter + ", an instance of " + className + ", does not implement the HYPRMediateAdapter interface. Visit our website to download the latest hyprMediate Android SDK and ad provider adapters.");
                    }
                }
            } catch (ClassNotFoundException e) {
                reportInvalidAdapter("Adapter " + className + " is unavailable. Please follow the 'Adding Ad Providers' documentation to setup the ad provider in your project.");
            } catch (IllegalAccessException e) {
                reportInvalidAdapter("Adapter " + className + " must have a default constructor and must be a non-abstract class.");
            } catch (InstantiationException | ExceptionInInitializerError | SecurityException e) {
                reportInvalidAdapter("Exception thrown when instantiating " + className + ": " + e.getMessage());
            }
        }

        // Reached when a read failed or an invalid adapter was reported without throwing.
        return null;
    }


    // ###########################################################################################
    // ################################# Api begins after this point #############################
    // ###########################################################################################

    /**
     * Get the HyprMediate SDK version.
     * @return HyprMediate version.
     */
    public int version(){
        // Constant SDK version, also quoted in the unsupported-adapter message.
        return 52;
    }

    /**
     * Initialize the HyprMediate SDK.  The API key and user id are required and must not
     * be null or empty.
     * @param mainActivity The activity integrating the HyprMediate sdk.
     * @param mediateAPIKey The mediation api key.
     * @param userId The userId you want to attribute to the rewarded actions.
     * @param customInfoJSON is a JSON string containing information about the user for use
     *                       by each adapter during initialization.
     * @param listener HyprMediateListener that receives the SDK callbacks.
     */
    @MainThread
    public void initialize(final Activity mainActivity,
                           final String mediateAPIKey,
                           final String userId,
                           @Nullable final String customInfoJSON,
                           @Nullable final HyprMediateListener listener) {
        // Off the main thread the whole call is re-posted with the same arguments and this
        // invocation returns immediately.
        if (!Looper.getMainLooper().equals(Looper.myLooper()))
        {
            MediationState.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    initialize(mainActivity, mediateAPIKey, userId, customInfoJSON, listener);
                }
            });
            return;
        }

        // A null activity always throws, whatever the throw-on-errors setting, since the rest of
        // setup needs it.
        if (mainActivity == null) {
            throw new IllegalArgumentException("mainActivity needs to be non null");
        }

        // Call tracking is set up from the activity before the first tracked call in this method.
        CallTracker.getInstance().setup(CallTracker.from(mainActivity));
        CallTracker.getInstance().track();

        // Activity and listener are stored before the disabled and OS checks, so they are kept
        // even when the call then returns early.
        MediationState.getInstance().setActivity(mainActivity);
        setListener(listener);

        if (isDisabled()) {
            return;
        }

        if (isUnsupportedOs()) {
            return;
        }

        // A null customInfoJSON leaves earlier custom info untouched; unparsable JSON is reported
        // and stored as null, clearing earlier info, and initialization continues.
        if (customInfoJSON != null) {
            JsonElement customInfoElement = null;
            try {
                JsonParser parser = new JsonParser();
                customInfoElement = parser.parse(customInfoJSON);
            } catch (Exception e) {
                JsonObject errorInfo = new JsonObject();
                errorInfo.addProperty("error_type", "initializationError");
                errorInfo.addProperty("error_title", "customInfo passed to initialize is invalid");
                errorInfo.addProperty("error_description", "Invalid customInfo json: " + customInfoJSON);
                AnalyticsReporter.getInstance().reportException(errorInfo, null, e);
            }
            MediationState.getInstance().setCustomInfo(customInfoElement);
        }

        // Key and user id are checked after custom info is stored; either failing returns before
        // busy is set, or throws when errors are configured to be thrown.
        if (!validateArgument(mediateAPIKey, "HyprMediate.initialize(<main activity>, %s, <user id>, <listener>) mediateAPIKey")) {
            return;
        }

        if (!validateArgument(userId, "HyprMediate.initialize(<main activity>, <api key>, %s, <listener>) userId")) {
            return;
        }

        // A new initialize is dropped while an earlier initialize, an inventory check or an ad
        // display still holds busy.
        if (isBusy()) {
            HyprMediateLog.d("Please wait for all callbacks to be called before re-initializing the SDK");
            return;
        }

        // busy stays set until the configuration has loaded and MediationState is ready; the
        // completion callback below clears it.
        setBusy(true);

        loadConfiguration(mediateAPIKey, userId, new InitializeCallback() {
            @Override
            public void onComplete() {
                CallTracker.getInstance().track();
                setBusy(false);
            }
        });
    }

    /**
     * Initialize the HyprMediate SDK.  The API key and user id are required and must not
     * be null or empty.
     * @param mainActivity The activity integrating the HyprMediate sdk.
     * @param mediateAPIKey The mediation api key.
     * @param userId The userId you want to attribute to the rewarded actions.
     * @param listener HyprMediateListener that receives the SDK callbacks.
     */
    @MainThread
    public void initialize(final Activity mainActivity,
                           final String mediateAPIKey,
                           final String userId,
                           @Nullable final HyprMediateListener listener) {
        // Passes null custom info, which leaves any custom info from an earlier call in place.
        initialize(mainActivity, mediateAPIKey, userId, null, listener);
    }

    /**
     * Receives the selected adapter, or null when none can show an ad.
     */
    protected interface AdapterCallback {
        void OnResult(HyprMediateAdapter adapter);
    }

    protected enum AvailabilityState {
        MEDIATION_AVAILABILITY_STATE_UNKNOWN,
        MEDIATION_AVAILABILITY_STATE_AVAILABLE,
        MEDIATION_AVAILABILITY_STATE_UNAVAILABLE,
    }
    /**
     * Asks every adapter at once but selects by list order, not by answer order. With adapters A,
     * B, C: C answers yes first, the scan stops at A's unknown state and waits; A answers no, the
     * scan waits at B; B answers no, the scan reaches C, selects it and calls back. If all answer
     * no, the scan runs to the end and null is returned.
     */
    protected void checkAdapterAvailability(final AdapterCallback callback, final String testName) {
        CallTracker.getInstance().track();

        AnalyticsReporter.getInstance().trackAvailabilityRequest(testName);

        int adCount = getAdapters() == null ? 0 : getAdapters().size();
        // With the show limit reached or no adapters, null is returned at once and no adapter is
        // asked.
        if (AdShowLimiter.isLimitReached() || adCount == 0) {
            callback.OnResult(null);
            return;
        }

        // One state per adapter, indexed like getAdapters(), all starting UNKNOWN.
        final List<AvailabilityState> states = new ArrayList<>(adCount);
        for (int askCount = 0; askCount < adCount; askCount++) {
            states.add(AvailabilityState.MEDIATION_AVAILABILITY_STATE_UNKNOWN);
        }

        // Shared by all adapters so that the caller's callback runs at most once per check.
        final AtomicBoolean calledback = new AtomicBoolean(false);

        for (int adapterIndex = 0; adapterIndex < adCount; adapterIndex++) {
            final int adapterIndexFinal = adapterIndex;
            final HyprMediateAdapter adapterFinal = getAdapters().get(adapterIndex);
            AnalyticsReporter.getInstance().trackAvailabilityCheck(null, adapterFinal, testName);
            // Per adapter, marks that its first answer, real or from the timeout, has arrived;
            // availability is logged to analytics only for that first answer.
            final AtomicBoolean adapterCalledback = new AtomicBoolean(false);

            final CanShowAdCallback cancallback = new CanShowAdCallback() {
                @Override
                public void OnResult(boolean canShowAd) {
                    CallTracker.getInstance().track();

                    if (!adapterCalledback.getAndSet(true) && canShowAd) {
                        AnalyticsReporter.getInstance().trackAdapterAvailable(null, adapterFinal, testName);
                    }

                    // Only the first answer per adapter counts; a real answer arriving after the
                    // timeout finds the state already set and is ignored, as is any answer after
                    // the overall result was delivered.
                    if (AvailabilityState.MEDIATION_AVAILABILITY_STATE_UNKNOWN == states.get(adapterIndexFinal)
                            && !calledback.get()) {
                        // If we found an available adapter or all the adapters in front of this have failed
                        // then end this check. Otherwise, wait to hear back from the adapter in front
                        // of this one.
                        boolean endCheck = true;
                        states.set(adapterIndexFinal, canShowAd
                                ? AvailabilityState.MEDIATION_AVAILABILITY_STATE_AVAILABLE
                                : AvailabilityState.MEDIATION_AVAILABILITY_STATE_UNAVAILABLE);

                        HyprMediateLog.d(testName + ": Adapter " +
                                (canShowAd ? "can" : "cannot") + " show an ad: " + adapterFinal);
                        HyprMediateAdapter selectedAdapter = null;
                        // An AVAILABLE state ahead of every UNKNOWN one is selected; an UNKNOWN
                        // state ahead of any AVAILABLE one means a higher-priority adapter is
                        // still pending.
                        for (int astate = 0; astate < states.size(); astate++) {
                            if (states.get(astate) == AvailabilityState.MEDIATION_AVAILABILITY_STATE_AVAILABLE) {
                                selectedAdapter = getAdapters().get(astate);
                                AnalyticsReporter.getInstance().trackAdapterSelected(null, selectedAdapter, testName);
                                break;
                            }
                            if (states.get(astate) == AvailabilityState.MEDIATION_AVAILABILITY_STATE_UNKNOWN) {
                                endCheck = false;
                                break;
                            }
                        }

                        if (endCheck) {
                            calledback.set(true);
                            callback.OnResult(selectedAdapter);
                        }
                    }
                }
            };

            // The adapter's answer is routed through cancallback so that it and the timeout share
            // one path and one state update.
            adapterFinal.canShowAd(new CanShowAdCallback() {
                @Override
                public void OnResult(boolean canShowAd) {
                    CallTracker.getInstance().track();
                    cancallback.OnResult(canShowAd);
                }
            });

            // After getCanShowAdTimeout, an adapter that has not answered is reported to analytics
            // and counted as unable to show, so one silent adapter cannot stall the selection.
            MediationState.getInstance().runDelayed(new Runnable() {
                        @Override
                        public void run() {
                            CallTracker.getInstance().track();
                            if (!adapterCalledback.get()) {
                                HyprMediateLog.w(testName + ": Adapter timed out trying to check availability: " + adapterFinal + " according to " + this);
                                JsonObject obj = new JsonObject();
                                obj.addProperty("error_type", "canShowAdError");
                                obj.addProperty("error_title", "canShowAdTimeout");
                                obj.addProperty("error_description", "Adapter did not call canShowAd before timeout expired.");

                                AnalyticsReporter.getInstance().reportError(obj, adapterFinal);
                                cancallback.OnResult(false);
                            }
                        }
                    },
                    MediationState.getInstance().getCanShowAdTimeout());
        }
    }

    protected void ensureConfigLoaded(final AdapterCallback callback, final String testName){
        CallTracker.getInstance().track();
        // Reload the configuration once it has expired before checking the adapters.
        Date now = new Date();
        // At or after the stored expiry the configuration is reloaded and the availability check
        // runs from the reload's completion callback, so it sees the rebuilt adapter list;
        // otherwise the check runs at once.
        if (now.compareTo(MediationState.getInstance().getConfigurationExpiration()) >= 0) {
            loadConfiguration(MediationState.getInstance().getApiKey(), MediationState.getInstance().getUserId(), new InitializeCallback() {
                @Override
                public void onComplete() {
                    CallTracker.getInstance().track();
                    checkAdapterAvailability(callback, testName);
                }
            });
            return;
        }
        checkAdapterAvailability(callback, testName);
    }

    /**
     * Check if the SDK can show an ad. The result is delivered to the listener.
     */
    public void checkInventory(){

        // Off the main thread the check is re-posted and this call returns with no result.
        if (!Looper.getMainLooper().equals(Looper.myLooper()))
        {
            MediationState.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    CallTracker.getInstance().track();
                    checkInventory();
                }
            });
            return;
        }
        CallTracker.getInstance().track();

        // Each early exit still answers the listener with false, so a listener waiting for
        // hyprMediateCanShowAd gets a reply even when the check cannot run.
        if (isDisabled()) {
            if (getListener() != null) {
                getListener().hyprMediateCanShowAd(false);
            }
            return;
        }

        if (isUnsupportedOs()) {
            if (getListener() != null) {
                getListener().hyprMediateCanShowAd(false);
            }
            return;
        }

        if (!isInitialized()) {
            HyprMediateLog.w("HyprMediate was not initialized before calling canShowAd");
            if (getListener() != null) {
                getListener().hyprMediateCanShowAd(false);
            }
            return;
        }

        if (isBusy()) {
            HyprMediateLog.w("HyprMediate is busy. Wait for HyprMediate to call your listener before making new calls to HyprMediate.");
            if (getListener() != null) {
                getListener().hyprMediateCanShowAd(false);
            }
            return;
        }

        // busy is held through any reload and the whole availability check and is cleared in the
        // result callback; the listener learns only whether an adapter was found, not which.
        setBusy(true);

        ensureConfigLoaded(new AdapterCallback() {
            @Override
            public void OnResult(HyprMediateAdapter adapter) {
                CallTracker.getInstance().track();
                setBusy(false);

                if (getListener() != null) {
                    getListener().hyprMediateCanShowAd(adapter != null);
                }
            }
        }, "canShowAd");
    }

    /**
     * Show an ad from the first adapter that can show one.
     */
    public void showAd() {
        // Off the main thread the request is re-posted and this call returns at once.
        if (!Looper.getMainLooper().equals(Looper.myLooper()))
        {
            MediationState.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    CallTracker.getInstance().track();
                    showAd();
                }
            });
            return;
        }
        CallTracker.getInstance().track();

        // Each refusal is delivered to the listener as an AD_ERROR rather than thrown.
        if (isDisabled()) {
            if (getListener() != null) {
                getListener().hyprMediateErrorOccurred(
                        new HyprMediateError(AD_ERROR, AD_ERROR.toString(), "The SDK is disabled"));
            }
            return;
        }

        if (isUnsupportedOs()) {
            if (getListener() != null) {
                getListener().hyprMediateErrorOccurred(
                        new HyprMediateError(AD_ERROR, AD_ERROR.toString(),
                                "HyprMediate requires Android OS version 4.1 or newer. SDK disabled."));
            }
            return;
        }

        if (!isInitialized()) {
            if (getListener() != null) {
                getListener().hyprMediateErrorOccurred(
                        new HyprMediateError(AD_ERROR, AD_ERROR.toString(), "The SDK has not been initialized"));
            }
            return;
        }

        if (isBusy()) {
            if (getListener() != null) {
                getListener().hyprMediateErrorOccurred(
                        new HyprMediateError(AD_ERROR, AD_ERROR.toString(), "HyprMediate is busy. Wait for HyprMediate to call your listener before making new calls to HyprMediate."));
            }
            return;
        }

        // Unlike checkInventory, busy is not cleared when an adapter is found: it stays set
        // through the display until the delegate reports a finish or display failure, or the
        // registered activity resumes.
        setBusy(true);

        // If the activity has changed compared to the last registered activity, warn the developer.
        if (getActivity() != MediationState.getInstance().getActivity()) {
            String content = "Show ad was called from an activity different from the activity used " +
                    "to initialize mediation.  This may cause undesired behavior with ad providers.  " +
                    "Please use the same activity for initialization and showing ads.\n" +
                    "\tThe registered activity is " + MediationState.getInstance().getActivity().getClass().getSimpleName() + "\n" +
                    "\tThe calling activity is " + getActivity().getClass().getSimpleName();
            JsonObject obj = new JsonObject();
            obj.addProperty("error_type", "wrongActivity");
            obj.addProperty("error_title", "showAd called from wrong Activity");
            obj.addProperty("error_description", content);
            AnalyticsReporter.getInstance().reportError(obj, null);
        }

        ensureConfigLoaded(new AdapterCallback() {
            @Override
            public void OnResult(HyprMediateAdapter adapter) {
                CallTracker.getInstance().track();
                if (adapter != null) {
                    HyprMediateLog.i(adapter.getClass().getSimpleName() + " is showing an ad");
                    // The show is counted before the adapter starts, so AdShowLimiter can end
                    // later availability checks even if this display then fails.
                    AdShowLimiter.recordShow();
                    AnalyticsReporter.getInstance().trackAdShowing(null, adapter);
                    adapter.showAd(MediationState.getInstance().getActivity());
                } else {
                    // With no adapter found, busy is cleared here because no display callback will
                    // follow.
                    setBusy(false);
                    if (getListener() != null) {
                        getListener().hyprMediateErrorOccurred(
                                new HyprMediateError(AD_ERROR, AD_ERROR.toString(), "No ad available."));
                    }
                }
            }
        }, "showAd");
    }

    public interface CanShowAdCallback {
        /**
         * Object to be called when determining whether the adapter can show an ad.
         * @param canShowAd indicator of whether the adapter can show an ad or not.
         */
        void OnResult(boolean canShowAd);
    }

    /**
     * The app's user id.
     * @param userId The userId you want to attribute to the rewarded actions.
     */
    public void setUserId(final String userId) {
        // Off the main thread the update is re-posted and this call returns at once.
        if (!Looper.getMainLooper().equals(Looper.myLooper()))
        {
            MediationState.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    CallTracker.getInstance().track();
                    setUserId(userId);
                }
            });
            return;
        }

        CallTracker.getInstance().track();

        if (isDisabled()) {
            return;
        }

        if (isUnsupportedOs()) {
            return;
        }

        // Calling this before initialize is only logged; the id is not kept for later.
        if (!isInitialized()) {
            HyprMediateLog.e("HyprMediate was not initialized before calling setUserId");
            return;
        }

        if (!validateArgument(userId, "HyprMediate.setUserId(%s) userId")) {
            return;
        }

        // The new id is stored in MediationState and passed to each current adapter; adapters
        // created afterwards receive it through init.
        MediationState.getInstance().setUserId(userId);

        if (getAdapters() == null) {
            return;
        }

        for (HyprMediateAdapter adapter : getAdapters()) {
            adapter.setUserId(userId);
        }
    }

    /**
     * Select the correct way to inform the developer of an invalid argument.
     * If errors are configured to be thrown, an IllegalArgumentException is thrown.
     * Otherwise, the error will be logged and reported.
     * @param content The error content.
     */
    protected void reportInvalidArgument(String content){
        CallTracker.getInstance().track();
        HyprMediateLog.e(content);
        // Follows the same rule as reportInvalidAdapter: throw when errors are configured to be
        // thrown, otherwise log and report to analytics.
        if (MediationState.getInstance().shouldThrowOnErrors()) {
            throw new IllegalArgumentException("Invalid argument. " + content);
        } else {
            JsonObject obj = new JsonObject();
            obj.addProperty("error_type", "invalidArgument");
            obj.addProperty("error_title", "The SDK received an invalid argument in Release mode.");
            obj.addProperty("error_description", content);
            AnalyticsReporter.getInstance().reportError(obj, null);
        }
    }

    /**
     * Ensure that an argument is not null or empty.  If it is either of these,
     * a developer error will be recorded and the SDK will either throw an exception
     * or log the error.
     * @param arg The value of the argument you want to check for a null or empty value.
     * @param errorMessageFormat The format of the string to show the developer if they have a null or empty value.
     *                           This must be a valid java.lang.String format combined with the arg variable.
     *                           i.e. validateArgument(id, "HyprMediate.setUserId(%s) userId");
     * @return true if the string argument is not null or empty, false otherwise.
     */
    protected boolean validateArgument(String arg, String errorMessageFormat) {
        CallTracker.getInstance().track();
        // For the format "HyprMediate.setUserId(%s) userId", null gives
        // "HyprMediate.setUserId(null) userId is a required argument." and an empty string gives
        // "HyprMediate.setUserId(\"\") userId must be a non empty string."
        if (arg == null) {
            reportInvalidArgument(String.format("%s is a required argument.", String.format(errorMessageFormat, "null")));
            return false;
        }

        if (arg.isEmpty()) {
            reportInvalidArgument(String.format("%s must be a non empty string.", String.format(errorMessageFormat, "\"\"")));
            return false;
        }

        return true;
    }

    protected HyprMediateReward createReward(@NonNull HyprMediateAdapter adapter) {
        CallTracker.getInstance().track();
        String name = MediationState.getInstance().getAdapterName(adapter);
        // The entry is found by the name MediationState gives the adapter, which has to match the
        // key cacheAdapter stored it under.
        AdapterEntry adapterReporter = MediationState.getInstance().getAdapterEntries().get(name);

        JsonObject rewardInfo = new JsonObject();

        // eCPM times exchange rate divided by 1000, truncated to a whole number: eCPM 2.5 at rate
        // 1000 gives 2.5, truncated to 2.
        long reward = (long) (adapterReporter.getECPM() * MediationState.getInstance().getExchangeRate() / 1000);
        long min = MediationState.getInstance().getRewardMin();
        // A null rewardMax leaves no upper bound.
        long max = MediationState.getInstance().getRewardMax() == null ? Long.MAX_VALUE : MediationState.getInstance().getRewardMax();
        // The maximum is applied first and the minimum last, so with rewardMin 5 the truncated 2
        // becomes 5, and a minimum above the maximum would win.
        reward = Math.max(min, Math.min(max, reward));

        HyprMediateReward rewardObj = new HyprMediateReward(MediationState.getInstance().getCurrencyName(), reward);

        rewardInfo.addProperty("ad_provider_eCPM", adapterReporter.getECPM()); // double
        rewardInfo.addProperty("virtual_currency_exchange_rate", MediationState.getInstance().getExchangeRate()); // Long
        rewardInfo.addProperty("virtual_currency_awarded", rewardObj.virtualCurrencyAmount()); // long
        rewardInfo.addProperty("virtual_currency_name", MediationState.getInstance().getCurrencyName());
        rewardInfo.addProperty("virtual_currency_reward_max", MediationState.getInstance().getRewardMax()); // long
        rewardInfo.addProperty("virtual_currency_reward_min", MediationState.getInstance().getRewardMin()); // long
        rewardInfo.addProperty("virtual_currency_round_up", MediationState.getInstance().isRoundUp()); // boolean

        // Reward details reach analytics before the reward is handed back for delivery to the
        // listener.
        AnalyticsReporter.getInstance().trackReward(rewardInfo, adapter);

        return rewardObj;
    }

    @Nullable
    protected HyprMarketplace_HyprAdapter getMarketplaceAdapter(){
        // Returns the first Marketplace adapter in the current list, or null when there is none or
        // no list exists yet.
        CallTracker.getInstance().track();
        if (getAdapters()!= null) {
            for (HyprMediateAdapter adapter : getAdapters())
                {
                    if (adapter instanceof HyprMarketplace_HyprAdapter) {
                        return (HyprMarketplace_HyprAdapter)adapter;
                    }
                }
        }

        return null;
    }
}
