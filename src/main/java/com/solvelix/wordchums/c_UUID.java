/*
 * Returns a new UUID string produced by the native NativeUUID helper.
 */
package com.solvelix.wordchums;

class c_UUID
{
	public static String m_GenerateUUID()
	{
		return NativeUUID.GenerateUUID();
	}
}
