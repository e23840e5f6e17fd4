/*
 * Receives presence events by their event type name.
 */
package com.solvelix.wordchums;

interface c_PresenceHandler{
	public int p_messageReceived(String t_eventType);
}
