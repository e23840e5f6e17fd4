/*
 * No-op base class that NativeDDNA calls with the event name and the returned game parameters as a
 * JSON string.
 */
package com.solvelix.wordchums;

class NativeDDNAEventParameterCallback
{
	public NativeDDNAEventParameterCallback()
	{
	}

	public void OnResponse( String eventName, String parameters )
	{
	}
}
