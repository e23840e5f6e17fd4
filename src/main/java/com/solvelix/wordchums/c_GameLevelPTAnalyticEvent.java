/*
 * Builds and sends "gameLevel" analytics events for a game. Each static factory creates an event
 * with one level state ("start", "complete", "fail" or "surrender"), fills its data from the game
 * and the extra parameters, and tracks it at once. The level config is a JSON string that holds
 * only those of the listed match keys that the extra parameters contain.
 */
package com.solvelix.wordchums;

class c_GameLevelPTAnalyticEvent extends c_PTAnalyticEvent{
	c_Game m_game;
	String m_levelState="";
	c_EnJsonObject m_additionalParams;
	public static void m_Complete(c_Game t_game,c_EnJsonObject t_additionalParams){
		new c_GameLevelPTAnalyticEvent().m_GameLevelPTAnalyticEvent_new(t_game,"complete",t_additionalParams).p_Track();
	}
	public static void m_Fail(c_Game t_game,c_EnJsonObject t_additionalParams){
		new c_GameLevelPTAnalyticEvent().m_GameLevelPTAnalyticEvent_new(t_game,"fail",t_additionalParams).p_Track();
	}
	public static void m_Start(c_Game t_game,c_EnJsonObject t_additionalParams){
		new c_GameLevelPTAnalyticEvent().m_GameLevelPTAnalyticEvent_new(t_game,"start",t_additionalParams).p_Track();
	}
	public static void m_Surrender(c_Game t_game,c_EnJsonObject t_additionalParams){
		new c_GameLevelPTAnalyticEvent().m_GameLevelPTAnalyticEvent_new(t_game,"surrender",t_additionalParams).p_Track();
	}
	/**
	 * t_additionalParams must not be null, since it is read here and, through m_additionalParams,
	 * by p_GetLevelConfig. For that reason the field is assigned before levelConfig is built.
	 * trackName falls back to an empty string when matchType is absent.
	 */
	public final c_GameLevelPTAnalyticEvent m_GameLevelPTAnalyticEvent_new(c_Game t_game,String t_levelState,c_EnJsonObject t_additionalParams){
		super.m_PTAnalyticEvent_new("gameLevel");
		m_game=t_game;
		m_levelState=t_levelState;
		m_additionalParams=t_additionalParams;
		m_data.p_Set10("levelState",t_levelState);
		m_data.p_Set10("levelConfig",p_GetLevelConfig());
		m_data.p_Set10("levelId",t_game.p_getGameID());
		m_data.p_Set10("trackName",t_additionalParams.p_GetString2("matchType",""));
		m_data.p_Set11("levelElapsedSec",t_game.p_getViewedTime());
		m_data.p_Set10("metadata",p_BuildMetaData().p_ToJson());
		return this;
	}
	public final c_GameLevelPTAnalyticEvent m_GameLevelPTAnalyticEvent_new2(){
		super.m_PTAnalyticEvent_new2();
		return this;
	}
	public final void p_AddIfPresent(String t_sourcePropertyName,String t_targetPropertyName,c_EnJsonObject t_levelConfigData){
		// The value is copied under the target name. Absent keys are left out rather than written
		// as null.
		if(m_additionalParams.p_Contains(t_sourcePropertyName)){
			t_levelConfigData.p_Set9(t_targetPropertyName,m_additionalParams.p_Get8(t_sourcePropertyName,null));
		}
	}
	public final String p_GetLevelConfig(){
		// Example: params holding only matchType and botMatch give a JSON object with just those
		// two keys, and params with none of the keys give an empty object.
		c_EnJsonObject t_levelConfigData=new c_EnJsonObject().m_EnJsonObject_new();
		p_AddIfPresent("matchType","matchType",t_levelConfigData);
		p_AddIfPresent("matchPlayers","matchPlayers",t_levelConfigData);
		p_AddIfPresent("matchWon","matchWon",t_levelConfigData);
		p_AddIfPresent("matchEndType","matchEndType",t_levelConfigData);
		p_AddIfPresent("botMatch","botMatch",t_levelConfigData);
		p_AddIfPresent("botID","botID",t_levelConfigData);
		p_AddIfPresent("gameType","gameType",t_levelConfigData);
		return t_levelConfigData.p_ToJson();
	}
}
