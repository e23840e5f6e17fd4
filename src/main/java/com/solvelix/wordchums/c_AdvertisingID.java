/*
 * Returns the device advertising id by delegating to the native bridge.
 */
package com.solvelix.wordchums;

class c_AdvertisingID{
	static public String m_GetAdvertisingID(){
		return NativeAdvertisingID.GetAdvertisingID();
	}
	public c_AdvertisingID(){
	}
}
