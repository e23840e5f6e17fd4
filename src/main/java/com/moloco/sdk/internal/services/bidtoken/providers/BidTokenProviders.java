/*
 * Assembles the providers that together contribute to a BidTokenContext. Factory.create pulls each
 * dependency from ServiceLocator singletons, wraps it in its matching provider, and returns them
 * inside a BidTokenProviderChain whose list fixes their order. Each call to create builds new
 * provider objects. The static factory field and Factory.INSTANCE refer to the same object.
 */
package com.moloco.sdk.internal.services.bidtoken.providers;

import com.moloco.sdk.internal.ilrd.IlrdTracker;
import com.moloco.sdk.internal.services.Clock;
import com.moloco.sdk.internal.services.ScreenInfo;
import com.moloco.sdk.internal.services.bidtoken.PrivacyDataProvider;
import com.moloco.sdk.publisher.privacy.InternalMolocoPrivacySettingsImpl;
import com.moloco.sdk.service_locator.ServiceLocator;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public interface BidTokenProviders extends Provider<BidTokenContext> {

    @NotNull
    public static final Factory factory = Factory.INSTANCE;

    public static final class Factory {

        public static final Factory INSTANCE = new Factory();

        private Factory() {
        }

        /**
         * Passed as a method reference, so the tracker is looked up from ServiceLocator each time
         * IlrdTrackerProvider invokes it, not once when the chain is built.
         */
        public static final IlrdTracker getIlrdTracker() {
            return ServiceLocator.IlrdLocator.INSTANCE.getComponents().getTracker();
        }

        /**
         * Builds every provider eagerly, so each locator it touches (context, activity manager,
         * app config, services) must already be available when this runs.
         */
        @NotNull
        public final BidTokenProviders create() {
            SdkInfoProvider sdkInfoProvider = new SdkInfoProvider();
            PrivacyTokenProvider privacyTokenProvider = new PrivacyTokenProvider(new PrivacyDataProvider(new InternalMolocoPrivacySettingsImpl(ServiceLocator.INSTANCE.getContext())));
            MemoryInfoProvider memoryInfoProvider = new MemoryInfoProvider(ServiceLocator.ActivityManagerLocator.INSTANCE.getActivityManager());
            ContextInfoProvider contextInfoProvider = new ContextInfoProvider(ServiceLocator.INSTANCE.getContext());
            AppConfigProvider appConfigProvider = new AppConfigProvider(ServiceLocator.AppConfigLocator.INSTANCE.getAppConfig());
            ServiceLocator.ServicesLocator servicesLocator = ServiceLocator.ServicesLocator.INSTANCE;
            DeviceSettingsProvider deviceSettingsProvider = new DeviceSettingsProvider(servicesLocator.getDeviceSettings());
            SessionInfoProvider sessionInfoProvider = new SessionInfoProvider(ServiceLocator.ActivityManagerLocator.INSTANCE.getSessionInfo());

            // Create ScreenInfoProvider
            ScreenInfo screenInfo = servicesLocator.getScreenInfo();
            // servicesLocator2 is the same ServicesLocator.INSTANCE as servicesLocator; the clock,
            // network info and ad identifier lookups all go through that one singleton.
            ServiceLocator.ServicesLocator servicesLocator2 = ServiceLocator.ServicesLocator.INSTANCE;
            Clock clock = servicesLocator2.getClock();
            ScreenInfoProvider screenInfoProvider = new ScreenInfoProvider(screenInfo, clock);
            NetworkInfoProvider networkInfoProvider = new NetworkInfoProvider(servicesLocator2.getNetworkInfo());
            AdIdentifierProvider adIdentifierProvider = new AdIdentifierProvider(servicesLocator2.getAdIdentifier());

            // The chain receives the providers in exactly this listed order, starting with SDK
            // info and privacy and ending with the IlrdTracker and app context providers, so
            // reordering this array changes the order the chain holds them in.
            return new BidTokenProviderChain(CollectionsKt.listOf(
                    new Provider[]{
                            sdkInfoProvider,
                            privacyTokenProvider,
                            memoryInfoProvider,
                            contextInfoProvider,
                            appConfigProvider,
                            deviceSettingsProvider,
                            sessionInfoProvider,
                            screenInfoProvider,
                            networkInfoProvider,
                            adIdentifierProvider,
                            new IlrdTrackerProvider(Factory::getIlrdTracker),
                            new AppContextProvider(ServiceLocator.INSTANCE.getContext(), null, null, 6, null),
                    }
            ));
        }
    }
}
