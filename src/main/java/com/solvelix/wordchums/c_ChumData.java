package com.solvelix.wordchums;

/**
 * A chum avatar, read from its econ item (gear category 3): id from the item's enum, sprite from
 * its sku, default colour id from its points.
 */
class c_ChumData{
	c_EconItem m_mEconItem=null;
	public final c_ChumData m_ChumData_new(c_EconItem t_item){
		m_mEconItem=t_item;
		return this;
	}
	/**
	 * The colour id the chum wears when nobody picked one.
	 */
	public final int p_getColor(){
		return m_mEconItem.p_getPoints();
	}
	/**
	 * The chum's price; chums cost coins, so the item holds it as a negative number.
	 */
	public final int p_getCoins(){
		return m_mEconItem.p_getCoins();
	}
	public final int p_getID(){
		return m_mEconItem.p_getEnum();
	}
	public final String p_getName(){
		return m_mEconItem.p_getName();
	}
	/**
	 * Base name of the chum's art, e.g. "puppy" for chums/puppy/puppy_idle_neutral.anim.
	 */
	public final String p_getSpriteName(){
		return m_mEconItem.p_getSku();
	}
	/**
	 * RGB of a colour id. Colour gear keeps its RGB in the item's points, read through c_Gear,
	 * which also gives the default grey for an unknown id.
	 */
	public static int m_getColorFromColorID(int t_colorID){
		c_EconItem t_item=c_Data.m_getEconItemByTypeEnum(3,t_colorID);
		return (new c_Gear()).m_Gear_new(t_item).p_getColor();
	}
	public static int m_getNumberChumColors(){
		return c_Data.m_getNumColors();
	}
}
