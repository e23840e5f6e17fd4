/*
 * Wraps the Tapjoy SDK in static calls for the game. Create registers a lifecycle delegate and
 * connects on the UI thread, and currency and placement calls do nothing until the connection
 * succeeds. Public calls return at once and post their SDK work to the UI thread; listener
 * callbacks later update static fields that the game polls through the getters. The lock guards
 * currency flags, balances and placement status, and at most one spend runs at a time. Placements
 * are created lazily and cached by name, with status -1 meaning idle or failed, 0 requesting, 1
 * ready and 2 showing.
 */
package com.solvelix.wordchums;

import android.app.Activity;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.Tapjoy;
import com.tapjoy.TapjoyConnectFlag;

import java.util.HashMap;
import java.util.Map;

class NativeTapjoy extends ActivityDelegate
{
	public static final String TAG = "NATIVETAPJOY";

	/**
	 * Shared monitor for currency state and placement status. GetPlacement synchronizes on the
	 * class instead, so the placement map is guarded by a different monitor.
	 */
	static Boolean lock = new Boolean( true );

	static NativeTapjoy instance = null;

	static Map<String,NativeTapjoyPlacement> placements = new HashMap<String,NativeTapjoyPlacement>();

	/**
	 * connecting is true from Create until the connect callback fires. connected is never reset
	 * once it becomes true.
	 */
	static boolean connecting=false;
	static boolean connected=false;
	static int currency=0;
	/**
	 * Holds an ID that arrived before the connection finished. Only the most recent one is kept,
	 * and it is applied in onConnectSuccess.
	 */
	static String pendingUserID="";
	static boolean requestingCurrency=false;
	static boolean spendingCurrency=false;
	/**
	 * Sums the amounts of successful spends until GetAndResetSpentCurrency clears it.
	 */
	static int spentCurrency=0;

	public static void Create( final String tapjoySDKKey,final boolean debug )
	{
		instance=new NativeTapjoy();

		connecting=true;

		// The delegate is registered so that onStart and onStop below receive the activity
		// lifecycle.
		BBAndroidGame.AndroidGame().AddActivityDelegate( instance );

		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		activity.runOnUiThread( new Runnable() { public void run()
		{
			Tapjoy.onActivityStart( activity );
			
			Tapjoy.connect( activity,tapjoySDKKey, TapjoyConnectFlag.CONNECT_FLAG_DEFAULTS,new TJConnectListener()
			{
				public void onConnectSuccess()
				{
					connected=true;
					connecting=false;
					// Applies the stored ID. If no ID is pending the empty string makes SetUserID
					// return early.
					SetUserID( pendingUserID );
				}
				public void onConnectFailure()
				{
					connecting=false;
				}
			});
	
			if( debug ) Tapjoy.setDebugEnabled( true );
		} } );
	}

	static void SetUserConsent( boolean consent )
	{
		if( consent )
		{
			Tapjoy.setUserConsent( "1" );
		}
		else
		{
			Tapjoy.setUserConsent( "0" );
		}
	}
	
	public static void SetUserID( final String userID )
	{
		// An empty ID is ignored, so it never overwrites a pending one.
		if( userID.length() <= 0 ) return;

		if( !connected )
		{
			pendingUserID=userID;
			return;
		}

		Tapjoy.setUserID( userID );

		pendingUserID="";
	}

	public static boolean GetConnecting()
	{
		return connecting;
	}

	public static boolean GetConnected()
	{
		return connected;
	}

	/**
	 * Returns true only when a balance request was started. It returns false when not connected or
	 * when a request or spend is already in flight. The balance arrives later and is read through
	 * GetCurrency.
	 */
	public static boolean RequestCurrency()
	{
		if( !connected ) return false;

		boolean blocked=false;
		
		synchronized( lock )
		{
			if( !requestingCurrency && !spendingCurrency )
			{
				requestingCurrency=true;
			}
			else
			{
				blocked=true;
			}
		}
		
		if( blocked ) return false;
		
		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		activity.runOnUiThread( new Runnable() { public void run()
		{
			Tapjoy.getCurrencyBalance( new TJGetCurrencyBalanceListener()
			{
				public void onGetCurrencyBalanceResponse( String text,int fun_currency )
				{
					synchronized( lock )
					{
						// Starting a spend clears requestingCurrency, so a balance arriving
						// afterwards is dropped and the spend's balance is kept.
						if( requestingCurrency )
						{
							currency=fun_currency;
							requestingCurrency=false;
						}
					}
				}
				public void onGetCurrencyBalanceResponseFailure( String error )
				{
					synchronized( lock )
					{
						requestingCurrency=false;
					}
				}
			} );
		} } );
		
		return true;
	}
	
	/**
	 * A spend may start while a balance request is pending; only a second spend is refused. On
	 * success the returned balance replaces currency and amount is added to spentCurrency. For
	 * example, spending 5 and then 3 gives 8 until the next reset.
	 */
	public static boolean SpendCurrency( final int amount )
	{
		if( !connected ) return false;

		boolean blocked=false;
		
		synchronized( lock )
		{
			if( spendingCurrency )
			{
				blocked=true;
			}
			else
			{
				spendingCurrency=true;
				requestingCurrency=false;	//reset requesting in case we have a pending request
			}
		}
		
		if( blocked ) return false;
		
		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		activity.runOnUiThread( new Runnable() { public void run()
		{
			Tapjoy.spendCurrency( amount,new TJSpendCurrencyListener()
			{
				public void onSpendCurrencyResponse( String text,int fun_currency )
				{
					synchronized( lock )
					{
						currency=fun_currency;
						spentCurrency+=amount;
						spendingCurrency=false;
					}
				}
				public void onSpendCurrencyResponseFailure( String text )
				{
					synchronized( lock )
					{
						spendingCurrency=false;
					}
				}
			} );
		} } );
		
		return true;
	}

	public static int GetCurrency()
	{
		synchronized( lock )
		{
			return currency;
		}
	}
	
	/**
	 * Reads and zeroes under one lock, so a spend finishing in between is neither lost nor counted
	 * twice.
	 */
	public static int GetAndResetSpentCurrency()
	{
		synchronized( lock )
		{
			int spent=spentCurrency;
			spentCurrency=0;
			return spent;
		}
	}
	
	/**
	 * Reports true while either a balance request or a spend is in flight.
	 */
	public static boolean GetRequestingCurrency()
	{
		synchronized( lock )
		{
			return requestingCurrency || spendingCurrency;
		}
	}
	
	public static boolean GetSpendingCurrency()
	{
		synchronized( lock )
		{
			return spendingCurrency;
		}
	}
	
	/**
	 * On the first use of a name, creates and caches a wrapper with status -1; later calls return
	 * the same wrapper. The wrapper's TJPlacement listener turns SDK events into status changes.
	 */
	static synchronized NativeTapjoyPlacement GetPlacement( String tapjoyPlacement )
	{
		NativeTapjoyPlacement placement = placements.get( tapjoyPlacement );
		
		if( placement == null )
		{
			placement = new NativeTapjoyPlacement();
			
			placement.name=tapjoyPlacement;
			
			// nb. this is the only place that performs a creation.
			placement.placement=new TJPlacement( BBAndroidGame.AndroidGame().GetActivity(),tapjoyPlacement,new TJPlacementListener()
			{
				public void onRequestSuccess( TJPlacement placement )
				{
					// A successful request with no content goes back to -1. When content exists,
					// onContentReady sets the status to 1.
					if( !placement.isContentAvailable() ) SetPlacementStatus( placement,-1 );
				}
				public void onRequestFailure( TJPlacement placement,TJError error )
				{
					SetPlacementStatus( placement,-1 );
				}
				public void onContentReady( TJPlacement placement )
				{
					SetPlacementStatus( placement,1 );
				}
				public void onContentShow( TJPlacement placement )
				{
				}
				public void onContentDismiss( TJPlacement placement )
				{
					SetPlacementStatus( placement,-1 );
				}
				public void onPurchaseRequest( TJPlacement placement,TJActionRequest request,String productID )
				{
				}
				public void onRewardRequest( TJPlacement placement,TJActionRequest request,String itemID,int quantity )
				{
				}
				public void onClick( TJPlacement placement )
				{
				}
			} );
	
			// The listener finds this wrapper again by name, which is also the key used in the map
			// below.
			placement.status=-1;
	
			placements.put( tapjoyPlacement,placement );
		}
		
		return placement;
	}
	
	/**
	 * Creates the placement if it is absent, so querying an unknown name registers it and returns
	 * -1.
	 */
	public static int GetPlacementStatus( String tapjoyPlacement )
	{
		int tapjoyStatus=-1;
	
		NativeTapjoyPlacement placement = GetPlacement( tapjoyPlacement );
	
		if( placement != null )
		{
			synchronized( lock )
			{
				tapjoyStatus=placement.status;
			}
		}
		
		return tapjoyStatus;
	}
	
	static void SetPlacementStatus( NativeTapjoyPlacement placement,int status )
	{
		synchronized( lock )
		{
			placement.status=status;
		}
	}
	
	static void SetPlacementStatus( TJPlacement tjplacement,int status )
	{
		// Looks the wrapper up by the SDK placement's name, which equals the map key used at
		// creation.
		NativeTapjoyPlacement placement = GetPlacement( tjplacement.getName() );
		if( placement != null )
		{
			SetPlacementStatus( placement,status );
		}
	}
	
	public static void RequestPlacement( String tapjoyPlacement )
	{
		if( !connected ) return;

		NativeTapjoyPlacement placement = GetPlacement( tapjoyPlacement );
		
		if( placement != null )
		{
			// Status 0 is set before the request is posted, so a poll made right after this call
			// already sees "requesting".
			SetPlacementStatus( placement,0 );
			
			final TJPlacement tjplacement = placement.placement;
			
			BBAndroidGame.AndroidGame().GetActivity().runOnUiThread( new Runnable() { public void run()
			{
				tjplacement.requestContent();
			} } );
		}
	}
	
	public static boolean ShowPlacement( String tapjoyPlacement )
	{
		if( !connected ) return false;
		
		NativeTapjoyPlacement placement = GetPlacement( tapjoyPlacement );
		if( placement != null )
		{
			// Only a ready placement (1) is shown. It moves to 2 at once, so a repeated call
			// returns false until dismissal sets -1 and a new request finishes.
			if( placement.status == 1 )
			{
				SetPlacementStatus( placement,2 );
				
				final TJPlacement tjplacement = placement.placement;
				
				BBAndroidGame.AndroidGame().GetActivity().runOnUiThread( new Runnable() { public void run()
				{
					tjplacement.showContent();
				} } );
				
				return true;
			}
		}
		
		return false;
	}
	   
	/**
	 * Forwards the activity's start and stop events to the SDK.
	 */
	public void onStart() 
	{
		Tapjoy.onActivityStart( BBAndroidGame.AndroidGame().GetActivity() );
	}

	public void onStop() 
	{
		Tapjoy.onActivityStop( BBAndroidGame.AndroidGame().GetActivity() );
	}

    /**
     * Named values for statuses 0 to 2. The code itself uses literal numbers, and -1 has no
     * constant.
     */
    public static final int STATUS_REQUESTING=0;
    public static final int STATUS_READY=1;
    public static final int STATUS_SHOWING=2;
}
