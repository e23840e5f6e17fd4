package com.solvelix.wordchums;

// State of the current (unclaimed) gift: the rolled boxes and the pick, kept so
// the gift shows the same boxes when it is restored.
class c_LoginRewardGift
{
	// Date key the gift was rolled for.
	int m_dateKey;
	
	// Gift index, or -1 when unset.
	int m_giftIndex;
	
	// The rolled gift boxes (encoded entries).
	int[] m_boxes;
	
	// Chosen box index, or -1 = not yet picked.
	int m_pick;
	
	// Bookkeeping so each reward is granted only once per gift.
	boolean m_baseGranted;
	boolean m_doubleGranted;
	
	public c_LoginRewardGift()
	{
		m_dateKey=0;
		m_giftIndex=-1;
		// No boxes means no gift, and m_FromJson returns null for that state.
		m_boxes=bb_std_lang.emptyIntArray;
		m_pick=-1;
		m_baseGranted=false;
		m_doubleGranted=false;
	}
	
	public final c_LoginRewardGift m_LoginRewardGift_new(){
		return this;
	}
	
	public final c_EnJsonObject p_ToJson(){
		c_EnJsonObject obj=(new c_EnJsonObject()).m_EnJsonObject_new();
		obj.p_Set13("dk",m_dateKey);
		obj.p_Set13("gi",m_giftIndex);
		c_EnJsonArray boxes=(new c_EnJsonArray()).m_EnJsonArray_new();
		for(int b : m_boxes){
			boxes.p_Add3(b);
		}
		obj.p_Set9("bx",boxes);
		obj.p_Set13("pk",m_pick);
		obj.p_Set14("bg",m_baseGranted);
		obj.p_Set14("dg",m_doubleGranted);
		return obj;
	}
	
	// Returns null when there is no gift to continue (empty/absent).
	public static c_LoginRewardGift m_FromJson( c_EnJsonObject obj ){
		if(obj==null){
			return null;
		}
		c_EnJsonArray boxes=obj.p_GetArray2("bx");
		// A stored gift without boxes is treated as absent rather than restored empty.
		if(boxes==null || boxes.p_Length()==0){
			return null;
		}
		c_LoginRewardGift gift=(new c_LoginRewardGift()).m_LoginRewardGift_new();
		gift.m_dateKey=obj.p_GetInt2("dk",0);
		gift.m_boxes=new int[boxes.p_Length()];
		for(int i=0;i<boxes.p_Length();i=i+1){
			// Box values that are missing or unreadable become 0, which is the regular type-0
			// entry.
			gift.m_boxes[i]=boxes.p_GetInt(i,0);
		}
		gift.m_pick=obj.p_GetInt2("pk",-1);
		gift.m_giftIndex=obj.p_GetInt2("gi",-1);
		gift.m_baseGranted=obj.p_GetBool2("bg",false);
		gift.m_doubleGranted=obj.p_GetBool2("dg",false);
		return gift;
	}
}
