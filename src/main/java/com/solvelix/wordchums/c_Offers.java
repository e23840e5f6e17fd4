/*
 * Tracks timed offers in two static maps keyed by offer id: one holds the UTC removal time, the
 * other the last time the offer was shown. A single pending new-offer id is kept alongside them.
 * m_Create must run before the other calls, since it builds both maps and the handler stack.
 * m_Update drops offers whose removal time has passed. Each removal notifies the registered
 * c_OfferExpirationHandler objects and saves local data.
 */
package com.solvelix.wordchums;

class c_Offers {
	static int m_mNewOfferID = 0;
	static c_IntMap m_mTimedOffers;
	static c_IntMap m_mTimedOffersLastShownEpoch;
	static c_Stack80 m_mHandlers;

	public static int m_AddExpirationHandler(c_OfferExpirationHandler t_expirationHandler) {
		// Null and already-registered handlers are skipped, so each handler is told once per
		// removal.
		if (t_expirationHandler != null && !m_mHandlers.p_Contains6(t_expirationHandler)) {
			m_mHandlers.p_Push536(t_expirationHandler);
		}
		return 0;
	}

	public static int m_AddTimedOffer(int t_offerID, int t_removeUTCEpoch, int t_lastShownUTCEpoch) {
		// An offer that has already expired on arrival is not stored. A negative last-shown time
		// is replaced with the current time.
		if (t_removeUTCEpoch > c_Util.m_UTCTime()) {
			m_mTimedOffers.p_Add9(t_offerID, t_removeUTCEpoch);
			if (t_lastShownUTCEpoch < 0) {
				t_lastShownUTCEpoch = c_Util.m_UTCTime();
			}
			m_mTimedOffersLastShownEpoch.p_Add9(t_offerID, t_lastShownUTCEpoch);
			m_Save();
		}
		return 0;
	}

	public static boolean m_CanReshowTimedOffer() {
		return m_ReshowTimedOfferID() > 0;
	}

	public static int m_Clear() {
		m_mNewOfferID = 0;
		m_mTimedOffers.p_Clear();
		m_mTimedOffersLastShownEpoch.p_Clear();
		m_mHandlers.p_Clear();
		return 0;
	}

	public static int m_Create() {
		m_mTimedOffers = new c_IntMap().m_IntMap_new();
		m_mTimedOffersLastShownEpoch = new c_IntMap().m_IntMap_new();
		m_mHandlers = new c_Stack80().m_Stack_new();
		return 0;
	}

	public static int m_GetExpirationForTimedOffer(int t_offerID) {
		if (m_mTimedOffers.p_Contains3(t_offerID)) {
			return m_mTimedOffers.p_Get2(t_offerID);
		}
		return -1;
	}

	public static int m_GetTimedOfferExpirationNearestExpiration() {
		return m_GetExpirationForTimedOffer(m_GetTimedOfferIDNearestExpiration());
	}

	public static int m_GetTimedOfferIDNearestExpiration() {
		// 0 stands for "none found yet", so the first key always wins. With {7: 1000, 9: 800} the
		// result is 9. With no offers the result is 0, and
		// m_GetTimedOfferExpirationNearestExpiration then returns -1 unless id 0 is stored.
		int t_nearestExpiration = 0;
		int t_id = 0;
		c_KeyEnumerator t_enumerator=m_mTimedOffers.p_Keys().p_ObjectEnumerator();
		while (t_enumerator.p_HasNext()) {
			int t_k = t_enumerator.p_NextObject();
			if (t_nearestExpiration == 0 || m_mTimedOffers.p_Get2(t_k) < t_nearestExpiration) {
				t_nearestExpiration = m_mTimedOffers.p_Get2(t_k);
				t_id = t_k;
			}
		}
		return t_id;
	}

	public static int m_GetTimedOfferLastShownEpoch(int t_id) {
		if (m_mTimedOffersLastShownEpoch.p_Contains3(t_id)) {
			return m_mTimedOffersLastShownEpoch.p_Get2(t_id);
		}
		return -1;
	}

	public static int m_HasTimedOffer(int t_id) {
		return m_mTimedOffers.p_Contains3(t_id) ? 1 : 0;
	}

	public static boolean m_NewOfferAvailable() {
		return m_mNewOfferID > 0;
	}

	public static int m_NewOfferID() {
		return m_mNewOfferID;
	}

	public static int m_NumTimedOffers() {
		return m_mTimedOffers.p_Count();
	}

	public static int m_RemoveExpirationHandler(c_OfferExpirationHandler t_expirationHandler) {
		if (m_mHandlers.p_Contains6(t_expirationHandler)) {
			m_mHandlers.p_RemoveFirst5(t_expirationHandler);
		}
		return 0;
	}

	public static int m_RemoveTimedOffer(int t_offerID) {
		m_mTimedOffers.p_Remove(t_offerID);
		m_mTimedOffersLastShownEpoch.p_Remove(t_offerID);
		c_Enumerator21 t_enumerator=m_mHandlers.p_ObjectEnumerator();
		while (t_enumerator.p_HasNext()) {
			c_OfferExpirationHandler t_h = t_enumerator.p_NextObject();
			t_h.p_OfferExpired(t_offerID);
		}
		m_Save();
		return 0;
	}

	public static int m_ResetNewOfferID() {
		m_SetNewOfferID(0);
		return 0;
	}

	public static int m_ReshowTimedOfferID() {
		c_KeyEnumerator t_enumerator=m_mTimedOffersLastShownEpoch.p_Keys().p_ObjectEnumerator();
		while (t_enumerator.p_HasNext()) {
			int t_k = t_enumerator.p_NextObject();
			int t_lastShownTime = m_mTimedOffersLastShownEpoch.p_Get2(t_k);
			int t_requiredDelay = c_Data.m_getServerInt(101, -1);
			// The server value 101 acts as the required gap in seconds, and a missing (-1) or
			// non-positive value blocks every reshow. With a gap of 3600, shown at 1000 and now
			// 5000, 1000 < 1400 makes the offer due. The first due key is returned, or 0 if none
			// is due.
			if (t_requiredDelay > 0 && t_lastShownTime < c_Util.m_UTCTime() - t_requiredDelay) {
				return t_k;
			}
		}
		return 0;
	}

	public static int m_Save() {
		c_Data.m_open();
		c_Data.m_saveLocal();
		c_Data.m_close(false);
		return 0;
	}

	public static int m_SetNewOfferID(int t_id) {
		// The new-offer id is saved through m_saveClient, while timed offers are saved through
		// m_saveLocal in m_Save.
		m_mNewOfferID = t_id;
		c_Data.m_open();
		c_Data.m_saveClient();
		c_Data.m_close(false);
		return 0;
	}

	public static int m_TimedOfferShown(int t_id) {
		// Only tracked offers get a new shown time; unknown ids are ignored.
		if (m_mTimedOffersLastShownEpoch.p_Contains3(t_id)) {
			m_mTimedOffersLastShownEpoch.p_Set4(t_id, c_Util.m_UTCTime());
		}
		return 0;
	}

	public static c_IntMap m_TimedOffers() {
		return m_mTimedOffers;
	}

	public static int m_Update() {
		c_KeyEnumerator t_enumerator=m_mTimedOffers.p_Keys().p_ObjectEnumerator();
		while (t_enumerator.p_HasNext()) {
			int t_k = t_enumerator.p_NextObject();
			if (m_mTimedOffers.p_Get2(t_k) < c_Util.m_UTCTime()) {
				m_RemoveTimedOffer(t_k);
			}
		}
		return 0;
	}

	public static int m_UpdateTimedOffer(int t_id, boolean t_isRemoval) {
		// A removal with a positive id drops the offer and notifies the handlers. A removal with
		// id 0 or less does nothing. Otherwise the economy item of type 8 with this id supplies
		// the duration in seconds through p_getBoostMult2; for example, 86400 sets removal one day
		// from now.
		if (t_isRemoval && t_id > 0) {
			m_RemoveTimedOffer(t_id);
			return 0;
		}
		c_EconItem t_item = c_Data.m_getEconItemByTypeEnum(8, t_id);
		if ((t_item) != null && !t_isRemoval) {
			float t_durationInSeconds = t_item.p_getBoostMult2();
			if (t_durationInSeconds > 0.0f) {
				m_AddTimedOffer(t_id, (int)((float) c_Util.m_UTCTime() + t_durationInSeconds), -1);
			}
		}
		return 0;
	}
}
