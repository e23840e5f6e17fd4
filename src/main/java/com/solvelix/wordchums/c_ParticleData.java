package com.solvelix.wordchums;

/**
 * A particle effect file: its emitters and the most particles it may have alive. The JSON is an
 * object with "emitters" (array of emitter objects, see c_Emitter.p_Load4) and "max", or just the
 * array of emitters.
 */
class c_ParticleData{
	String m_name="";
	c_Emitter[] m_emitters=new c_Emitter[0];
	int m_maxParticles=500;
	public c_ParticleData(){
	}
	public final c_ParticleData m_ParticleData_new(String t_path){
		m_name=t_path;
		String t_text=bb_app.g_LoadString(t_path).trim();
		if(t_text.length()==0){
			return this;
		}
		c_EnJsonArray t_list=null;
		if(t_text.startsWith("[")){
			t_list=(new c_EnJsonArray()).m_EnJsonArray_new();
			t_list.p_FromFile(t_path);
		}else{
			c_EnJsonObject t_data=(new c_EnJsonObject()).m_EnJsonObject_new2(t_text);
			m_maxParticles=t_data.p_Get12("max",500);
			t_list=t_data.p_GetArray2("emitters");
		}
		if(t_list==null){
			return this;
		}
		int t_count=t_list.p_Length();
		c_Emitter[] t_emitters=new c_Emitter[t_count];
		int t_n=0;
		// The emitters are stored before any loads, so a name lookup during loading sees the
		// ones already read; the rest are linked by p_ReattachSubEmitters afterwards.
		m_emitters=new c_Emitter[0];
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			c_EnJsonObject t_obj=t_list.p_GetObject(t_i);
			if(t_obj==null){
				continue;
			}
			t_emitters[t_n]=(new c_Emitter()).m_Emitter_new2(this,t_obj);
			t_n+=1;
			c_Emitter[] t_loaded=new c_Emitter[t_n];
			System.arraycopy(t_emitters,0,t_loaded,0,t_n);
			m_emitters=t_loaded;
		}
		for(int t_i2=0;t_i2<m_emitters.length;t_i2=t_i2+1){
			m_emitters[t_i2].p_ReattachSubEmitters();
		}
		return this;
	}
	public final c_Emitter p_FindEmitterByName(String t_name){
		for(int t_i=0;t_i<m_emitters.length;t_i=t_i+1){
			if(m_emitters[t_i].m_name.compareTo(t_name)==0){
				return m_emitters[t_i];
			}
		}
		return null;
	}
	public final int p_MaxParticles(){
		return m_maxParticles;
	}
}
