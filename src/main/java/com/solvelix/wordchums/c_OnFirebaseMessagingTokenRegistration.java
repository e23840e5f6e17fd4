/*
 * Implements the token-registration interface with only a constructor that returns the same
 * instance.
 */
package com.solvelix.wordchums;

class c_OnFirebaseMessagingTokenRegistration implements c_IFirebaseMessagingOnTokenRegistration {
	public final c_OnFirebaseMessagingTokenRegistration m_OnFirebaseMessagingTokenRegistration_new() {
		return this;
	}
}
