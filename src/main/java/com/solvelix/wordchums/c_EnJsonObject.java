/*
 * Wraps a string-keyed map of JSON value nodes as a JSON object. The map is filled by the
 * constructors or FromString/FromFile, either by running the parser's object reader over text or
 * by starting empty. The copy constructor serialises its source with ToJson and parses the text
 * back. Typed getters all look up through Get8, fall back to the default only when nothing is
 * stored, and otherwise ask the stored node to convert itself. Setters wrap plain values in new
 * nodes and store them through Set9, and PushJson writes the object back out as text.
 */
package com.solvelix.wordchums;

class c_EnJsonObject extends c_EnJsonValue{
	/**
	 * Stays null until one of the m_EnJsonObject_new variants or FromString runs; every other
	 * method dereferences it.
	 */
	c_StringMap2 m__data;
	public c_EnJsonObject(){
		m__data=null;
	}
	public final c_EnJsonObject m_EnJsonObject_new(){
		super.m_EnJsonValue_new();
		m__data=(new c_StringMap2()).m_StringMap_new();
		return this;
	}
	public final c_EnJsonObject m_EnJsonObject_new2(String t_text){
		super.m_EnJsonValue_new();
		// Empty text gives an empty map instead of reaching the parser, whose constructor skips
		// setup on empty input.
		if(t_text.length()!=0){
			m__data=(new c_EnJsonParser()).m_EnJsonParser_new(t_text).p_ParseObject();
		}else{
			m__data=(new c_StringMap2()).m_StringMap_new();
		}
		return this;
	}
	public final c_EnJsonObject m_EnJsonObject_new3(c_StringMap2 t_data){
		super.m_EnJsonValue_new();
		// The given map is kept by reference, so Set and Remove on this object change the caller's
		// map too.
		m__data=t_data;
		return this;
	}
	public final c_EnJsonObject m_EnJsonObject_new4(c_EnJsonObject t_object){
		super.m_EnJsonValue_new();
		if((t_object)!=null){
			// Copying goes through text, so the nested nodes are newly parsed objects and are not
			// shared with the source.
			p_FromString(t_object.p_ToJson());
		}else{
			m__data=(new c_StringMap2()).m_StringMap_new();
		}
		return this;
	}
	public final int p_Clear(){
		m__data.p_Clear();
		return 0;
	}
	public final boolean p_Contains(String t_key){
		return m__data.p_Contains(t_key);
	}
	public final int p_FromFile(String t_filename){
		p_FromString(bb_app.g_LoadString(t_filename));
		return 0;
	}
	public final int p_FromString(String t_text){
		if(t_text.length()!=0){
			m__data=(new c_EnJsonParser()).m_EnJsonParser_new(t_text).p_ParseObject();
		}else{
			m__data=(new c_StringMap2()).m_StringMap_new();
		}
		return 0;
	}
	/**
	 * Returns the default only when the key is absent; a stored node of another kind still decides
	 * the result through its own FloatValue.
	 */
	public final float p_Get10(String t_key,float t_default){
		c_EnJsonValue t_v=p_Get8(t_key,null);
		if((t_v)!=null){
			return t_v.p_FloatValue();
		}
		return t_default;
	}
	public final c_Long p_Get11(String t_key,c_Long t_default){
		c_EnJsonValue t_v=p_Get8(t_key,null);
		if((t_v)!=null){
			return t_v.p_LongValue();
		}
		return t_default;
	}
	public final int p_Get12(String t_key,int t_default){
		c_EnJsonValue t_v=p_Get8(t_key,null);
		if((t_v)!=null){
			return t_v.p_IntValue();
		}
		return t_default;
	}
	public final boolean p_Get13(String t_key,boolean t_default){
		c_EnJsonValue t_v=p_Get8(t_key,null);
		if((t_v)!=null){
			return t_v.p_BoolValue();
		}
		return t_default;
	}
	/**
	 * Every typed getter uses this single lookup; the default is returned whenever the map yields
	 * null for the key.
	 */
	public final c_EnJsonValue p_Get8(String t_key,c_EnJsonValue t_default){
		c_EnJsonValue t_v=m__data.p_Get(t_key);
		if((t_v)!=null){
			return t_v;
		}
		return t_default;
	}
	public final String p_Get9(String t_key,String t_default){
		c_EnJsonValue t_v=p_Get8(t_key,null);
		if((t_v)!=null){
			return t_v.p_StringValue();
		}
		return t_default;
	}
	/**
	 * A missing key gives null, not a default; a non-array node gives whatever its ArrayValue
	 * returns, which is null in the base class.
	 */
	public final c_EnJsonArray p_GetArray2(String t_key){
		c_EnJsonValue t_v=p_Get8(t_key,null);
		if((t_v)!=null){
			return t_v.p_ArrayValue();
		}
		return null;
	}
	public final boolean p_GetBool2(String t_key,boolean t_default){
		c_EnJsonValue t_v=p_Get8(t_key,null);
		if((t_v)!=null){
			return t_v.p_BoolValue();
		}
		return t_default;
	}
	/**
	 * Accepts decimal "r,g,b" or six hex digits with an optional leading '#', packed as 0xRRGGBB.
	 * Example "#FF8000": length 7 with '#', offset 1, r=255, g=128, b=0, result 16744448.
	 */
	public final int p_GetColor(String t_key,int t_default){
		String t_s=p_GetString2(t_key,"");
		if(t_s.length()==0){
			return t_default;
		}
		int t_r=0;
		int t_g=0;
		int t_b=0;
		if(t_s.indexOf(",",0)!=-1){
			String[] t_arr=bb_std_lang.split(t_s,",");
			// A comma list with other than three parts returns the default; a non-numeric part
			// makes Integer.parseInt throw NumberFormatException.
			if(bb_std_lang.length(t_arr)!=3){
				return t_default;
			}
			t_r=Integer.parseInt(t_arr[0].trim());
			t_g=Integer.parseInt(t_arr[1].trim());
			t_b=Integer.parseInt(t_arr[2].trim());
		}else{
			// Anything other than exactly 6 characters, or 7 starting with '#', returns the
			// default.
			if(t_s.length()!=6 && (t_s.length()!=7 || bb_std_lang.slice(t_s,0,1).compareTo("#")!=0)){
				return t_default;
			}
			int t_ofs=bb_enif.g_EnIf2(t_s.length()==6,0,1);
			t_r=c_Util.m_HexToInt(bb_std_lang.slice(t_s,t_ofs,t_ofs+2));
			t_g=c_Util.m_HexToInt(bb_std_lang.slice(t_s,t_ofs+2,t_ofs+4));
			t_b=c_Util.m_HexToInt(bb_std_lang.slice(t_s,t_ofs+4,t_ofs+6));
		}
		// Components are not clamped, so a decimal part above 255 spills into the neighbouring
		// byte.
		return ((t_r)<<16) | ((t_g)<<8) | t_b;
	}
	public final float p_GetFloat2(String t_key,float t_default){
		c_EnJsonValue t_v=p_Get8(t_key,null);
		if((t_v)!=null){
			return t_v.p_FloatValue();
		}
		return t_default;
	}
	public final int p_GetInt2(String t_key,int t_default){
		c_EnJsonValue t_v=p_Get8(t_key,null);
		if((t_v)!=null){
			return t_v.p_IntValue();
		}
		return t_default;
	}
	public final c_EnJsonObject p_GetObject2(String t_key){
		c_EnJsonValue t_v=p_Get8(t_key,null);
		if((t_v)!=null){
			return t_v.p_ObjectValue();
		}
		return null;
	}
	public final String p_GetString2(String t_key,String t_default){
		c_EnJsonValue t_v=p_Get8(t_key,null);
		if((t_v)!=null){
			return t_v.p_StringValue();
		}
		return t_default;
	}
	public final boolean p_IsEmpty(){
		return m__data.p_Count()<=0;
	}
	public final boolean p_IsNotEmpty(){
		return m__data.p_Count()>0;
	}
	public final c_MapKeys10 p_Keys(){
		return m__data.p_Keys();
	}
	public final c_StringMap2 p_Nodes(){
		return m__data;
	}
	/**
	 * Pairs are written in the map enumerator's order, with commas between them; a null node is
	 * written as the literal null.
	 */
	public final void p_PushJson(c_StringStack t_ss){
		t_ss.p_Push8("{");
		c_NodeEnumerator t_=m__data.p_ObjectEnumerator();
		boolean t_2=false;
		while(t_.p_HasNext()){
			c_Node2 t_node=t_.p_NextObject();
			if(t_2){
				t_ss.p_Push8(",");
			}
			// Backslashes are escaped before quotes, so the backslashes added for quotes are not
			// doubled again.
			t_ss.p_Push8("\""+bb_std_lang.replace(bb_std_lang.replace(t_node.p_Key(),"\\","\\\\"),"\"","\\\"")+"\":");
			if((t_node.p_Value())!=null){
				t_node.p_Value().p_PushJson(t_ss);
			}else{
				t_ss.p_Push8("null");
			}
			t_2=true;
		}
		t_ss.p_Push8("}");
	}
	public final int p_Remove2(String t_key){
		m__data.p_Remove2(t_key);
		return 0;
	}
	/**
	 * Set10 to Set14 each wrap the value in a new node and hand it to Set9.
	 */
	public final void p_Set10(String t_key,String t_data){
		p_Set9(t_key,(new c_EnJsonString()).m_EnJsonString_new(t_data));
	}
	public final void p_Set11(String t_key,float t_data){
		p_Set9(t_key,(new c_EnJsonNumber()).m_EnJsonNumber_new4(t_data));
	}
	public final void p_Set12(String t_key,c_Long t_data){
		p_Set9(t_key,(new c_EnJsonNumber()).m_EnJsonNumber_new2(t_data));
	}
	public final void p_Set13(String t_key,int t_data){
		p_Set9(t_key,(new c_EnJsonNumber()).m_EnJsonNumber_new3(t_data));
	}
	public final void p_Set14(String t_key,boolean t_data){
		p_Set9(t_key,(new c_EnJsonBool()).m_EnJsonBool_new(t_data));
	}
	public final void p_Set9(String t_key,c_EnJsonValue t_value){
		m__data.p_Set9(t_key,t_value);
	}
	/**
	 * Overrides the base class's null result so that GetObject2 returns the object itself.
	 */
	public final c_EnJsonObject p_ObjectValue(){
		return this;
	}
}
