/*
 * Static wrappers forward chat actions to the shared c_ChatNode instance in m_gInstance.
 */
package com.solvelix.wordchums;

class bb_chatnode{
    public static void g_ChatNodeSetTeamMode(boolean teamMode){
        // Every call is a no-op without an instance, and the queries then return false.
        if(c_ChatNode.m_gInstance != null) c_ChatNode.m_gInstance.p_setTeamMode(teamMode);
    }

    /**
     * The result is whatever p_send returns.
     */
    public static boolean g_ChatNodeSend(String data){
        if(c_ChatNode.m_gInstance != null) return c_ChatNode.m_gInstance.p_send(data);
		return false;
    }

    public static void g_ChatNodeUnblockOpponent(boolean teamMode){
        // Blocking and unblocking are skipped in team mode.
        if(!teamMode)
        {
            if (c_ChatNode.m_gInstance != null) c_ChatNode.m_gInstance.p_RequestUnblockOpponent();
        }
    }

    public static boolean g_ChatNodeOpponentBlocked(){
        if(c_ChatNode.m_gInstance != null) return c_ChatNode.m_gInstance.p_OpponentBlocked();
		return false;
    }

    /**
     * Only the teamMode argument is checked here. A mode set earlier through g_ChatNodeSetTeamMode
     * does not gate blocking, so callers must pass it again.
     */
    public static void g_ChatNodeBlockOpponent(boolean teamMode){
        if(!teamMode)
        {
            if(c_ChatNode.m_gInstance != null) c_ChatNode.m_gInstance.p_RequestBlockOpponent();
        }
    }

    public static void g_ChatNodeClose(){
        if(c_ChatNode.m_gInstance != null) c_ChatNode.m_gInstance.p_close();
    }
    
}
