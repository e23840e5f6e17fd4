package com.draratix.mediate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.hyprmx.JsonElement;
import com.google.gson.hyprmx.JsonObject;
import com.draratix.android.sdk.DraraTixHelper;
import com.draratix.android.sdk.DraraTixPresentation;
import com.draratix.android.sdk.api.data.Offer;
import com.draratix.android.sdk.utility.DraraTixOfferHolder;

/**
 * HyprMarketplace_HyprAdapter
 *
 * This adapter provides HyprMarketplace mediation. The Distributor ID, Property ID, and User ID must be configured.
 */

public class HyprMarketplace_HyprAdapter implements DraraTixHelper.DraraTixListener, HyprMediateAdapter {

    protected String propertyId;
    protected String distributorId;
    protected boolean firstInit = true;
    protected HyprMediateAdapterDelegate delegate;
    protected DraraTixPresentation presentation;
    protected Context context;

    /**
     * Provides the initial configuration for the adapter, returning 'this' if successful, or NULL if initialization
     * failed.
     *
     * Retrieves the required properties for initializing HyprMarketplace - propertyID and distributorID. userId
     * is also required by DraraTixHelper, and it is passed in directly by HyprMarketplace Mediation. All code paths
     * indicating failure to initialize are paired with a mediateAdapterFailedToInitializeWithError call.
     *
     * @param activity Activity to initialize with
     * @param config Configuration to use
     * @param userId User id
     * @param delegate Callback in case of failure
     *
     * @return Instance of the adapter on success, null otherwise
     */
    @Override
    public HyprMediateAdapter init(final Activity activity, JsonObject config, final String userId, final HyprMediateAdapterDelegate delegate) {
        // Starts as this; every failure branch reports once through the delegate and then sets it
        // to null, so a null return always follows exactly one failure callback.
        HyprMediateAdapter result = this;
        f.a().b();
        // Kept so that setUserId can reset the helper later without an activity being passed in.
        context = activity;

        // propertyID must be present and must be a JSON string; an empty string is accepted,
        // unlike distributorID.
        if (!config.has("propertyID")) {
            delegate.mediateAdapterFailedToInitializeWithError(this, "HyprMarketplace_HyprAdapter could not initialize - propertyID is a required field (empty is OK)");
            result = null;
        }
        else {
            final JsonElement tokenVal = config.get("propertyID");
            if (!tokenVal.isJsonPrimitive() || !tokenVal.getAsJsonPrimitive().isString()) {
                delegate.mediateAdapterFailedToInitializeWithError(this, "HyprMarketplace_HyprAdapter could not initialize - propertyID is a required field (empty is OK)");
                result = null;
            }
            else {
                final String propId = tokenVal.getAsString();
                if (!config.has("distributorID")) {
                    delegate.mediateAdapterFailedToInitializeWithError(
                        this, "HyprMarketplace_HyprAdapter could not initialize - distributorID is a required field");
                    result = null;
                } else {
                    final JsonElement provVal =  config.get("distributorID");
                    if (!provVal.isJsonPrimitive() || !provVal.getAsJsonPrimitive().isString()) {
                        delegate.mediateAdapterFailedToInitializeWithError(
                            this, "HyprMarketplace_HyprAdapter could not initialize - distributorID is a required field");
                        result = null;
                    } else {
                        final String distId = provVal.getAsString();
                        // distributorID must be a non-empty string; "" fails here even though an
                        // empty propertyID passes.
                        if (distId == null || distId.isEmpty()) {
                            delegate.mediateAdapterFailedToInitializeWithError(
                                this, "HyprMarketplace_HyprAdapter could not initialize - distributorID is a required field");
                            result = null;
                        } else {
                            // The first successful init creates the helper. Later calls reset it
                            // only when either ID changed, so repeating init with the same IDs
                            // keeps the old delegate and does not apply a new userId.
                            if (firstInit) {
                                this.propertyId = propId;
                                this.distributorId = distId;
                                this.delegate = delegate;
                                firstInit = false;

                                DraraTixHelper.getInstance(activity, distId, propId, userId);

                            } else if (!this.propertyId.equals(propId) || !this.distributorId.equals(distId)) {
                                // Reached only when an ID differs from the stored one; the stored
                                // IDs and delegate are replaced before the reset.
                                this.propertyId = propId;
                                this.distributorId = distId;
                                this.delegate = delegate;

                                DraraTixHelper.resetInstance(activity, distId, propId, userId);
                            }
                            HyprMediateLog.d("HyprMarketplace_HyprAdapter initializing with propertyID=" + propId +
                                    " and distributerID=" + distId);
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Allows subclasses to create DraraTixPresentation subclasses.
     *
     * @return new DraraTixPresentation
     */

    protected DraraTixPresentation createPresentation() {
        // Subclasses can override this to supply their own presentation type.
        return new DraraTixPresentation();
    }

    /**
     * Used to check if an offer is available. Calls canShowAd on DraraTixPresentation, informing HyprMarketplace
     * Mediation if the ad is ready or not.
     *
     * @param callback Callback to notify on availability.
     */
    @Override
    public void canShowAd(HyprMediate.CanShowAdCallback callback) {
        f.a().b();

        // Each check creates a new presentation. getPresentation returns the one from the latest
        // call, or null before the first call.
        presentation = createPresentation();
        presentation.canShowAd(new DraraTixOfferHolder.OnCanShowAdListener() {
            @Override
            public void onCanShowAd(boolean isAvailable) {
                f.a().b();
                callback.OnResult(isAvailable);
            }
        });
    }

    /**
     * Used to display the HyprMarketplace ad
     *
     * Starts HyprMarketplaceAdapterActivity, which displays the ad.
     *
     * @param activity Activity used to start the ad activity.
     */
    @Override
    public void showAd(Activity activity) {
        f.a().b();

        // The delegate is set only by a successful init. It is told that display has started
        // before the ad activity is launched.
        delegate.mediateStartedDisplaying(this);
        activity.startActivity(new Intent(activity, HyprMarketplaceAdapterActivity.class));
    }

    /**
     * This is used to pass the user ID if it needs to be changed while the adapter is running
     *
     * @param userId ID of the current user
     */
    @Override
    public void setUserId(String userId) {
        f.a().b();
        // Uses the context from the last init, and the IDs from the last init that stored them.
        DraraTixHelper.resetInstance(this.context, this.distributorId, this.propertyId, userId);
    }

    @Override
    public int version() {
        f.a().b();
        return 4;
    }

    @Override
    public String adProviderSdkVersion() {
        f.a().b();
        return "59";
    }

    @Override
    public int requiredAdapterAPIVersion() {
        f.a().b();
        return 2;
    }

    @Override
    public void onResume(Activity activity) {
        f.a().b();
    }

    @Override
    public void onPause(Activity activity) {
        f.a().b();
    }

    @Override
    public void onOfferCompleted(Offer offer) {
        f.a().b();
        // A completed offer is reported as a reward. A cancelled offer is reported as a
        // REWARD_ERROR instead.
        delegate.mediateAdapterRewardReceived(this);
    }

    @Override
    public void onOfferCancelled(Offer offer) {
        f.a().b();
        delegate.mediateAdapterErrorOccurred(this, new HyprMediateError(
            HyprMediateError.ErrorType.REWARD_ERROR, "onOfferCancelled", "User cancelled offer for HyprMarketplace"));
    }

    @Override
    @Deprecated
    public void onUserOptedOut() {
        f.a().b();
        HyprMediateLog.d("HyprMarketplace_HyprAdapter User opted out");
    }

    @Override
    @Deprecated
    public void onNoContentAvailable() {
        f.a().b();
        HyprMediateLog.d("HyprMarketplace_HyprAdapter no content available");
    }

    public void onAdHide() {
        f.a().b();
        // Pairs with mediateStartedDisplaying in showAd.
        delegate.mediateAdapterFinishedDisplaying(this);
    }
    public DraraTixPresentation getPresentation() {
        f.a().b();
        return presentation;
    }
}
