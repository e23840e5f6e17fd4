package com.solvelix.wordchums;

/**
 * Parse error callback with owner, source JSON text, message, row and column.
 */
interface c_IOnParseEnJsonError{
	public int p_OnParseEnJsonError(String t_owner,String t_json,String t_error,int t_row,int t_col);
}
