package com.solvelix.wordchums;

class ChatNodeModule{
    public static void chatNodeSetTeamMode(boolean teamMode){
        // Every call is a no-op without an instance, and the queries then return false.
        if(ChatNode.instance != null) ChatNode.instance.setTeamMode(teamMode);
    }

    public static boolean chatNodeSend(String data){
        if(ChatNode.instance != null) return ChatNode.instance.send(data);
		return false;
    }

    public static void chatNodeUnblockOpponent(boolean teamMode){
        // Blocking and unblocking are skipped in team mode.
        if(!teamMode)
        {
            if (ChatNode.instance != null) ChatNode.instance.requestUnblockOpponent();
        }
    }

    public static boolean chatNodeOpponentBlocked(){
        if(ChatNode.instance != null) return ChatNode.instance.opponentBlocked();
		return false;
    }

    public static void chatNodeBlockOpponent(boolean teamMode){
        if(!teamMode)
        {
            if(ChatNode.instance != null) ChatNode.instance.requestBlockOpponent();
        }
    }

    public static void chatNodeClose(){
        if(ChatNode.instance != null) ChatNode.instance.close();
    }
    
}
