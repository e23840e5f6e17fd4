/*
 * Drives Google Mobile Ads interstitial and rewarded-video loading and display for a game that
 * polls for results. Create stores default ad unit ids, registers one instance as an activity
 * delegate and builds the SDK listeners. Fetch and Show methods check state, mark work as in
 * progress, post the SDK call to the UI thread and return at once. SDK callbacks go through the
 * On*Complete methods, which update per-ad state guarded by lock and queue small JSON status
 * strings. The game drains those strings one at a time with NextStatus.
 */
package com.solvelix.wordchums;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

class NativeAdmob extends ActivityDelegate
{
	/**
	 * Single shared monitor for every state field and statusList, so values written by SDK
	 * callbacks on the UI thread are seen by the game thread and the queue is never changed
	 * concurrently.
	 */
	static Boolean lock = new Boolean(true);

	// Ad configurations
	static String interstitialAdUnitId = "";
	static String videoAdUnitId = "";
	static String rewardedAdUnitId = "";

	static NativeAdmob instance = null;

	/**
	 * -1 means no fetch or show has started yet for that ad kind.
	 */
	static int interstitialAdFetching = -1; // 0 = in progress, 1 = success, 2 = fail
	static int videoAdFetching = -1; // 0 = in progress, 1 = success, 2 = fail
	static int rewardedAdFetching = -1; // 0 = in progress, 1 = success, 2 = fail
    static boolean interstitialAdReady = false;
    static boolean videoAdReady = false;
    static boolean rewardedAdReady = false;
	static int interstitialAdShowing = -1; // 0 = in progress, 1 = success, 2 = fail
	static int videoAdShowing = -1; // 0 = in progress, 1 = success, 2 = fail
	static int rewardedAdShowing = -1; // 0 = in progress, 1 = success, 2 = fail

	// Ad listeners
	static AdListener interstitialAdListener = null;
	static AdListener videoAdListener = null;
	static RewardedVideoAdListener rewardedAdListener = null;

	// Ads
	static InterstitialAd interstitialAd = null;
	static InterstitialAd videoAd = null;
	static RewardedVideoAd rewardedAd = null;

	// Status (operation: 0 = fetch, 1 = show, 2 = rewarded)(ad: 0 = interstitial, 1 = video, 2 = rewarded)
	static ArrayList<String> statusList = new ArrayList<String>();

	/**
	 * The listeners are built here, and fetches attach them only when they first create an ad
	 * object, so this must run before the first fetch for load and close callbacks to reach this
	 * class.
	 */
	public static void Create(String interstitialAdUnit,
	                          String videoAdUnit,
	                          String rewardedAdUnit)
	{
		interstitialAdUnitId = interstitialAdUnit;
		videoAdUnitId = videoAdUnit;
		rewardedAdUnitId = rewardedAdUnit;

		instance = new NativeAdmob();

		{
			BBAndroidGame.AndroidGame().AddActivityDelegate(instance);
		}

		{
			BBAndroidGame.AndroidGame().GetActivity();
		}

		SetupInterstitialListener();
		SetupVideoListener();
		SetupRewardedListener();
	}

	public static boolean FetchInterstitialAd(final String adUnitId)
	{
		// Refuses while a fetch or show is in progress or a loaded ad is still waiting; for
		// example, after a successful fetch ready is true, so another fetch returns false until
		// that ad has been shown.
		if (GetInterstitialAdFetching() == 0 ||
			 GetInterstitialAdShowing() == 0 ||
			 GetInterstitialAdReady())
			return false;

		// State is changed on the caller's thread before posting, so an immediate second call
		// already sees fetching 0 and is rejected.
		SetInterstitialAdFetching(0);
		SetInterstitialAdReady(false);

		Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		{
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// The ad object is created once and reused, so adUnitId only matters on the
					// first fetch; later ids passed here are ignored.
					if (interstitialAd == null)
					{
						interstitialAd = new InterstitialAd(activity);

						if (adUnitId != null && !adUnitId.isEmpty())
							interstitialAd.setAdUnitId(adUnitId);
						else
							interstitialAd.setAdUnitId(interstitialAdUnitId);

						interstitialAd.setAdListener(interstitialAdListener);
					}

					AdRequest adRequest = new AdRequest.Builder().build();
					interstitialAd.loadAd(adRequest);
				}
			}
			);
		}

		return true;
	}

	public static boolean FetchRewardedAd(final String adUnitId)
	{
		if (GetRewardedAdFetching() == 0 ||
			 GetRewardedAdShowing() == 0 ||
			 GetRewardedAdReady())
			return false;

		SetRewardedAdFetching(0);
		SetRewardedAdReady(false);

		{
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();

			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if (rewardedAd == null)
					{
						rewardedAd = MobileAds.getRewardedVideoAdInstance(activity);
						rewardedAd.setRewardedVideoAdListener(rewardedAdListener);
					}

					// Extras bundle handed to the AdMob adapter with this request; its key is
					// passed through as is.
					final Bundle secondInterstitialCache = new Bundle();
					secondInterstitialCache.putBoolean("_noRefresh", true);

					AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, secondInterstitialCache).build();

					// Unlike the interstitial path, the unit id is chosen on every load, so each
					// fetch can target a different unit.
					if (adUnitId != null && !adUnitId.isEmpty())
						rewardedAd.loadAd(adUnitId, adRequest);
					else
						rewardedAd.loadAd(rewardedAdUnitId, adRequest);
				}
			}
			);
		}

		return true;
	}

	public static boolean ShowInterstitialAd()
	{
		// Showing needs a fetch that completed successfully, since only
		// OnInterstitialAdFetchComplete(true) sets ready, and nothing else may be in flight.
		if (GetInterstitialAdShowing() == 0 ||
			 GetInterstitialAdFetching() == 0 ||
			 !GetInterstitialAdReady())
			return false;

		// Clearing ready stops a second show of the same ad; once the close callback moves showing
		// off 0, FetchInterstitialAd is accepted again.
		SetInterstitialAdReady(false);
		SetInterstitialAdShowing(0);

		Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		{
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					interstitialAd.show();
				}
			}
			);
		}

		return true;
	}

	public static boolean ShowRewardedAd()
	{
		if (GetRewardedAdShowing() == 0 ||
			 GetRewardedAdFetching() == 0 ||
			 !GetRewardedAdReady())
			return false;

		// Same ordering as the interstitial show: ready is consumed before the UI-thread call, so
		// repeated calls return false.
		SetRewardedAdReady(false);
		SetRewardedAdShowing(0);

		Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		{
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					rewardedAd.show();
				}
			}
			);
		}

		return true;
	}

	/**
	 * Each getter and setter takes lock, so a read here sees the latest value written by a
	 * UI-thread callback.
	 */
	public static int GetInterstitialAdFetching()
	{
		synchronized (lock)
		{
			return interstitialAdFetching;
		}
	}

	public static int GetVideoAdFetching()
	{
		synchronized (lock)
		{
			return videoAdFetching;
		}
	}

	public static int GetRewardedAdFetching()
	{
		synchronized (lock)
		{
			return rewardedAdFetching;
		}
	}

	public static boolean GetInterstitialAdReady()
	{
		synchronized (lock)
		{
			return interstitialAdReady;
		}
	}

	public static boolean GetRewardedAdReady()
	{
		synchronized (lock)
		{
			return rewardedAdReady;
		}
	}

	public static int GetInterstitialAdShowing()
	{
		synchronized (lock)
		{
			return interstitialAdShowing;
		}
	}

	public static int GetVideoAdShowing()
	{
		synchronized (lock)
		{
			return videoAdShowing;
		}
	}

	public static int GetRewardedAdShowing()
	{
		synchronized (lock)
		{
			return rewardedAdShowing;
		}
	}

	public static void SetInterstitialAdFetching(int s)
	{
		synchronized (lock)
		{
			interstitialAdFetching = s;
		}
	}

	public static void SetVideoAdFetching(int s)
	{
		synchronized (lock)
		{
			videoAdFetching = s;
		}
	}

	public static void SetRewardedAdFetching(int s)
	{
		synchronized (lock)
		{
			rewardedAdFetching = s;
		}
	}

	public static void SetInterstitialAdReady(boolean s)
	{
		synchronized (lock)
		{
			interstitialAdReady = s;
		}
	}

	public static void SetVideoAdReady(boolean s)
	{
		synchronized (lock)
		{
			videoAdReady = s;
		}
	}

	public static void SetRewardedAdReady(boolean s)
	{
		synchronized (lock)
		{
			rewardedAdReady = s;
		}
	}

	public static void SetInterstitialAdShowing(int s)
	{
		synchronized (lock)
		{
			interstitialAdShowing = s;
		}
	}

	public static void SetVideoAdShowing(int s)
	{
		synchronized (lock)
		{
			videoAdShowing = s;
		}
	}

	public static void SetRewardedAdShowing(int s)
	{
		synchronized (lock)
		{
			rewardedAdShowing = s;
		}
	}

	/**
	 * Builds a compact JSON object; for example ad 2, op 2, status 10 gives {"a":2,"o":2,"s":10}.
	 * For reward entries the s field carries the reward amount rather than 1 or 2.
	 */
	public static void AddStatus(int ad, int op, int status)
	{
		String statusString = "{" + "\"a\":" + ad + ',' + "\"o\":" + op + ',' + "\"s\":" + status + "}";

		synchronized (lock)
		{
			statusList.add(statusString);
		}
	}

	/**
	 * Removes and returns the oldest entry (first in, first out), or an empty string when nothing
	 * is queued, so the caller can poll until it gets an empty result.
	 */
	public static String NextStatus()
	{
		synchronized (lock)
		{
			String str = "";

			if (statusList.size() > 0)
			{
				str = statusList.get(0);
				statusList.remove(0);
			}

			return str;
		}
	}

	/**
	 * Callbacks that arrive when no fetch is pending are dropped, so each fetch queues at most one
	 * fetch status; fetching becomes 1 or 2 and blocks later duplicates.
	 */
	static public void OnInterstitialAdFetchComplete(boolean bSuccess)
	{
		int status = bSuccess ? 1 : 2;

		if (GetInterstitialAdFetching() == 0)
		{
			SetInterstitialAdReady(bSuccess);
			SetInterstitialAdFetching((bSuccess ? 1 : 2));
			AddStatus(0, 0, status);
		}
	}

	static public void OnVideoAdFetchComplete(boolean bSuccess)
	{
		int status = bSuccess ? 1 : 2;

		if (GetVideoAdFetching() == 0)
		{
			SetVideoAdReady(bSuccess);
			SetVideoAdFetching((bSuccess ? 1 : 2));
			AddStatus(1, 0, status);
		}
	}

	static public void OnRewardedAdFetchComplete(boolean bSuccess)
	{
		int status = bSuccess ? 1 : 2;

		if (GetRewardedAdFetching() == 0)
		{
			SetRewardedAdReady(bSuccess);
			SetRewardedAdFetching((bSuccess ? 1 : 2));
			AddStatus(2, 0, status);
		}
	}

	/**
	 * Only a close event reaches here, and the listeners always pass true, so status 1 is what the
	 * game sees after an ad is dismissed.
	 */
	static public void OnInterstitialAdShowComplete(boolean bSuccess)
	{
		int status = bSuccess ? 1 : 2;

		if (GetInterstitialAdShowing() == 0)
		{
			SetInterstitialAdShowing((bSuccess ? 1 : 2));
			AddStatus(0, 1, status);
		}
	}

	static public void OnVideoAdShowComplete(boolean bSuccess)
	{
		int status = bSuccess ? 1 : 2;

		if (GetVideoAdShowing() == 0)
		{
			SetVideoAdShowing((bSuccess ? 1 : 2));
			AddStatus(1, 1, status);
		}
	}

	static public void OnRewardedAdShowComplete(boolean bSuccess)
	{
		int status = bSuccess ? 1 : 2;

		if (GetRewardedAdShowing() == 0)
		{
			SetRewardedAdShowing((bSuccess ? 1 : 2));
			AddStatus(2, 1, status);
		}
	}

	/**
	 * Not gated on any state: every reward callback queues an entry, even one arriving after the
	 * show has completed.
	 */
	static public void OnRewardReceived(int amount)
	{
		AddStatus(2, 2, amount);
	}

	/**
	 * Load success and failure map to fetch completion, and closing the ad maps to show
	 * completion; other AdListener events keep their default behaviour.
	 */
	private static void SetupInterstitialListener()
	{
		interstitialAdListener = new AdListener() {
			@Override
			public void onAdLoaded()
			{
				NativeAdmob.OnInterstitialAdFetchComplete(true);
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				NativeAdmob.OnInterstitialAdFetchComplete(false);
			}

			@Override
			public void onAdClosed()
			{
				NativeAdmob.OnInterstitialAdShowComplete(true);
			}
		};
	}

	/**
	 * Same mapping as the interstitial listener, but for the video state fields and ad code 1.
	 */
	private static void SetupVideoListener()
	{
		videoAdListener = new AdListener() {
			@Override
			public void onAdLoaded()
			{
				NativeAdmob.OnVideoAdFetchComplete(true);
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				NativeAdmob.OnVideoAdFetchComplete(false);
			}

			@Override
			public void onAdClosed()
			{
				NativeAdmob.OnVideoAdShowComplete(true);
			}
		};
	}

	private static void SetupRewardedListener()
	{
		// Loaded and failed-to-load map to fetch completion, closed maps to show completion, and
		// onRewarded queues the item's amount; started, opened and left-application events are
		// ignored.
		rewardedAdListener = new RewardedVideoAdListener()
		{
			@Override
			public void onRewarded (RewardItem item)
			{
				NativeAdmob.OnRewardReceived(item.getAmount());
			}

			@Override
			public void onRewardedVideoStarted ()
			{
			}

			@Override
			public void onRewardedVideoAdLeftApplication ()
			{
			}

			@Override
			public void onRewardedVideoAdClosed ()
			{
				NativeAdmob.OnRewardedAdShowComplete(true);
			}

			@Override
			public void onRewardedVideoAdFailedToLoad (int errorCode)
			{
				NativeAdmob.OnRewardedAdFetchComplete(false);
			}

			@Override
			public void onRewardedVideoAdLoaded ()
			{
				NativeAdmob.OnRewardedAdFetchComplete(true);
			}

			@Override
			public void onRewardedVideoAdOpened ()
			{
			}
		};
	}
}
