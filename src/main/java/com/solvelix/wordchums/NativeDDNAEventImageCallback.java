/*
 * No-op base class whose methods NativeDDNA calls when an image message starts, opens a link, runs
 * an action, goes to the store or is cancelled. Override the ones that are needed.
 */
package com.solvelix.wordchums;

class NativeDDNAEventImageCallback
{
	public NativeDDNAEventImageCallback()
	{
	}

	public void OnAction( String action )
	{
	}

	public void OnCancelled()
	{
	}

	public void OnLink( String link )
	{
	}

	public void OnStart( String eventName )
	{
	}

	public void OnStore( String link )
	{
	}
}
