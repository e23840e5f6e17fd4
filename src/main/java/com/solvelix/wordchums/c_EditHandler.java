/*
 * Callback for c_EditDialogScene, which reports a cancel or reports done with the entered text.
 */
package com.solvelix.wordchums;

interface c_EditHandler {
	public int p_editDialogCancelled(c_EditDialogScene t_source);
	public int p_editDialogDone(c_EditDialogScene t_source,String t_text);
}
