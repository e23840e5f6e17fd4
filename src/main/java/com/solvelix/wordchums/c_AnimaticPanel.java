package com.solvelix.wordchums;

/**
 * One picture of an animatic: its image, its box in the animatic's design size and the timed
 * actions (c_AnimaticAction) that move, scale or fade it. JSON keys: i image, x, y, w, h and the
 * action array a.
 */
class c_AnimaticPanel{
	String m_image="";
	float m_x=0.0f;
	float m_y=0.0f;
	float m_width=0.0f;
	float m_height=0.0f;
	c_Stack69 m_actions=new c_Stack69().m_Stack_new();
	public c_AnimaticPanel(){
	}
	public final c_AnimaticPanel m_AnimaticPanel_new3(c_EnJsonObject t_data){
		if(t_data==null){
			return this;
		}
		m_image=t_data.p_Get9("i","");
		m_x=t_data.p_Get10("x",0.0f);
		m_y=t_data.p_Get10("y",0.0f);
		m_width=t_data.p_Get10("w",0.0f);
		m_height=t_data.p_Get10("h",0.0f);
		c_EnJsonArray t_actions=t_data.p_GetArray2("a");
		if(t_actions!=null){
			for(int t_i=0;t_i<t_actions.p_Length();t_i=t_i+1){
				c_EnJsonObject t_a=t_actions.p_GetObject(t_i);
				if(t_a!=null){
					m_actions.p_Push506(new c_AnimaticAction().m_AnimaticAction_new3(t_a));
				}
			}
		}
		return this;
	}
	/**
	 * Copies the panel with copies of its actions, so the two can change independently.
	 */
	public final c_AnimaticPanel m_AnimaticPanel_new4(c_AnimaticPanel t_source){
		m_image=t_source.m_image;
		m_x=t_source.m_x;
		m_y=t_source.m_y;
		m_width=t_source.m_width;
		m_height=t_source.m_height;
		c_Enumerator16 t_enumerator=t_source.m_actions.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			m_actions.p_Push506(new c_AnimaticAction().m_AnimaticAction_new2(t_enumerator.p_NextObject()));
		}
		return this;
	}
}
