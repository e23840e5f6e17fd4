/*
 * Holds one contact-book friend: names, picture URL and data, server user id, invite state and a
 * stack of contact keys. An instance is built from explicit values, from a JSON object with short
 * keys, or by cloning. p_getAsJsonObject writes the same keys back and clears m_mUpdated. Most
 * setters raise m_mUpdated only when the value really changes. Contacts enter through
 * p_addContact, which scrubs type-1 keys as phone numbers and skips duplicate key text. The image
 * handle and the waiting flag are read under m_mLock, which a clone shares with its source.
 */
package com.solvelix.wordchums;

class c_ExternalFriend {
	/**
	 * Set true by the value constructor; the JSON constructor leaves it false and marks each
	 * loaded contact unrefreshed too.
	 */
	boolean m_mRefreshed = false;
	c_Stack85 m_mContacts = new c_Stack85().m_Stack_new();
	String m_mPicURL = "";
	String m_mPicData = "";
	int m_mPicDataSize = 0;
	c_Lock m_mLock = new c_Lock().m_Lock_new();
	int m_mUIImageData = 0;
	String m_mID = "";
	String m_mFirstName = "";
	String m_mLastName = "";
	/**
	 * Dirty flag raised by constructors, changing setters and new contacts; only p_getAsJsonObject
	 * clears it.
	 */
	boolean m_mUpdated = false;
	String m_mUserID = "";
	String m_mLastInvited = "";
	String m_mInviteID = "";
	boolean m_mIsNewFriend = false;
	boolean m_mWaitingForPic = false;
	String m_mTag = "";
	/**
	 * Stays -1 until p_setIndex is called.
	 */
	int m_mIndex = -1;
	boolean m_mIsSelected = false;

	/**
	 * Only a 10-character string is reformatted, e.g. "1234567890" becomes "(123) 456-7890"; any
	 * other length is returned unchanged.
	 */
	public static String m_formatPhone(String f_phone) {
		if (f_phone.length() == 10) {
			return "(" + bb_std_lang.slice(f_phone, 0, 3) + ") " + bb_std_lang.slice(f_phone, 3, 6) + "-" + bb_std_lang.slice(f_phone, 6, 10);
		}
		return f_phone;
	}

	/**
	 * Keeps digits only, then drops a leading 1 from an 11-digit result: "+1 (234) 567-8901" gives
	 * "12345678901", then "2345678901".
	 */
	public static String m_scrubPhone(String f_phone) {
		String l_result = m_stripChars(f_phone, "0123456789");
		if (l_result.length() == 11 && bb_std_lang.slice(l_result, 0, 1).compareTo("1") == 0) {
			l_result = bb_std_lang.slice(l_result, 1, 11);
		}
		return l_result;
	}

	/**
	 * Keeps each character found in f_legalChars, in original order; an empty input yields "".
	 */
	public static String m_stripChars(String f_stringToStrip, String f_legalChars) {
		int l_len = f_stringToStrip.length();
		String l_result = "";
		for (int l_pos = 0; l_pos < l_len; l_pos = l_pos + 1) {
			String l_character = bb_std_lang.slice(f_stringToStrip, l_pos, l_pos + 1);
			if (f_legalChars.indexOf(l_character) != -1) {
				l_result = l_result + l_character;
			}
		}
		return l_result;
	}

	public final c_ExternalFriend m_ExternalFriend_new(String f_firstName, String f_lastName, String f_id, String f_url, String f_picData) {
		m_mFirstName = f_firstName;
		m_mLastName = f_lastName;
		m_mID = f_id;
		m_mPicURL = f_url;
		// Goes through the setter so m_mPicDataSize always matches the string length.
		p_setPicData2(f_picData);
		m_mRefreshed = true;
		m_mUpdated = true;
		return this;
	}

	public final c_ExternalFriend m_ExternalFriend_new2(c_EnJsonObject f_json) {
		m_mFirstName = c_Util.m_DecodeString(f_json.p_GetString2("fn", ""));
		m_mLastName = c_Util.m_DecodeString(f_json.p_GetString2("ln", ""));
		m_mID = f_json.p_GetString2("eid", "");
		m_mPicURL = f_json.p_GetString2("pi", "");
		m_mUserID = f_json.p_GetString2("us", "");
		// The JSON uses "0" for no value; it becomes "" so length checks such as the one in
		// p_setUserID2 treat it as unset.
		if (m_mUserID.compareTo("0") == 0) {
			m_mUserID = "";
		}
		m_mLastInvited = f_json.p_GetString2("in", "");
		if (m_mLastInvited.compareTo("0") == 0) {
			m_mLastInvited = "";
		}
		m_mInviteID = f_json.p_GetString2("iid", "");
		if (m_mInviteID.compareTo("0") == 0) {
			m_mInviteID = "";
		}
		m_mIsNewFriend = f_json.p_GetBool2("nf", false);
		c_EnJsonArray l_keys = f_json.p_GetArray2("keys");
		if (l_keys != null) {
			int l_count = l_keys.p_Length();
			for (int l_i = 0; l_i < l_count; l_i = l_i + 1) {
				c_EnJsonObject l_keyJson = l_keys.p_GetObject(l_i);
				// Scrubbing and deduplication happen in p_addContact, so repeated keys collapse
				// into one entry; each new contact also raises m_mUpdated, so a friend loaded with
				// keys starts out marked updated.
				c_ExternalContact l_newContact = p_addContact(l_keyJson.p_GetInt2("ckt", 0), l_keyJson.p_GetString2("ck", ""));
				l_newContact.p_setRefreshed(false);
			}
		}
		return this;
	}

	public final c_ExternalFriend m_ExternalFriend_new3() {
		return this;
	}

	public final c_ExternalFriend p_Clone() {
		// The value constructor forces m_mRefreshed and m_mUpdated to true, so both are copied
		// again further down.
		c_ExternalFriend l_theClone = new c_ExternalFriend().m_ExternalFriend_new(m_mFirstName, m_mLastName, m_mID, m_mPicURL, m_mPicData);
		l_theClone.m_mUserID = m_mUserID;
		l_theClone.m_mPicDataSize = m_mPicDataSize;
		l_theClone.m_mUIImageData = m_mUIImageData;
		l_theClone.m_mIsNewFriend = m_mIsNewFriend;
		l_theClone.m_mLastInvited = m_mLastInvited;
		l_theClone.m_mInviteID = m_mInviteID;
		l_theClone.m_mRefreshed = m_mRefreshed;
		l_theClone.m_mTag = m_mTag;
		l_theClone.m_mIndex = m_mIndex;
		// Shared rather than recreated, so the clone and its source lock the same object.
		l_theClone.m_mLock = m_mLock;
		l_theClone.m_mWaitingForPic = m_mWaitingForPic;
		// A new stack is built so adding or removing contacts on the clone leaves the source's
		// list untouched.
		l_theClone.m_mContacts = new c_Stack85().m_Stack_new();
		for (int l_i = 0; l_i < m_mContacts.p_Length(); l_i = l_i + 1) {
			c_ExternalContact l_contact = m_mContacts.p_Get2(l_i);
			l_theClone.m_mContacts.p_Push597(l_contact.p_clone());
		}
		l_theClone.m_mUpdated = m_mUpdated;
		l_theClone.m_mIsSelected = m_mIsSelected;
		return l_theClone;
	}

	/**
	 * Duplicates are matched on key text only, not on type, and are returned without raising
	 * m_mUpdated. For type 1, "(234) 567-8901" and "12345678901" both scrub to "2345678901" and so
	 * match.
	 */
	public final c_ExternalContact p_addContact(int f_keyType, String f_keyText) {
		if (f_keyType == 1) {
			f_keyText = m_scrubPhone(f_keyText);
		}
		int l_count = m_mContacts.p_Length();
		for (int l_i = 0; l_i < l_count; l_i = l_i + 1) {
			if (f_keyText.compareTo(m_mContacts.p_Get2(l_i).p_getKeyText()) == 0) {
				return m_mContacts.p_Get2(l_i);
			}
		}
		c_ExternalContact l_newContact = new c_ExternalContact().m_ExternalContact_new(f_keyType, f_keyText);
		m_mContacts.p_Push597(l_newContact);
		m_mUpdated = true;
		return l_newContact;
	}

	/**
	 * Mirrors the JSON constructor's keys, encoding the names that the constructor decodes. Empty
	 * ids are written as "" rather than "0". Clearing m_mUpdated means any call counts as having
	 * saved the friend.
	 */
	public final c_EnJsonObject p_getAsJsonObject() {
		c_EnJsonObject l_json = new c_EnJsonObject().m_EnJsonObject_new();
		l_json.p_Set10("fn", c_Util.m_EncodeString(m_mFirstName));
		l_json.p_Set10("ln", c_Util.m_EncodeString(m_mLastName));
		l_json.p_Set10("eid", m_mID);
		l_json.p_Set10("pi", m_mPicURL);
		l_json.p_Set10("us", m_mUserID);
		l_json.p_Set10("in", m_mLastInvited);
		l_json.p_Set10("iid", m_mInviteID);
		l_json.p_Set14("nf", m_mIsNewFriend);
		c_EnJsonArray l_keys = new c_EnJsonArray().m_EnJsonArray_new();
		int l_count = m_mContacts.p_Length();
		for (int l_i = 0; l_i < l_count; l_i = l_i + 1) {
			c_EnJsonObject l_keyInfo = new c_EnJsonObject().m_EnJsonObject_new();
			l_keyInfo.p_Set13("ckt", m_mContacts.p_Get2(l_i).p_getKeyType());
			l_keyInfo.p_Set10("ck", m_mContacts.p_Get2(l_i).p_getKeyText());
			l_keys.p_Add(l_keyInfo);
		}
		l_json.p_Set9("keys", l_keys);
		m_mUpdated = false;
		return l_json;
	}

	public final c_ExternalContact p_getContactInfo(int f_index) {
		return m_mContacts.p_Get2(f_index);
	}

	/**
	 * A f_type of -1 accepts every key type, and keys with empty text are skipped. With contacts
	 * (1,"2345678901") and (2,"x"), f_type -1 and types kept, the result is "1:2345678901,2:x".
	 * The comma is added only before the second and later entries.
	 */
	public final String p_getContactKeysAsCSV(boolean f_omitKeyType, int f_type) {
		int l_numContacts = p_numContacts();
		String l_result = "";
		String l_comma = "";
		for (int l_i = 0; l_i < l_numContacts; l_i = l_i + 1) {
			c_ExternalContact l_contactInfo = p_getContactInfo(l_i);
			if (l_contactInfo.p_getKeyText().length() != 0 && (f_type == -1 || f_type == l_contactInfo.p_getKeyType())) {
				String l_typeStr = "";
				if (!f_omitKeyType) {
					l_typeStr = String.valueOf(l_contactInfo.p_getKeyType()) + ":";
				}
				l_result = l_result + l_comma + l_typeStr + l_contactInfo.p_getKeyText();
				l_comma = ",";
			}
		}
		return l_result;
	}

	/**
	 * Names equal to the literal text "null" are ignored. If no name remains, the first contact's
	 * key text is used, and "" is returned when there are no contacts.
	 */
	public final String p_getContactName() {
		String l_theName = "";
		if (m_mFirstName.length() != 0 && m_mFirstName.compareTo("null") != 0) {
			l_theName = m_mFirstName;
		}
		if (m_mLastName.length() != 0 && m_mLastName.compareTo("null") != 0) {
			if (l_theName.length() != 0) {
				l_theName = l_theName + " ";
			}
			l_theName = l_theName + m_mLastName;
		}
		if (l_theName.length() == 0 && m_mContacts.p_Length() != 0) {
			l_theName = m_mContacts.p_Get2(0).p_getKeyText();
		}
		return l_theName;
	}

	public final String p_getFirstName() {
		return m_mFirstName;
	}

	public final String p_getID() {
		return m_mID;
	}

	public final int p_getIndex() {
		return m_mIndex;
	}

	public final String p_getInviteID() {
		return m_mInviteID;
	}

	public final String p_getLastInvited() {
		return m_mLastInvited;
	}

	public final String p_getLastName() {
		return m_mLastName;
	}

	public final String p_getPicData() {
		return m_mPicData;
	}

	public final int p_getPicDataSize() {
		return m_mPicDataSize;
	}

	/**
	 * Read under m_mLock, the same way as p_waitingForPic.
	 */
	public final int p_getPicUIImage() {
		m_mLock.p_Lock();
		int l_result = m_mUIImageData;
		m_mLock.p_Unlock();
		return l_result;
	}

	public final String p_getPicURL() {
		return m_mPicURL;
	}

	public final String p_getTag() {
		return m_mTag;
	}

	public final String p_getUserID() {
		return m_mUserID;
	}

	public final boolean p_isNewFriend() {
		return m_mIsNewFriend;
	}

	public final boolean p_isRefreshed() {
		return m_mRefreshed;
	}

	public final boolean p_isSelected() {
		return m_mIsSelected;
	}

	public final int p_numContacts() {
		return m_mContacts.p_Length();
	}

	/**
	 * Unlike p_addContact, this does not raise m_mUpdated.
	 */
	public final int p_removeContact(int f_index) {
		m_mContacts.p_Remove(f_index);
		return 0;
	}

	/**
	 * Changes only the first contact of the matching type and does nothing when no type matches.
	 * The text is not scrubbed and m_mUpdated is not raised.
	 */
	public final int p_setContactKeys2(int f_keyType, String f_keyText) {
		int l_numContacts = p_numContacts();
		for (int l_i = 0; l_i < l_numContacts; l_i = l_i + 1) {
			c_ExternalContact l_contactInfo = p_getContactInfo(l_i);
			if (l_contactInfo.p_getKeyType() == f_keyType) {
				l_contactInfo.p_setKeyText(f_keyText);
				break;
			}
		}
		return 0;
	}

	public final int p_setFirstName(String f_firstName) {
		if (m_mFirstName.compareTo(f_firstName) != 0) {
			m_mFirstName = f_firstName;
			m_mUpdated = true;
		}
		return 0;
	}

	public final int p_setID2(String f_id) {
		if (m_mID.compareTo(f_id) != 0) {
			m_mID = f_id;
			m_mUpdated = true;
		}
		return 0;
	}

	public final int p_setIndex(int f_index) {
		m_mIndex = f_index;
		return 0;
	}

	public final int p_setInviteID(String f_inviteID) {
		if (m_mInviteID.compareTo(f_inviteID) != 0) {
			m_mInviteID = f_inviteID;
			m_mUpdated = true;
		}
		return 0;
	}

	public final int p_setLastInvited(String f_lastInvited) {
		if (m_mLastInvited.compareTo(f_lastInvited) != 0) {
			m_mLastInvited = f_lastInvited;
			m_mUpdated = true;
		}
		return 0;
	}

	public final int p_setLastName(String f_lastName) {
		if (m_mLastName.compareTo(f_lastName) != 0) {
			m_mLastName = f_lastName;
			m_mUpdated = true;
		}
		return 0;
	}

	public final int p_setNewFriend(boolean f_isNewFriend) {
		if (m_mIsNewFriend != f_isNewFriend) {
			m_mIsNewFriend = f_isNewFriend;
			m_mUpdated = true;
		}
		return 0;
	}

	/**
	 * The size always ends as the new string's length; m_mUpdated is not touched.
	 */
	public final int p_setPicData2(String f_picData) {
		if (m_mPicData.length() != 0) {
			m_mPicData = "";
			m_mPicDataSize = 0;
		}
		m_mPicDataSize = f_picData.length();
		m_mPicData = f_picData;
		return 0;
	}

	public final int p_setPicURL(String f_picURL) {
		if (m_mPicURL.compareTo(f_picURL) != 0) {
			m_mPicURL = f_picURL;
			m_mUpdated = true;
		}
		return 0;
	}

	public final int p_setRefreshed(boolean f_refreshed) {
		m_mRefreshed = f_refreshed;
		return 0;
	}

	public final int p_setSelected(boolean f_selected) {
		m_mIsSelected = f_selected;
		return 0;
	}

	public final int p_setTag(String f_tag) {
		m_mTag = f_tag;
		return 0;
	}

	/**
	 * Nothing happens when the id is unchanged. On a change, the friend is flagged new only when
	 * the old id was empty, the new one is not, and f_forInvite is set. The last-invited value is
	 * cleared, and any pending invite is cleared in c_Data before its id is dropped.
	 */
	public final int p_setUserID2(String f_userID, boolean f_forInvite) {
		if (f_userID.compareTo(m_mUserID) != 0) {
			if (m_mUserID.length() == 0 && f_userID.length() != 0 && f_forInvite) {
				m_mIsNewFriend = true;
			}
			m_mUserID = f_userID;
			m_mUpdated = true;
			m_mLastInvited = "";
			if (m_mInviteID.length() != 0) {
				c_Data.m_clearInvite(m_mInviteID);
				m_mInviteID = "";
			}
		}
		return 0;
	}

	public final boolean p_updated() {
		return m_mUpdated;
	}

	public final boolean p_waitingForPic() {
		m_mLock.p_Lock();
		boolean l_r = m_mWaitingForPic;
		m_mLock.p_Unlock();
		return l_r;
	}
}
