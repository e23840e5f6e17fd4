package com.solvelix.wordchums;

/**
 * Receives contacts one per call, then a separate completion notification.
 */
interface c_IContactsHandler{
	public int p_OnRequestContact(c_Contact t_contact);
	public int p_OnRequestContactsComplete();
}
