/*
 * Base class for JSON nodes; every accessor returns a neutral value (0, false, "" or null), so
 * subclasses override only the ones they support.
 */
package com.solvelix.wordchums;

abstract class c_EnJsonValue{
	public c_EnJsonValue(){
	}
	public final c_EnJsonValue m_EnJsonValue_new(){
		return this;
	}
	public float p_FloatValue(){
		return 0.0f;
	}
	public int p_IntValue(){
		return 0;
	}
	public c_Long p_LongValue(){
		return (new c_Long()).m_Long_new(false);
	}
	public boolean p_BoolValue(){
		return false;
	}
	public String p_StringValue(){
		return "";
	}
	public c_EnJsonArray p_ArrayValue(){
		return null;
	}
	public c_EnJsonObject p_ObjectValue(){
		return null;
	}
	/**
	 * PushJson and ToJson each default to calling the other, so a subclass must override at least
	 * one or they recurse without end.
	 */
	public void p_PushJson(c_StringStack t_ss){
		t_ss.p_Push8(p_ToJson());
	}
	public String p_ToJson(){
		c_StringStack t_ss=(new c_StringStack()).m_StringStack_new2();
		p_PushJson(t_ss);
		return t_ss.p_Join("");
	}
}
