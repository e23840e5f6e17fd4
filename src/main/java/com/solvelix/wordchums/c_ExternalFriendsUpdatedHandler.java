/*
 * Callback contract for being told that the external friends list has changed.
 */
package com.solvelix.wordchums;

interface c_ExternalFriendsUpdatedHandler{
	int p_onExternalFriendsUpdated();
}
