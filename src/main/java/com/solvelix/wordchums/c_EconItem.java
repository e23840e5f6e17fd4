/*
 * Holds one priced item (coins, points, SKU, unlock rules, lifespan, boost, category, sort order,
 * message and a JSON extras object) and converts it between forms. p_init4 fills every field from
 * JSON with zero or empty defaults, and p_UpdateValues overlays only the keys that are present.
 * p_load2 and p_save read and write a versioned binary record, and m_EconItem_new2 copies another
 * item. p_init4, p_UpdateValues and p_load2 each end by calling p_setupProductId, which derives
 * m_mProductId from the SKU. The message may carry URL-encoded JSON for a gift pack whose "items"
 * array alternates type and enum.
 */
package com.solvelix.wordchums;

class c_EconItem {
	int m_mCoins = 0;
	int m_mPoints = 0;
	int m_mItemType = 0;
	int m_mCategory = 0;
	String m_mMessage = "";
	int m_mEnum = 0;
	String m_mSku = "";
	int m_mUnlockLevel = 0;
	String m_mName = "";
	/**
	 * Starts at -1 rather than 0, but p_init4 falls back to 0 when "id" is missing, and p_load2
	 * keeps -1 for records older than version 20.
	 */
	int m_mID = -1;
	int m_mUnlockAchievement = 0;
	int m_mLifespan = 0;
	float m_mBoostMult = .0f;
	int m_mSortOrder = 0;
	/**
	 * Each item starts with its own empty object; from version 104 p_load2 replaces it with the
	 * object it reads, or a new empty one if that read yields null.
	 */
	c_EnJsonObject m_mExtras = (new c_EnJsonObject().m_EnJsonObject_new());
	String m_mProductId = "";

	public final int p_getID() {
		return m_mID;
	}

	public final int p_getItemType() {
		return m_mItemType;
	}

	public final int p_getCoins() {
		return m_mCoins;
	}

	public final int p_getPoints() {
		return m_mPoints;
	}

	public final String p_getSku() {
		return m_mSku;
	}

	public final String p_getProductId() {
		return m_mProductId;
	}

	public final int p_getUnlockLevel() {
		return m_mUnlockLevel;
	}

	public final int p_getUnlockAchievement() {
		return m_mUnlockAchievement;
	}

	public final int p_getLifespan() {
		// The stored lifespan is scaled by 60 here, so a stored 5 returns 300; p_getSeasonPromo
		// returns the raw value.
		return m_mLifespan*60;
	}

	public final int p_getSeasonPromo() {
		return m_mLifespan;
	}

	public final float p_getBoostMult2() {
		return m_mBoostMult;
	}

	public final int p_getSortOrder() {
		return m_mSortOrder;
	}

	public final int p_getCategory() {
		return m_mCategory;
	}

	public final String p_getLookupID() {
		// Joins item type and enum, so type 3 with enum 7 gives "3:7".
		return String.valueOf(m_mItemType)+":"+String.valueOf(m_mEnum);
	}

	public final String p_getName() {
		return m_mName;
	}

	public final int p_getEnum() {
		return m_mEnum;
	}

	public final String p_getMessage() {
		return m_mMessage;
	}

	public final int p_setID(int t_id) {
		m_mID=t_id;
		return 0;
	}

	/**
	 * Each read falls back to the field's current value, so missing keys leave fields unchanged;
	 * item type ("tp") and enum ("en") are not read here.
	 */
	public final int p_UpdateValues(c_EnJsonObject t_sourceJsonVals) {
		m_mID=t_sourceJsonVals.p_GetInt2("id",m_mID);
		m_mCoins=t_sourceJsonVals.p_GetInt2("cn",m_mCoins);
		m_mSku=t_sourceJsonVals.p_GetString2("sk",m_mSku);
		m_mUnlockLevel=t_sourceJsonVals.p_GetInt2("ul",m_mUnlockLevel);
		m_mUnlockAchievement=t_sourceJsonVals.p_GetInt2("ua",m_mUnlockAchievement);
		m_mLifespan=t_sourceJsonVals.p_GetInt2("ls",m_mLifespan);
		m_mBoostMult=t_sourceJsonVals.p_GetFloat2("bm",m_mBoostMult);
		m_mSortOrder=t_sourceJsonVals.p_GetInt2("so",m_mSortOrder);
		m_mCategory=t_sourceJsonVals.p_GetInt2("ca",m_mCategory);
		m_mPoints=t_sourceJsonVals.p_GetInt2("po",m_mPoints);
		m_mName=t_sourceJsonVals.p_GetString2("na",m_mName);
		m_mMessage=t_sourceJsonVals.p_GetString2("me",m_mMessage);
		if(t_sourceJsonVals.p_GetObject2("ex")!=null){
			// The extras are rebuilt from the sub-object's JSON text rather than holding the
			// source's object.
			m_mExtras=new c_EnJsonObject().m_EnJsonObject_new2(t_sourceJsonVals.p_GetObject2("ex").p_ToJson());
		}
		p_setupProductId();
		return 0;
	}

	public final int p_setupProductId() {
		// For example, SKU "Coins_100" gives "wc.coins_100" when c_Util.m_IsKindle() is true and
		// "coins_100" otherwise.
		if(c_Util.m_IsKindle()){m_mProductId="wc."+m_mSku.toLowerCase();
		} else {
			m_mProductId=m_mSku.toLowerCase();
		}
		return 0;
	}

	public final int p_init4(c_EnJsonObject t_itm) {
		m_mID=t_itm.p_GetInt2("id",0);
		m_mItemType=t_itm.p_GetInt2("tp",0);
		m_mCoins=t_itm.p_GetInt2("cn",0);
		m_mSku=t_itm.p_GetString2("sk","");
		m_mUnlockLevel=t_itm.p_GetInt2("ul",0);
		m_mUnlockAchievement=t_itm.p_GetInt2("ua",0);
		m_mLifespan=t_itm.p_GetInt2("ls",0);
		m_mBoostMult=t_itm.p_GetFloat2("bm",.0f);
		m_mSortOrder=t_itm.p_GetInt2("so",0);
		m_mCategory=t_itm.p_GetInt2("ca",0);
		m_mEnum=t_itm.p_GetInt2("en",0);
		m_mPoints=t_itm.p_GetInt2("po",0);
		m_mName=t_itm.p_GetString2("na","");
		m_mMessage=t_itm.p_GetString2("me","");
		if(t_itm.p_Contains("ex")){
			// Here "ex" is read as a string and parsed with p_FromString, while p_UpdateValues
			// reads it as an object.
			m_mExtras.p_FromString(t_itm.p_GetString2("ex",""));
		}
		p_setupProductId();
		return 0;
	}

	/**
	 * Fields are gated by record version: the ID from 20, the fields from enum through category
	 * from 22, extras as text only at exactly 103 and as an object from 104. For example, version
	 * 21 reads the ID through sort order and leaves the rest unchanged.
	 */
	public final int p_load2(c_ByteRecordReader t_reader,int t_version) {
		if(t_version>=20){
			m_mID=(int)(t_reader.p_readInt());
		}
		m_mItemType=(int)(t_reader.p_readInt());
		m_mCoins=(int)(t_reader.p_readInt());
		m_mSku=t_reader.p_readString();
		m_mUnlockLevel=(int)(t_reader.p_readInt());
		m_mUnlockAchievement=(int)(t_reader.p_readInt());
		m_mLifespan=(int)(t_reader.p_readInt());
		m_mBoostMult=(float)(t_reader.p_readFloat());
		m_mSortOrder=(int)(t_reader.p_readInt());
		if(t_version>=22){
			m_mEnum=(int)(t_reader.p_readInt());
			m_mPoints=(int)(t_reader.p_readInt());
			m_mName=t_reader.p_readString();
			m_mMessage=t_reader.p_readString();
			m_mCategory=(int)(t_reader.p_readInt());
		}
		if(t_version==103){
			m_mExtras.p_FromString(t_reader.p_readString());
		}
		if(t_version>=104){
			m_mExtras=t_reader.p_readObject();
			if(m_mExtras==null){
				m_mExtras=new c_EnJsonObject().m_EnJsonObject_new();
			}
		}
		p_setupProductId();
		return 0;
	}

	public final int p_save(c_ByteRecordWriter t_writer) {
		// Writes the newest layout in the same order p_load2 reads at version 104 or above, ending
		// with extras as an object, so the fields line up only when read back with such a version.
		t_writer.p_writeInt(m_mID);
		t_writer.p_writeInt(m_mItemType);
		t_writer.p_writeInt(m_mCoins);
		t_writer.p_writeString(m_mSku);
		t_writer.p_writeInt(m_mUnlockLevel);
		t_writer.p_writeInt(m_mUnlockAchievement);
		t_writer.p_writeInt(m_mLifespan);
		t_writer.p_writeFloat(m_mBoostMult);
		t_writer.p_writeInt(m_mSortOrder);
		t_writer.p_writeInt(m_mEnum);
		t_writer.p_writeInt(m_mPoints);
		t_writer.p_writeString(m_mName);
		t_writer.p_writeString(m_mMessage);
		t_writer.p_writeInt(m_mCategory);
		t_writer.p_writeObject(m_mExtras);
		return 0;
	}

	public final int p_setCoins2(int t_coins) {
		m_mCoins=t_coins;
		return 0;
	}

	public final c_EnJsonObject p_Extras() {
		return m_mExtras;
	}

	public final String p_getGiftPackDescription() {
		// The message is URL-decoded and parsed as JSON each time, and a missing description gives
		// "".
		return (new c_EnJsonObject().m_EnJsonObject_new2(c_Util.m_DecodeUrl(m_mMessage))).p_GetString2("description","");
	}

	public final int p_getGiftPackNumItems() {
		c_EnJsonObject t_gpObj = (new c_EnJsonObject().m_EnJsonObject_new2(c_Util.m_DecodeUrl(m_mMessage)));
		c_EnJsonArray t_itemArray = t_gpObj.p_GetArray2("items");
		// Entries alternate type and enum, so 6 entries mean 3 items; integer division drops an
		// odd trailing entry.
		return t_itemArray.p_Length()/2;
	}

	public final int p_getGiftPackItemType(int t_n) {
		c_EnJsonObject t_gpObj = (new c_EnJsonObject().m_EnJsonObject_new2(c_Util.m_DecodeUrl(m_mMessage)));
		c_EnJsonArray t_itemArray = t_gpObj.p_GetArray2("items");
		// Item n's type sits at index 2n and its enum at 2n+1, so item 1 uses indexes 2 and 3,
		// with 0 passed as the fallback.
		return t_itemArray.p_GetInt(t_n*2,0);
	}

	public final int p_getGiftPackItemEnum(int t_n) {
		c_EnJsonObject t_gpObj = (new c_EnJsonObject().m_EnJsonObject_new2(c_Util.m_DecodeUrl(m_mMessage)));
		c_EnJsonArray t_itemArray = t_gpObj.p_GetArray2("items");
		return t_itemArray.p_GetInt(t_n*2+1,0);
	}

	public final c_EconItem m_EconItem_new() {
		return this;
	}

	/**
	 * Copies the raw lifespan through p_getSeasonPromo, since p_getLifespan would scale it by 60
	 * again. The product ID is copied rather than re-derived, and the extras are rebuilt from JSON
	 * text.
	 */
	public final c_EconItem m_EconItem_new2(c_EconItem t_other) {
		m_mID=t_other.p_getID();
		m_mItemType=t_other.p_getItemType();
		m_mCoins=t_other.p_getCoins();
		m_mSku=t_other.p_getSku();
		m_mUnlockLevel=t_other.p_getUnlockLevel();
		m_mUnlockAchievement=t_other.p_getUnlockAchievement();
		m_mLifespan=t_other.p_getSeasonPromo();
		m_mBoostMult=t_other.p_getBoostMult2();
		m_mSortOrder=t_other.p_getSortOrder();
		m_mPoints=t_other.p_getPoints();
		m_mEnum=t_other.p_getEnum();
		m_mProductId=t_other.p_getProductId();
		m_mName=t_other.p_getName();
		m_mMessage=t_other.p_getMessage();
		m_mCategory=t_other.p_getCategory();
		m_mExtras=new c_EnJsonObject().m_EnJsonObject_new2(t_other.p_Extras().p_ToJson());
		return this;
	}
}
