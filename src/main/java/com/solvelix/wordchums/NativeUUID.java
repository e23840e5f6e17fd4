/*
 * Returns a new random version 4 UUID as a 36-character hyphenated string.
 */
package com.solvelix.wordchums;

import java.util.UUID;

class NativeUUID
{
	public static String GenerateUUID()
	{
		return UUID.randomUUID().toString();
	}
}
