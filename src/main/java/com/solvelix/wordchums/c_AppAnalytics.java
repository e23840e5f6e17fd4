/*
 * Sets up and feeds the game's analytics, attribution and ad-network reporting. m_Create builds
 * the single instance, which registers with an event watcher for campaign and in-app-purchase
 * events and is passed as the callback for campaign data requests and Adjust attribution.
 * m_Initialize configures the analytics service, session and user IDs, requests remote campaign
 * parameters and sends launch events. m_Update is polled repeatedly: it flushes queued debug
 * events once initialisation is done, keeps the advertising ID in line with GDPR consent, and
 * sends IDs once each as they become available. m_Suspend and m_Resume measure time away so that a
 * long absence starts a new session, and the remaining static methods turn game actions into
 * tracked events, sharing all state through static fields.
 */
package com.solvelix.wordchums;

class c_AppAnalytics extends Object implements c_EventParser, c_IOnAnalyticsData, c_IAdjustHandler, c_IAppsFlyerHandler{
	/**
	 * Set by the constructor. Most entry points treat null as "not created yet" and return early.
	 */
	static c_AppAnalytics m_instance;
	/**
	 * Routes the event IDs registered in m_Create to p_HandleEvent on m_instance.
	 */
	static c_EventWatcher m_eventWatcher;
	public final c_AppAnalytics m_AppAnalytics_new(){
		m_instance=this;
		m_InitAppsFlyer();
		return this;
	}
	/**
	 * When true, the next m_Update sends one gdprFlow event with zero cancels and clears the flag.
	 */
	static boolean m_trackGDPRFlow;
	/**
	 * Debug events logged before analytics is initialised wait here until m_Update drains them.
	 */
	static c_Stack90 m_asyncDebugInfoStack;
	static String m_analyticsUserId;
	/**
	 * One-shot flag: m_Update copies the user ID and pushes ad custom data only while this is
	 * true.
	 */
	static boolean m_needAnalyticsUserId;
	/**
	 * Empty until m_Update first fetches it under GDPR consent. Without consent any fetched value
	 * is overwritten with the zero ID.
	 */
	static String m_mAdvertisingID;
	/**
	 * One-shot flag: m_Update sends the Adjust ID snapshot only once both the player ID and the
	 * Adjust ID are non-empty.
	 */
	static boolean m_needAdjustId;
	/**
	 * Set at the end of m_Initialize. Until then m_Update leaves queued debug events in the stack.
	 */
	static boolean m_mAnalyticsInited;
	/**
	 * UTC time of the last m_Suspend. Zero means there is no pending suspension for m_Resume to
	 * measure.
	 */
	static int m_suspendTime;
	public static int m_Update(){
		if(m_instance==null){
			return 0;
		}
		c_Adjust.m_Update();
		if(m_mAnalyticsInited){
			// The stack is read from the top, so queued debug events are sent newest first. Each
			// is popped only after its event is tracked.
			while(!m_asyncDebugInfoStack.p_IsEmpty()){
				c_AnalyticsDebugInfo t_info=m_asyncDebugInfoStack.p_Top();
				c_Analytics.m_Event("debug",0).p_Parameter3("debugName",t_info.p_Name()).p_Parameter3("debugMessage",t_info.p_Message()).p_Track();
				m_asyncDebugInfoStack.p_Pop();
			}
		}
		// First branch: with consent and no ID yet, fetch one. An empty result or "-1" is stored
		// as the zero ID, so the field is never empty afterwards and the fetch is not repeated.
		if(c_Data.m_GetGDPRConsent() && m_mAdvertisingID.compareTo("")==0){
			m_mAdvertisingID=c_AdvertisingID.m_GetAdvertisingID();
			if(m_mAdvertisingID.length()==0 || m_mAdvertisingID.compareTo("-1")==0){
				m_mAdvertisingID="00000000-0000-0000-0000-000000000000";
			}
		}else{
			// Second branch: consent withdrawn after an ID was stored replaces it with the zero
			// ID, so no real ID is reported later.
			if(!c_Data.m_GetGDPRConsent() && m_mAdvertisingID.compareTo("")!=0){
				m_mAdvertisingID="00000000-0000-0000-0000-000000000000";
			}
		}
		m_TrackFacebookPosts();
		if(m_trackGDPRFlow){
			m_TrackGDPRFlow2(0);
			m_trackGDPRFlow=false;
		}
		// Waits until a user ID exists. Example: before login the ID is empty and this block is
		// skipped each frame; after login it runs once and clears the flag.
		if(m_needAnalyticsUserId && c_Data.m_getUserID(false).length()!=0){
			m_analyticsUserId=c_Data.m_getUserID(false);
			m_needAnalyticsUserId=false;
			c_EnJsonObject t_maxCustomData=(new c_EnJsonObject()).m_EnJsonObject_new();
			t_maxCustomData.p_Set10("build","1778");
			t_maxCustomData.p_Set10("gameId",c_Data.m_getUserID(false));
			c_MaxAds.m_SetCustomData(t_maxCustomData.p_ToJson());
		}
		if(m_needAdjustId){
			if(c_AppModulePTCore.m_instance.p_PlayerId().length()!=0 && c_Adjust.m_GetAdjustId().length()!=0){
				m_needAdjustId=false;
				c_IdentitySnapshotPTAnalyticEvent.m_AdjustId(c_Adjust.m_GetAdjustId());
			}
		}
		return 0;
	}
	/**
	 * Dispatches watched events by ID. 10005 restores default campaign parameters. 10008 stores
	 * the disableAdsForSpenders threshold, or -1 if the campaign has none. IDs 603 and 605 to 610
	 * report purchase states for the SKU in the event string, and 604 is accepted without any
	 * action.
	 */
	public final int p_HandleEvent(int t_eventID,c_EventData t_eventData,c_EventData t_source,c_EventData t_dest){
		if(t_eventID==10005){
			m_SetDefaultParameters();
		}else{
			if(t_eventID==10008){
				if(t_eventData.p_GetString3().compareTo("disableAdsForSpenders")==0){
					int t_threshold=c_Campaigns.m_GetParamInt("disableAdsForSpenders","threshold",-1);
					// The threshold is written inside an open/save/close sequence so it persists
					// locally.
					c_Data.m_open();
					c_Data.m_SetDisableAdsForSpendersThreshold(t_threshold);
					c_Data.m_saveLocal();
					c_Data.m_close(false);
				}
			}else{
				if(t_eventID==603){
					c_IapPTAnalyticEvent.m_Initiated(m_CreateParametersFromSKU(t_eventData.p_GetString3()));
				}else{
					if(t_eventID==604){
					}else{
						if(t_eventID==605){
							c_IapPTAnalyticEvent.m_Failed(m_CreateParametersFromSKU(t_eventData.p_GetString3()));
						}else{
							if(t_eventID==606){
								c_IapPTAnalyticEvent.m_Cancelled(m_CreateParametersFromSKU(t_eventData.p_GetString3()));
							}else{
								if(t_eventID==607){
									c_IapPTAnalyticEvent.m_Pending(m_CreateParametersFromSKU(t_eventData.p_GetString3()));
								}else{
									if(t_eventID==608){
										c_IapPTAnalyticEvent.m_Restoring(m_CreateParametersFromSKU(t_eventData.p_GetString3()));
									}else{
										if(t_eventID==609){
											c_IapPTAnalyticEvent.m_Deferred(m_CreateParametersFromSKU(t_eventData.p_GetString3()));
										}else{
											if(t_eventID==610){
												c_IapPTAnalyticEvent.m_Refunded(m_CreateParametersFromSKU(t_eventData.p_GetString3()));
											}else{
												// Reached only by an ID that m_Create did not
												// register, because all ten registered IDs have a
												// branch above.
												bb_std_lang.print("missing case in switch statement in AppAnalytics HandleEvent callback");
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Maps Adjust event names to tokens. m_SetDefaultAdjustEventTokens fills the "purchase" entry
	 * that m_OnPurchase looks up.
	 */
	static c_EnStringMap m_adjustEventTokens;
	/**
	 * Zero until m_UpdateUser has sent once. After that m_UpdateUser returns early.
	 */
	static int m_analyticsUpdatedUser;
	/**
	 * Requests the per-user campaigns, but only when a user is logged in. The answers arrive
	 * through p_OnAnalyticsData.
	 */
	public static int m_RequestParametersWithUserID(){
		if(c_GameApp.m_UserLoggedIn()){
			m_RequestParameters("onboarding");
			m_RequestParameters("interstitials");
			m_RequestParameters("banners");
			m_RequestParameters("econItemOverrides1");
			m_RequestParameters("econItemOverrides2");
			m_RequestParameters("econItemOverrides3");
			m_RequestParameters("econItemOverrides4");
			m_RequestParameters("econItemOverrides5");
			m_RequestParameters("remotePushNotifications");
		}
		return 0;
	}
	/**
	 * Callback for m_RequestParameters. A null info is ignored. Otherwise the "parameters" object
	 * is stored under the campaign name and also passed to econ item overrides, whatever the
	 * campaign is.
	 */
	public final int p_OnAnalyticsData(String t_campaign,c_EnJsonObject t_info){
		if(t_info!=null){
			c_Campaigns.m_AddData(t_campaign,t_info.p_GetObject2("parameters"));
			c_GameApp.m_SetEconItemsOverrides(t_info.p_GetObject2("parameters"));
		}
		return 0;
	}
	public static int m_SetDefaultAdjustEventTokens(){
		m_adjustEventTokens.p_Add10("purchase","YOUR_ADJUST_EVENT_TOKEN");
		return 0;
	}
	/**
	 * Builds an adjustAttribution event only when a network is known. Each optional attribute is
	 * added only if non-empty, while advertisingID is always included. The same parameter set is
	 * then forwarded to the client attribution event.
	 */
	public final int p_OnAdjustAttributionChanged(){
		String t_network=c_Adjust.m_GetNetwork();
		if(t_network.length()==0){
			return 0;
		}
		c_AnalyticsEvent t_attrEvent=c_Analytics.m_Event("adjustAttribution",0);
		// Caps the channel at 72 characters. For example, a 90-character network name keeps its
		// first 72 characters, while adjAttrNetwork below still gets the full name.
		if(t_network.length()>72){
			t_network=bb_std_lang.slice(t_network,0,72);
		}
		t_attrEvent.p_Parameter3("acquisitionChannel",t_network);
		t_attrEvent.p_Parameter3("adjAttrActivityKind","UNKNOWN");
		if(c_Adjust.m_GetAdGroup().length()!=0){
			t_attrEvent.p_Parameter3("adjAttrAdgroup",c_Adjust.m_GetAdGroup());
		}
		if(c_Adjust.m_GetCampaign().length()!=0){
			t_attrEvent.p_Parameter3("adjAttrCampaign",c_Adjust.m_GetCampaign());
		}
		if(c_Adjust.m_GetCreative().length()!=0){
			t_attrEvent.p_Parameter3("adjAttrCreative",c_Adjust.m_GetCreative());
		}
		if(c_Adjust.m_GetNetwork().length()!=0){
			t_attrEvent.p_Parameter3("adjAttrNetwork",c_Adjust.m_GetNetwork());
		}
		if(c_Adjust.m_GetTrackerName().length()!=0){
			t_attrEvent.p_Parameter3("adjAttrTrackerName",c_Adjust.m_GetTrackerName());
		}
		if(c_Adjust.m_GetTrackerToken().length()!=0){
			t_attrEvent.p_Parameter3("adjAttrTrackerToken",c_Adjust.m_GetTrackerToken());
		}
		if(c_Adjust.m_GetAdjustId().length()!=0){
			t_attrEvent.p_Parameter3("adjustID",c_Adjust.m_GetAdjustId());
		}
		if(c_Adjust.m_GetAdjustVersion().length()!=0){
			t_attrEvent.p_Parameter3("adjustVersion",c_Adjust.m_GetAdjustVersion());
		}
		t_attrEvent.p_Parameter3("advertisingID",m_mAdvertisingID);
		if(c_Util.m_GetVendorID().length()!=0){
			t_attrEvent.p_Parameter3("vendorID",c_Util.m_GetVendorID());
		}
		t_attrEvent.p_Track();
		c_ClientAttributionPTAnalyticEvent.m_Adjust(t_attrEvent.p_Parameters());
		String t_label=c_Adjust.m_GetClickLabel();
		return 0;
	}
	public static int m_InitAppsFlyer(){
		return 0;
	}
	public static int m_TrackEngagement(int t_rating){
		return 0;
	}
	/**
	 * Zero or negative amounts log nothing. A positive amount produces both the inviteRewarded
	 * event and a coin resource transaction.
	 */
	public static int m_LogEventInviteRewarded(int t_coins){
		if(t_coins>0){
			c_Analytics.m_Event("inviteRewarded",0).p_Parameter("coinsCredited",t_coins).p_Parameter3("coinsCreditedType","inviteReward").p_Track();
			m_CoinsAwarded("inviteRewarded",t_coins);
		}
		return 0;
	}
	/**
	 * Replaces all campaign data with built-in defaults. m_ClearData runs first, so any remotely
	 * received values are dropped until new data arrives.
	 */
	public static int m_SetDefaultParameters(){
		c_EnJsonObject t_interstitialsParams=(new c_EnJsonObject()).m_EnJsonObject_new();
		t_interstitialsParams.p_Set14("ddnaIsPersistent",false);
		t_interstitialsParams.p_Set11("interstitialFrequency",0.45f);
		t_interstitialsParams.p_Set13("interstitialInterval",75);
		c_EnJsonObject t_disableAdsParams=(new c_EnJsonObject()).m_EnJsonObject_new();
		t_disableAdsParams.p_Set13("threshold",650);
		c_EnJsonObject t_remotePushParams=(new c_EnJsonObject()).m_EnJsonObject_new();
		t_remotePushParams.p_Set14("ddnaIsPersistent",false);
		t_remotePushParams.p_Set10("remotePushService","firebase");
		c_EnJsonObject t_bannersParams=(new c_EnJsonObject()).m_EnJsonObject_new();
		t_bannersParams.p_Set10("bannerAdPlacement","top");
		t_bannersParams.p_Set13("bannersEnabled",1);
		t_bannersParams.p_Set14("ddnaIsPersistent",false);
		c_Campaigns.m_ClearData();
		c_Campaigns.m_AddData("interstitials",t_interstitialsParams);
		c_Campaigns.m_AddData("disableAdsForSpenders",t_disableAdsParams);
		c_Campaigns.m_AddData("remotePushNotifications",t_remotePushParams);
		c_Campaigns.m_AddData("banners",t_bannersParams);
		return 0;
	}
	public static int m_LogFacebookEvent(String t_eventId){
		c_Facebook.m_LogEvent(t_eventId);
		return 0;
	}
	/**
	 * Classifies the item into a kind and group from its type and category, chooses the price to
	 * report, tracks econItemPurchased, and then logs the resource changes. Boost packs of type 6
	 * also set the matching used count from the item's points.
	 */
	public static int m_SendAnalyticsEventEconItemPurchased(c_EconItem t_econItem,int t_cashPrice,int t_coinsPrice,String t_chumColor){
		boolean t_isUpgrade=false;
		// A positive cash price marks the purchase as an upgrade. This only changes the group for
		// Hat and Hold, from Gear to Upgrades.
		if(t_cashPrice>0){
			t_isUpgrade=true;
		}
		String t_econItemKind="";
		String t_econItemGroup="";
		int t_hintsUsed=0;
		int t_bombsUsed=0;
		int t_ticketsUsed=0;
		int t_premiumStarsUsed=0;
		if(t_econItem.p_getItemType()==3){
			if(t_econItem.p_getCategory()==0){
				t_econItemKind="Hat";
				t_econItemGroup="Gear";
				if(t_isUpgrade){
					t_econItemGroup="Upgrades";
				}
			}else{
				if(t_econItem.p_getCategory()==1){
					t_econItemKind="Hold";
					t_econItemGroup="Gear";
					if(t_isUpgrade){
						t_econItemGroup="Upgrades";
					}
				}else{
					if(t_econItem.p_getCategory()==2){
						t_econItemKind="Energy";
						t_econItemGroup="Boosts";
					}else{
						if(t_econItem.p_getCategory()==3){
							t_econItemKind="Chum";
							t_econItemGroup="Chums";
						}else{
							if(t_econItem.p_getCategory()==5){
								t_econItemKind="Theme";
								t_econItemGroup="Themes";
							}
						}
					}
				}
			}
		}else{
			if(t_econItem.p_getItemType()==6){
				if(t_econItem.p_getCategory()==0){
					t_econItemKind="Bombs";
					t_econItemGroup="Boosts";
					t_bombsUsed=t_econItem.p_getPoints();
				}else{
					if(t_econItem.p_getCategory()==1){
						t_econItemKind="Hints";
						t_econItemGroup="Boosts";
						t_hintsUsed=t_econItem.p_getPoints();
					}else{
						if(t_econItem.p_getCategory()==2){
							t_econItemKind="Tickets";
							t_econItemGroup="Boosts";
							t_ticketsUsed=t_econItem.p_getPoints();
						}else{
							if(t_econItem.p_getCategory()==3){
								t_econItemKind="PremiumStars";
								t_econItemGroup="Boosts";
								t_premiumStarsUsed=t_econItem.p_getPoints();
							}else{
								// Type 6 with an unlisted category keeps an empty kind but is
								// still grouped as Boosts. Unlisted types leave both kind and
								// group empty.
								t_econItemGroup="Boosts";
							}
						}
					}
				}
			}else{
				if(t_econItem.p_getItemType()==8){
					t_econItemKind="Offer";
					t_econItemGroup="Offers";
				}else{
					if(t_econItem.p_getItemType()==9){
						t_econItemKind="Gift";
						t_econItemGroup="Gifts";
					}
				}
			}
		}
		int t_econItemPrice=0;
		// Price order: cash, then coins, then the negated coin value of the item. Example: both
		// prices 0 and the item has 200 coins gives -200.
		if(t_cashPrice>0){
			t_econItemPrice=t_cashPrice;
		}else{
			if(t_coinsPrice>0){
				t_econItemPrice=t_coinsPrice;
			}else{
				t_econItemPrice=-t_econItem.p_getCoins();
			}
		}
		c_AnalyticsEvent t_analyticsEvent=c_Analytics.m_Event("econItemPurchased",0);
		t_analyticsEvent.p_Parameter("econItemCategory",t_econItem.p_getCategory());
		t_analyticsEvent.p_Parameter("econItemEnum",t_econItem.p_getEnum());
		t_analyticsEvent.p_Parameter3("econItemGroup",t_econItemGroup);
		t_analyticsEvent.p_Parameter3("econItemKind",t_econItemKind);
		t_analyticsEvent.p_Parameter3("econItemName",t_econItem.p_getName());
		t_analyticsEvent.p_Parameter("econItemPrice",t_econItemPrice);
		t_analyticsEvent.p_Parameter("econItemSeason",t_econItem.p_getSeasonPromo());
		t_analyticsEvent.p_Parameter("econItemType",t_econItem.p_getItemType());
		t_analyticsEvent.p_Parameter("econItemUnlockLevel",t_econItem.p_getUnlockLevel());
		t_analyticsEvent.p_Parameter2("econItemUpgrade",t_isUpgrade);
		if(t_econItem.p_getItemType()==6){
			t_analyticsEvent.p_Parameter("econItemPackAmount",t_econItem.p_getPoints());
		}
		if(t_chumColor.compareTo("")!=0){
			t_analyticsEvent.p_Parameter3("chumColor",t_chumColor);
		}
		t_analyticsEvent.p_Track();
		// Only the count matching the item's boost category is non-zero, so other item types
		// report only their coin value.
		c_ResourceTransactionPTAnalyticEvent.m_Multiple("econTx",t_econItem.p_getCoins(),t_bombsUsed,t_hintsUsed,t_ticketsUsed,t_premiumStarsUsed,null);
		return 0;
	}
	public static void m_HintUsed(String t_reason,int t_qty){
		c_ResourceTransactionPTAnalyticEvent.m_Hints(t_reason,t_qty);
	}
	/**
	 * Returns an empty object for an empty SKU, and only productID for an SKU with no matching
	 * econ item. priceUsd is the item's points times 0.01, so 499 gives 4.99. coinBalance is added
	 * only when the item's coin value is non-zero.
	 */
	public static c_EnJsonObject m_CreateParametersFromSKU(String t_sku){
		c_EnJsonObject t_parameters=(new c_EnJsonObject()).m_EnJsonObject_new();
		if(t_sku.length()==0){
			return t_parameters;
		}
		t_parameters.p_Set10("productID",t_sku);
		c_EconItem t_econItem=c_Data.m_getEconItemBySKU(t_sku);
		float t_priceUsd=0.0f;
		int t_coinPrice=0;
		if(t_econItem!=null){
			t_coinPrice=t_econItem.p_getCoins();
			t_priceUsd=(float)t_econItem.p_getPoints()*0.01f;
			t_parameters.p_Set11("priceUsd",t_priceUsd);
		}
		if(t_coinPrice!=0){
			t_parameters.p_Set13("coinBalance",t_coinPrice);
		}
		return t_parameters;
	}
	public static int m_OnMatchStarted(c_Game t_game,c_EnJsonObject t_data){
		c_GameLevelPTAnalyticEvent.m_Start(t_game,t_data);
		return 0;
	}
	/**
	 * Every request carries the device name and dev=false, with m_instance as the callback, so
	 * m_Create must run first.
	 */
	public static int m_RequestParameters(String t_campaign){
		c_EnJsonObject t_parameters=(new c_EnJsonObject()).m_EnJsonObject_new();
		t_parameters.p_Set10("deviceName",c_Util.m_GetDevice());
		t_parameters.p_Set14("dev",false);
		c_Analytics.m_RequestData(t_campaign,t_parameters,m_instance);
		return 0;
	}
	public static int m_AppsFlyerTrackPurchase(String t_sku,int t_percentageCut){
		return 0;
	}
	/**
	 * Order matters here. The handler and tokens are set first. An install ID is created if
	 * missing and the core module is told about it. The InstallId callback parameter is removed
	 * before it is re-added so it exists once. Adjust is initialised last, after that parameter is
	 * in place.
	 */
	public static int m_InitAdjust(){
		c_Adjust.m_SetHandler(m_instance);
		m_SetDefaultAdjustEventTokens();
		if(c_PTCoreUtility.m_GetInstallId().length()==0){
			c_PTCoreUtility.m_CreateInstallId();
			c_AppModulePTCore t_corModule=c_AppModulePTCore.m_instance;
			if(t_corModule!=null){
				t_corModule.p_NotifyInstallIdCreatedEarlyForAdjust();
			}
		}
		String t_installId=c_PTCoreUtility.m_GetInstallId();
		if(t_installId.length()!=0){
			c_Adjust.m_RemoveGlobalCallbackParameter("InstallId");
			c_Adjust.m_AddGlobalCallbackParameter("InstallId",t_installId);
		}
		c_AppModulePTCore t_corModule2=c_AppModulePTCore.m_instance;
		if(t_corModule2!=null){
			t_corModule2.p_SyncInstallIdFieldFromPrefs();
		}
		c_Adjust.m_Init("YOUR_ADJUST_APP_TOKEN",false,false,false);
		return 0;
	}
	/**
	 * Creates the analytics service and enables the shared build, dev, device and platform
	 * parameters before any event is built. The session ID is a hash of the device ID plus the
	 * current UTC time.
	 */
	public static int m_Initialize(){
		c_Analytics.m_Create((new c_AnalyticsServiceStub()).m_AnalyticsServiceStub_new());
		c_Analytics.m_SetUseEventBuildParm(true);
		c_Analytics.m_SetUseEventDevParm(true);
		c_Analytics.m_SetUseEventDeviceIDParm(true);
		c_Analytics.m_SetUseEventDeviceNameParm(true);
		c_Analytics.m_SetUseRequestBuildParm(true);
		c_Analytics.m_SetUseRequestPlatformParm(true);
		bb_gameapp.g_GameAppAnalyticsLogAsyncDebugEvent("","");
		c_Analytics.m_SetDeviceID(c_Data.m_getDeviceID());
		c_Analytics.m_SetBuild(1778);
		c_Analytics.m_SetSessionID(c_Util.m_Hash(c_Data.m_getDeviceID()+String.valueOf(c_Util.m_UTCTime())));
		// A logged-in user is tracked by user ID and also triggers the per-user campaign requests.
		// Otherwise the device ID stands in as the user ID.
		if(c_GameApp.m_UserLoggedIn()){
			c_Analytics.m_SetUserID(c_Data.m_getUserID(false));
			m_RequestParametersWithUserID();
		}else{
			c_Analytics.m_SetUserID(c_Data.m_getDeviceID());
		}
		// Requested for every user, logged in or not.
		m_RequestParameters("disableAdsForSpenders");
		c_Analytics.m_Event("gameStarted",0).p_Parameter2("firstRun",c_Data.m_getFirstRun()).p_Track();
		c_Analytics.m_Event("clientDevice",0).p_Parameter3("deviceName",c_Util.m_GetDevice()).p_Parameter3("operatingSystemVersion",c_Util.m_GetOSVersion()).p_Parameter3("safeDKUserID",c_SafeDK.m_GetUserID()).p_Track();
		c_AppPTAnalyticEvent.m_Open();
		c_DeviceInfoPTAnalyticEvent.m_AppLaunch();
		// Set before m_TrackRetention, and from here on m_Update starts draining queued debug
		// events.
		m_mAnalyticsInited=true;
		m_TrackRetention();
		return 0;
	}
	/**
	 * The count of cancels comes from the caller. The country is added only when known.
	 */
	public static int m_TrackGDPRFlow2(int t_numCancels){
		c_AnalyticsEvent t_prefsEvent=c_Analytics.m_Event("gdprFlow",0);
		t_prefsEvent.p_Parameter2("consent",c_Data.m_GetGDPRConsent());
		t_prefsEvent.p_Parameter3("version","GDPRv1");
		t_prefsEvent.p_Parameter2("firstRun",c_Data.m_getFirstRun());
		t_prefsEvent.p_Parameter("numCancels",t_numCancels);
		if(c_Data.m_getCountryCode().length()!=0){
			t_prefsEvent.p_Parameter3("userCountry",c_Data.m_getCountryCode());
		}
		t_prefsEvent.p_Track();
		return 0;
	}
	public static int m_AccountCreated(String t_type){
		// Reports the current coin balance as the coins credited to the new player, then sends a
		// device-login resource snapshot.
		c_Analytics.m_Event("newPlayer",0).p_Parameter3("newPlayerType",t_type).p_Parameter("coinsCredited",(int)c_Data.m_getStatsData().p_getCoins()).p_Parameter3("coinsCreditedType","newPlayer").p_Track();
		c_ResourceSnapshotPTAnalyticEvent.m_DeviceLogin(null);
		return 0;
	}
	public static int m_AccountConnected(String t_type,String t_context){
		c_Analytics.m_Event("accountConnected",0).p_Parameter3("accountConnectedType",t_type).p_Parameter3("context",t_context).p_Track();
		c_ResourceSnapshotPTAnalyticEvent.m_DeviceLogin(null);
		return 0;
	}
	/**
	 * Retention windows are measured in seconds since first run. The D1 window is 86400 to 172799
	 * and the D7 window is 604800 to 691199. Example: a diff of 100000 falls in D1 and sets that
	 * flag once. Client data is saved on every call, even when no flag changes.
	 */
	public static int m_TrackRetention(){
		int t_diff=c_Util.m_UTCTime()-c_Data.m_getFirstRunStartTime();
		if(86400<=t_diff && t_diff<172800){
			if(!c_Data.m_getD1RetentionTracked()){
				c_Data.m_setD1RetentionTracked(true);
			}
		}else{
			if(604800<=t_diff && t_diff<691200){
				if(!c_Data.m_getD7RetentionTracked()){
					c_Data.m_setD7RetentionTracked(true);
				}
			}
		}
		c_Data.m_open();
		c_Data.m_saveClient();
		c_Data.m_close(false);
		return 0;
	}
	/**
	 * Entries with an empty name are dropped. Others are queued, not sent, until m_Update runs
	 * after initialisation.
	 */
	public static int m_LogAsyncDebugEvent(String t_name,String t_message){
		if(t_name.length()!=0 && t_name.compareTo("")!=0){
			c_AnalyticsDebugInfo t_analyticsDebugInfo=(new c_AnalyticsDebugInfo()).m_AnalyticsDebugInfo_new(t_name,t_message);
			m_asyncDebugInfoStack.p_Push626(t_analyticsDebugInfo);
		}
		return 0;
	}
	/**
	 * Returns true when the session was reset. Example: suspended at 1000 and resumed at 3000
	 * gives 2000 seconds, which is at least 1800, so a new session ID is made and event 10151 is
	 * raised. With m_suspendTime at 0 nothing is measured.
	 */
	public static boolean m_Resume(){
		if(m_instance==null){
			return false;
		}
		c_AppPTAnalyticEvent.m_Resumed();
		boolean t_sessionReset=false;
		if(m_suspendTime!=0){
			int t_resumeTime=c_Util.m_UTCTime();
			int t_suspendDuration=t_resumeTime-m_suspendTime;
			// Cleared before the threshold check, so a second resume without a suspend cannot
			// reset the session again.
			m_suspendTime=0;
			if(t_suspendDuration>=1800){
				bb_std_lang.print(String.valueOf(bb_app.g_Millisecs())+" Analytics.Resume");
				m_SetSessionId();
				c_EventManager.m_CallEvent(10151,null,null,null);
				t_sessionReset=true;
			}
		}
		c_Adjust.m_Resume();
		return t_sessionReset;
	}
	public static int m_SetSessionId(){
		c_Analytics.m_SetSessionID(c_Util.m_Hash(c_Data.m_getDeviceID()+String.valueOf(c_Util.m_UTCTime())));
		return 0;
	}
	public static int m_Suspend(){
		// Recorded even when m_instance is null, so a later m_Resume can still measure the gap.
		m_suspendTime=c_Util.m_UTCTime();
		c_AppPTAnalyticEvent.m_Paused();
		if(m_instance==null){
			return 0;
		}
		c_Adjust.m_Suspend();
		return 0;
	}
	public static void m_TicketUsed(String t_reason,int t_qty){
		c_ResourceTransactionPTAnalyticEvent.m_Tickets(t_reason,t_qty);
	}
	public static void m_CoinsAwarded(String t_reason,int t_qty){
		c_ResourceTransactionPTAnalyticEvent.m_Coins(t_reason,t_qty);
	}
	/**
	 * Status 1, 2 or 4 sends a social event and clears the post flag. Any other status returns
	 * with the flag still set, so the next m_Update checks again.
	 */
	public static int m_TrackFacebookPosts(){
		if(c_ShareSceneBase.m_DidFacebookPost()){
			int t_status=c_Facebook.m_GetLastPostStatus();
			if(t_status==1){
				c_Analytics.m_Event("social",0).p_Parameter3("socialProvider","Facebook").p_Parameter3("socialType","shoutout").p_Parameter3("postStatus","success").p_Track();
			}else{
				if(t_status==2){
					c_Analytics.m_Event("social",0).p_Parameter3("socialProvider","Facebook").p_Parameter3("socialType","shoutout").p_Parameter3("postStatus","cancelled").p_Track();
				}else{
					if(t_status==4){
						c_Analytics.m_Event("social",0).p_Parameter3("socialProvider","Facebook").p_Parameter3("socialType","shoutout").p_Parameter3("postStatus","error").p_Track();
					}else{
						return 0;
					}
				}
			}
			c_ShareSceneBase.m_SetDidFacebookPost(false);
		}
		return 0;
	}
	/**
	 * Builds purchase parameters from the SKU, folds the SKU into "removeads" or "coins", adds
	 * transaction and receipt data, then reports success and Adjust revenue. The cost is scaled by
	 * 0.01 for revenue, so 499 gives 4.99.
	 */
	public static int m_OnPurchase(String t_type,int t_cost,String t_transactionId,String t_receipt){
		if(m_instance==null){
			return 0;
		}
		c_EnJsonObject t_parameters=m_CreateParametersFromSKU(t_type);
		float t_priceUsd=(float)t_cost*0.01f;
		// The cost is multiplied by 0.007 and truncated, so 499 gives 3.
		m_AppsFlyerTrackPurchase(t_type,(int)((float)t_cost*0.007f));
		if(t_type.indexOf("removeads")!=-1){
			t_type="removeads";
		}else{
			t_type="coins";
		}
		// Collects the data parts sliced from the receipt. Only the first two are used, and only
		// once the scan ends with at least two.
		c_EnStringStack t_receiptParts=(new c_EnStringStack()).m_EnStringStack_new3();
		if(t_transactionId.length()!=0){
			t_parameters.p_Set10("ptTransactionID",t_transactionId);
		}
		if(t_receipt.length()!=0){
			t_parameters.p_Set10("transactionID",t_transactionId);
			bb_std_lang.print(String.valueOf(bb_app.g_Millisecs())+" Analytics.OnPurchase receipt length = "+String.valueOf(t_receipt.length()));
			// The receipt is a sequence of length-prefixed parts: <length>:<data>
			int t_lenStart=2;
			do{
				// Each pass finds the next colon, parses the text before it as a length, and
				// slices that many characters after it as one part. The scan continues from the
				// end of that part and stops when no further colon is found.
				int t_lenEnd=t_receipt.indexOf(":",t_lenStart);
				bb_std_lang.print(String.valueOf(bb_app.g_Millisecs())+" Analytics.OnPurchase lenEnd = "+String.valueOf(t_lenEnd));
				if(t_lenEnd!=-1){
					t_lenStart+=1;
					bb_std_lang.print(String.valueOf(bb_app.g_Millisecs())+" Analytics.OnPurchase dataLen = "+bb_std_lang.slice(t_receipt,t_lenStart,t_lenEnd));
					// Integer.parseInt throws NumberFormatException if the text before the colon
					// is not a number after trimming.
					int t_dataLen=Integer.parseInt(bb_std_lang.slice(t_receipt,t_lenStart,t_lenEnd).trim());
					int t_dataStart=t_lenEnd+1;
					int t_dataEnd=t_dataStart+t_dataLen;
					bb_std_lang.print(String.valueOf(bb_app.g_Millisecs())+" Analytics.OnPurchase val length = "+String.valueOf(bb_std_lang.slice(t_receipt,t_dataStart,t_dataEnd).length()));
					t_receiptParts.p_Push8(bb_std_lang.slice(t_receipt,t_dataStart,t_dataEnd));
					t_lenStart=t_dataEnd;
				}else{
					if(t_receiptParts.p_Length()>=2){
						t_parameters.p_Set10("transactionServer","GOOGLE");
						t_parameters.p_Set10("transactionReceiptSignature",t_receiptParts.p_Get2(0));
						t_parameters.p_Set10("transactionReceipt",t_receiptParts.p_Get2(1));
					}
					break;
				}
			}while(!(false));
		}
		if(t_type.compareTo("coins")==0){
			// Reads coinBalance as set by m_CreateParametersFromSKU, so an SKU with no coin value
			// logs 0 coins.
			int t_coins=t_parameters.p_GetInt2("coinBalance",0);
			c_ResourceTransactionPTAnalyticEvent.m_Coins("iapTx",t_coins);
		}
		c_IapPTAnalyticEvent.m_Success(t_parameters);
		c_Adjust.m_TrackRevenue(m_adjustEventTokens.p_Get("purchase"),t_priceUsd,t_transactionId);
		return 0;
	}
	public static int m_OnCrossPromo(String t_action,int t_creative,String t_creativeName,String t_context){
		c_AnalyticsEvent t_crossPromoEvent=c_Analytics.m_Event("crossPromo",0);
		t_crossPromoEvent.p_Parameter3("action",t_action);
		t_crossPromoEvent.p_Parameter("creative",t_creative);
		if(t_creativeName.length()!=0 && t_creativeName.compareTo("")!=0){
			t_crossPromoEvent.p_Parameter3("creativeName",t_creativeName);
		}
		if(t_context.length()!=0 && t_context.compareTo("")!=0){
			t_crossPromoEvent.p_Parameter3("context",t_context);
		}
		t_crossPromoEvent.p_Track();
		c_EnJsonObject t_parameters=(new c_EnJsonObject()).m_EnJsonObject_new();
		t_parameters.p_Set10("action",t_action);
		t_parameters.p_Set13("creative",t_creative);
		return 0;
	}
	/**
	 * A win marks the level complete. Otherwise the end type decides: RESIGNED is a surrender, and
	 * every other value, listed or not, is a fail. Data with neither a win nor an end type sends
	 * nothing.
	 */
	public static int m_OnMatchEnded(c_Game t_game,c_EnJsonObject t_data){
		if(t_data.p_Contains("matchWon") && t_data.p_GetBool2("matchWon",false)){
			c_GameLevelPTAnalyticEvent.m_Complete(t_game,t_data);
		}else{
			if(t_data.p_Contains("matchEndType")){
				String t_matchEndType=t_data.p_GetString2("matchEndType","");
				if(t_matchEndType.compareTo("NO_TILES_LEFT")==0 || t_matchEndType.compareTo("DECLINED")==0 || t_matchEndType.compareTo("PASSED")==0){
					c_GameLevelPTAnalyticEvent.m_Fail(t_game,t_data);
				}else{
					if(t_matchEndType.compareTo("RESIGNED")==0){
						c_GameLevelPTAnalyticEvent.m_Surrender(t_game,t_data);
					}else{
						c_GameLevelPTAnalyticEvent.m_Fail(t_game,t_data);
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Looks up the offer among econ items of type 8 and sends offerShown only if the debug assert
	 * accepts the lookup result.
	 */
	public static int m_LogEventOfferShown(int t_EconItemEnum,boolean t_offerAccepted){
		c_EconItem t_econItem=c_Data.m_getEconItemByTypeEnum(8,t_EconItemEnum);
		if(bb_gameapp.g_DebugAssert2(t_econItem,"GameApp.AnalyticsOfferShown")){
			String t_offerName=t_econItem.p_getName();
			c_Analytics.m_Event("offerShown",0).p_Parameter("offerID",t_EconItemEnum).p_Parameter3("offerName",t_offerName).p_Parameter2("offerAccepted",t_offerAccepted).p_Track();
		}
		return 0;
	}
	public static int m_TrackDeviceInfo(){
		c_DeviceInfoPTAnalyticEvent.m_AppLaunch();
		return 0;
	}
	/**
	 * Sends a snapshot of lifetime stats once, guarded by m_analyticsUpdatedUser. Bombs and hints
	 * used are each the sum of two counters. The advertising ID is omitted when empty or "-1".
	 */
	public static int m_UpdateUser(){
		if(m_analyticsUpdatedUser!=0){
			return 0;
		}
		c_StatsData t_statsData=c_Data.m_getStatsData();
		c_AnalyticsEvent t_update=c_Analytics.m_Event("updateUser",0);
		t_update.p_Parameter("adCoinsEarned",t_statsData.p_getCounter(8));
		t_update.p_Parameter("bombsUsed",t_statsData.p_getCounter(4)+t_statsData.p_getCounter(7));
		t_update.p_Parameter("botTurns",t_statsData.p_getCounter(5));
		t_update.p_Parameter("coinsEarned",t_statsData.p_getCounter(0));
		t_update.p_Parameter("coinsPurchased",t_statsData.p_getCounter(2));
		t_update.p_Parameter("coinsSpent",t_statsData.p_getCounter(1));
		t_update.p_Parameter("hintsUsed",t_statsData.p_getCounter(3)+t_statsData.p_getCounter(6));
		t_update.p_Parameter6("averageWordScore",t_statsData.p_getAverageWordScore());
		t_update.p_Parameter6("coinBalance",t_statsData.p_getCoins());
		t_update.p_Parameter("invitesAccepted",t_statsData.p_getInvitationsAccepted());
		t_update.p_Parameter("invitesSent",t_statsData.p_getInvitationsSent());
		t_update.p_Parameter("facebookConnected",c_GameApp.m_AccountConnectedFacebook()?1:0);
		t_update.p_Parameter("accountUpgraded",c_Data.m_isProductOwned("removeads")?1:0);
		t_update.p_Parameter("bombsLeft",t_statsData.p_getLifelineCount(0));
		t_update.p_Parameter("hintsLeft",t_statsData.p_getLifelineCount(1));
		t_update.p_Parameter3("chumName",c_Data.m_getChumForUserID(c_Data.m_getUserID(false)).p_getName());
		t_update.p_Parameter3("userCountry",c_Data.m_getCountryCode());
		t_update.p_Parameter("notificationsEnabled",c_Data.m_getPushNotification());
		if(m_mAdvertisingID.compareTo("")!=0 && m_mAdvertisingID.compareTo("-1")!=0){
			t_update.p_Parameter3("advertisingID",m_mAdvertisingID);
		}
		t_update.p_Track();
		m_analyticsUpdatedUser=1;
		return 0;
	}
	public static int m_LogUIInteraction(String t_UIName,String t_UIAction,String t_UIType,String t_UILocation){
		c_Analytics.m_Event("uiInteraction",0).p_Parameter3("UIName",t_UIName).p_Parameter3("UIAction",t_UIAction).p_Parameter3("UIType",t_UIType).p_Parameter3("UILocation",t_UILocation).p_Track();
		return 0;
	}
	/**
	 * Repeat calls do nothing once m_instance exists. The watched IDs match the branches in
	 * p_HandleEvent.
	 */
	public static int m_Create(){
		if(m_instance==null){
			(new c_AppAnalytics()).m_AppAnalytics_new();
			m_eventWatcher=c_EventWatcher.m_Create(m_instance);
			m_eventWatcher.p_WatchEvent(10005);
			m_eventWatcher.p_WatchEvent(10008);
			m_eventWatcher.p_WatchEvent(603);
			m_eventWatcher.p_WatchEvent(604);
			m_eventWatcher.p_WatchEvent(605);
			m_eventWatcher.p_WatchEvent(606);
			m_eventWatcher.p_WatchEvent(607);
			m_eventWatcher.p_WatchEvent(608);
			m_eventWatcher.p_WatchEvent(609);
			m_eventWatcher.p_WatchEvent(610);
		}
		return 0;
	}
	public static int m_Close(){
		c_AppPTAnalyticEvent.m_Quit();
		return 0;
	}
	public static void m_BombUsed(String t_reason,int t_qty){
		c_ResourceTransactionPTAnalyticEvent.m_Bombs(t_reason,t_qty);
	}
	public c_AppAnalytics(){
	}
}
