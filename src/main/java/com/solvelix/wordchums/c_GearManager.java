/*
 * Creates the single gear manager, which loads the paper-doll accessory and part data either at
 * once with no data or from the Firebase "accessories/" node. m_Create does nothing once an
 * instance exists.
 */
package com.solvelix.wordchums;

class c_GearManager implements c_IFirebaseQueryOnData{
	static c_GearManager m_instance;
	boolean m_useFireBase;
	public static int m_Create(boolean t_useFirebase){
		if(m_instance==null){
			new c_GearManager().m_GearManager_new(t_useFirebase);
		}
		return 0;
	}
	public final c_GearManager m_GearManager_new(boolean t_useFirebase){
		m_useFireBase=false;
		m_instance=this;
		m_useFireBase=t_useFirebase;
		if(t_useFirebase) {
			c_Firebase.m_Database2().p_Child("accessories/").p_Query().p_On("value", this, null, 0);
		}else{
			c_PaperDollManager.m_Init("chums/accessories", "chums/parts", null);
		}
		return this;
	}
	public final c_GearManager m_GearManager_new2(){
		return this;
	}
	@Override
	public final int p_FirebaseQueryOnData(c_FirebaseQuery t_query,int t_index,String t_lastChildName,c_FirebaseListener t_listener){
		// Runs on every value event received, so the paper-doll data is initialized again each
		// time. A null snapshot is ignored.
		c_FirebaseSnapshot t_ss=t_listener.p_GetSnapshot(-1);
		if(t_ss!=null){
			c_PaperDollManager.m_Init("chums/accessories","chums/parts",t_ss.p_ValArray());
		}
		return 0;
	}
}
