/*
 * Holds a JSON string node and converts the text to other types only when asked.
 */
package com.solvelix.wordchums;

class c_EnJsonString extends c_EnJsonValue{
	String m__value;
	public c_EnJsonString(){
		m__value="";
	}
	public final c_EnJsonString m_EnJsonString_new(String t_str){
		super.m_EnJsonValue_new();
		m__value=t_str;
		return this;
	}
	public final c_EnJsonString m_EnJsonString_new2(){
		super.m_EnJsonValue_new();
		return this;
	}
	static c_EnJsonString m__null;
	/**
	 * Empty input returns the shared static m__null instead of a new node.
	 */
	public static c_EnJsonString m_Instance(String t_value){
		if(t_value.length()!=0){
			return (new c_EnJsonString()).m_EnJsonString_new(t_value);
		}else{
			return m__null;
		}
	}
	public final boolean p_BoolValue(){
		// Empty text, "0" and "false" in any case are false; any other text, such as "no", is
		// true.
		return m__value.length()!=0 && m__value.toLowerCase().compareTo("false")!=0 && m__value.compareTo("0")!=0;
	}
	public final float p_FloatValue(){
		// Float.parseFloat throws NumberFormatException on text that is not a number.
		return Float.parseFloat(m__value.trim());
	}
	public final int p_IntValue(){
		return c_Util.m_StrToInt(m__value);
	}
	public final c_Long p_LongValue(){
		return (new c_Long()).m_Long_new4(m__value);
	}
	public final String p_StringValue(){
		return m__value;
	}
	/**
	 * Only double quotes are escaped; backslashes and control characters are written as stored.
	 */
	public final String p_ToJson(){
		return "\""+bb_std_lang.replace(m__value,"\"","\\\"")+"\"";
	}
}
