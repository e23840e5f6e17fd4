/*
 * Bridges the game to a rewarded-ad mediation SDK with three status flags and a reward counter,
 * all static and guarded by lock, so SDK callbacks and game calls can use them from different
 * threads. The game calls CheckInventory, waits for the canShowAd callback to set offerReady, and
 * then calls DisplayOffer; each call returns false and does nothing if a check or display is
 * already running. Delivered rewards are added to reward, which the game reads with GetReward and
 * then acknowledges with RewardReceived.
 */
package com.solvelix.wordchums;

import android.app.Activity;
import android.util.Log;

import com.draratix.mediate.HyprMediate;
import com.draratix.mediate.HyprMediateError;
import com.draratix.mediate.HyprMediateListener;
import com.draratix.mediate.HyprMediateReward;

class NativeHyprMediate extends ActivityDelegate implements HyprMediateListener {
	static NativeHyprMediate instance = null;

	static Boolean lock = new Boolean(true);

	static boolean checkingInventory = false;
	static boolean offerReady = false;
	static boolean displayingOffer = false;
	static int reward = 0;
	static int rewardRead = 0;
	
	public static void Create(String hyprAPIToken,String userID) {
	    instance = new NativeHyprMediate();
	    BBAndroidGame.AndroidGame().AddActivityDelegate(instance);
	    Activity activity = BBAndroidGame.AndroidGame().GetActivity();
	    HyprMediate.getInstance().initialize(
		    activity,
		    hyprAPIToken,
		    userID,
		    instance);
	}
	
    public static boolean CheckInventory() {
    	boolean valid = true;
    	// Refused while a check or display is running or while an offer is already ready, so a
    	// ready offer is not discarded.
    	if ( GetCheckingInventory() || GetDisplayingOffer() || GetOfferReady() ) {
    		valid = false;
    	}
    	else {
    		SetCheckingInventory(true);
    		SetOfferReady(false);
    		HyprMediate.getInstance().checkInventory();
    	}
    	return valid;
    }

    public void hyprMediateCanShowAd(boolean canShowAd) {
    	SetOfferReady(canShowAd);
    	SetCheckingInventory(false);
    }

    public void hyprMediateStartedDisplaying() {
    }

    public void hyprMediateFinishedDisplaying() {
    	SetDisplayingOffer(false);
    }
    
    public void hyprMediateRewardDelivered(HyprMediateReward reward) {
    	AddReward((int)reward.virtualCurrencyAmount());
    }

    public void hyprMediateErrorOccurred(HyprMediateError error) {
    	Log.d("NATIVEHYPRMEDIATE",error.toString());
    }

    public static boolean DisplayOffer() {
    	boolean valid = true;
    	// Needs a ready offer and nothing in progress; offerReady is cleared so the same offer
    	// cannot be shown twice, and displayingOffer stays set until the finished callback
    	// arrives.
    	if ( GetDisplayingOffer() || GetCheckingInventory() || !GetOfferReady() ) {
    		valid = false;
    	}
    	else {
    		SetOfferReady(false);
    		SetDisplayingOffer(true);
    		HyprMediate.getInstance().showAd();
    	}
    	return valid;
    }
    
    public static boolean GetCheckingInventory() {
    	boolean status = false;
    	synchronized ( lock ) {
    		status = checkingInventory;
    	}
    	return status;
    }

    public static boolean GetOfferReady() {
    	boolean ready = false;
    	synchronized ( lock ) {
    		ready = offerReady;
    	}
    	return ready;
    }
    
    public static boolean GetDisplayingOffer() {
    	boolean status = false;
    	synchronized ( lock ) {
    		status = displayingOffer;
    	}
    	return status;
    }
    
    public static void SetCheckingInventory(boolean status) {
    	synchronized ( lock ) {
    		checkingInventory = status;
    	}
    }
    
    public static void SetOfferReady(boolean ready) {
    	synchronized ( lock ) {
    		offerReady = ready;
    	}
    }
    
    public static void SetDisplayingOffer(boolean status) {
    	synchronized ( lock ) {
    		displayingOffer = status;
    	}
    }
    
    /**
     * Rewards accumulate until RewardReceived removes the amount GetReward last returned, so several deliveries before the game
     * collects are summed. Example: 5 then 10 gives GetReward 15.
     */
    public static void AddReward(int rewardToAdd) {
    	synchronized ( lock ) {
    		reward += rewardToAdd;
    	}
    }
    
    /**
     * The returned amount is remembered in rewardRead, so RewardReceived subtracts only that and
     * keeps any reward added in between. Example: GetReward returns 15, then 5 arrives, and
     * RewardReceived leaves 5.
     */
    public static int GetReward() {
    	int status = 0;
    	synchronized ( lock ) {
    		status = reward;
    		rewardRead = reward;
    	}
    	return status;
    }

    static void RewardReceived() {
    	synchronized ( lock ) {
    		reward -= rewardRead;
    		rewardRead = 0;
    	}
    }
}
