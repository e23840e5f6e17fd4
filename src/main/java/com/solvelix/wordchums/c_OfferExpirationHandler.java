/*
 * Callback given the id of each timed offer c_Offers removes.
 */
package com.solvelix.wordchums;

interface c_OfferExpirationHandler {
	int p_OfferExpired(int t_offerID);
}
