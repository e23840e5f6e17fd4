/*
 * Both the offer-wall call and the async event hook do nothing.
 */
package com.solvelix.wordchums;

class c_TrialPay implements c_IAsyncEventSource{
	public static void m_ShowOfferWall(String t_placement) {
	}
	@Override public final void p_UpdateAsyncEvents() {
	}
}
