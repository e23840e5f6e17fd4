/*
 * Builds ordered lists of the games held in c_Data by group, urgency filter and sort mode.
 * m_GetList walks every stored game, skips null entries and the game whose ID matches the app's
 * remove ID, and insertion-sorts the rest into a new list. A required game that the walk did not
 * pick up is then inserted with a time the caller gives.
 */
package com.solvelix.wordchums;

class c_Games{
	public static int m_AddGameToList(c_Game t_iGame,c_List4 t_iList,int t_iGroup,int t_iTime){
		// The new game goes before the first entry it sorts ahead of. Ties therefore keep their
		// earlier order, and sort modes other than 1–3 simply append in data order.
		c_Enumerator18 t_enumerator=t_iList.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_Game t_gListObj=t_enumerator.p_NextObject();
			if(m_GameSortedBefore(t_iGame,t_gListObj,t_iGroup,t_iTime)!=0){
				t_iList.p_InsertBefore2(t_gListObj,t_iGame);
				return 0;
			}
		}
		t_iList.p_AddLast8(t_iGame);
		return 0;
	}
	public static int m_Count(int t_iGroup){
		return m_GetList(t_iGroup,0,0,null,-1).p_Count();
	}
	public static int m_GameIncludedInFilter(c_Game t_gIncludeGame,int t_iFilter){
		if(t_iFilter==1){
			// Filter 1 keeps non-urgent games, filter 2 keeps urgent ones, and any other value
			// keeps all.
			return (!t_gIncludeGame.p_UrgentExpiration()?1:0);
		}else{
			if(t_iFilter==2){
				return (t_gIncludeGame.p_UrgentExpiration()?1:0);
			}
		}
		return 1;
	}
	public static int m_GameIncludedInGroup(c_Game t_gThisGame,int t_iGroup){
		// Group 3 takes every game; groups 0–2 must match the game's own group.
		if(t_iGroup<0 || t_iGroup>=4){
			return 0;
		}else{
			if(t_iGroup==3){
				return 1;
			}else{
				if(t_gThisGame==null){
					return 0;
				}else{
					if(t_iGroup==t_gThisGame.p_getGameGroup()){
						return 1;
					}
				}
			}
		}
		return 0;
	}
	public static boolean m_GameLastPlayedMoreRecently(c_Game t_gNewestGame,c_Game t_gOldestGame,int t_iTime){
		// A non-negative t_iTime replaces the new game's last-played time. The comparison is
		// strict, so equal times do not sort ahead.
		return (t_iTime<0?t_gNewestGame.p_getLastTime():t_iTime)>t_gOldestGame.p_getLastTime();
	}
	public static int m_GameSortedBefore(c_Game t_gNewGame,c_Game t_gOldGame,int t_iGroup,int t_iTime){
		// Mode 1 puts the most recently played first and mode 2 the soonest turn expiry first.
		// Mode 3 puts urgent games first, ordered by expiry, and then the rest by recency.
		if(t_iGroup==1){
			return (m_GameLastPlayedMoreRecently(t_gNewGame,t_gOldGame,t_iTime)?1:0);
		}else{
			if(t_iGroup==2){
				if(t_gNewGame.p_TurnExpirationSeconds(true)<t_gOldGame.p_TurnExpirationSeconds(true)){
					return 1;
				}
				return 0;
			}else{
				if(t_iGroup==3){
					if(t_gNewGame.p_UrgentExpiration()){
						if(t_gOldGame.p_UrgentExpiration()){
							if(t_gNewGame.p_TurnExpirationSeconds(true)<t_gOldGame.p_TurnExpirationSeconds(true)){
								return 1;
							}
							return 0;
						}else{
							return 1;
						}
					}else{
						if(t_gOldGame.p_UrgentExpiration()){
							return 0;
						}
						return (m_GameLastPlayedMoreRecently(t_gNewGame,t_gOldGame,t_iTime)?1:0);
					}
				}
			}
		}
		return 0;
	}
	public static c_List4 m_GetList(int t_iListType,int t_iSort,int t_iFilter,c_Game t_gMustIncludeGame,int t_iTime){
		c_List4 t_gList=(new c_List4()).m_List_new();
		boolean t_bMustIncludeGameFound=false;
		for(int t_iGame=0;t_iGame<c_Data.m_getNumberGames();t_iGame=t_iGame+1){
			c_Game t_gGame=c_Data.m_getGame(t_iGame);
			if(t_gGame!=null && t_gGame.p_getGameID().compareTo(c_GameApp.m_getRemoveGameID())!=0){
				if(m_GameIncludedInGroup(t_gGame,t_iListType)!=0 && m_GameIncludedInFilter(t_gGame,t_iFilter)!=0){
					m_AddGameToList(t_gGame,t_gList,t_iSort,-1);
					if(t_gMustIncludeGame!=null && t_gGame==t_gMustIncludeGame){
						t_bMustIncludeGameFound=true;
					}
				}
			}
		}
		// t_iTime only takes effect here, because games from the walk are sorted with -1.
		if(t_gMustIncludeGame!=null && !t_bMustIncludeGameFound){
			m_AddGameToList(t_gMustIncludeGame,t_gList,t_iSort,t_iTime);
		}
		return t_gList;
	}
}
