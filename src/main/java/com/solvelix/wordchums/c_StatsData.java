/*
 * Keeps one player's stats, inventory, lifelines, medals, achievements and server notices, and
 * moves them between a server response (p_init), a binary record (p_load2 and p_save) and the
 * game. m_StatsData_new must run first because it creates the 24 per-category unmet-achievement
 * lists that the other achievement methods index into. Achievement state is a flag set keyed by
 * econ item enum. p_buildUnmetAchievementsByType turns it into per-category lists sorted by
 * points, and the p_checkAchievement methods award entries from those lists. When p_init awards
 * something, it starts an upload of the flag string, and p_Update then polls that request until it
 * finishes or times out.
 */
package com.solvelix.wordchums;

class c_StatsData extends Object{
	/**
	 * Eighteen counters, filled from the server "cts" array or the stored record. Reads and writes
	 * outside 0..17 are ignored by p_getCounter and p_setCounter.
	 */
	int[] m_mCounters = new int[18];
	int m_mStatsStamp = 0;
	String m_mMaxWord = "";
	int m_mMaxWordPoints = 0;
	String m_mMaxGameOpponentID = "";
	String m_mMaxGameOpponentName = "";
	int m_mMaxGamePoints = 0;
	int m_mTotalPoints = 0;
	float m_mCoins = .0f;
	int m_mGameCount = 0;
	int m_mWinCount = 0;
	int m_mBoostExpiration = 0;
	int m_mXP = 0;
	/**
	 * Per-mode score buckets, read from consecutive keys sc0, sc1, ... in p_init. Classic games
	 * use buckets 0-6 and quick games use 7-13.
	 */
	c_IntStack m_mScoreBuckets = new c_IntStack().m_IntStack_new2();
	String m_mAchievementString = "";
	c_IntStack m_mWordMedals = new c_IntStack().m_IntStack_new2();
	c_IntStack m_mGameMedals = new c_IntStack().m_IntStack_new2();
	/**
	 * Each entry packs an item id in the low 16 bits and a decoration times 65536 above them. For
	 * example, item 12 with decoration 150 is stored as 12+150*65536 = 9830412; masking with 65535
	 * gives back 12, and dividing by 65536 gives back 150.
	 */
	c_IntStack m_mEconItems = new c_IntStack().m_IntStack_new2();
	int m_mWordsPlayed = 0;
	/**
	 * Four lifeline balances indexed by type 0-3. The accessors that take a type do not
	 * range-check it.
	 */
	int m_mLifelineCount[] = new int[4];
	String m_mTutorialString = "";
	int m_mInvitationsSent = 0;
	int m_mInvitationsAccepted = 0;
	boolean m_mUserRefusedBoost = false;
	/**
	 * Wins against the computer per difficulty index 0-14. m_mComputerLost uses the same indexes.
	 */
	int[] m_mComputerWon = new int[15];
	int[] m_mComputerLost = new int[15];
	/**
	 * Maps a trial id to its expiry time in c_Util.m_UTCTime units, as set by p_setTrial.
	 */
	c_IntMap m_mTrialExpirationsMap = (new c_IntMap()).m_IntMap_new();
	float m_mAvgWordScore = .0f;
	/**
	 * Stays -1 until a server response carrying "scmrt" or a record of version 102 or later
	 * supplies a value.
	 */
	float m_mCompletionPercentage = -1.0f;
	/**
	 * One list per achievement category. The slots are null until m_StatsData_new fills them.
	 */
	c_Stack79[] m_mUnmetAchievements = new c_Stack79[24];
	c_Flags m_mAchievements = (new c_Flags()).m_Flags_new();
	/**
	 * 1-based index of the medal slot that last improved during p_init, or 0 when none improved.
	 */
	int m_mCurrentBestGamePlace = 0;
	int m_mCurrentBestWordPlace = 0;
	/**
	 * The "ts" of the last notice parsed by p_getNoticeItem. p_setNoticesProcessed sends it to the
	 * server and stores it.
	 */
	int m_mLatestNoticeShown = 0;
	c_EnJsonArray m_mNotices = (new c_EnJsonArray()).m_EnJsonArray_new();
	int m_mShowNoticeIndex = 0;
	int m_mWordsPlayedTest = 0;
	/**
	 * The running achievement upload, or null when none is pending. p_Update clears it once the
	 * request is done.
	 */
	c_EnHttpRequest m_mAchievementRequest = null;
	/**
	 * Achievements awarded but not yet cleared by p_clearNewAchievement, in the order they were
	 * awarded.
	 */
	c_Stack79 m_mNewAchievements = (new c_Stack79()).m_Stack_new();
	/**
	 * Creates the 24 unmet-achievement lists and returns this so it can be chained after new.
	 */
	public final c_StatsData m_StatsData_new(){
		for(int t_i=0;t_i<24;t_i=t_i+1){
			m_mUnmetAchievements[t_i]=(new c_Stack79()).m_Stack_new();
		}
		return this;
	}
	public final float p_GamesCompletedPercentage(){
		return m_mCompletionPercentage;
	}
	public final int p_GetNumClassicGames(){
		//Return sum of buckets 0 to 6
		int t_c=0;
		for(int t_i=0;t_i<=6;t_i=t_i+1){
			// Buckets the server did not send count as 0, because p_getScoreBucket range-checks
			// the index.
			t_c+=p_getScoreBucket(t_i);
		}
		return t_c;
	}
	public final int p_GetNumQuickGames(){
		//Return sum of buckets 7 to 13
		int t_c=0;
		for(int t_i=7;t_i<=13;t_i=t_i+1){
			t_c+=p_getScoreBucket(t_i);
		}
		return t_c;
	}
	public final int p_NumChumLikes(){
		return p_getCounter(17);
	}
	public final int p_SetTutorialString(String t_s){
		m_mTutorialString=t_s;
		return 0;
	}
	/**
	 * Has to be called repeatedly for the achievement upload to be reaped. Until
	 * m_mAchievementRequest is cleared, that request stays referenced here.
	 */
	public final int p_Update(float t_dt){
		if(m_mAchievementRequest!=null){
			if(m_mAchievementRequest.p_GetDone()){
				//debugAchievementsUpdateServer result
				if(m_mAchievementRequest.p_GetResponseCode()!=0){
					c_Analytics.m_Event("debug",0).p_Parameter3("debugName","debugAchievementsUpdateServerError").p_Parameter3("debugMessage",m_mAchievementString).p_Parameter("debugVal1",m_mAchievementRequest.p_GetResponseCode()).p_Track();
				}
				// Cleared whether or not the request succeeded, so a failed upload is only logged
				// and never retried here.
				m_mAchievementRequest=null;
			}else{
				if(m_mAchievementRequest.p_GetElapsed()>=60000){
					//Abort once the request has taken a minute or longer
					c_Analytics.m_Event("debug",0).p_Parameter3("debugName","debugAchievementsUpdateServerTimeout").p_Parameter3("debugMessage",m_mAchievementString).p_Track();
					// The field is not cleared here. It is cleared only when a later call sees
					// p_GetDone report true.
					m_mAchievementRequest.p_Abort();
				}
			}
		}
		return 0;
	}
	public final int p_addInvItem(int t_itemID,int t_decoration){
		int t_addID=t_itemID;
		if(t_decoration!=0){
			// A decoration of 0 leaves the bare item id, so that entry matches any decoration
			// search by id.
			t_addID+=t_decoration*65536;
		}
		m_mEconItems.p_Push95(t_addID);
		return 0;
	}
	public final int p_addNewAchievement(c_EconItem t_econItem){
		m_mNewAchievements.p_Push533(t_econItem);
		return 0;
	}
	public final int p_adjustCoins(float t_adjust){
		m_mCoins+=t_adjust;
		return 0;
	}
	public final int p_adjustLifelineCount(int t_counter,int t_amount){
		m_mLifelineCount[t_counter]+=t_amount;
		return 0;
	}
	public final int p_adjustTotalPoints(int t_adjust){
		m_mTotalPoints+=t_adjust;
		return 0;
	}
	/**
	 * Scans enums from 0 upward and stops at the first enum with no type-5 econ item, so a gap in
	 * the enums ends the scan. Achieved items and items whose category is outside 0..23 are
	 * skipped. Each item is inserted before the first entry with strictly more points, which keeps
	 * every list ascending and keeps equal-point items in enum order. Example: with a list of
	 * points [10,50], an item worth 50 stops at index 2 and is appended, while an item worth 20
	 * stops at index 1, giving [10,20,50].
	 */
	public final int p_buildUnmetAchievementsByType(){
		p_clearUnmetAchievements();
		int t_enum=0;
		do{
			c_EconItem t_econItem=c_Data.m_getEconItemByTypeEnum(5,t_enum);
			if(t_econItem==null){
				break;
			}
			if(!p_didAchieveByEnum(t_enum)){
				int t_category=t_econItem.p_getCategory();
				if(t_category>=0 && t_category<24){
					int t_currentListLength=m_mUnmetAchievements[t_category].p_Length();
					int t_newItemPoints=t_econItem.p_getPoints();
					int t_index=0;
					while(t_index<t_currentListLength){
						c_EconItem t_existingAchievement=p_getUnmetAchievement(t_category,t_index);
						if(t_existingAchievement!=null && t_existingAchievement.p_getPoints()>t_newItemPoints){
							break;
						}
						t_index+=1;
					}
					if(t_index>=t_currentListLength){
						m_mUnmetAchievements[t_category].p_Push533(t_econItem);
					}else{
						m_mUnmetAchievements[t_category].p_Insert14(t_index,t_econItem);
					}
				}
			}
			t_enum+=1;
		}while(!(false));
		return 0;
	}
	/**
	 * Awards at most one achievement per call. It walks from the highest-points entry downward and
	 * takes the first whose points lie between t_max and t_min inclusive. That entry is queued as
	 * new, removed from the unmet list and paid out. Returning right after the removal avoids
	 * using indexes that have shifted.
	 */
	public final boolean p_checkAchievementForType(int t_type,int t_min,int t_max){
		//Array should be sorted by points size
		for(int t_index=p_getNumUnmetAchievements(t_type)-1;t_index>=0;t_index=t_index-1){
			c_EconItem t_econItem=p_getUnmetAchievement(t_type,t_index);
			if(t_econItem!=null){
				int t_newPoints=t_econItem.p_getPoints();
				// The test is t_max <= points <= t_min. Example: a list [10,50,100] checked with
				// t_min 60 rejects 100, then awards 50, and leaves 10 unmet for a later call.
				if(t_min>=t_newPoints && t_max<=t_newPoints){
					p_addNewAchievement(t_econItem);
					p_setAchieved(t_type,t_index);
					return true;
				}
			}
		}
		return false;
	}
	public final boolean p_checkAchievementForTypeAtLeast(int t_type,int t_atLeastPointsAmount){
		// The large negative t_max removes the lower bound, so any achievement worth up to the
		// given amount qualifies and the largest such one is awarded.
		boolean t_ok=p_checkAchievementForType(t_type,t_atLeastPointsAmount,-999888777);
		return t_ok;
	}
	public final boolean p_checkAchievementForTypeEqual(int t_type,int t_pointEquals){
		// With both bounds equal, only an achievement worth exactly that many points matches.
		boolean t_ok=p_checkAchievementForType(t_type,t_pointEquals,t_pointEquals);
		return t_ok;
	}
	public final int p_clearCurrentBestGamePlace(){
		m_mCurrentBestGamePlace=0;
		return 0;
	}
	public final int p_clearCurrentBestWordPlace(){
		m_mCurrentBestWordPlace=0;
		return 0;
	}
	public final int p_clearNewAchievement(int t_index){
		// An index at or past the end of the queue is ignored.
		if(t_index<p_getNumNewAchievements()){
			m_mNewAchievements.p_Remove(t_index);
		}
		return 0;
	}
	public final int p_clearUnmetAchievements(){
		for(int t_i=0;t_i<24;t_i=t_i+1){
			m_mUnmetAchievements[t_i].p_Clear();
		}
		return 0;
	}
	public final boolean p_didAchieveByEnum(int t_enum){
		return m_mAchievements.p_Get2(t_enum);
	}
	public final float p_getAverageWordScore(){
		return m_mAvgWordScore;
	}
	public final int p_getBoostExpiration(){
		return m_mBoostExpiration;
	}
	/**
	 * Finds the first inventory entry whose id matches t_itemID with the decoration masked off. A
	 * nonzero decoration is read as hundredths, so 150 gives 1.5. Otherwise the gear's own
	 * multiplier is used, and 0 is returned when the item is not owned or has no gear.
	 */
	public final float p_getBoostMult(int t_itemID){
		//use the decoration if it exists, otherwise, use the action item's default (if there is one)
		for(int t_i=0;t_i<p_getNumInvItems(-1);t_i=t_i+1){
			if(t_itemID==p_getInvItem(t_i,false)){
				int t_decoration=p_getInvItemDecoration(t_i);
				if(t_decoration!=0){
					return (float)t_decoration*0.01f;
				}else{
					c_Gear t_gear=c_Data.m_getGearByID(t_itemID);
					if(t_gear!=null){
						return t_gear.p_getBoostMult2();
					}
					break;
				}
			}
		}
		return .0f;
	}
	/**
	 * Result is in c_Util.m_UTCTime units and is 0 once the expiration has passed.
	 */
	public final int p_getBoostRemainingTime(){
		int t_time=c_Util.m_UTCTime();
		if(t_time<m_mBoostExpiration){
			return m_mBoostExpiration-t_time;
		}else{
			return 0;
		}
	}
	public final float p_getCoins(){
		return m_mCoins;
	}
	public final int p_getComputerLost(int t_difIndex){
		if(t_difIndex>=0 && t_difIndex<15){
			return m_mComputerLost[t_difIndex];
		}
		return 0;
	}
	public final int p_getComputerWon(int t_difIndex){
		if(t_difIndex>=0 && t_difIndex<15){
			return m_mComputerWon[t_difIndex];
		}
		return 0;
	}
	public final int p_getCounter(int t_counter){
		if(t_counter>=0 && t_counter<18){
			return m_mCounters[t_counter];
		}
		return 0;
	}
	public final int p_getCurrentBestGamePlace(){
		return m_mCurrentBestGamePlace;
	}
	public final int p_getCurrentBestWordPlace(){
		return m_mCurrentBestWordPlace;
	}
	public final int p_getGameCount(){
		return m_mGameCount;
	}
	public final int p_getGameMedal(int t_maxGameType){
		if(t_maxGameType>=0 && t_maxGameType<m_mGameMedals.p_Length()){
			return m_mGameMedals.p_Get2(t_maxGameType);
		}
		return 0;
	}
	public final int p_getInvItem(int t_itemIndex,boolean t_includeDecoration){
		if(t_itemIndex>=0 && t_itemIndex<m_mEconItems.p_Length()){
			int t_actionID=m_mEconItems.p_Get2(t_itemIndex);
			if(!t_includeDecoration){
				// Masking keeps only the low 16 bits, which hold the item id.
				return t_actionID & 65535;
			}else{
				return t_actionID;
			}
		}
		return 0;
	}
	public final int p_getInvItemDecoration(int t_itemIndex){
		if(t_itemIndex>=0 && t_itemIndex<m_mEconItems.p_Length()){
			// Integer division drops the item id in the low bits, leaving only the decoration.
			return m_mEconItems.p_Get2(t_itemIndex)/65536;
		}else{
			return 0;
		}
	}
	/**
	 * With decoration 0, both the target and each stored entry are masked, so any decoration of
	 * that item matches. With a nonzero decoration, only the exact packed value matches. Example:
	 * stored 9830412 matches (12,0) and (12,150) but not (12,100). Returns the first matching
	 * index, or -1.
	 */
	public final int p_getInvItemIndex(int t_itemID,int t_decoration){
		int t_checkEconItemID=t_itemID;
		if(t_decoration==0){
			t_checkEconItemID&=65535;
		}else{
			t_checkEconItemID+=t_decoration*65536;
		}
		int t_itemIDCount=m_mEconItems.p_Length();
		for(int t_i=0;t_i<t_itemIDCount;t_i=t_i+1){
			int t_econItem=m_mEconItems.p_Get2(t_i);
			if(t_decoration==0){
				t_econItem&=65535;
			}
			if(t_econItem==t_checkEconItemID){
				return t_i;
			}
		}
		return -1;
	}
	public final int p_getInvitationsAccepted(){
		return m_mInvitationsAccepted;
	}
	public final int p_getInvitationsSent(){
		return m_mInvitationsSent;
	}
	public final int p_getLifelineCount(int t_type){
		int t_verifiedCount=m_mLifelineCount[t_type];
		return t_verifiedCount;
	}
	public final String p_getMaxGameOpponentID(){
		return m_mMaxGameOpponentID;
	}
	public final String p_getMaxGameOpponentName(){
		return m_mMaxGameOpponentName;
	}
	public final int p_getMaxGamePoints(){
		return m_mMaxGamePoints;
	}
	public final String p_getMaxWord(){
		return m_mMaxWord;
	}
	public final int p_getMaxWordPoints(){
		return m_mMaxWordPoints;
	}
	public final c_EconItem p_getNewAchievement(int t_index){
		c_EconItem t_econ=null;
		if(t_index<p_getNumNewAchievements()){
			t_econ=m_mNewAchievements.p_Get2(t_index);
		}
		return t_econ;
	}
	public final int p_getNewNotices(){
		return m_mNotices.p_Length();
	}
	/**
	 * Parses the notice JSON on every call. As a side effect it records the notice's "ts" in
	 * m_mLatestNoticeShown even when the text is not returned. The text is returned only if that
	 * ts is newer than stored stamp 2 and t_itemIndex is inside the "info" array; otherwise the
	 * result is "".
	 */
	public final String p_getNoticeItem(int t_index,int t_itemIndex){
		if(t_index<p_getNewNotices()){
			String t_notice=m_mNotices.p_GetString(t_index,"");
			c_EnJsonObject t_info=(new c_EnJsonObject()).m_EnJsonObject_new2(t_notice);
			m_mLatestNoticeShown=t_info.p_GetInt2("ts",0);
			c_EnJsonArray t_array=t_info.p_GetArray2("info");
			int t_usersLatestNoticeShown=c_Data.m_getStamp(2);
			if(m_mLatestNoticeShown>t_usersLatestNoticeShown){
				if(t_itemIndex<t_array.p_Length()){
					return t_array.p_GetString(t_itemIndex,"");
				}
			}
		}
		return "";
	}
	/**
	 * Returns -1 for an index past the end, and 0 when the notice has no "type".
	 */
	public final int p_getNoticeType(int t_index){
		if(t_index<p_getNewNotices()){
			String t_notice=m_mNotices.p_GetString(t_index,"");
			c_EnJsonObject t_info=(new c_EnJsonObject()).m_EnJsonObject_new2(t_notice);
			return t_info.p_GetInt2("type",0);
		}else{
			return -1;
		}
	}
	/**
	 * A category of -1 counts every entry. Otherwise only entries whose gear exists and has that
	 * category are counted, so items without gear data are never counted.
	 */
	public final int p_getNumInvItems(int t_category){
		if(t_category==-1){
			return m_mEconItems.p_Length();
		}else{
			int t_count=0;
			for(int t_i=0;t_i<m_mEconItems.p_Length();t_i=t_i+1){
				int t_actionID=m_mEconItems.p_Get2(t_i) & 65535;
				c_Gear t_gear=c_Data.m_getGearByID(t_actionID);
				if(t_gear!=null){
					if(t_gear.p_getCategory()==t_category){
						t_count+=1;
					}
				}
			}
			return t_count;
		}
	}
	public final int p_getNumNewAchievements(){
		return m_mNewAchievements.p_Length();
	}
	public final int p_getNumUnmetAchievements(int t_type){
		if(t_type<24){
			return m_mUnmetAchievements[t_type].p_Length();
		}else{
			return 0;
		}
	}
	public final int p_getScoreBucket(int t_bucket){
		if(t_bucket>=0 && t_bucket<m_mScoreBuckets.p_Length()){
			return m_mScoreBuckets.p_Get2(t_bucket);
		}
		return 0;
	}
	public final int p_getShowNoticeIndex(){
		return m_mShowNoticeIndex;
	}
	public final int p_getStatsStamp(){
		return m_mStatsStamp;
	}
	/**
	 * Returns 0 both for an unknown id and for an expired trial.
	 */
	public final int p_getTrialRemaining(int t_id){
		if(m_mTrialExpirationsMap.p_Contains3(t_id)){
			int t_remaining=m_mTrialExpirationsMap.p_Get2(t_id)-c_Util.m_UTCTime();
			if(t_remaining>0){
				return t_remaining;
			}
		}
		return 0;
	}
	public final c_EconItem p_getUnmetAchievement(int t_type,int t_index){
		c_EconItem t_econ=null;
		if(t_type<24 && t_index<p_getNumUnmetAchievements(t_type)){
			t_econ=m_mUnmetAchievements[t_type].p_Get2(t_index);
		}
		return t_econ;
	}
	public final boolean p_getUserRefusedBoost(){
		return m_mUserRefusedBoost;
	}
	public final int p_getWinCount(){
		return m_mWinCount;
	}
	public final int p_getWordMedal(int t_bestRound){
		if(t_bestRound>=0 && t_bestRound<m_mWordMedals.p_Length()){
			return m_mWordMedals.p_Get2(t_bestRound);
		}
		return 0;
	}
	public final int p_getWordsPlayed(){
		return m_mWordsPlayed;
	}
	public final int p_getXP(){
		return m_mXP;
	}
	public final boolean p_haveInvItem(int t_itemID,int t_decoration){
		return p_getInvItemIndex(t_itemID,t_decoration)>=0;
	}
	/**
	 * Does nothing and returns false unless the response has one of "stp", "sco", "ei0" or "la".
	 * The achievement flags are loaded and the unmet lists rebuilt before the win, invitation and
	 * computer checks below, so those checks only see unearned entries. Several checks compare a
	 * new server value with the old field, so each field is assigned only after its comparison.
	 */
	public final boolean p_init(c_EnHttpRequest t_request,String t_userID){
		if(t_request.p_HasObjectKey("stp") || t_request.p_HasObjectKey("sco") || t_request.p_HasObjectKey("ei0") || t_request.p_HasObjectKey("la")){
			m_mMaxWord=t_request.p_GetObjectString("smw");
			m_mMaxWordPoints=t_request.p_GetObjectInt("swp");
			m_mMaxGameOpponentID=t_request.p_GetObjectString("sgo");
			m_mMaxGameOpponentName=t_request.p_GetObjectString("sgn");
			m_mMaxGamePoints=t_request.p_GetObjectInt("sgp");
			m_mTotalPoints=t_request.p_GetObjectInt("stp");
			m_mCoins=t_request.p_GetObjectFloat("sco");
			m_mGameCount=t_request.p_GetObjectInt("sgc");
			if(t_request.p_HasObjectKey("scmrt")){
				m_mCompletionPercentage=t_request.p_GetObjectFloat("scmrt");
			}
			// The tutorial string is taken only when the response belongs to the signed-in user.
			if(t_userID.compareTo(c_Data.m_getUserID(false))==0){
				m_mTutorialString=t_request.p_GetObjectString("tu");
				c_Data.m_SetTutorials(m_mTutorialString);
			}
			m_mAchievementString=t_request.p_GetObjectString("sac");
			c_Flags t_f=(new c_Flags()).m_Flags_new2(m_mAchievementString);
			m_mAchievements.p_Set51(t_f);
			p_buildUnmetAchievementsByType();
			// Buckets are replaced wholesale from consecutive keys. A missing sc key ends the list
			// even if later keys exist.
			m_mScoreBuckets.p_Clear();
			int t_i=0;
			boolean t_bWordMedalsEmpty=false;
			do{
				String t_key="sc"+String.valueOf(t_i);
				if(!t_request.p_HasObjectKey(t_key)){
					break;
				}
				m_mScoreBuckets.p_Push95(t_request.p_GetObjectInt(t_key));
				t_i+=1;
			}while(!(false));
			// On the first fill, a placeholder 0 is pushed and the flag suppresses best-place
			// updates for both word and game medals, so loading existing medals is not reported as
			// an improvement. The placeholder is overwritten by sw0 if that key is present.
			if(m_mWordMedals.p_Length()==0){
				m_mWordMedals.p_Push95(0);
				t_bWordMedalsEmpty=true;
			}
			t_i=0;
			do{
				String t_key2="sw"+String.valueOf(t_i);
				if(!t_request.p_HasObjectKey(t_key2)){
					break;
				}
				int t_val=t_request.p_GetObjectInt(t_key2);
				if(t_i>=m_mWordMedals.p_Length()){
					if(!t_bWordMedalsEmpty && t_val>0){
						// Places are 1-based: an improvement at sw2 sets place 3. When several
						// slots improve, the highest index is kept.
						m_mCurrentBestWordPlace=t_i+1;
					}
					m_mWordMedals.p_Push95(t_val);
				}else{
					if(!t_bWordMedalsEmpty && t_val>m_mWordMedals.p_Get2(t_i)){
						m_mCurrentBestWordPlace=t_i+1;
					}
					m_mWordMedals.p_Set4(t_i,t_val);
				}
				t_i+=1;
			}while(!(false));
			t_i=0;
			do{
				String t_key3="sg"+String.valueOf(t_i);
				if(!t_request.p_HasObjectKey(t_key3)){
					break;
				}
				int t_val2=t_request.p_GetObjectInt(t_key3);
				if(t_i>=m_mGameMedals.p_Length()){
					if(!t_bWordMedalsEmpty && t_val2>0){
						m_mCurrentBestGamePlace=t_i+1;
					}
					m_mGameMedals.p_Push95(t_val2);
				}else{
					if(!t_bWordMedalsEmpty && t_val2>m_mGameMedals.p_Get2(t_i)){
						m_mCurrentBestGamePlace=t_i+1;
					}
					m_mGameMedals.p_Set4(t_i,t_val2);
				}
				t_i+=1;
			}while(!(false));
			// The inventory is replaced with the server's "ei" entries, which are already packed
			// with their decorations.
			m_mEconItems.p_Clear();
			t_i=0;
			do{
				String t_key4="ei"+String.valueOf(t_i);
				if(!t_request.p_HasObjectKey(t_key4)){
					break;
				}
				m_mEconItems.p_Push95(t_request.p_GetObjectInt(t_key4));
				t_i+=1;
			}while(!(false));
			int t_newBoostExpiration=t_request.p_GetObjectInt("eit");
			// An expiration later than the stored one clears the refused flag.
			if(t_newBoostExpiration>m_mBoostExpiration){
				m_mUserRefusedBoost=false;
			}
			m_mBoostExpiration=t_newBoostExpiration;
			m_mXP=t_request.p_GetObjectInt("xp");
			// When stamp 3 is 0, the level from the new XP is at least 3 and no boost is running,
			// the user is marked as having refused the boost.
			if(c_Data.m_getStamp(3)==0){
				if(c_Data.m_calcLevel(m_mXP)>=3){
					if(p_getBoostRemainingTime()==0){
						m_mUserRefusedBoost=true;
					}
				}
			}
			m_mWordsPlayed=t_request.p_GetObjectInt("twp");
			m_mAvgWordScore=t_request.p_GetObjectFloat("aws");
			m_mInvitationsSent=t_request.p_GetObjectInt("sic");
			int t_invCount=t_request.p_GetObjectInt("aic");
			boolean t_update=false;
			// The win achievement (type 3) is checked only when the win count grew. One upload at
			// the end covers all three checks.
			t_i=t_request.p_GetObjectInt("swc");
			if(t_i>m_mWinCount){
				if(p_checkAchievementForTypeAtLeast(3,t_i)){
					t_update=true;
				}
			}
			m_mWinCount=t_i;
			if(t_invCount>m_mInvitationsAccepted){
				if(p_checkAchievementForTypeAtLeast(17,t_invCount)){
					t_update=true;
				}
			}
			m_mInvitationsAccepted=t_invCount;
			// The position in "la" is the lifeline type. A balance is skipped when the
			// login-reward module reports it outdated for this request's start time; otherwise it
			// is stored together with that module's pending quantity.
			c_EnJsonArray t_array=t_request.p_GetObjectArray("la");
			for(int t_i2=0;t_i2<t_array.p_Length();t_i2=t_i2+1){
				if(!p_isLifelineBalanceOutdated(t_i2,t_request)){
					p_setServerLifelineCount(t_i2,t_array.p_GetInt(t_i2,0));
				}
			}
			// "bgc" is a flat list of pairs [won0, lost0, won1, lost1, ...], capped at 15
			// difficulties. Example: [3,1,2,0] sets won[0]=3, lost[0]=1, won[1]=2, lost[1]=0 and a
			// total of 5. The old total sums only the difficulties the array covers.
			c_EnJsonArray t_scores=t_request.p_GetObjectArray("bgc");
			int t_i2=0;
			int t_difIndex=0;
			int t_oldTotalScore=0;
			int t_totalScore=0;
			while(t_i2<t_scores.p_Length() && t_difIndex<15){
				t_oldTotalScore+=m_mComputerWon[t_difIndex];
				m_mComputerWon[t_difIndex]=t_scores.p_GetInt(t_i2,0);
				m_mComputerLost[t_difIndex]=t_scores.p_GetInt(t_i2+1,0);
				t_totalScore+=m_mComputerWon[t_difIndex];
				t_i2+=2;
				t_difIndex+=1;
			}
			if(t_totalScore>t_oldTotalScore){
				if(p_checkAchievementForTypeAtLeast(21,t_totalScore)){
					t_update=true;
				}
			}
			if(t_request.p_HasObjectKey("cts")){
				c_EnJsonArray t_cts=t_request.p_GetObjectArray("cts");
				int t_max=t_cts.p_Length();
				// Copies no more than the 18 counters held here, even if the server sends more.
				if(bb_std_lang.length(m_mCounters)<t_max){
					t_max=bb_std_lang.length(m_mCounters);
				}
				for(int t_i3=0;t_i3<t_max;t_i3=t_i3+1){
					m_mCounters[t_i3]=t_cts.p_GetInt(t_i3,0);
				}
			}
			if(t_request.p_HasObjectKey("fl0")){
				c_Rating.m_SetUserNeedsCoinsForRating(false);
			}
			if(t_request.p_HasObjectKey("fl1")){
				c_Data.m_setGaveFBCoins(true);
			}
			if(t_request.p_HasObjectKey("nts")){
				m_mNotices=t_request.p_GetObjectArray("nts");
			}
			// For the signed-in user, "ugr" equal to 1 records the remove-ads product as owned and
			// saves app data at once.
			if(t_request.p_HasObjectKey("ugr") && c_Data.m_getUserID(false).compareTo(t_userID)==0){
				if(t_request.p_GetObjectInt("ugr")==1){
					c_Data.m_setProductOwned("removeads");
					c_Data.m_open();
					c_Data.m_saveAppData();
					c_Data.m_close(false);
				}else{
					c_Data.m_isProductOwned("removeads");
				}
			}
			if(t_update){
				p_updateAchievementsOnServer();
			}
			return true;
		}else{
			return false;
		}
	}
	/**
	 * Only the stats object returned by c_Data.m_getStatsData consults the login-reward module.
	 * For any other instance, and when the module is absent, balances are never outdated.
	 */
	public final boolean p_isLifelineBalanceOutdated(int t_type,c_EnHttpRequest t_request){
		if(c_AppModuleLoginReward.m_instance!=null && this==c_Data.m_getStatsData()){
			return c_AppModuleLoginReward.m_instance.p_IsBalanceOutdated(t_type,t_request.p_GetStartTime());
		}
		return false;
	}
	public final boolean p_isPremiumStars(){
		return p_getLifelineCount(3)!=0 || p_getTrialRemaining(1004)!=0;
	}
	/**
	 * Adds any pending login-reward quantity to the server balance, under the same conditions as
	 * p_isLifelineBalanceOutdated.
	 */
	public final int p_lifelineCountFromServer(int t_type,int t_serverBalance){
		int t_balance=t_serverBalance;
		if(c_AppModuleLoginReward.m_instance!=null && this==c_Data.m_getStatsData()){
			t_balance+=c_AppModuleLoginReward.m_instance.p_PendingQuantity(t_type);
		}
		return t_balance;
	}
	/**
	 * Reads fields in the same order p_save writes them. A field is read only from the version
	 * that added it, and values no longer used are read and dropped at the versions that held them
	 * so the reader stays aligned. Unmet lists are rebuilt at the end from the loaded flags.
	 */
	public final int p_load2(c_ByteRecordReader t_reader,int t_version){
		m_mStatsStamp=t_reader.p_readInt();
		m_mMaxWord=t_reader.p_readString();
		m_mMaxWordPoints=t_reader.p_readInt();
		m_mMaxGameOpponentID=t_reader.p_readString();
		if(t_version>=2){
			m_mMaxGameOpponentName=t_reader.p_readString();
		}
		m_mMaxGamePoints=t_reader.p_readInt();
		m_mTotalPoints=t_reader.p_readInt();
		m_mCoins=t_reader.p_readFloat();
		if(t_version>=3){
			m_mGameCount=t_reader.p_readInt();
			m_mWinCount=t_reader.p_readInt();
		}
		if(t_version>=6){
			if(t_version<10){
				t_reader.p_readInt();
			}
			m_mBoostExpiration=t_reader.p_readDate();
			m_mXP=t_reader.p_readInt();
		}
		int t_numScores=t_reader.p_readInt();
		m_mScoreBuckets.p_Clear();
		for(int t_i=0;t_i<t_numScores;t_i=t_i+1){
			m_mScoreBuckets.p_Push95(t_reader.p_readInt());
		}
		m_mAchievementString=t_reader.p_readString();
		// A leading "-" clears flags 47-63 and sets flag 31 in the flag set, while
		// m_mAchievementString keeps the text as read.
		if(m_mAchievementString.length()!=0 && m_mAchievementString.length()>0){
			m_mAchievements.p_FromString(m_mAchievementString);
			if(bb_std_lang.slice(m_mAchievementString,0,1).compareTo("-")==0){
				for(int t_i2=47;t_i2<64;t_i2=t_i2+1){
					m_mAchievements.p_Unset(t_i2);
				}
				m_mAchievements.p_Set3(31,true);
			}
		}
		int t_numWordScores=t_reader.p_readInt();
		m_mWordMedals.p_Clear();
		for(int t_i3=0;t_i3<t_numWordScores;t_i3=t_i3+1){
			m_mWordMedals.p_Push95(t_reader.p_readInt());
		}
		int t_numGameScores=t_reader.p_readInt();
		m_mGameMedals.p_Clear();
		for(int t_i4=0;t_i4<t_numGameScores;t_i4=t_i4+1){
			m_mGameMedals.p_Push95(t_reader.p_readInt());
		}
		if(t_version>=4){
			int t_numEconItems=t_reader.p_readInt();
			m_mEconItems.p_Clear();
			for(int t_i5=0;t_i5<t_numEconItems;t_i5=t_i5+1){
				m_mEconItems.p_Push95(t_reader.p_readInt());
			}
		}
		if(t_version>=5){
			m_mWordsPlayed=t_reader.p_readInt();
		}
		if(t_version>=7){
			int t_counters=t_reader.p_readInt();
			// Every stored count is read to keep alignment, but only the first four are kept.
			for(int t_i6=0;t_i6<t_counters;t_i6=t_i6+1){
				int t_try=t_reader.p_readInt();
				if(t_i6<4){
					m_mLifelineCount[t_i6]=t_try;
				}
			}
		}
		if(t_version==17){
			int t_invIDCount=t_reader.p_readInt();
			for(int t_i7=0;t_i7<t_invIDCount;t_i7=t_i7+1){
				t_reader.p_readInt();
			}
		}
		if(t_version>=8){
			m_mTutorialString=t_reader.p_readString();
		}
		//tutorial strings marked with a leading '-' get flags 45-63 cleared so the satellite button cues still display
		if(m_mTutorialString.length()!=0 && m_mTutorialString.length()>0){
			if(bb_std_lang.slice(m_mTutorialString,0,1).compareTo("-")==0){
				c_Flags t_flags=(new c_Flags()).m_Flags_new2(m_mTutorialString);
				for(int t_i8=45;t_i8<64;t_i8=t_i8+1){
					t_flags.p_Unset(t_i8);
				}
				t_flags.p_Set3(31,true);
				m_mTutorialString=t_flags.p_ToString();
			}
		}
		// Applied on every load, unlike p_init, which applies tutorials only for the signed-in
		// user.
		c_Data.m_SetTutorials(m_mTutorialString);
		if(t_version>=9){
			m_mInvitationsAccepted=t_reader.p_readInt();
		}
		if(t_version>=16){
			m_mInvitationsSent=t_reader.p_readInt();
		}
		if(t_version>=11){
			m_mUserRefusedBoost=t_reader.p_readBool();
		}
		if(t_version>=12 && t_version<=13){
			t_reader.p_readInt();
		}
		if(t_version>=15){
			// The record stores its own difficulty count, and p_save always writes 15.
			int t_computerNum=t_reader.p_readInt();
			if(t_computerNum>0){
				for(int t_i9=0;t_i9<t_computerNum;t_i9=t_i9+1){
					m_mComputerWon[t_i9]=t_reader.p_readInt();
					m_mComputerLost[t_i9]=t_reader.p_readInt();
				}
			}
		}
		if(t_version>=19){
			int t_count=t_reader.p_readInt();
			for(int t_i10=0;t_i10<t_count;t_i10=t_i10+1){
				int t_key=t_reader.p_readInt();
				int t_value=t_reader.p_readInt();
				m_mTrialExpirationsMap.p_Set4(t_key,t_value);
			}
		}
		if(t_version>=20){
			m_mAvgWordScore=t_reader.p_readFloat();
		}
		if(t_version>=21 && t_version<99){
			t_reader.p_readString();
		}
		if(t_version>=101){
			int t_countersCount=t_reader.p_readInt();
			for(int t_i11=0;t_i11<t_countersCount;t_i11=t_i11+1){
				int t_r=t_reader.p_readInt();
				// p_setCounter drops indexes of 18 or more, so a longer stored list is still read
				// in full but truncated.
				p_setCounter(t_i11,t_r);
			}
		}
		if(t_version>=102){
			m_mCompletionPercentage=t_reader.p_readFloat();
		}
		p_buildUnmetAchievementsByType();
		return 0;
	}
	/**
	 * Returns the stats to their empty state. The counters, tutorial and achievement strings,
	 * queued new achievements and any running upload are left as they are.
	 */
	public final int p_reset(){
		m_mStatsStamp=0;
		m_mMaxWord="";
		m_mMaxWordPoints=0;
		m_mMaxGameOpponentID="";
		m_mMaxGameOpponentName="";
		m_mMaxGamePoints=0;
		m_mTotalPoints=0;
		m_mCoins=.0f;
		m_mAchievements.p_Clear();
		m_mGameCount=0;
		m_mWinCount=0;
		m_mScoreBuckets.p_Clear();
		m_mWordMedals.p_Clear();
		m_mGameMedals.p_Clear();
		m_mEconItems.p_Clear();
		m_mBoostExpiration=0;
		m_mXP=0;
		m_mWordsPlayed=0;
		m_mAvgWordScore=0;
		m_mCurrentBestGamePlace=0;
		m_mCurrentBestWordPlace=0;
		m_mInvitationsAccepted=0;
		m_mInvitationsSent=0;
		m_mLatestNoticeShown=0;
		for(int t_i=0;t_i<4;t_i=t_i+1){
			m_mLifelineCount[t_i]=0;
		}
		m_mUserRefusedBoost=false;
		for(int t_i2=0;t_i2<15;t_i2=t_i2+1){
			m_mComputerWon[t_i2]=0;
			m_mComputerLost[t_i2]=0;
		}
		m_mNotices.p_Clear();
		m_mLatestNoticeShown=0;
		m_mShowNoticeIndex=0;
		p_clearUnmetAchievements();
		m_mTrialExpirationsMap.p_Clear();
		m_mCompletionPercentage=-1;
		return 0;
	}
	/**
	 * Always writes the newest layout, matching the highest-version path of p_load2, so a record
	 * written here has to be loaded with a version of at least 102. The string skipped for
	 * versions 21-98 is not written.
	 */
	public final int p_save(c_ByteRecordWriter t_writer){
		t_writer.p_writeInt(m_mStatsStamp);
		t_writer.p_writeString(m_mMaxWord);
		t_writer.p_writeInt(m_mMaxWordPoints);
		t_writer.p_writeString(m_mMaxGameOpponentID);
		t_writer.p_writeString(m_mMaxGameOpponentName);
		t_writer.p_writeInt(m_mMaxGamePoints);
		t_writer.p_writeInt(m_mTotalPoints);
		t_writer.p_writeFloat(m_mCoins);
		t_writer.p_writeInt(m_mGameCount);
		t_writer.p_writeInt(m_mWinCount);
		t_writer.p_writeDate(m_mBoostExpiration);
		t_writer.p_writeInt(m_mXP);
		int t_numScores=m_mScoreBuckets.p_Length();
		t_writer.p_writeInt(t_numScores);
		for(int t_i=0;t_i<t_numScores;t_i=t_i+1){
			t_writer.p_writeInt(m_mScoreBuckets.p_Get2(t_i));
		}
		t_writer.p_writeString(m_mAchievementString);
		int t_numWordScores=m_mWordMedals.p_Length();
		t_writer.p_writeInt(t_numWordScores);
		for(int t_i2=0;t_i2<t_numWordScores;t_i2=t_i2+1){
			t_writer.p_writeInt(m_mWordMedals.p_Get2(t_i2));
		}
		int t_numGameScores=m_mGameMedals.p_Length();
		t_writer.p_writeInt(t_numGameScores);
		for(int t_i3=0;t_i3<t_numGameScores;t_i3=t_i3+1){
			t_writer.p_writeInt(m_mGameMedals.p_Get2(t_i3));
		}
		int t_econItems=m_mEconItems.p_Length();
		t_writer.p_writeInt(t_econItems);
		for(int t_i4=0;t_i4<t_econItems;t_i4=t_i4+1){
			t_writer.p_writeInt(m_mEconItems.p_Get2(t_i4));
		}
		t_writer.p_writeInt(m_mWordsPlayed);
		// Lifeline balances are always written as a count of 4 followed by four values.
		int t_counters=4;
		t_writer.p_writeInt(t_counters);
		for(int t_i5=0;t_i5<t_counters;t_i5=t_i5+1){
			t_writer.p_writeInt(m_mLifelineCount[t_i5]);
		}
		t_writer.p_writeString(m_mTutorialString);
		t_writer.p_writeInt(m_mInvitationsAccepted);
		t_writer.p_writeInt(m_mInvitationsSent);
		t_writer.p_writeBool(m_mUserRefusedBoost);
		int t_computerNum=15;
		t_writer.p_writeInt(t_computerNum);
		if(t_computerNum>0){
			for(int t_i6=0;t_i6<t_computerNum;t_i6=t_i6+1){
				t_writer.p_writeInt(m_mComputerWon[t_i6]);
				t_writer.p_writeInt(m_mComputerLost[t_i6]);
			}
		}
		// Trial entries are written as a count followed by key/expiry pairs in map enumeration
		// order.
		t_writer.p_writeInt(m_mTrialExpirationsMap.p_Count());
		c_KeyEnumerator t_keys=m_mTrialExpirationsMap.p_Keys().p_ObjectEnumerator();
		while(t_keys.p_HasNext()){
			int t_key=t_keys.p_NextObject();
			t_writer.p_writeInt(t_key);
			t_writer.p_writeInt(m_mTrialExpirationsMap.p_Get2(t_key));
		}
		t_writer.p_writeFloat(m_mAvgWordScore);
		// Counters are written as their array length followed by the values, which the version 101
		// branch of p_load2 reads back.
		t_writer.p_writeInt(bb_std_lang.length(m_mCounters));
		for(int t_i7=0;t_i7<bb_std_lang.length(m_mCounters);t_i7=t_i7+1){
			t_writer.p_writeInt(m_mCounters[t_i7]);
		}
		t_writer.p_writeFloat(m_mCompletionPercentage);
		return 0;
	}
	/**
	 * Removes the entry at t_index from its category list, sets its enum flag, adds its coin
	 * reward to the balance and passes the same amount to c_XpBar.m_delayCoins. An index at or
	 * past the end does nothing.
	 */
	public final int p_setAchieved(int t_type,int t_index){
		if(t_type<24 && t_index<p_getNumUnmetAchievements(t_type)){
			c_EconItem t_econ=p_getUnmetAchievement(t_type,t_index);
			m_mUnmetAchievements[t_type].p_Remove(t_index);
			if(t_econ!=null){
				p_setAchievedByEnum(t_econ.p_getEnum());
				p_setCoins(p_getCoins()+(float)(t_econ.p_getCoins()));
				c_XpBar.m_delayCoins(t_econ.p_getCoins());
			}
		}
		return 0;
	}
	public final int p_setAchievedByEnum(int t_index){
		c_Analytics.m_Event("debug",0).p_Parameter3("debugName","debugAchievementsSetBit").p_Parameter("debugVal1",t_index).p_Track();
		m_mAchievements.p_Set3(t_index,true);
		// Regenerates the string so that later saves and uploads carry the new bit.
		m_mAchievementString=m_mAchievements.p_ToString();
		return 0;
	}
	public final int p_setBoost(int t_expiration){
		m_mBoostExpiration=t_expiration;
		return 0;
	}
	public final int p_setCoins(float t_coins){
		m_mCoins=t_coins;
		return 0;
	}
	public final int p_setCounter(int t_counter,int t_amount){
		if(t_counter>=0 && t_counter<18){
			m_mCounters[t_counter]=t_amount;
		}
		return 0;
	}
	public final int p_setInvItem(int t_itemIndex,int t_itemID,int t_decoration){
		int t_addID=t_itemID;
		if(t_decoration!=0){
			t_addID+=t_decoration*65536;
		}
		m_mEconItems.p_Set4(t_itemIndex,t_addID);
		return 0;
	}
	public final int p_setInvitationsSent(int t_invCount){
		m_mInvitationsSent=t_invCount;
		return 0;
	}
	/**
	 * Sends the latest notice ts to the server and stores it as stamp 2, so p_getNoticeItem hides
	 * notices up to that ts. It also drops the local notices and resets the show index. The
	 * request is started but not kept, so its result is never checked.
	 */
	public final int p_setNoticesProcessed(){
		String t_url=c_GameApp.m_getServerUrl()+"/clnts?us="+c_Data.m_getUserID(false)+"&st="+String.valueOf(m_mLatestNoticeShown);
		m_mNotices.p_Clear();
		m_mShowNoticeIndex=0;
		c_Data.m_updateStamp(2,m_mLatestNoticeShown,false);
		c_EnHttpRequest t_request=c_GameApp.m_newHashIdHttpRequest(1,t_url,3,false);
		t_request.p_Start();
		return 0;
	}
	public final int p_setServerLifelineCount(int t_type,int t_propGameBalance){
		int t_verified=t_propGameBalance;
		m_mLifelineCount[t_type]=p_lifelineCountFromServer(t_type,t_verified);
		return 0;
	}
	public final int p_setShowNoticeIndex(int t_showIndex){
		m_mShowNoticeIndex=t_showIndex;
		return 0;
	}
	public final int p_setTrial(int t_id,int t_duration){
		// The expiry is absolute: the current UTC time plus t_duration. A second call for the same
		// id replaces the earlier expiry.
		m_mTrialExpirationsMap.p_Set4(t_id,c_Util.m_UTCTime()+t_duration);
		return 0;
	}
	public final int p_setUserRefusedBoost(boolean t_cond){
		m_mUserRefusedBoost=t_cond;
		return 0;
	}
	public final int p_setWordsPlayedTest(int t_count){
		// Stores the gap between the given count and m_mWordsPlayed, not the count itself.
		m_mWordsPlayedTest=t_count-m_mWordsPlayed;
		return 0;
	}
	public final int p_setXP(int t_XP){
		m_mXP=t_XP;
		return 0;
	}
	/**
	 * Sends the whole flag string in the query. Storing the request lets p_Update poll it, and a
	 * new call replaces the reference to any request still running.
	 */
	public final int p_updateAchievementsOnServer(){
		c_Analytics.m_Event("debug",0).p_Parameter3("debugName","debugAchievementsUpdateServer").p_Parameter3("debugMessage",m_mAchievementString).p_Track();
		String t_url=c_GameApp.m_getServerUrl()+"/upac?us="+c_Data.m_getUserID(false)+"&ac="+m_mAchievementString;
		m_mAchievementRequest=c_GameApp.m_newHashIdHttpRequest(1,t_url,0,false);
		m_mAchievementRequest.p_Start();
		return 0;
	}
}
