/*
 * Animatic description: canvas size, total duration and a stack of panels, loaded from a ".anim"
 * file or copied from another instance.
 */
package com.solvelix.wordchums;

class c_AnimaticData
{
	public final c_AnimaticData m_AnimaticData_new( int t_w,int t_h ){
		this.m_width=t_w;
		this.m_height=t_h;
		return this;
	}
	/**
	 * A missing "w" or "h" in the file also falls back to these 960x640 values.
	 */
	int m_width=960;
	int m_height=640;
	c_Stack68 m_panels=new c_Stack68().m_Stack_new();
	float m_duration=0.0f;
	/**
	 * Each source panel is rebuilt through the panel copy constructor, so the two stacks hold
	 * separate panel objects.
	 */
	public final c_AnimaticData m_AnimaticData_new2( c_AnimaticData t_source ){
		m_width=t_source.m_width;
		m_height=t_source.m_height;
		m_duration=t_source.m_duration;
		c_Enumerator14 t_enumerator=t_source.m_panels.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_AnimaticPanel t_p=t_enumerator.p_NextObject();
			m_panels.p_Push503( new c_AnimaticPanel().m_AnimaticPanel_new4( t_p ) );
		}
		return this;
	}
	/**
	 * Panels are built from the "p" array in file order; without that array the animatic has no
	 * panels.
	 */
	public final c_AnimaticData m_AnimaticData_new3( String t_name ){
		c_EnJsonObject t_data=new c_EnJsonObject().m_EnJsonObject_new2( bb_app.g_LoadString( t_name+".anim" ) );
		if(t_data!=null){
			m_width=t_data.p_Get12( "w",960 );
			m_height=t_data.p_Get12( "h",640 );
			m_duration=t_data.p_Get10( "d",0.0f );
			c_EnJsonArray t_panels=t_data.p_GetArray2( "p" );
			if(t_panels!=null){
				int t_panelCount=t_panels.p_Length();
				int t_panelNext=0;
				while(t_panelNext<t_panelCount){
					int t_panelNdx=t_panelNext;
					t_panelNext=t_panelNext+1;
					c_EnJsonObject t_panelData=t_panels.p_GetObject( t_panelNdx );
					c_AnimaticPanel t_panel=new c_AnimaticPanel().m_AnimaticPanel_new3( t_panelData );
					m_panels.p_Push503( t_panel );
				}
			}
		}
		return this;
	}
	public final c_AnimaticData m_AnimaticData_new4(){
		return this;
	}
}
