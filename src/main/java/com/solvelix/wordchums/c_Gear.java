/*
 * Wraps an economy item as a piece of gear and answers each property from that item. When no item
 * is set, each property returns a fixed default: an empty string, 0, -1 or a fixed color. The
 * boost percentage combines the item's multiplier with a fallback based on level.
 */
package com.solvelix.wordchums;

class c_Gear{
	c_EconItem m_mEconItem;
	public final c_Gear m_Gear_new(c_EconItem t_item){
		m_mEconItem=t_item;
		return this;
	}
	public final c_Gear m_Gear_new2(){
		return this;
	}
	public final String p_getAccessory(){
		if(m_mEconItem!=null){
			return m_mEconItem.p_getSku();
		}
		return "";
	}
	public final float p_getBoostMult2(){
		if(m_mEconItem!=null){
			return m_mEconItem.p_getBoostMult2();
		}else{
			return 0.0f;
		}
	}
	public final int p_getBoostMultPercent(int t_iPlayerLevel){
		int t_iResult;
		// Passing -1 uses the player's current level from c_Data.
		if(t_iPlayerLevel==-1){
			t_iPlayerLevel=c_Data.m_calcLevel(-1);
		}
		// The multiplier is scaled to a percent and truncated, so 0.25 gives 25. If that result is
		// 0, the percent becomes (level + levels of boost, capped at 100) times 3, or times 5 for
		// category 0. For example, level 10 with 5 boost levels in category 0 gives 75.
		t_iResult=(int)(p_getBoostMult2()*100.0f);
		if(t_iResult==0){
			int t_iLevelsUnused=t_iPlayerLevel+p_getLevelsOfBoost();
			int t_iMaxValidLevel=100;
			if(t_iLevelsUnused>t_iMaxValidLevel){
				t_iLevelsUnused=t_iMaxValidLevel;
			}
			int t_iPercentPerLevel=3;
			if(p_getCategory()==0){
				t_iPercentPerLevel=5;
			}
			t_iResult=t_iLevelsUnused*t_iPercentPerLevel;
		}
		return t_iResult;
	}
	public final int p_getCategory(){
		if(m_mEconItem!=null){
			return m_mEconItem.p_getCategory();
		}
		return 0;
	}
	public final int p_getCoins(){
		if(m_mEconItem!=null){
			return m_mEconItem.p_getCoins();
		}
		return 0;
	}
	public final int p_getColor(){
		if(m_mEconItem!=null){
			return m_mEconItem.p_getPoints();
		}
		return 6710886;
	}
	public final c_EconItem p_getEconItem(){
		if(m_mEconItem!=null){
			return m_mEconItem;
		}
		return null;
	}
	public final int p_getID(){
		if(m_mEconItem!=null){
			return m_mEconItem.p_getEnum();
		}
		return -1;
	}
	public final String p_getIcon(){
		if(m_mEconItem!=null){
			return m_mEconItem.p_getSku();
		}
		return "";
	}
	public final int p_getLevelsOfBoost(){
		if(m_mEconItem!=null){
			return m_mEconItem.p_getUnlockAchievement();
		}
		return 0;
	}
	public final String p_getName(){
		if(m_mEconItem!=null){
			return m_mEconItem.p_getName();
		}
		return "";
	}
	public final int p_getUnlockLevel(){
		if(m_mEconItem!=null){
			return m_mEconItem.p_getUnlockLevel();
		}
		return 0;
	}
}
