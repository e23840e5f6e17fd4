/*
 * Callbacks for a chosen player, a cancelled choice, or refreshed external friends.
 */
package com.solvelix.wordchums;

interface c_SelectPlayerHandler{
	public int p_onPlayerSelected(String t_id,String t_name);
	public int p_onPlayerCancelled();
	public int p_onExternalFriendsUpdated();
}
