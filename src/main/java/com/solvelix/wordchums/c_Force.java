package com.solvelix.wordchums;

/**
 * Abstract base for forces, each acting through p_Apply with its time values. m_Load picks the
 * subclass from the JSON type field (constant, point or angular). Any other or missing type
 * returns null.
 */
abstract class c_Force
{
	int m_type;
	boolean m_enabled;
	float m_partX;
	float m_partY;
	float m_partVX;
	float m_partVY;
	float m_x;
	float m_y;
	abstract public void p_Apply(float t_dt,float t_ddt,float t_time);
	public final c_Force m_Force_new(){
		return this;
	}
	public final int p_Type(){
		return m_type;
	}
	public static c_Force m_Load(c_EnJsonObject t_obj){
		c_Force t_f=null;
		String t_type=t_obj.p_Get9("type","");
		if(t_type.compareTo("constant")==0){
			t_f=(new c_ConstantForce().m_ConstantForce_new2(t_obj));
		}else if(t_type.compareTo("point")==0){
			t_f=(new c_PointForce().m_PointForce_new2(t_obj));
		}else if(t_type.compareTo("angular")==0){
			t_f=(new c_AngularForce().m_AngularForce_new2(t_obj));
		}
		return t_f;
	}
	c_Force(){
		m_type=0;
		m_enabled=true;
		m_partX=0.0f;
		m_partY=0.0f;
		m_partVX=0.0f;
		m_partVY=0.0f;
		m_x=0.0f;
		m_y=0.0f;
	}
}
