/*
 * Static wrapper around TapResearch. Create configures the SDK, stores the placement id and
 * registers rewardListener; the other calls expect Create to have run first. FetchSurvey requests
 * a placement asynchronously and stores it. SurveyAvailable and ShowSurvey use that placement, and
 * mTapResearchSurveyListener clears it on dismissal so that the next availability check fetches a
 * new one. Rewards add up under lock until ClaimReward takes them.
 */
package com.solvelix.wordchums;

import com.fenlania.sdk.PlacementListener;
import com.fenlania.sdk.RewardListener;
import com.fenlania.sdk.SurveyListener;
import com.fenlania.sdk.TRPlacement;
import com.fenlania.sdk.TRReward;
import com.fenlania.sdk.TapResearch;

class NativeTapResearch
{
	public static final String TAG = "NATIVETAPRESEARCH";

	/**
	 * Running total of reward amounts. For example, rewards of 5 and 10 make ClaimReward return
	 * 15, and the next call returns 0.
	 */
	public static int reward = 0;
	public static boolean isOpen = false;

	/**
	 * Stops FetchSurvey from starting a second request; it is cleared in the placement callback.
	 */
	private static boolean isFetching;
	private static String placementId;
	private static TRPlacement placement;

	static Boolean lock = new Boolean(true);

	public static int ClaimReward()
	{
		int r;

		synchronized( lock )
		{
			r = reward;
			reward = 0;
		}

		return r;
	}

	public static void Create( String token, String secret, String placeid )
	{
		TapResearch.configure( token, BBAndroidGame.Activity().getApplication() );
		placementId = placeid;
		TapResearch.getInstance().setRewardListener( rewardListener );
	}

	public static void FetchSurvey()
	{
		// A new request starts only when none is in flight and the SDK instance exists.
		if( isFetching == false && TapResearch.getInstance() != null )
		{
			isFetching = true;
			TapResearch.getInstance().initPlacement(placementId, new PlacementListener()
				{
					@Override
					public void onPlacementReady( final TRPlacement trPlacement )
					{
						setFetching(false);
						// A placement code of -1 stores null, so the next SurveyAvailable call
						// starts another fetch.
						if ( trPlacement.getPlacementCode() != -1 )
						{
							setPlacement( trPlacement );
						}
						else
						{
							setPlacement( null );
						}
					}
				} );
		}
	}

	public static boolean GetSurveysFetching()
	{
		return isFetching;
	}

	public static boolean GetSurveysShowing()
	{
		boolean b;

		synchronized( lock )
		{
			b = isOpen;
		}

		return b;
	}

	public static boolean HasReward()
	{
		boolean b;

		synchronized( lock )
		{
			b = (reward != 0);
		}

		return b;
	}

	/**
	 * Rewards granted while the listener is removed are not added to reward.
	 */
	public static void Pause()
	{
		TapResearch.getInstance().setRewardListener( null );
	}

	public static void Resume()
	{
		TapResearch.getInstance().setRewardListener( rewardListener );
	}

	public static void SetPlacementID( String placeid )
	{
		placementId = placeid;
	}

	public static void SetUserID( String userId )
	{
		if( TapResearch.getInstance() != null )
		{
			TapResearch.getInstance().setUniqueUserIdentifier( userId );
		}
	}

	/**
	 * Returns true whenever a placement was held, which does not confirm that the survey wall
	 * opened.
	 */
	public static boolean ShowSurvey()
	{
		boolean r = false;

		TRPlacement currentPlacement = placement;

		if( currentPlacement != null )
		{
			currentPlacement.showSurveyWall( mTapResearchSurveyListener );

			r = true;
		}

		return r;
	}

	/**
	 * With a placement held, this reports the wall's availability. Without one, it starts a fetch
	 * and returns false, so the caller is expected to poll again.
	 */
	public static boolean SurveyAvailable()
	{
		boolean r = false;

		if( TapResearch.getInstance() != null )
		{
			synchronized( lock )
			{
				if( placement != null )
				{
					r = placement.isSurveyWallAvailable();
				}
				else
				{
					FetchSurvey();
				}
			}
		}

		return r;
	}

	static void setFetching( boolean b )
	{
		isFetching = b;
	}

	static void setPlacement( TRPlacement trPlacement )
	{
		placement = trPlacement;
	}

	public static SurveyListener mTapResearchSurveyListener = new SurveyListener()
	{
		@Override
		public void onSurveyWallOpened()
		{
			synchronized( lock )
			{
				isOpen = true;
			}
		}

		@Override
		public void onSurveyWallDismissed()
		{
			// Dropping the placement on dismissal forces a fresh fetch before the next show.
			synchronized( lock )
			{
				setPlacement( null );
				isOpen = false;
			}
		}
	};

	public static RewardListener rewardListener = new RewardListener()
	{
		@Override
		public void onDidReceiveReward( final TRReward trReward )
		{
			// Rewards accumulate rather than overwrite, so several grants before a claim are all
			// counted.
			synchronized( lock )
			{
				reward += trReward.getRewardAmount();
			}
		}
	};
}
