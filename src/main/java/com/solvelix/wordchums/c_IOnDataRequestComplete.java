package com.solvelix.wordchums;

/**
 * Called with the data request object that has just finished.
 */
interface c_IOnDataRequestComplete{
	public void p_OnDataRequestComplete(c_DataRequest t_dataRequest);
}
