/*
 * Collects device identifiers and packs them into one JSON array string of alternating type codes
 * and values, taking the device ID from NativeDeviceID and passing it through c_Util.m_Hash.
 */
package com.solvelix.wordchums;

class c_DeviceID {
	
	public static String m_GetDeviceID(){
		return NativeDeviceID.GetDeviceID();
	}
	
	public static String m_GetDeviceIDsArray(){
		c_EnJsonArray t_arr = (new c_EnJsonArray().m_EnJsonArray_new());
		String t_url = c_Util.m_Hash(m_GetDeviceID());
		 // A non-empty ID adds a pair: the type code 0 for the hashed device ID, or 3 for the
		 // UDID, followed by the value.
		 if (t_url.length() != 0) {
			    t_arr.p_Add3(0);
			    t_arr.p_Add6(t_url);
			 }
		String t_udid = m_GetUDID();
		if(t_udid.length() != 0){
			t_arr.p_Add3(3);
			t_arr.p_Add6(t_udid);
		}
		return t_arr.p_ToJson();		
    }

	static public String m_GetUDID(){
		return "";
	}

	static public void m_OnCreate() {
		NativeDeviceID.OnCreate();
	}

}
