/*
 * Callback a gift dialog uses to report closing and whether gear was equipped.
 */
package com.solvelix.wordchums;

interface c_ReceiveGiftDialogHandler
{
	public int p_receiveGiftDialogDone(c_ReceiveGiftDialog t_sender,boolean t_equipped);
}
