/*
 * Loads an animation description from JSON or its ".anim" file into anchor, scale, base-image
 * list, base-to-replacement image map and accessory list, then serves lookups from them.
 */
package com.solvelix.wordchums;

class c_AnimData
{
	String m_name="";
	public final c_AnimData m_AnimData_new( String t_name,c_EnJsonObject t_data ){
		p_Init17( t_name,t_data );
		return this;
	}
	public final c_AnimData m_AnimData_new2(){
		return this;
	}
	int m_anchorX=0;
	int m_anchorY=0;
	float m_scaleX=1.0f;
	float m_scaleY=1.0f;
	c_StringStack m_baseImages=new c_StringStack().m_StringStack_new2();
	c_StringMap17 m_replacementImages=new c_StringMap17().m_StringMap_new();
	c_Stack38 m_accessories=new c_Stack38().m_Stack_new();
	/**
	 * A null t_data makes it load and parse t_name + ".anim". The stacks and map are not cleared
	 * first, so a second call adds to what the first loaded.
	 */
	public final int p_Init17( String t_name,c_EnJsonObject t_data ){
		m_name=t_name;
		if(t_data==null){
			t_data=new c_EnJsonObject().m_EnJsonObject_new2( bb_app.g_LoadString( t_name+".anim" ) );
		}
		m_anchorX=t_data.p_GetInt2( "anchorX",0 );
		m_anchorY=t_data.p_GetInt2( "anchorY",0 );
		// Missing scale keys give 1.0, matching the field defaults.
		m_scaleX=t_data.p_GetFloat2( "scaleX",1.0f );
		m_scaleY=t_data.p_GetFloat2( "scaleY",1.0f );
		// Missing arrays are simply skipped, leaving the matching collection empty.
		c_EnJsonArray t_imgs=t_data.p_GetArray2( "baseImages" );
		if(t_imgs!=null){
			int t_imgCount=t_imgs.p_Length();
			int t_imgNext=0;
			while(t_imgNext<t_imgCount){
				int t_i=t_imgNext;
				t_imgNext=t_imgNext+1;
				m_baseImages.p_Push8( t_imgs.p_GetString( t_i,"" ) );
			}
		}
		c_EnJsonArray t_reps=t_data.p_GetArray2( "replacementImages" );
		if(t_reps!=null){
			int t_repCount=t_reps.p_Length();
			int t_repNext=0;
			while(t_repNext<t_repCount){
				int t_i2=t_repNext;
				t_repNext=t_repNext+1;
				c_EnJsonObject t_repData=t_reps.p_GetObject( t_i2 );
				// Entries without a "base" key are skipped; a missing "replacement" maps the base
				// to "".
				if(t_repData.p_Contains( "base" )){
					m_replacementImages.p_Set10( t_repData.p_GetString2( "base","" ),t_repData.p_GetString2( "replacement","" ) );
				}
			}
		}
		c_EnJsonArray t_acc=t_data.p_GetArray2( "accessories" );
		if(t_acc!=null){
			int t_accCount=t_acc.p_Length();
			int t_accNext=0;
			while(t_accNext<t_accCount){
				int t_i3=t_accNext;
				t_accNext=t_accNext+1;
				c_EnJsonObject t_accData=t_acc.p_GetObject( t_i3 );
				c_AnimAccessory t_animAcc=new c_AnimAccessory().m_AnimAccessory_new();
				// The accessory type string is turned into a numeric type code by the paper-doll
				// manager, which is what p_GetAccessoryForType compares against.
				t_animAcc.p_SetType( c_PaperDollManager.m_GetAccessoryType( t_accData.p_GetString2( "type","" ) ) );
				t_animAcc.p_SetPose( t_accData.p_GetString2( "pose","" ) );
				t_animAcc.p_SetOrder( t_accData.p_GetInt2( "order",0 ) );
				m_accessories.p_Push334( t_animAcc );
			}
		}
		return 0;
	}
	/**
	 * Linear scan returning the first accessory with the given type, or null if none; later
	 * duplicates are never returned.
	 */
	public final c_AnimAccessory p_GetAccessoryForType( int t_type ){
		int t_count=m_accessories.p_Length();
		int t_next=0;
		while(t_next<t_count){
			int t_i=t_next;
			t_next=t_next+1;
			c_AnimAccessory t_acc=m_accessories.p_Get2( t_i );
			if(t_acc.p_GetType()==t_type){
				return t_acc;
			}
		}
		return null;
	}
	public final String p_GetBaseImage( int t_idx ){
		// Out-of-range indexes, including negatives, give "" instead of failing.
		if((t_idx>=0) && t_idx<m_baseImages.p_Length()){
			return m_baseImages.p_Get2( t_idx );
		}
		return "";
	}
	public final int p_GetNumberBaseImages(){
		return m_baseImages.p_Length();
	}
}
